/*
 * Implements ScannerInteractor by forwarding each call, with unchanged arguments, to the injected
 * ScannerRepository. Two of the three repository methods have names that differ from the interface
 * methods they back.
 */
package com.ixrito.ixrito.interactor.scanner

import com.ixrito.ixrito.models.CheckBody
import com.ixrito.ixrito.models.Report
import com.ixrito.ixrito.models.Retailer
import com.ixrito.ixrito.repository.scanner.ScannerRepository

import javax.inject.Inject

class ScannerInteractorImpl @Inject constructor(val repository: ScannerRepository)
    : ScannerInteractor {

    override fun sendRetailer(checkId: String, retailer: Retailer) = repository.sendRetailer(checkId, retailer)

    override fun sendFilledReport(body: Report) = repository.sendReport(body)

    override fun sendScannedCode(body: CheckBody) = repository.sendCodeForCheck(body)

}
