/*
 * Generic holder whose status, item and data fields must all share the single type T.
 */
package com.ixrito.ixrito.models

data class Response<T>(
    var status: T,
    var item : T,
    var data: T
)
