// Stand-in for ACRA 4.x (org.acra.annotation.ReportsCrashes); see org.acra.ACRA for why. Written
// from the app's calls: the attributes util/Application sets (formUri, reportType, httpMethod,
// customReportContent), with ACRA's defaults.
package org.acra.annotation;

import org.acra.ReportField;
import org.acra.sender.HttpSender;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Crash report settings, read by ACRA.init from the Application class. */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReportsCrashes {

    String formUri() default "";

    HttpSender.Type reportType() default HttpSender.Type.FORM;

    HttpSender.Method httpMethod() default HttpSender.Method.POST;

    ReportField[] customReportContent() default {};
}
