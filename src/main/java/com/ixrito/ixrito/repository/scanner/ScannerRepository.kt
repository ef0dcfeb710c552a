package com.ixrito.ixrito.repository.scanner

import com.ixrito.ixrito.models.CheckBody
import com.ixrito.ixrito.models.CheckResponse
import com.ixrito.ixrito.models.Report
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.Retailer

import io.reactivex.Single

/**
 * Интерфейс проверки кодов и отправки репортов
 */
interface ScannerRepository {

    /**
     * Запрос на проверку кода или номера
     *
     * @param body код, его тип и местоположение
     * @return CheckResponse
     */
    fun sendCodeForCheck(body: CheckBody): Single<CheckResponse>

    /**
     * Запрос на отправку репорта с фотографиями
     *
     * @param body данные репорта
     * @return Response<String>
     */
    fun sendReport(body: Report): Single<Response<String>>

    /**
     * Запрос на отправку названия магазина для проверки
     *
     * @param checkId id проверки
     * @param retailer название магазина
     * @return Response<String>
     */
    fun sendRetailer(checkId: String, retailer: Retailer): Single<Response<String>>
}
