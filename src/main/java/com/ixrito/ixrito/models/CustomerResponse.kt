/*
 * Pairs a Customer record with a status string; only customer can be reassigned.
 */
package com.ixrito.ixrito.models

data class CustomerResponse(
    var customer: Customer,
    val status: String)
