package com.ixrito.ixrito.models

/**
 * Properties declared in the body are left out of equals, hashCode, toString and copy.
 */
data class ReceiptBody(
        var region_id: String = "",
        var ugd_id: String = "",
        var photo: String? = null
) {
    // Fixed placeholder values sent with every receipt body
    var bin: String = "000000000000"
    var sum: String = "0"
    var given_datetime: String = "2016-09-18 10:33:13"
}
