/*
 * Mutable report whose fields all start empty, so it can be created blank and filled through its
 * setters.
 */
package com.ixrito.ixrito.models

/**
 * photo may be null, but it starts as an empty string.
 */
data class ReceiptReport(
        var region_id: String = "",
        var ugd_id: String = "",
        var receipt_report_type_id: String = "",
        var organization_name: String = "",
        var organization_address: String = "",
        var photo: String? = "",
        var message: String = ""
)
