/*
 * Wraps a single mutable is_unread flag, apart from the full notification.
 */
package com.ixrito.ixrito.models

data class NotificationRead(
   var is_unread: Boolean
)
