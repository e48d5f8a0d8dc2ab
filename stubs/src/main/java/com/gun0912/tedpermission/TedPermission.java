// Stand-in for TedPermission (gun0912), which no reachable Maven registry serves. Written from the
// app's calls (view/SplashActivity): TedPermission.with(context).setPermissionListener(..)
// .setDeniedMessage(..).setPermissions(..).check().
//
// Kept simple, with no UI of its own: check() asks ContextCompat.checkSelfPermission for each
// permission right away. When all are granted it calls onPermissionGranted(). Otherwise it does
// NOT ask the user (the real library shows the system request from its own transparent activity;
// a request made from here would answer to the app's activity, which does not handle it): it shows
// the denied message as a Toast, if one was set, and calls onPermissionDenied() with the
// permissions that are not granted, in the order they were asked.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Entry point: TedPermission.with(context) starts a request. */
public final class TedPermission {

    private TedPermission() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Collects the request's settings; check() runs it. */
    public static final class Builder {

        private final Context context;
        private PermissionListener listener;
        private CharSequence deniedMessage;
        private String[] permissions = new String[0];

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            List<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            if (deniedPermissions.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            if (!TextUtils.isEmpty(deniedMessage)) {
                Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
            }
            listener.onPermissionDenied(deniedPermissions);
        }
    }
}
