// Stand-in for com.inka.ncg2.DeviceManager of the commercial INKA NCG2 DRM SDK, which no registry
// serves. Written from the app's call: new DeviceManager(context).getDeviceID()
// (playersample/DeviceIdChecker), whose result the app compares with the id the server has
// registered for the member (view/MainActivity getDeviceCheckIdAndDate).
//
// The id is computed from the device: SHA-256 (hex) of Settings.Secure.ANDROID_ID and the Build
// manufacturer, brand, model, device and board, so it stays the same on one device (and one
// signing key) and differs between devices.
package com.inka.ncg2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceManager {

    private final Context mContext;

    public DeviceManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public String getDeviceID() {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String source = androidId + "|" + Build.MANUFACTURER + "|" + Build.BRAND + "|" + Build.MODEL
                + "|" + Build.DEVICE + "|" + Build.BOARD;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 is not available", e);
        }
    }
}
