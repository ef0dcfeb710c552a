/*
 * Runs the home screen: it calls an injected HomeInteractor and NotificationInteractor, subscribes
 * to their results and passes each outcome to the IHomeView view state. Injection happens in init,
 * so the interactors are ready as soon as the presenter is built. Customer name, phone and email
 * start as placeholder fields; getCustomer replaces them, and setPushTokenAndDevice sends whatever
 * values they hold at that moment. To send real values, the customer request must finish before
 * the device data is sent. Stored data is re-requested on first start, when no last time is
 * stored, or when the stored time is more than six days old. The version check compares the
 * server's version with the build's and asks the view to show an update dialog.
 */
package com.ixrito.ixrito.mvp.presenter

import android.os.Build
import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.google.gson.Gson
import com.ixrito.ixrito.App
import com.ixrito.ixrito.BuildConfig
import com.ixrito.ixrito.STATUS_SUCCESS
import com.ixrito.ixrito.VALUE_PLATFORM_ANDROID
import com.ixrito.ixrito.di.modules.HomeModule
import com.ixrito.ixrito.interactor.home.HomeInteractor
import com.ixrito.ixrito.interactor.notification.NotificationInteractor
import com.ixrito.ixrito.models.CustomerResponse
import com.ixrito.ixrito.models.Device
import com.ixrito.ixrito.models.DeviceBody
import com.ixrito.ixrito.models.NotificationsResponse
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.Version
import com.ixrito.ixrito.mvp.view.IHomeView
import retrofit2.HttpException
import java.util.Calendar
import javax.inject.Inject

@InjectViewState
class HomePresenter : MvpPresenter<IHomeView>() {
    private val TAG = "HomePresenter"

    /**
     * Placeholder customer details. handlerCustomerSuccess overwrites them, and
     * setPushTokenAndDevice copies them into the DeviceBody.
     */
    private var NAME = "NAME"
    private var PHONE = "+70000000000"
    private var EMAIL = "customer@mail.example"

    @Inject
    lateinit var mInteractor: HomeInteractor

    @Inject
    lateinit var mNotificationInteractor : NotificationInteractor

    init {
        // This must run before any method uses the lateinit interactors; reading one earlier
        // throws UninitializedPropertyAccessException.
        App.applicationComponent().plus(HomeModule()).inject(this)
    }

    fun checkFirstStart() {
        if (mInteractor.isFirstStart()) {
            mInteractor.setStarted(false)
            mInteractor.requestGetDgds()
            mInteractor.requestGetUgds()
        } else
            checkDayOfWeek()
    }

    fun checkVersion() {
        mInteractor.getVersion().subscribe(::handlerVersion, ::handlerErrorVersion)
    }

    fun getCustomer() {
        val customer = mInteractor.getCustomer()
        customer.subscribe(::handlerCustomerSuccess, ::handlerCustomerError)
    }

    private fun handlerCustomerSuccess(response: CustomerResponse) {
        Log.e("myLog", "handlerCustomerSuccess ${Gson().toJson(response)}")
        if (response.status == STATUS_SUCCESS) {
            // The fields change only for a non-empty name that differs from the stored one; in
            // both branches the view gets onSuccess.
            if (response.customer.name.isNotEmpty() && response.customer.name != NAME) {
                NAME = response.customer.name
                PHONE = response.customer.phone_number
                EMAIL = response.customer.email
                viewState.onSuccess()
            } else
                viewState.onSuccess()
        }
    }

    private fun handlerCustomerError(throwable: Throwable) {
        viewState.hideProgressBar()

        // A 404 counts as success. Other HTTP codes pass the raw error body text to the view.
        // Non-HTTP failures pass the localized message, or toString when that is null.
        if (throwable is HttpException) {
            if (throwable.code() == 404)
                viewState.onSuccess()
            else {
                val error = throwable.response().errorBody()!!.string().toString()
                viewState.onError(error)
            }
        } else {
            val errorMsg = throwable.localizedMessage ?: throwable.toString()
            viewState.onError(errorMsg)
        }
    }

    private fun checkDayOfWeek() {
        val time: String = mInteractor.getLastTime()
        if (time.isEmpty()) {
            mInteractor.requestGetDgds()
            mInteractor.requestGetUgds()
        } else {
            // The stored time is parsed as epoch milliseconds. A refresh needs 7 or more whole
            // days, because 6.9 days truncates to 6 and is skipped.
            val between: Int = dayAgo(time.toLong())
            if (between > 6) {
                mInteractor.requestGetDgds()
                mInteractor.requestGetUgds()
            }
        }
    }

    private fun handlerError(throwable: Throwable) {
        Log.e(TAG, "handlerError " + throwable.localizedMessage)
        viewState.hideProgressBar()
    }

    /**
     * Whole days since the given millis, cut short by integer division over 86,400,000 ms. For
     * example, 172,799,999 ms gives 1, and a future time gives zero or less.
     */
    private fun dayAgo(date: Long): Int {
        val date2 = Calendar.getInstance().time
        val diff = date2.time - date
        return (diff / (1000 * 60 * 60 * 24)).toInt()
    }

    fun setPushTokenAndDevice(language: String, token: String) {
        val deviceBody = DeviceBody(
                name = NAME,
                phone_number = PHONE,
                email = EMAIL,
                device = Device(
                        platform = "$VALUE_PLATFORM_ANDROID ${Build.VERSION.SDK_INT}",
                        model_name = Build.MODEL,
                        app_version = BuildConfig.VERSION_NAME,
                        push_registration_id = token,
                        language_code = language
                )
        )

        Log.e("myLog", "deviceBody $deviceBody")

        val response = mInteractor.sendDeviceData(deviceBody)

        // The response on success is ignored; on failure only the progress bar is hidden.
        response.subscribe(::handlerToken, ::handlerDeviceError)
    }

    private fun handlerDeviceError(throwable: Throwable) {
        viewState.hideProgressBar()
    }

    private fun handlerToken(responseStatus: Response<String>) {
    }

    fun getNotificationCount() {
        val notifications = mNotificationInteractor.getNotifications()
        notifications.subscribe(::handlerNotification,::handlerError)
    }

    private fun handlerNotification(response: NotificationsResponse) {
        Log.e("myLog", "handlerNotification")
        viewState.setNotificationCount(response.unreadCount())
    }

    private fun handlerVersion(response: Version) {
        val newVersion = io.github.g00fy2.versioncompare.Version(response.last_version)
        // The dialog shows only for a strictly higher version. The current time in millis is
        // stored as a string before the dialog is shown.
        if (newVersion.isHigherThan(BuildConfig.VERSION_NAME)) {
            val updateDate = System.currentTimeMillis().toString()
            mInteractor.setVersionTime(updateDate)
            viewState.displayUpdateAppDialog()
        }
    }

    private fun handlerErrorVersion(throwable: Throwable) {

    }
}
