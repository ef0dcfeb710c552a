/*
 * Read-only record of five strings whose val fields cannot change after construction.
 */
package com.ixrito.ixrito.models

data class Winner(
        val name: String,
        val dgd_id: String,
        val receipt_id: String,
        val sent_at: String,
        val receipt_photo: String)
