package com.ixrito.ixrito

import android.Manifest
import android.support.v4.app.FragmentActivity
import com.ixrito.ixrito.permission.PermissionFragment
import com.ixrito.ixrito.permission.PermissionListener

/**
 * Asks for the storage permissions only as soon as it is created.
 */
class StoragePermission2(activity: FragmentActivity, listener: PermissionListener) {
    init {
        PermissionFragment.request(activity, arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), listener)
    }
}
