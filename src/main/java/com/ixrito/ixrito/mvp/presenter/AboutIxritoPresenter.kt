/*
 * Presenter that fetches the notification list and passes its unread count to the view; a failure
 * is only logged with the exception message. Injection runs in init, so mNotificationInteractor is
 * set before getNotificationCount can be called.
 */
package com.ixrito.ixrito.mvp.presenter

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.ixrito.ixrito.App
import com.ixrito.ixrito.di.modules.FeedbackModule
import com.ixrito.ixrito.interactor.notification.NotificationInteractor
import com.ixrito.ixrito.models.NotificationsResponse
import com.ixrito.ixrito.mvp.view.IAboutIxritoView
import javax.inject.Inject

@InjectViewState
class AboutIxritoPresenter : MvpPresenter<IAboutIxritoView>() {
    private val TAG = "AboutIxritoPresenter"

    @Inject
    lateinit var mNotificationInteractor: NotificationInteractor

    init {
        // The subcomponent is built with FeedbackModule, the same module FeedBackPresenter uses,
        // to obtain the NotificationInteractor.
        App.applicationComponent().plus(FeedbackModule()).inject(this)
    }

    fun getNotificationCount() {
        val notifications = mNotificationInteractor.getNotifications()
        notifications.subscribe(::handlerNotification, ::handlerError)
    }

    private fun handlerNotification(response: NotificationsResponse) {
        viewState.setNotificationCount(response.unreadCount())
    }

    private fun handlerError(throwable: Throwable) {
        Log.e(TAG, "handlerError " + throwable.localizedMessage)
    }
}
