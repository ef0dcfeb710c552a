/*
 * Mutable customer record; every field has a default, allowing no-argument construction.
 */
package com.ixrito.ixrito.models

data class Customer (
    var name: String = "",
    var phone_number: String = "",
    var email: String = ""
)
