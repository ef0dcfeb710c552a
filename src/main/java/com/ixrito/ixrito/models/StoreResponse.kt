/*
 * Holds a store with an id, Region and Type objects, street, house and an exported flag.
 */
package com.ixrito.ixrito.models

/**
 * Only bin may be null or omitted, because it alone has a default.
 */
data class StoreResponse(
        var id: Int,
        var name: String,
        var region: Region,
        var type: Type,
        var address: String,
        var city: String,
        var legal_name: String,
        var bin: String? = null,
        var license_number: String,
        var street: String,
        var house: String,
        var latitude: Double,
        var longitude: Double,
        var store_type_id: Int,
        var is_exported: Boolean
)
