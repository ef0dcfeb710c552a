/*
 * Serves customer data, receipts, stats, winners, report types and regions. Each request builds a
 * path, turns it into a map with getMap or getMapWithBody (both given the DataManager), and calls
 * the matching RestService method. Calls that send a body first serialize it to JSON, so the JSON
 * string goes to getMapWithBody while the object itself goes to the API. Report types and regions
 * come from DataManager and reach the server only while that cache is empty. Every stream
 * subscribes on io and emits on the Android main thread.
 */
package com.ixrito.ixrito.repository.receipt

import com.google.gson.GsonBuilder
import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService
import com.ixrito.ixrito.models.Customer
import com.ixrito.ixrito.models.CustomerResponse
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.ReceiptBody
import com.ixrito.ixrito.models.ReceiptReport
import com.ixrito.ixrito.models.ReceiptReportTypes
import com.ixrito.ixrito.models.ReceiptsResponse
import com.ixrito.ixrito.models.Region
import com.ixrito.ixrito.models.Regions
import com.ixrito.ixrito.models.ReportType
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.StatsResponse
import com.ixrito.ixrito.models.Ugd
import com.ixrito.ixrito.models.Winners
import com.ixrito.ixrito.repository.BaseRepository

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ReceiptRepositoryImpl @Inject constructor(
        val api: RestService,
        val data: DataManager
) : BaseRepository(), ReceiptRepository {
    /**
     * HTML escaping is off, so characters such as <, > and & stay literal in the JSON handed to
     * getMapWithBody rather than becoming Unicode escapes.
     */
    override fun sendCustomer(customer: Customer): Single<Response<String>> {
        val gson = GsonBuilder()
                .disableHtmlEscaping()
                .create()
        val bodyJson = gson.toJson(customer)
        val url = "/v3/customer"
        return api.sendCustomer(getMapWithBody(url, bodyJson, data), customer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCustomer(): Single<CustomerResponse> {
        val url = "/v3/customer"
        return api.getCustomer(getMap(url, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * For status "all", neither the path nor the map carries a status, so only the page is sent.
     * For example, status "new" with page "2" gives path "/v3/receipts/paginate?status=new&page=2"
     * and map {status=new, page=2}.
     */
    override fun getReceipts(status: String, page: String): Observable<ReceiptsResponse> {
        val map = mutableMapOf<String, String>()
        return if (status == "all") {
            val url = "/v3/receipts/paginate?page=$page"
            map["page"] = page
            api.getReceiptsByStatus(getMap(url, data), map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            val url = "/v3/receipts/paginate?status=$status&page=$page"
            map["status"] = status
            map["page"] = page
            api.getReceiptsByStatus(getMap(url, data), map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    override fun getStats(): Single<StatsResponse> {
        val url = "/v3/receipts/stats"
        return api.getReceiptStats(getMap(url, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The month goes out as decimal text, so month 3 becomes "3" in both the path and the map.
     */
    override fun getWinners(dgdId: String, month: Int): Observable<Winners> {
        val url = "/v3/receipts/winners?dgd_id=$dgdId&month=$month"
        val map = mutableMapOf<String, String>()
        map["dgd_id"] = dgdId
        map["month"] = month.toString()
        return api.getWinnersRequest(getMap(url, data), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun sendReceiptReport(body: ReceiptReport): Single<Response<String>> {
        val gson = GsonBuilder()
                .disableHtmlEscaping()
                .create()
        val bodyJson = gson.toJson(body)
        val url = "/v3/receipt-reports"
        return api.sendReceiptReport(getMapWithBody(url, bodyJson, data), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getReportTypes(): Observable<ArrayList<ReportType>> {
        // The cache is checked when the Observable is built, not when it is subscribed, so a later
        // subscription still follows the branch chosen here.
        return if (getReportTypesFromCache().isEmpty()) {
            // The empty-string seed defers getMap and the API call into concatMap, so they run on
            // the io thread after subscription rather than while the stream is assembled.
            Observable.just("")
                    .concatMap {
                        val url = "/v3/receipt-report-types"
                        api.reportTypeRequest(getMap(url, data))
                    }
                    .doOnNext {
                        // Only a non-empty list is cached, so an empty answer leaves the cache
                        // empty and the next call asks the server again.
                        if (it!!.receiptReportTypes.isNotEmpty()) {
                            data.setReportTypes(it.receiptReportTypes)
                        }
                    }.map { mapResponseReportTypes(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            // Observable.just takes its value at assembly, so this second cache read happens on
            // the calling thread, and subscribeOn only moves the emission.
            Observable.just(getReportTypesFromCache())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    override fun getRegions(): Observable<ArrayList<Region>> {
        // Same cache-then-network flow as getReportTypes, keyed on the region list in DataManager.
        return if (getRegionsFromCache().isEmpty()) {
            Observable.just("")
                    .concatMap {
                        val url = "/v3/regions?countryId=45"
                        api.regionRequest(getMap(url, data))
                    }
                    .doOnNext {
                        if (it!!.regions.isNotEmpty()) {
                            data.setRegions(it.regions)
                        }
                    }
                    .map { mapResponseRegion(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            Observable.just(getRegionsFromCache())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * As in sendCustomer, the receipt is serialized once for getMapWithBody and also passed as an
     * object to the API.
     */
    override fun sendReceipt(body: ReceiptBody): Single<Response<String>> {
        val gson = GsonBuilder()
                .disableHtmlEscaping()
                .create()
        val bodyJson = gson.toJson(body)
        val url = "/v3/receipts"
        return api.sendReceipt(getMapWithBody(url, bodyJson, data), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This reads straight from DataManager with no network fallback and no scheduler switch, so it
     * runs on the caller's thread.
     */
    override fun getDgds() = data.getDgds()

    override fun getUgds() = data.getUgds()

    private fun getRegionsFromCache() = data.getRegions()

    /**
     * The regions are copied into a new list, so callers never hold the list that belongs to the
     * Regions object, and a null response yields an empty list.
     */
    private fun mapResponseRegion(response: Regions?): ArrayList<Region> {
        val result: ArrayList<Region> = arrayListOf()
        if (response != null) {
            result.addAll(response.regions)
        }
        return result
    }

    private fun getReportTypesFromCache() = data.getReportTypes()

    /**
     * Same copy as mapResponseRegion: a null response gives an empty list, otherwise a new list of
     * the response's report types.
     */
    private fun mapResponseReportTypes(response: ReceiptReportTypes?): ArrayList<ReportType> {
        val result: ArrayList<ReportType> = arrayListOf()
        if (response != null) {
            result.addAll(response.receiptReportTypes)
        }
        return result
    }
}
