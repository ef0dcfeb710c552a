/*
 * Mutable record holding an id, a dgd_id and three name fields, all required strings.
 */
package com.ixrito.ixrito.models

data class Dgd(
    var id: String,
    var dgd_id: String,
    var name_ru: String,
    var name_kk: String,
    var name_en: String
)
