/*
 * Declares the receipt-side operations callers use. Most are sends and reads exposed as RxJava
 * Single or Observable streams, and two return lists directly. ReceiptInteractorImpl implements
 * every method by passing it on to ReceiptRepository.
 */
package com.ixrito.ixrito.interactor.receipt

import com.ixrito.ixrito.models.Customer
import com.ixrito.ixrito.models.CustomerResponse
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.ReceiptBody
import com.ixrito.ixrito.models.ReceiptReport
import com.ixrito.ixrito.models.ReceiptsResponse
import com.ixrito.ixrito.models.Region
import com.ixrito.ixrito.models.ReportType
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.StatsResponse
import com.ixrito.ixrito.models.Ugd
import com.ixrito.ixrito.models.Winners

import io.reactivex.Observable
import io.reactivex.Single

import java.util.ArrayList

interface ReceiptInteractor {
    fun sendCustomer(customer: Customer): Single<Response<String>>
    fun getCustomer(): Single<CustomerResponse>
    /**
     * status and page are passed on as strings unchanged. The result is an Observable, so it may
     * emit more than one response, unlike the Single methods.
     */
    fun getReceipts(status: String, page: String): Observable<ReceiptsResponse>
    fun getStats(): Single<StatsResponse>
    fun getWinners(dgdId: String, month: Int): Observable<Winners>
    fun sendReceipt(body: ReceiptBody): Single<Response<String>>
    /**
     * Unlike the stream methods, this and getUgds return their list directly, on the calling
     * thread.
     */
    fun getDgds(): ArrayList<Dgd>
    fun getUgds(): ArrayList<Ugd>
    fun sendReceiptReport(body: ReceiptReport): Single<Response<String>>
    fun getReportTypes(): Observable<ArrayList<ReportType>>
    fun getRegions(): Observable<ArrayList<Region>>
}
