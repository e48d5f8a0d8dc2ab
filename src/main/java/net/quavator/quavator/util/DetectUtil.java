/*
 * Reports a phone when the saved "device_type" preference equals "phone"; an unset value counts as
 * not a phone.
 */
package net.quavator.quavator.util;

import android.content.Context;

public class DetectUtil {
	public static boolean isMobile(Context context) {
		Application app = (Application)context.getApplicationContext();
		
		if("phone".equals(app.pref.getValue("device_type", "")))
			return true;
		else
			return false;
		
	}
}
