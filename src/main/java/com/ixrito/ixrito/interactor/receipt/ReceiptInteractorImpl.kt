/*
 * Implements ReceiptInteractor by handing each call, with its arguments unchanged, to the injected
 * ReceiptRepository and returning the repository's result as is. It adds no caching, threading or
 * mapping of its own.
 */
package com.ixrito.ixrito.interactor.receipt

import com.ixrito.ixrito.models.Customer
import com.ixrito.ixrito.models.ReceiptBody
import com.ixrito.ixrito.models.ReceiptReport
import com.ixrito.ixrito.repository.receipt.ReceiptRepository

import javax.inject.Inject

/**
 * Return types are inferred from the repository, so each repository method must keep returning the
 * type the interface declares, or the override stops compiling.
 */
class ReceiptInteractorImpl @Inject
constructor(val repository: ReceiptRepository) : ReceiptInteractor {

    override fun sendCustomer(customer: Customer) = repository.sendCustomer(customer)

    override fun getCustomer() = repository.getCustomer()

    override fun getReceipts(status: String, page: String) = repository.getReceipts(status, page)

    override fun getStats() = repository.getStats()

    override fun getWinners(dgdId: String, month: Int) = repository.getWinners(dgdId, month)

    override fun sendReceipt(body: ReceiptBody) = repository.sendReceipt(body)

    override fun getDgds() = repository.getDgds()

    override fun getUgds() = repository.getUgds()

    override fun sendReceiptReport(body: ReceiptReport) = repository.sendReceiptReport(body)

    override fun getReportTypes() = repository.getReportTypes()

    override fun getRegions() = repository.getRegions()
}
