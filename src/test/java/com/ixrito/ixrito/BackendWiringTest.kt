/*
 * Exercises the app's network wiring under Robolectric. One test sets a new device id, sends
 * device data through the interactor held by a HomePresenter, and reads the customer back. The
 * other test builds the API by hand from NetworkModule and ApiModule and expects a request whose
 * key does not verify to fail with HTTP 401.
 */
package com.ixrito.ixrito

import com.ixrito.ixrito.di.modules.ApiModule
import com.ixrito.ixrito.di.modules.NetworkModule
import com.ixrito.ixrito.models.CustomerResponse
import com.ixrito.ixrito.models.Device
import com.ixrito.ixrito.models.DeviceBody
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.mvp.presenter.AuthPresenter
import com.ixrito.ixrito.mvp.presenter.HomePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class BackendWiringTest {

    @Test
    fun homeRepositoryThroughTheAppGraphGetsTheStandInsAnswerForThisDevice() {
        // The id set here is the one the following requests carry, so the customer read back is
        // the one this run registered.
        AuthPresenter().setUUID(newDeviceId())
        val interactor = HomePresenter().mInteractor
        var sent: Response<String>? = null
        interactor.sendDeviceData(DeviceBody("Aigerim", "+77011234567", "a@mail.example",
                Device("Android 35", "Pixel", "3.0.0", "token", "kk"))).subscribe({ sent = it }, { throw it })
        // The test waits for the send to finish before reading, so getCustomer sees the data that
        // was just saved.
        waitUntil { sent != null }
        var answer: CustomerResponse? = null
        interactor.getCustomer().subscribe({ answer = it }, { throw it })
        waitUntil { answer != null }
        assertEquals("Aigerim", answer!!.customer.name)
    }

    @Test
    fun aRequestWhoseKeyDoesNotVerifyIsRefused() {
        val network = NetworkModule()
        val api = ApiModule().provideApi(network.provideRetrofit(
                network.provideRetrofitBuilder(network.provideClient(), network.provideConverter())))
        val refused = assertThrows(HttpException::class.java) {
            api.getCustomer(mapOf(UUID to newDeviceId(), KEY to "0".repeat(49))).blockingGet()
        }
        // The refusal comes back as an HttpException thrown by blockingGet, and its status is
        // checked here.
        assertEquals(401, refused.code())
    }
}
