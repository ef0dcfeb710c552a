/*
 * Validates a receipt report field by field and, once it passes, sends it through the injected
 * interactor. It drives the view through its state: progress bar, errors, success, and the lists
 * to choose from. Asynchronous calls show the progress bar first and hide it in whichever handler
 * runs, success or error. The lists from getDgds and getUgds are read synchronously and handed
 * straight to the view.
 */
package com.ixrito.ixrito.ui.receipt_report

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.ixrito.ixrito.App
import com.ixrito.ixrito.R
import com.ixrito.ixrito.STATUS_SUCCESS
import com.ixrito.ixrito.di.modules.ReceiptModule
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor
import com.ixrito.ixrito.models.ReceiptReport
import com.ixrito.ixrito.models.ReportType
import com.ixrito.ixrito.models.Response
import javax.inject.Inject

@InjectViewState
class ReceiptReportPresenter : MvpPresenter<IReceiptReportView>() {

    @Inject
    lateinit var mInteractor: ReceiptInteractor

    init {
        // Injects mInteractor at construction, so it is set before any public method can use it.
        App.graph.plus(ReceiptModule()).inject(this)
    }

    /**
     * Checks the fields in a fixed order and reports only the first failure, so a report with type
     * id "0" and an empty name gets only the type error. The send starts only when every check
     * passes.
     */
    fun setValidateReport(context: Context, report: ReceiptReport) {
        // The ids are compared as strings, and "0" is rejected with the select-fields message,
        // while the text fields are rejected only when empty.
        if (report.receipt_report_type_id == "0")
            viewState.onError(
                String.format(
                    context.getString(R.string.error_select_fields),
                    context.getString(R.string.competition_ask_check_foul_report_type)
                )
            )
        else if (report.ugd_id == "0")
            viewState.onError(
                String.format(
                    context.getString(R.string.error_select_fields),
                    context.getString(R.string.competition_ask_check_send_ugd)
                )
            )
        else if (report.organization_name.isEmpty())
            viewState.onError(
                String.format(
                    context.getString(R.string.error_empty_fields),
                    context.getString(R.string.competition_ask_check_foul_name)
                )
            )
        else if (report.organization_address.isEmpty())
            viewState.onError(
                String.format(
                    context.getString(R.string.error_empty_fields),
                    context.getString(R.string.competition_ask_check_foul_address)
                )
            )
        else if (report.message.isEmpty())
            viewState.onError(
                String.format(
                    context.getString(R.string.error_empty_fields),
                    context.getString(R.string.template_text_feedback)
                )
            )
        else if (report.photo == null)
            viewState.onError(
                String.format(
                    context.getString(R.string.template_w_image_hint_required),
                    context.getString(R.string.template_w_image_photo_required)
                )
            )
        else {
            viewState.showProgressBar()
            mInteractor.sendReceiptReport(report).subscribe(
                { handlerSuccessSend(it) },
                { errorHandler(it) }
            )
        }
    }

    fun getReportTypes() {
        viewState.showProgressBar()
        mInteractor.getReportTypes().subscribe(
            { reportTypesHandler(it) },
            { errorHandler(it) }
        )
    }

    private fun handlerSuccessSend(response: Response<String>) {
        viewState.hideProgressBar()
        // Any status other than STATUS_SUCCESS only hides the progress bar, without calling
        // onSuccess or onError.
        if (response.status == STATUS_SUCCESS) {
            viewState.onSuccess()
        }
    }

    private fun reportTypesHandler(reportTypes: ArrayList<ReportType>) {
        viewState.hideProgressBar()
        viewState.setReportTypes(reportTypes)
    }

    private fun errorHandler(throwable: Throwable) {
        viewState.hideProgressBar()
        // localizedMessage can be null, so toString, which includes the class name, is used
        // instead.
        viewState.onError(throwable.localizedMessage ?: throwable.toString())
    }

    /**
     * There is no progress bar here, because the interactor returns the list directly rather than
     * through a subscription.
     */
    fun getDgds() {
        viewState.setDgd(mInteractor.getDgds())
    }

    fun getUgds() {
        viewState.setUgd(mInteractor.getUgds())
    }
}
