// Stand-in for ACRA 4.x (org.acra.sender.HttpSender); see org.acra.ACRA for why. Written from the
// app's calls: only the HttpSender.Type.FORM and HttpSender.Method.POST values that
// util/Application names in @ReportsCrashes. It sends nothing.
package org.acra.sender;

/** Holds the HTTP report format and method names. */
public final class HttpSender {

    private HttpSender() {
    }

    /** HTTP method used to send a report. */
    public enum Method {
        POST
    }

    /** Body format of a report. */
    public enum Type {
        FORM
    }
}
