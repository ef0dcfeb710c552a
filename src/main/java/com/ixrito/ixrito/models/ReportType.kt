/*
 * Stores one report type's Int id, three localized name variants and a dev_name string.
 */
package com.ixrito.ixrito.models

data class ReportType(
    var id: Int,
    var name_ru: String,
    var name_en: String,
    var name_kk: String,
    var dev_name: String
)
