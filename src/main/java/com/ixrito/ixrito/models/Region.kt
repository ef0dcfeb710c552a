/*
 * Stores one region's Int id, three localized name variants and a latitude/longitude pair as
 * Doubles.
 */
package com.ixrito.ixrito.models

data class Region(
    var id: Int,
    var name_ru: String,
    var name_en: String,
    var name_kk: String,
    var latitude: Double,
    var longitude: Double
)
