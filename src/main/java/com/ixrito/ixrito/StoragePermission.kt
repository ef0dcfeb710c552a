package com.ixrito.ixrito

import android.Manifest
import android.support.v4.app.FragmentActivity
import com.ixrito.ixrito.permission.PermissionFragment
import com.ixrito.ixrito.permission.PermissionListener

/**
 * Asks for the camera and storage permissions as soon as it is created. The same grant gates both
 * the image picker and the scanner.
 */
class StoragePermission(activity: FragmentActivity, listener: PermissionListener) {
    init {
        PermissionFragment.request(activity, arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), listener)
    }
}
