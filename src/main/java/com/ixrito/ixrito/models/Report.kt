/*
 * Ties a Long item id to sticker and label photo strings, both optional when constructing.
 */
package com.ixrito.ixrito.models

data class Report(
    var item_id: Long,
    var stickerPhoto: String = "",
    var labelPhoto: String = ""
)
