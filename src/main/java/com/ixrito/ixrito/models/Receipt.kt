/*
 * Immutable receipt record. Every field is a non-null String, including the sum and both date-time
 * values.
 */
package com.ixrito.ixrito.models

data class Receipt(
        val id: String,
        val region_id: String,
        val dgd_id: String,
        val ugd_id: String,
        val bin: String,
        val sum: String,
        val status: String,
        val photo: String,
        val given_datetime: String,
        val created_at: String
)
