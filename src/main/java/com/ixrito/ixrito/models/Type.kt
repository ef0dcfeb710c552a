/*
 * Mutable data record pairing an integer id with names in three languages.
 */
package com.ixrito.ixrito.models

data class Type(
        var id: Int,
        var name_ru: String,
        var name_en: String,
        var name_kk: String
)
