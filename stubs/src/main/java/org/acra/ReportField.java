// Stand-in for ACRA 4.x (org.acra.ReportField); see org.acra.ACRA for why. Written from the app's
// calls: only the fields util/Application lists in @ReportsCrashes(customReportContent).
package org.acra;

/** The fields a crash report can hold. */
public enum ReportField {
    ANDROID_VERSION,
    APP_VERSION_CODE,
    APP_VERSION_NAME,
    AVAILABLE_MEM_SIZE,
    BRAND,
    BUILD,
    BUILD_CONFIG,
    FILE_PATH,
    STACK_TRACE,
    USER_APP_START_DATE,
    USER_CRASH_DATE,
    USER_EMAIL
}
