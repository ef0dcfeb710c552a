/*
 * Presenter for the feedback screen: it prefills customer details, shows the unread notification
 * count, and validates and then sends feedback. The three interactors are injected in init. Each
 * request starts when the view calls a public method, and each result arrives in a private handler
 * that drives viewState. Only sending feedback toggles the progress bar.
 */
package com.ixrito.ixrito.mvp.presenter

import android.content.Context
import android.util.Log
import android.util.Patterns
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.ixrito.ixrito.App
import com.ixrito.ixrito.R
import com.ixrito.ixrito.STATUS_SUCCESS
import com.ixrito.ixrito.di.modules.FeedbackModule
import com.ixrito.ixrito.interactor.feedback.FeedbackInteractor
import com.ixrito.ixrito.interactor.notification.NotificationInteractor
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor
import com.ixrito.ixrito.models.CustomerResponse
import com.ixrito.ixrito.models.Feedback
import com.ixrito.ixrito.models.NotificationsResponse
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.mvp.view.IFeedbackView
import retrofit2.HttpException
import javax.inject.Inject

@InjectViewState
class FeedBackPresenter : MvpPresenter<IFeedbackView>() {
    private val TAG = "FeedBackPresenter"

    @Inject
    lateinit var mInteractor: FeedbackInteractor

    @Inject
    lateinit var mNotificationInteractor: NotificationInteractor

    @Inject
    lateinit var mReceiptInteractor: ReceiptInteractor

    init {
        // Must run in init, before any public method, since all three lateinit interactors are
        // read without checks.
        App.applicationComponent().plus(FeedbackModule()).inject(this)
    }

    fun getCustomer() {
        // Customer data comes from ReceiptInteractor, not from the feedback interactor.
        mReceiptInteractor.getCustomer().subscribe(::handlerCustomerSuccess, ::handlerCustomerError)
    }

    private fun handlerCustomerSuccess(response: CustomerResponse) {
        // The literal "NAME" means the customer has not filled in details yet, so nothing is
        // prefilled.
        if (response.status == STATUS_SUCCESS && response.customer.name != "NAME") {
            viewState.setCustomer(response.customer)
        }
    }

    /**
     * Prefilling is optional, so a failure is only logged.
     */
    private fun handlerCustomerError(throwable: Throwable) {
        Log.e(TAG, "handlerCustomerError " + throwable.localizedMessage)
    }

    fun getNotificationCount() {
        // Unlike sending feedback, this shows no progress bar, and a failure is only logged, so
        // the view's count is left as it was.
        mNotificationInteractor.getNotifications().subscribe(::handlerNotification, ::handlerNotificationError)
    }

    private fun handlerNotification(response: NotificationsResponse) {
        viewState.setNotificationCount(response.unreadCount())
    }

    private fun handlerNotificationError(throwable: Throwable) {
        Log.e(TAG, "handlerNotificationError " + throwable.localizedMessage)
    }

    /**
     * Checks run in order and stop at the first failure, which is reported through onError. Only
     * feedback passing every check is sent.
     */
    fun setValidateFeedback(context: Context, feedback: Feedback) {
        // For example, "+7" alone counts as an empty number, "+7999123456" has 11 characters and
        // fails the length check, and "+79991234567" with 12 passes; an empty email skips the
        // pattern check, so email is optional.
        if (feedback.name.isEmpty()) viewState.onError(context.getString(R.string.error_empty_fields).format(context.getString(R.string.template_first_name_feedback)))
        else if (feedback.phoneNumber.isEmpty() || feedback.phoneNumber == "+7") viewState.onError(context.getString(R.string.txt_error_input_number))
        else if (feedback.phoneNumber.length != 12) viewState.onError(context.getString(R.string.template_w_input_hint_wrong).format(context.getString(R.string.customer_template_tel)))
        else if (feedback.email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(feedback.email).matches()) viewState.onError(context.getString(R.string.error_format_email2))
        else if (feedback.text.isEmpty()) viewState.onError(context.getString(R.string.error_empty_fields).format(context.getString(R.string.template_text_feedback)))
        else {
            // Progress is shown before the request, and both handlers hide it again.
            viewState.showProgressBar()
            mInteractor.setToRepositoryFeedback(feedback).subscribe(::handlerSuccess, ::handlerError)
        }
    }

    /**
     * A response whose status is not success hides the progress bar but shows nothing, so the form
     * stays as filled.
     */
    private fun handlerSuccess(response: Response<String>) {
        viewState.hideProgressBar()
        if (response.status == STATUS_SUCCESS) viewState.onSuccess()
    }

    /**
     * HTTP errors show the server's error body text; other failures show the exception message.
     */
    private fun handlerError(throwable: Throwable) {
        viewState.hideProgressBar()
        if (throwable is HttpException) {
            // The error body is read as one string and shown as it is, without parsing.
            viewState.onError(throwable.response()!!.errorBody()!!.string())
        } else {
            // The fallback to toString covers exceptions with no message, so onError always gets
            // non-null text.
            viewState.onError(throwable.localizedMessage ?: throwable.toString())
        }
    }
}
