/*
 * Holds a read-only Organizations value beside a reassignable status string.
 */
package com.ixrito.ixrito.models

data class ResponseProviders(
    val organizations: Organizations,
    var status: String
)
