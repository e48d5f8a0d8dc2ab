/*
 * Shows a short toast from either a text or a string resource id, using whatever context the
 * caller passes.
 */
package net.quavator.quavator.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void Toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void Toast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
