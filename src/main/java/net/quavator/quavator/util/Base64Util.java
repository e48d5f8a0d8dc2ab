/*
 * Encodes a string's UTF-8 bytes as Base64; Android's DEFAULT flag wraps long output and adds a
 * trailing newline.
 */
package net.quavator.quavator.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {
    public static String encode(String str) throws UnsupportedEncodingException {
        return Base64.encodeToString(str.getBytes("UTF-8"), Base64.DEFAULT);
    }
}
