/*
 * Implements HomeInteractor by delegating each call one-to-one to HomeRepository, with no caching,
 * mapping or threading of its own. Network calls come back as the repository's Singles.
 * requestGetDgds and requestGetUgds return nothing, so callers get no result or error from them
 * here. The first-start flag, last time and version-check time are written through repository
 * setters and read back through repository properties.
 */
package com.ixrito.ixrito.interactor.home

import com.ixrito.ixrito.models.CustomerResponse
import com.ixrito.ixrito.models.Device
import com.ixrito.ixrito.models.DeviceBody
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.ResponseStatus
import com.ixrito.ixrito.models.Version
import com.ixrito.ixrito.repository.home.HomeRepository

import io.reactivex.Single

import javax.inject.Inject

class HomeInteractorImpl @Inject constructor(val repository: HomeRepository) : HomeInteractor {


    private val TAG = "HomeInteractorImpl"

    override fun getCustomer(): Single<CustomerResponse> {
        return repository.getCustomer()
    }

    override fun sendDeviceData(body: DeviceBody): Single<Response<String>> {
        return repository.sendDeviceData(body)
    }

    override fun removeUserData() {
        repository.removeUserData()
    }

    override fun setStarted(b: Boolean) {
        repository.setStarted(b)
    }

    override fun isFirstStart(): Boolean {
        return repository.isFirstStart
    }

    override fun getLastTime(): String {
        return repository.lastTime
    }

    /**
     * The time is passed on as an opaque string; its format is whatever callers and the repository
     * agree on, and nothing here checks it.
     */
    override fun setLastTime(time: String) {
        repository.setLastTime(time)
    }
    override fun sendPushToken(body: Device): Single<ResponseStatus> {
        return repository.requestSendPushToken(body)
    }

    /**
     * Returns Unit, so a caller cannot observe completion or failure of this request from here.
     */
    override fun requestGetDgds() {
        repository.requestGetDgdsByApi()
    }
    override fun requestGetUgds() {
        repository.requestGetUgdsByApi()
    }

    override fun getVersion(): Single<Version> {
       return repository.requestVersion()
    }

    /**
     * Pairs with getVersionTime through the repository's setCheckTimeVersion and checkTimeVersion.
     */
    override fun setVersionTime(time: String) {
        repository.setCheckTimeVersion(time)
    }

    override fun getVersionTime(): String {
        return repository.checkTimeVersion
    }
}
