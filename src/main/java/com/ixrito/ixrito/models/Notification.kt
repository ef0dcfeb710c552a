/*
 * Read-only notification record; created_at is kept as a plain string.
 */
package com.ixrito.ixrito.models

data class Notification(
        val id: Int,
        val text: String,
        val is_unread: Boolean,
        val created_at: String
)
