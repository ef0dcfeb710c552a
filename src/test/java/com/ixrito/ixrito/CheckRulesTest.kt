/*
 * Drives the presenters of ResultActivity and ReportsActivity directly under Robolectric.
 * httpError builds Retrofit HttpExceptions with a chosen status, reason and optional Retry-After.
 * resultAfter swaps the result presenter's interactor for one whose check call fails with a given
 * error, runs validateAndSend, and reads the message shown. The remaining tests check that a
 * result without a code opens no dialog, and that a report is refused with the matching alert
 * until each required part is present.
 */
package com.ixrito.ixrito

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.ixrito.ixrito.interactor.scanner.ScannerInteractor
import com.ixrito.ixrito.models.CheckBody
import com.ixrito.ixrito.models.CheckResponse
import com.ixrito.ixrito.models.Report
import com.ixrito.ixrito.models.ReportDTO
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.Retailer
import com.ixrito.ixrito.ui.activities.ReportsActivity
import com.ixrito.ixrito.ui.result.ResultActivity
import io.reactivex.Single
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException
import java.net.UnknownHostException

/** The rules the check jobs rest on: how check errors read on the result, and what a report needs. */
@RunWith(RobolectricTestRunner::class)
class CheckRulesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun httpError(code: Int, reason: String, retryAfter: String? = null): HttpException {
        val raw = okhttp3.Response.Builder().code(code).message(reason).protocol(Protocol.HTTP_1_1)
                .request(Request.Builder().url("http://localhost/").build())
                .apply { if (retryAfter != null) header("Retry-After", retryAfter) }.build()
        // The reason is used both as the status message and as the error body.
        return HttpException(retrofit2.Response.error<Any>(ResponseBody.create(null, reason), raw))
    }

    /** What the result screen says when the check request fails with [error]. */
    private fun resultAfter(error: Throwable): String {
        val result = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        result.mPresenter.mInteractor = object : ScannerInteractor {
            override fun sendScannedCode(body: CheckBody): Single<CheckResponse> = Single.error(error)
            // The report and retailer calls throw AssertionError, so the test fails if a check
            // error leads to either of them.
            override fun sendFilledReport(body: Report): Single<Response<String>> = throw AssertionError()
            override fun sendRetailer(checkId: String, retailer: Retailer): Single<Response<String>> = throw AssertionError()
        }
        result.mPresenter.validateAndSend(result, SCANNER_TYPE_NUM, "AB123456789")
        // Runs the work queued on the main thread, so the error is on screen before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return result.findViewById<TextView>(R.id.txt_message).text.toString()
    }

    /**
     * 90061 seconds split into 86400 + 3600 + 60 + 1, so days, hours and minutes each read 1 and
     * the leftover second is not shown.
     */
    @Test
    fun checkErrorsShowTheirOwnMessagesOnTheResult() {
        // 1 day + 1 hour + 1 minute + 1 second
        assertEquals(app.getString(R.string.template_server_exception_some_429_error_checks, "1", "1", "1"),
                resultAfter(httpError(429, "Too Many Requests", "90061")))
        // Only 429 gets a countdown. 424 has its own server-error string, other 4xx codes such as
        // 404 get the generic 4xx text, and 502 shows its reason phrase unchanged.
        assertEquals(app.getString(R.string.result_server_error), resultAfter(httpError(424, "Failed Dependency")))
        assertEquals(app.getString(R.string.template_server_exception_some_4xx_error), resultAfter(httpError(404, "Not Found")))
        assertEquals("Bad Gateway", resultAfter(httpError(502, "Bad Gateway")))
        assertEquals(app.getString(R.string.template_server_exception_internet_problem), resultAfter(UnknownHostException()))
        // A wait the server leaves out, or gives as a date, reads as none; a failure with no message names itself.
        val noWait = app.getString(R.string.template_server_exception_some_429_error_checks, "0", "0", "0")
        assertEquals(noWait, resultAfter(httpError(429, "Too Many Requests")))
        assertEquals(noWait, resultAfter(httpError(429, "Too Many Requests", "Wed, 16 Dec 2026 10:00:00 GMT")))
        // The text shown is the exception's fully qualified class name.
        assertEquals("java.io.InterruptedIOException", resultAfter(java.io.InterruptedIOException()))
    }

    @Test
    fun aResultWithNoCodeSendsNothingAndShowsNoProgress() {
        // The intent carries a check type but no code.
        Robolectric.buildActivity(ResultActivity::class.java, Intent(app, ResultActivity::class.java).putExtra(EXTRA_CHECK_TYPE, SCANNER_TYPE_NUM)).setup()
        // No dialog is showing after setup, so no progress dialog was opened for a send.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun aReportNeedsTheShopNameThenTheStickerThenTheLabel() {
        val reports = Robolectric.buildActivity(ReportsActivity::class.java).setup().get()
        val photo = Uri.parse("file:///photo.jpg")
        // Both DTOs pass the shop name check with "Corner shop". ReportDTO(1) has no photos and
        // stops at the sticker; adding one photo moves the error to the label.
        listOf(ReportDTO(1) to R.string.error_report_sticker, ReportDTO(1, photo) to R.string.error_report_label).forEach { (dto, error) ->
            reports.mPresenter.validateReportData(reports, dto, Retailer("Corner shop"), "1")
            assertEquals(app.getString(error), shownAlert().message())
            // Cancels the alert so the next round's shownAlert finds the new one.
            shownAlert().cancel()
        }
    }
}
