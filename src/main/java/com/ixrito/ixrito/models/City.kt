/*
 * Holds a city's id, its three localized names and its coordinates, stored as strings.
 */
package com.ixrito.ixrito.models

data class City (
        var id: Int,
        var name_ru: String,
        var name_en: String,
        var name_kk: String,
        var latitude: String,
        var longitude: String
)
