/*
 * Mirrors Report's fields, but each photo is a nullable Android Uri that is null unless set.
 */
package com.ixrito.ixrito.models

import android.net.Uri

data class ReportDTO(
    var item_id: Long,
    var sticker_photo: Uri? = null,
    var label_photo: Uri? = null
)
