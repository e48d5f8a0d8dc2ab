// Stand-in for ACRA 4.x (org.acra.ACRA). The served ACRA 4.x jars cannot run here: ACRA.init needs
// the support-v4 library, which no reachable registry serves. Written from the app's calls
// (util/Application: ACRA.init(this) under @ReportsCrashes).
//
// It sends NO crash reports: init() only reads the application's @ReportsCrashes settings and logs
// that crashes will not be reported to its formUri. Crashes go to the default handler as usual.
package org.acra;

import android.app.Application;
import android.util.Log;

import org.acra.annotation.ReportsCrashes;

/** Crash reporting entry point (does not report; see the file comment). */
public final class ACRA {

    private static final String LOG_TAG = "ACRA";

    private ACRA() {
    }

    public static void init(Application app) {
        ReportsCrashes config = app.getClass().getAnnotation(ReportsCrashes.class);
        if (config == null) {
            Log.e(LOG_TAG, "ACRA#init called but no ReportsCrashes annotation on Application " + app.getPackageName());
            return;
        }
        Log.i(LOG_TAG, "Crash reporting is not available in this build: reports (" + config.reportType() + " "
                + config.httpMethod() + ") to " + config.formUri() + " are not sent");
    }
}
