/*
 * Holds a store's mutable details, with region and type as integer ids and coordinates as doubles.
 */
package com.ixrito.ixrito.models

data class Store(
    var name: String,
    var region_id: Int,
    var store_type_id: Int,
    var city: String,
    var address: String,
    var legal_name: String,
    var license_number: String,
    var bin: String,
    var latitude: Double,
    var longitude: Double
)
