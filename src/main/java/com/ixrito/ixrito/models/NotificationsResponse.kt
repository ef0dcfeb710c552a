package com.ixrito.ixrito.models

/**
 * The list sits under a notifications field rather than being a bare array.
 */
data class NotificationsResponse(val notifications: ArrayList<Notification>)
