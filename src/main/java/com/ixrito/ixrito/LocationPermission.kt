package com.ixrito.ixrito

import android.Manifest
import android.support.v4.app.FragmentActivity
import com.ixrito.ixrito.permission.PermissionFragment
import com.ixrito.ixrito.permission.PermissionListener

/**
 * Asks for the fine and coarse location permissions as soon as it is created.
 */
class LocationPermission(activity: FragmentActivity, listener: PermissionListener) {
    init {
        PermissionFragment.request(activity, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), listener)
    }
}
