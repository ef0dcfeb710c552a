/*
 * Contract for the home flow: network calls that return Singles (customer, device data, push
 * token, version), requests for Dgds and Ugds that return nothing, and stored values such as the
 * first-start flag, the last time and the version-check time, the times kept as strings.
 */
package com.ixrito.ixrito.interactor.home

import com.ixrito.ixrito.models.CustomerResponse
import com.ixrito.ixrito.models.Device
import com.ixrito.ixrito.models.DeviceBody
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.ResponseStatus
import com.ixrito.ixrito.models.Version

import io.reactivex.Single

interface HomeInteractor {
    fun getCustomer(): Single<CustomerResponse>
    fun sendDeviceData(body:DeviceBody):Single<Response<String>>
    fun removeUserData()
    fun setStarted(b: Boolean)
    fun isFirstStart():Boolean
    fun getLastTime():String
    fun setLastTime(time:String)
    fun sendPushToken(body: Device):Single<ResponseStatus>
    fun requestGetDgds()
    fun requestGetUgds()
    fun getVersion():Single<Version>
    fun setVersionTime(time: String)
    fun getVersionTime(): String
}
