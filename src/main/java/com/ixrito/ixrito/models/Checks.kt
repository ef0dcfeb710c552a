/*
 * Describes one check: its id, creation time as a string, an own-device flag, and an optional
 * position and Cluster that default to null.
 */
package com.ixrito.ixrito.models

data class Checks(
        var id: Long,
        var geo_longitude: Double? = null,
        var geo_latitude: Double? = null,
        var geo_accuracy: Int? = null,
        var created_at: String,
        var is_own_device: Boolean,
        var cluster: Cluster? = null
)
