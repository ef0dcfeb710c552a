package com.ixrito.ixrito.interactor.notification

import com.ixrito.ixrito.models.NotificationRead
import com.ixrito.ixrito.models.NotificationsResponse
import com.ixrito.ixrito.models.Response

import io.reactivex.Single

/**
 * Contract for notifications: fetch the list, mark one read by id with a NotificationRead body, or
 * delete one by id.
 */
interface NotificationInteractor {
    fun getNotifications(): Single<NotificationsResponse>
    fun readNotification(id: String, body: NotificationRead): Single<Response<String>>
    fun deleteNotification(id: String): Single<Response<String>>
}
