/*
 * Converts dp to pixels and reads the screen density. Display metrics come from the activity's
 * default display when an activity is given, otherwise from the context's resources, so context
 * must be non-null when activity is null.
 */
package net.quavator.quavator.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ConvertUtil {

    /**
     * dp 를 현재 화면의 px 로 바꾼다.
     */
    public static int getDensityToValue(Activity activity, Context context, int dp) {
        // The cast truncates: at 420 dpi (density 2.625), 10 dp is 26.25 px and becomes 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(activity, context));
    }

    /**
     * 화면 밀도 (dpi), 예: 320, 480.
     */
    public static int getDisplayDip(Activity activity, Context context) {
        return getDisplayMetrics(activity, context).densityDpi;
    }

    private static DisplayMetrics getDisplayMetrics(Activity activity, Context context) {
        if (activity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm;
        }
        return context.getResources().getDisplayMetrics();
    }
}
