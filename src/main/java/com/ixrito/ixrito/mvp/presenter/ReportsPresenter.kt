/*
 * Presenter that checks a report's inputs, encodes its two photos as Base64 JPEG, then sends the
 * retailer and, after that succeeds, the report itself. validateReportData stores the built report
 * in a field, and handlerRetailerSuccess reads it once the retailer response arrives, so the two
 * requests always run in that order. Both requests share handlerError, which hides the progress
 * bar and passes a message to the view.
 */
package com.ixrito.ixrito.mvp.presenter

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.ixrito.ixrito.App
import com.ixrito.ixrito.R
import com.ixrito.ixrito.STATUS_SUCCESS
import com.ixrito.ixrito.decodeFile
import com.ixrito.ixrito.di.modules.ScannerModule
import com.ixrito.ixrito.interactor.scanner.ScannerInteractor
import com.ixrito.ixrito.models.Report
import com.ixrito.ixrito.models.ReportDTO
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.models.Retailer
import com.ixrito.ixrito.mvp.view.IReportsView
import com.ixrito.ixrito.utils.ExifUtils

import io.reactivex.functions.Consumer

import java.io.ByteArrayOutputStream
import java.io.File

import javax.inject.Inject

import retrofit2.HttpException

@InjectViewState
class ReportsPresenter : MvpPresenter<IReportsView>() {

    @Inject
    lateinit var mInteractor: ScannerInteractor

    /**
     * Holds the latest validated report between the retailer request and the report upload; a new
     * validateReportData call replaces it.
     */
    private var report: Report? = null

    private val TAG = "ReportsPresenter"

    init {
        App.applicationComponent().plus(ScannerModule()).inject(this)
    }

    /**
     * Checks stop at the first failure, so only one error is shown: an empty retailer name with no
     * sticker photo reports only error_report_name.
     */
    fun validateReportData(context: Context, reportDTO: ReportDTO, retailer: Retailer, checkId: String) {
        if (retailer.retailer.isEmpty()) {
            viewState.onError(context.getString(R.string.error_report_name))
        } else if(reportDTO.sticker_photo == null) {
            viewState.onError(context.getString(R.string.error_report_sticker))
        } else if(reportDTO.label_photo == null) {
            viewState.onError(context.getString(R.string.error_report_label))
        } else {
            viewState.showProgressBar()

            // The null checks above ensure both URIs are set here; encoding runs on the calling
            // thread before any request is sent.
            val encodedImageSticker = imageToBase64(reportDTO.sticker_photo!!)
            val encodedImageLabel = imageToBase64(reportDTO.label_photo!!)

            report = Report(reportDTO.item_id, encodedImageSticker, encodedImageLabel)
            mInteractor.sendRetailer(checkId, retailer)
                    .subscribe(Consumer(this::handlerRetailerSuccess), Consumer(this::handlerError))
        }
    }

    private fun handlerRetailerSuccess(response: Response<String>) {
        // The progress bar stays up while the report uploads. On any other status no second
        // request is sent, the bar hides and the view gets neither onSuccess nor onError.
        if (response.status == STATUS_SUCCESS && report != null)
            mInteractor.sendFilledReport(report!!)
                    .subscribe(Consumer(this::handlerSuccess), Consumer(this::handlerError))
        else viewState.hideProgressBar()
    }

    private fun handlerSuccess(response: Response<String>) {
        Log.e(TAG, " handlerSuccess " + response.toString())
        viewState.hideProgressBar()
        viewState.onSuccess()
    }

    /**
     * Serves both requests, so a failure in either hides the progress bar and ends the flow.
     */
    private fun handlerError(throwable: Throwable) {
        viewState.hideProgressBar()
        // Only HTTP errors carry a response to log
        if (throwable is HttpException) {
            val error = throwable
            error.response().toString()
            Log.e(TAG, " handlerError errorBody " + error.response().errorBody()!!.string())
            Log.e(TAG, " handlerError " + error.response().code())
        }
        viewState.onError(throwable.localizedMessage ?: throwable.toString())
    }

    /**
     * Decodes the file at the URI path, applies the EXIF rotation, compresses as JPEG at quality
     * 70 and encodes with NO_WRAP so the string has no line breaks.
     */
    private fun imageToBase64(image: Uri): String {

        val bitmap = decodeFile(File(image.path))

        val byteArrayOutputStream = ByteArrayOutputStream()
        ExifUtils.rotateBitmap(image.path, bitmap)
                ?.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
    }
}
