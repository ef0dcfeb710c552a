/*
 * Sends scanner requests through RestService. Each method serializes its body to JSON and passes
 * that JSON and the request path, together with DataManager, to getMapWithBody; it then hands the
 * resulting map and the body object to the API call. All three Singles subscribe on the io
 * scheduler and deliver on the Android main thread, so presenters can touch the view directly from
 * their handlers.
 */
package com.ixrito.ixrito.repository.scanner

import com.google.gson.GsonBuilder
import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService
import com.ixrito.ixrito.models.CheckBody
import com.ixrito.ixrito.models.CheckResponse
import com.ixrito.ixrito.models.Report
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.Retailer
import com.ixrito.ixrito.repository.BaseRepository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ScannerRepositoryImpl @Inject constructor(
        val api: RestService,
        val data: DataManager
) : BaseRepository(), ScannerRepository {

    override fun sendCodeForCheck(body: CheckBody): Single<CheckResponse> {
        // A new Gson is built per call with HTML escaping off, so characters such as <, > and &
        // stay literal in the string given to getMapWithBody.
        val gson = GsonBuilder()
                .disableHtmlEscaping()
                .create()
        val bodyJson = gson.toJson(body)
        val url = "/v3/checks/quick"
        return api.check(getMapWithBody(url, bodyJson, data), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun sendReport(body: Report): Single<Response<String>> {
        val gson = GsonBuilder()
                .disableHtmlEscaping()
                .create()
        val bodyJson = gson.toJson(body)
        val url = "/v3/incorrect-items"
        return api.requestSendReport(getMapWithBody(url, bodyJson, data), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun sendRetailer(checkId: String, retailer: Retailer): Single<Response<String>> {
        val gson = GsonBuilder()
                .disableHtmlEscaping()
                .create()
        // Only the retailer is serialized here; the check id is carried in the path instead.
        val bodyJson = gson.toJson(retailer)
        // The id goes both into the signed path and into the request path.
        val url = "/v3/checks/$checkId"
        return api.requestRetailerReport(getMapWithBody(url, bodyJson, data), retailer, checkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
