// Stand-in for TedPermission (gun0912) PermissionListener, which no reachable Maven registry
// serves. Written from the app's calls (view/SplashActivity): one callback when every asked
// permission is granted, one with the denied permissions otherwise.
package com.gun0912.tedpermission;

import java.util.List;

/** Receives the outcome of TedPermission.Builder.check(). */
public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
