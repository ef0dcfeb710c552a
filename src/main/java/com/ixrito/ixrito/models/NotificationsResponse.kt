package com.ixrito.ixrito.models

/**
 * The list sits under a notifications field rather than being a bare array.
 */
data class NotificationsResponse(val notifications: ArrayList<Notification>) {

    /**
     * The badge count: unread notifications up to the first read one.
     */
    fun unreadCount() = notifications.takeWhile { it.is_unread }.size
}
