/*
 * Wraps a single reassignable status string in a data class.
 */
package com.ixrito.ixrito.models

data class ResponseStatus(
    var status: String
)
