/*
 * Presenter that loads, marks read and deletes notifications through an injected interactor and
 * passes each outcome to the view state. Every public method subscribes to one interactor call,
 * routing success to its own handler and any failure to the shared handlerError, so the view gets
 * either a success callback or onError.
 */
package com.ixrito.ixrito.mvp.presenter

import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.ixrito.ixrito.App
import com.ixrito.ixrito.di.modules.NotificationModule
import com.ixrito.ixrito.interactor.notification.NotificationInteractor
import com.ixrito.ixrito.models.NotificationRead
import com.ixrito.ixrito.models.NotificationsResponse
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.mvp.view.INotificationView

import io.reactivex.functions.Consumer

import javax.inject.Inject

@InjectViewState
class NotificationPresenter: MvpPresenter<INotificationView>() {

    @Inject
    lateinit var mInteractor: NotificationInteractor

    private val TAG = "NotificationPresenter"

    init {
        // Injection runs at construction, so mInteractor is set before any public method can touch
        // the lateinit field.
        App.applicationComponent().plus(NotificationModule()).inject(this)
    }

    fun getMyNotification() {
        mInteractor.getNotifications().subscribe(Consumer(this::handlerMyNotifications), Consumer(this::handlerError))
    }

    fun readedNotification(id: String, body: NotificationRead) {
        mInteractor.readNotification(id, body).subscribe(Consumer(this::handlerSuccessRead), Consumer(this::handlerError))
    }

    fun deleteNotification(id: String) {
        mInteractor.deleteNotification(id).subscribe(Consumer(this::handlerSuccessDelete), Consumer(this::handlerError))
    }

    private fun handlerSuccessRead(response: Response<String>) {
        viewState.onSuccessRead()
    }

    private fun handlerSuccessDelete(response: Response<String>) {
        viewState.onSuccessDelete()
    }

    private fun handlerMyNotifications(response: NotificationsResponse) {
        Log.e(TAG, "response " + response.notifications.toString())
        // An empty list sends nothing, so the view keeps whatever it showed before.
        if (response.notifications.size != 0) {
            viewState.setMyNotification(response.notifications)
        }
    }

    private fun handlerError(throwable: Throwable) {
        // localizedMessage can be null, and toString then supplies at least the exception's class
        // name.
        viewState.onError(throwable.localizedMessage ?: throwable.toString())
    }

}
