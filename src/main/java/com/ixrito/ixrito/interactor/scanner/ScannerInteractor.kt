/*
 * Declares the scan flow's server calls: checking a scanned code, sending a filled report and
 * sending a retailer for a given checkId. Each call returns an RxJava Single.
 */
package com.ixrito.ixrito.interactor.scanner

import com.ixrito.ixrito.models.CheckBody
import com.ixrito.ixrito.models.CheckResponse
import com.ixrito.ixrito.models.Report
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.Retailer

import io.reactivex.Single

/**
 * Интерактор для сканирования кода
 */
interface ScannerInteractor {

    fun sendScannedCode(body: CheckBody): Single<CheckResponse>

    fun sendFilledReport(body: Report): Single<Response<String>>

    fun sendRetailer(checkId: String, retailer: Retailer): Single<Response<String>>
}
