package com.ixrito.ixrito.service

import android.location.Location

/**
 * Callback that implementers receive for each new user location.
 */
interface OnLocationUpdateListener {
    /**
     * Called when the location changes
     * @param location location of the user
     */
    fun onLocationChange(location: Location)
}
