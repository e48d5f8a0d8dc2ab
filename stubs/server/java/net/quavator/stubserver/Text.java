/*
 * Part of the stub server: a stand-in for the app's backend, which can't be had, written from the
 * requests the app sends and the replies its code parses.
 *
 * Text: small formatting helpers shared by the stub (numbers, dates, lecture times).
 */
package net.quavator.stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class Text {

    private Text() {
    }

    /** 42.0 -> "42", 42.567 -> "42.57". */
    static String number(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            return "0";
        }
        BigDecimal b = BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (b.scale() < 0) {
            b = b.setScale(0);
        }
        return b.toPlainString();
    }

    static double parseDouble(String s, double def) {
        try {
            return s == null || s.trim().isEmpty() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date());
    }

    static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.KOREA).format(new Date());
    }

    /** Lecture length as the app shows it, "mm:ss" or "h:mm:ss", in seconds; 0 if unreadable. */
    static long lectureSeconds(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        long total = 0;
        try {
            for (String part : time.trim().split(":")) {
                total = total * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return total;
    }

    static String empty(String s) {
        return s == null ? "" : s;
    }
}
