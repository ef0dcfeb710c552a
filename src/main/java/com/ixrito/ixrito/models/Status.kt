/*
 * Holds an id, status text, a duplicate flag and an optional Product that is null unless passed.
 */
package com.ixrito.ixrito.models

data class Status(
        var id: Long,
        var status: String,
        var is_duplicated: Boolean,
        var product: Product? = null
)
