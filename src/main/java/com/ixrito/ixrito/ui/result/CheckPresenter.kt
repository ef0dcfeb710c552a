/*
 * Runs the product-check screen. validateAndSendCode checks the series and number the user typed
 * and hands the joined string to the view. validateAndSend builds a CheckBody from the stored
 * coordinates, a type and a code, and sends it through ScannerInteractor. The single result goes
 * to handlerSuccess, which picks the valid or fake view from the item status, or to handlerError,
 * which maps HTTP codes and network failures to view error calls. Each handler first hides the
 * progress bar that validateAndSend showed before sending.
 */
package com.ixrito.ixrito.ui.result

import android.content.Context
import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.ixrito.ixrito.App
import com.ixrito.ixrito.R
import com.ixrito.ixrito.STATUS_FAKE
import com.ixrito.ixrito.STATUS_VALID
import com.ixrito.ixrito.di.modules.ScannerModule
import com.ixrito.ixrito.getLatitude
import com.ixrito.ixrito.getLongitude
import com.ixrito.ixrito.interactor.scanner.ScannerInteractor
import com.ixrito.ixrito.models.CheckBody
import com.ixrito.ixrito.models.CheckResponse
import com.ixrito.ixrito.models.Geo
import io.reactivex.Single
import retrofit2.HttpException
import java.net.UnknownHostException
import javax.inject.Inject

@InjectViewState
class CheckPresenter : MvpPresenter<ICheckView>() {

    /**
     * Filled by the injection in the init block; reading it before that throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var mInteractor: ScannerInteractor
    private val TAG = "CheckPresenter"
    /**
     * Holds the last series-plus-number string built by validateAndSendCode.
     */
    private var number = ""
    /**
     * Injection runs during construction, so mInteractor is set before any validateAndSend call.
     */
    init {
        App
                .applicationComponent()
                .plus(ScannerModule())
                .inject(this)
    }

    fun validateAndSend(context: Context, type: String, codeOrNumber: String) {
        Log.e(TAG, "validateAndSend $type  $codeOrNumber")
        // Nothing is sent, and no progress shown, when either type or codeOrNumber is empty.
        if (type.isNotEmpty() && codeOrNumber.isNotEmpty()) {
            viewState.showProgressBar()
            Log.e(TAG, "else $codeOrNumber")
            // Latitude and longitude become null when the stored value is not a number; the 100 is
            // passed on unchanged.
            val body = CheckBody(Geo(
                    getLatitude(context).toDoubleOrNull(),
                    getLongitude(context).toDoubleOrNull(),
                    100), type, codeOrNumber)
            val single: Single<CheckResponse> = mInteractor.sendScannedCode(body)
            single.subscribe({ it: CheckResponse -> handlerSuccess(it) },
                             { throwable -> handlerError(throwable) })
        }
    }

    fun validateAndSendCode(context: Context, seria: String, code: String) {

        // The series "XX" gets the select-series message; the length check is only reached for any
        // other series.
        if (seria == "XX") {
            viewState.onError(context.resources.getString(R.string.error_select_seria))
        } else if (code.length < 9) {
            viewState.onError(context.resources.getString(R.string.template_w_input_hint_min_length))
        } else {
            // Example: series "AB" and code "123456789" give "AB123456789", which goes to the view
            // rather than being sent from here.
            number = """$seria$code"""
            viewState.setOnCheckItem(number)
        }
    }

    private fun handlerSuccess(response: CheckResponse) {

        viewState.hideProgressBar()
        // Any status other than STATUS_VALID, including ones that are neither valid nor fake, ends
        // in showFakeView.
        if (response.item.status == STATUS_VALID) {
            viewState.showValidView(response)
        } else if (response.item.status == STATUS_FAKE) {
            viewState.showFakeView(response)
        } else {
            viewState.showFakeView(response)
        }
        Log.e(TAG, "handlerSuccess $response")
    }

    private fun handlerError(throwable: Throwable) {
        Log.e(TAG, "handlerSuccess ${throwable.localizedMessage}")
        viewState.hideProgressBar()
        if (throwable is HttpException) {
            val e = throwable
            when (e.code()) {
                429 -> {  //429 error
                    // retry-after is given in seconds; a missing or non-numeric value counts as 0
                    val retryAfter = e.response().headers().get("retry-after")?.toLongOrNull() ?: 0
                    // Worked example: retry-after 90061 gives minute 1, hour 1 (25 hours mod 24)
                    // and day 1; leftover seconds are dropped.
                    val interval = (retryAfter * 1000) / 1000
                    val minute = interval / 60 % 60
                    val hour = interval / 60 / 60 % 24
                    val day = (interval / 60 / 60 / 24)
                    viewState.errorToManyRequests(day.toString(), hour.toString(), minute.toString())
                }
                424 -> {
                    viewState.errorSRC()
                }
                404 -> { //404 error
                    viewState.errorMessage(R.string.template_server_exception_some_4xx_error)
                }
                else -> {
                    // Any other HTTP code shows the status message text of the response.
                    viewState.onError(e.message())
                }
            }
        } else if (throwable is UnknownHostException) {
            // Raised when the host name cannot be resolved, which this maps to the
            // internet-problem message.
            viewState.errorMessage(R.string.template_server_exception_internet_problem)
        } else {
            // Falls back to toString when the throwable has no localized message, so onError never
            // gets null.
            viewState.onError((throwable.localizedMessage ?: throwable.toString()))
        }
    }
}
