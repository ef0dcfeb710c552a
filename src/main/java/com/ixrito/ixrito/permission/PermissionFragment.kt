package com.ixrito.ixrito.permission

import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat

/**
 * A fragment without a view that asks for runtime permissions and receives the answer, since the
 * activities do not forward onRequestPermissionsResult. It removes itself once the listener is
 * called.
 */
class PermissionFragment : Fragment() {

    private var listener: PermissionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept over a configuration change, so the listener survives until the answer arrives.
        retainInstance = true
        if (savedInstanceState == null) {
            requestPermissions(arguments!!.getStringArray(KEY_PERMISSIONS)!!, REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val requested = arguments!!.getStringArray(KEY_PERMISSIONS)!!
        // An interrupted request answers with empty arrays, which counts as denied.
        val denied = ArrayList<String>()
        requested.forEachIndexed { i, permission ->
            if (grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED) denied.add(permission)
        }
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        if (denied.isEmpty()) listener?.onPermissionGranted() else listener?.onPermissionDenied(denied)
        listener = null
    }

    companion object {
        private const val KEY_PERMISSIONS = "permissions"
        private const val REQUEST_CODE = 42

        /**
         * Calls onPermissionGranted at once when every permission is already held; otherwise asks
         * Android and calls the listener after the user answers.
         */
        fun request(activity: FragmentActivity, permissions: Array<String>, listener: PermissionListener) {
            val allGranted = permissions.all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
            if (allGranted) {
                listener.onPermissionGranted()
                return
            }
            val fragment = PermissionFragment()
            fragment.arguments = Bundle().apply { putStringArray(KEY_PERMISSIONS, permissions) }
            fragment.listener = listener
            activity.supportFragmentManager.beginTransaction()
                    .add(fragment, null)
                    .commitAllowingStateLoss()
        }
    }
}
