/*
 * Drives the receipt screen through viewState. validateData checks a ReceiptBody and, if it
 * passes, sends it through the injected ReceiptInteractor, with the progress bar shown until a
 * result or an error arrives. getCustomer asks the interactor for the customer and tells the view
 * whether to show the form or treat it as filled. getDgds and getUgds pass the interactor's lists
 * straight to the view.
 */
package com.ixrito.ixrito.ui.send_receipt

import android.content.Context
import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.google.gson.Gson
import com.ixrito.ixrito.App
import com.ixrito.ixrito.R
import com.ixrito.ixrito.STATUS_SUCCESS
import com.ixrito.ixrito.di.modules.ReceiptModule
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor
import com.ixrito.ixrito.models.CustomerResponse
import com.ixrito.ixrito.models.ReceiptBody
import com.ixrito.ixrito.models.Response

import javax.inject.Inject

import retrofit2.HttpException

@InjectViewState
class SendReceiptPresenter : MvpPresenter<ISendReceipt>() {

    /**
     * Runs at construction, so mInteractor is set before any public method uses it; reading the
     * lateinit field earlier would throw.
     */
    init {
        App.applicationComponent()
                .plus(ReceiptModule())
                .inject(this@SendReceiptPresenter)
    }

    @Inject
    lateinit var mInteractor: ReceiptInteractor

    fun validateData(context: Context, body: ReceiptBody) {
        // Checks run in order and only the first failure is reported: an ugd_id of "0" is rejected
        // first, then a missing photo.
        if (body.ugd_id == "0") {
            viewState.onError(String.format(
                    context.getString(R.string.error_select_fields),
                    context.getString(R.string.competition_ask_check_send_ugd)))
        } else if (body.photo == null) {
            viewState.onError(String.format(
                    context.getString(R.string.template_w_image_hint_required),
                    context.getString(R.string.competition_ask_check_send_image_label)))
        } else {
            viewState.showProgressBar()
            // The subscription is not kept, so nothing here cancels it; both handlers hide the
            // progress bar shown above.
            mInteractor.sendReceipt(body)
                    .subscribe(
                            { response -> handlerSuccessSend(response) },
                            { throwable -> handlerError(throwable) }
                    )
        }
    }

    fun getCustomer() {
        mInteractor.getCustomer()
                .subscribe(
                        { handlerCustomerSuccess(it) },
                        { handlerCustomerError(it) }
                )

    }

    private fun handlerCustomerSuccess(response: CustomerResponse) {
        Log.e("myLog", "handlerCustomerSuccess ${Gson().toJson(response)}")
        if (response.status == STATUS_SUCCESS) {
            // A name equal to "NAME" leads to the form and any other name to customerFiled; a
            // non-success status does nothing.
            if (response.customer.name == "NAME") {
                viewState.showCustomerForm()
            } else {
                viewState.customerFiled()
            }

        }
    }

    private fun handlerSuccessSend(response: Response<String>) {
        viewState.hideProgressBar()
        // A reply with any other status only hides the progress bar and shows no message.
        if (response.status == STATUS_SUCCESS)
            viewState.onSuccess()
    }

    private fun handlerError(throwable: Throwable) {
        viewState.hideProgressBar()
        // For HTTP errors the error body text is shown, with errorBody() asserted non-null; other
        // errors use the localized message, or toString when that is null.
        if (throwable is HttpException) {
            val body = throwable.response().errorBody()
            viewState.onError(body!!.string().toString())

        } else {
            viewState.onError(throwable.localizedMessage ?: throwable.toString())
        }


    }

    private fun handlerCustomerError(throwable: Throwable) {
        viewState.hideProgressBar()
        if (throwable is HttpException) {
            val body = throwable.response().errorBody()
            viewState.onError(body!!.string().toString())

        } else {
            viewState.onError(throwable.localizedMessage ?: throwable.toString())
        }
    }

    /**
     * Both list getters hand the interactor's result to the view in the same call, with no
     * subscription.
     */
    fun getDgds() {
        viewState.setDgd(mInteractor.getDgds())

    }

    fun getUgds() {
        viewState.setUgd(mInteractor.getUgds())
    }
}
