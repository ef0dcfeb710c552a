package com.ixrito.ixrito.repository.receipt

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

/**
 * Интерфейс работы с чеками
 */
interface ReceiptRepository {

    /**
     * Запрос на отправку данных покупателя
     *
     * @param customer данные покупателя
     * @return Response<String>
     */
    fun sendCustomer(customer: Customer): Single<Response<String>>

    /**
     * Запрос для получения данных покупателя
     *
     * @return CustomerResponse
     */
    fun getCustomer(): Single<CustomerResponse>

    /**
     * Запрос списков чеков по статусу и пагинации
     *
     * @param status статус чека
     * @param page номер страницы
     * @return ReceiptsResponse
     */
    fun getReceipts(status: String, page: String): Observable<ReceiptsResponse>

    /**
     * Запрос для получения статистики по чекам
     *
     * @return StatsResponse
     */
    fun getStats(): Single<StatsResponse>

    /**
     * Запрос для получения списка победителей
     *
     * @param dgdId код дгд
     * @param month месяц
     * @return Winners
     */
    fun getWinners(dgdId: String, month: Int): Observable<Winners>

    /**
     * Запрос для отправки репорта по чеку
     *
     * @param body данные репорта
     * @return Response<String>
     */
    fun sendReceiptReport(body: ReceiptReport): Single<Response<String>>

    /**
     * Запрос на получение типов репортов из кэша или с сервера
     */
    fun getReportTypes(): Observable<ArrayList<ReportType>>

    /**
     * Запрос на получение областей из кэша или с сервера
     */
    fun getRegions(): Observable<ArrayList<Region>>

    /**
     * Запрос на отправку чека
     */
    fun sendReceipt(body: ReceiptBody): Single<Response<String>>

    /**
     * Возвращает из кэша список ДГД
     */
    fun getDgds(): ArrayList<Dgd>

    /**
     * Возвращает из кэша список УГД
     */
    fun getUgds(): ArrayList<Ugd>
}
