/*
 * Implements these operations over the REST service and the data manager. Each network call builds
 * a request map for its endpoint path with the base repository helpers, runs on an IO thread and
 * is observed on the Android main thread. Calls that return a Single hand it to the caller. The
 * ugd and dgd loads subscribe themselves and write non-empty results into the data manager. The
 * flag and time properties read and write the data manager directly.
 */
package com.ixrito.ixrito.repository.home

import android.util.Log
import com.google.gson.GsonBuilder
import com.ixrito.ixrito.data.managers.DataManager
import com.ixrito.ixrito.data.network.api.RestService
import com.ixrito.ixrito.models.CustomerResponse
import com.ixrito.ixrito.models.Device
import com.ixrito.ixrito.models.DeviceBody
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.ResponseStatus
import com.ixrito.ixrito.models.Ugd
import com.ixrito.ixrito.models.Version
import com.ixrito.ixrito.repository.BaseRepository
import com.ixrito.ixrito.serverUrl
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class HomeRepositoryImpl @Inject constructor(
    private val api: RestService,
    private val dataManager: DataManager
) : BaseRepository(), HomeRepository {

    override fun getCustomer(): Single<CustomerResponse> {
        val map = getMap("/v3/customer", dataManager)
        return api.getCustomer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The body is serialized to JSON without HTML escaping, and that string feeds the map helper,
     * while the same object is also passed to the service as the request body.
     */
    override fun sendDeviceData(deviceBody: DeviceBody): Single<Response<String>> {
        val string = GsonBuilder()
                .disableHtmlEscaping()
                .create().toJson(deviceBody)

        val map = getMapWithBody("/v3/customer", string, dataManager)

        return api.sendDevice(map, deviceBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setStarted(started: Boolean) {
        dataManager.setStarted(started)
    }

    override fun removeUserData() {
        // Clearing stored user data is left entirely to the data manager's getToClear call.
        dataManager.getToClear()
    }

    override val isFirstStart: Boolean
        get() = dataManager.isFirstStart()

    /**
     * Only logs the message, so failures of the ugd and dgd loads reach no caller and leave stored
     * data as it was.
     */
    private fun handlerError(e: Throwable) {
        Log.e("myLog", "handlerError ${e.localizedMessage}")
    }

    override fun setLastTime(time: String) {
        dataManager.setLastTime(time)
    }

    override val lastTime: String
        get() = dataManager.getLastTime()

    /**
     * Reads dataManager.getUser() at call time and passes it as the first argument.
     */
    override fun requestSendPushToken(body: Device): Single<ResponseStatus> {
        return api.updatePushToken(dataManager.getUser(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestGetUgdsByApi() {
        val map = getMap("/v3/ugds", dataManager)
        // Subscribes internally, so the caller gets no result. On success handlerUgds runs on the
        // main thread, and on error handlerError logs it.
        api.requestGetUgds(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handlerUgds(it) }, { handlerError(it) })
    }

    override fun requestGetDgdsByApi() {
        val map = getMap("/v3/dgds", dataManager)
        api.requestGetDgds(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handlerDgds(it) }, { handlerError(it) })
    }

    private fun handlerUgds(response: retrofit2.Response<ArrayList<Ugd>>) {
        val ugdList = response.body()!!
        // An empty list leaves the stored ugds, last time and started flag untouched. Otherwise
        // the list is saved, the last time is set to the current time in milliseconds as a decimal
        // string, and started is set to false.
        if (ugdList.size != 0) {
            dataManager.setUgds(ugdList)
            dataManager.setLastTime(System.currentTimeMillis().toString())
            dataManager.setStarted(false)
        }

    }

    private fun handlerDgds(response: retrofit2.Response<ArrayList<Dgd>>) {
        val dgdList: ArrayList<Dgd> = response.body()!!
        // Unlike handlerUgds, a non-empty list here only replaces the stored dgds, without
        // touching the last time or the started flag.
        if (dgdList.size != 0) {
            dataManager.setDgds(dgdList)
        }
    }

    // check new version
    override fun setCheckTimeVersion(time: String) {
        // Stores the time of the last version check, which checkTimeVersion reads back.
        dataManager.setLastCheckVersion(time)
    }

    override val checkTimeVersion: String
        get() = dataManager.getLastCheckVersion()

    override fun requestVersion(): Single<Version> {
        // The update-check address is fixed and passed through serverUrl, and no request map is
        // built, so no data manager values go into this request.
        return api.checkAppVersion(serverUrl("http://updates.example:5005/?id=com.ixrito.ixrito"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
