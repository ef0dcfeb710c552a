/*
 * Mutable holder of an account's id, number, provider and integer balance.
 */
package com.ixrito.ixrito.models

data class Account(
        var id: Int,
        var number: String,
        var provider: String,
        var balance: Int
)
