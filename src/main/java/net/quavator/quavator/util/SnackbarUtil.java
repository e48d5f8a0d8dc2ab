/*
 * Shows a long snackbar from either a text or a string resource id, and does nothing when the view
 * is null.
 */
package net.quavator.quavator.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtil {

    public static void showSnackbar(View view, String message) {
        // 화면이 이미 닫혀 view 를 찾지 못한 경우
        if (view == null) {
            return;
        }
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Same null guard as the text overload; resId must name a string resource.
     */
    public static void showSnackbar(View view, int resId) {
        if (view == null) {
            return;
        }
        Snackbar.make(view, resId, Snackbar.LENGTH_LONG).show();
    }
}
