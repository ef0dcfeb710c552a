/*
 * Describes a named location with three localized names, string coordinates, an integer accuracy,
 * a street and house, and an optional City that defaults to null.
 */
package com.ixrito.ixrito.models

data class Cluster (
        var id: Long,
        var name_ru: String,
        var name_en: String,
        var name_kk: String,
        var latitude: String,
        var longitude: String,
        var accuracy: Int,
        var street: String,
        var house: String,
        var city: City? = null
)
