/*
 * Delegates each notification call to NotificationRepository's request-prefixed method, returning
 * its Singles unchanged.
 */
package com.ixrito.ixrito.interactor.notification

import com.ixrito.ixrito.models.NotificationRead
import com.ixrito.ixrito.models.NotificationsResponse
import com.ixrito.ixrito.models.Response
import com.ixrito.ixrito.repository.notification.NotificationRepository

import io.reactivex.Single

class NotificationInteractorImpl(val repository: NotificationRepository) : NotificationInteractor {
    override fun getNotifications(): Single<NotificationsResponse> {
        return repository.requestGetMyNotification()
    }

    override fun readNotification(id: String, body: NotificationRead): Single<Response<String>> {
        return repository.requestReadNotification(id, body)
    }

    override fun deleteNotification(id: String): Single<Response<String>> {
        return repository.requestDeleteNotification(id)
    }
}
