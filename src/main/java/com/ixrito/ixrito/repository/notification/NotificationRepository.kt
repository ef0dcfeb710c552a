package com.ixrito.ixrito.repository.notification

import com.ixrito.ixrito.models.NotificationRead
import com.ixrito.ixrito.models.NotificationsResponse
import com.ixrito.ixrito.models.Response

import io.reactivex.Single

/**
 * Интерфейс работы с уведомлениями
 */
interface NotificationRepository {
    /**
     * Метод получения списка моих уведомлений
     */
    fun requestGetMyNotification(): Single<NotificationsResponse>

    /**
     * Метод для пометки о прочитаннии уведомления
     */
    fun requestReadNotification(id: String, body: NotificationRead): Single<Response<String>>

    /**
     * Метод для удаления уведомления
     */
    fun requestDeleteNotification(id: String): Single<Response<String>>
}
