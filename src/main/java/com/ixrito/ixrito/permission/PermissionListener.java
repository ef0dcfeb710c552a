package com.ixrito.ixrito.permission;

import java.util.ArrayList;

/**
 * Result of a runtime permission request.
 */
public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
