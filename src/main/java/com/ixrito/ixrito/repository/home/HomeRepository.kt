/*
 * Declares network calls for customer, device, push-token and version data, which return Singles.
 * It also declares getters and setters for a started flag, a last time and a last version-check
 * time. Two loads return nothing because their results are stored instead.
 */
package com.ixrito.ixrito.repository.home

import com.ixrito.ixrito.models.CustomerResponse
import com.ixrito.ixrito.models.Device
import com.ixrito.ixrito.models.DeviceBody
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.ResponseStatus
import com.ixrito.ixrito.models.Version
import io.reactivex.Single

interface HomeRepository {
    fun getCustomer(): Single<CustomerResponse>
    fun sendDeviceData(deviceBody: DeviceBody): Single<Response<String>>
    fun setStarted(started: Boolean)
    fun removeUserData()
    val isFirstStart: Boolean
    fun setLastTime(time: String)
    val lastTime: String
    fun requestSendPushToken(body: Device): Single<ResponseStatus>
    fun requestGetUgdsByApi()
    fun requestGetDgdsByApi()
    fun setCheckTimeVersion(time: String)
    val checkTimeVersion: String
    fun requestVersion(): Single<Version>
}
