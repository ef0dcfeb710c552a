/*
 * Checks the customer form input and, when it passes, sends it through ReceiptInteractor.
 * validateData tests the fields in a fixed order and stops at the first failure with one onError.
 * Only fully valid data shows progress and subscribes to sendCustomer. Both handlers hide progress
 * first, then report the result.
 */
package com.ixrito.ixrito.ui.customer_form

import android.content.Context
import android.util.Patterns

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.ixrito.ixrito.App
import com.ixrito.ixrito.R
import com.ixrito.ixrito.STATUS_SUCCESS
import com.ixrito.ixrito.di.modules.ReceiptModule
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor
import com.ixrito.ixrito.models.Customer
import com.ixrito.ixrito.models.Response

import io.reactivex.Single

import javax.inject.Inject

@InjectViewState
class CustomerFormPresenter: MvpPresenter<ICustomerFormView>() {
    @Inject
    lateinit var mInteractor: ReceiptInteractor

    /**
     * Injection runs during construction, so mInteractor is set before validateData can use it.
     */
    init {
        App.applicationComponent().plus(ReceiptModule()).inject(this)
    }

    fun validateData(context: Context, customer: Customer){
        if(customer.name.length == 0) viewState.onError(context.getString(R.string.error_empty_fields).format(context.getString(R.string.template_first_name_feedback)))
        else if(customer.phone_number.length == 0 || customer.phone_number == "+7") viewState.onError(context.getString(R.string.txt_error_input_number))
        else if(customer.phone_number.length < 12 || customer.phone_number.length > 12) viewState.onError(context.getString(R.string.template_w_input_hint_wrong).format(context.getString(R.string.customer_template_tel)))
        else if(customer.email.length  > 0 && !Patterns.EMAIL_ADDRESS.matcher(customer.email).matches()){
            viewState.onError(context.getString(R.string.error_format_email2))
        }else {
            viewState.showProgressBar()
            val single: Single<Response<String>> = mInteractor.sendCustomer(customer)
            single.subscribe(this::handlerSuccess, this::handlerError)
        }
    }

    private fun handlerError(throwable: Throwable){
        viewState.hideProgressBar()
        // Falls back to toString when the throwable has no localized message.
        viewState.onError(throwable.localizedMessage ?: throwable.toString())
    }
    private fun handlerSuccess(response: Response<String>){
        viewState.hideProgressBar()
        if(response.status == STATUS_SUCCESS) viewState.onSuccess()
    }
}
