/*
 * Holds a subscription's active flag and its expiry and creation times as strings.
 */
package com.ixrito.ixrito.models

data class Subscription(
    var is_active: Boolean,
    var expires_at: String,
    var created_at: String
)
