/*
 * Mutable data record of a transaction; sum and created_at are kept as strings.
 */
package com.ixrito.ixrito.models

data class Transaction(
        var id: Int,
        var sum: String,
        var created_at: String,
        var provider: String
)
