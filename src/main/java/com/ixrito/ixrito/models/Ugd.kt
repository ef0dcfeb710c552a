/*
 * Mutable data record whose two ids are strings, with names in three languages.
 */
package com.ixrito.ixrito.models

data class Ugd(
        var id: String,
        var dgd_id: String,
        var name_ru: String,
        var name_kk: String,
        var name_en: String
)
