/*
 * Returns a device ID from the DRM library's DeviceManager and caches it in the "Ncg2PlayerDemo"
 * SharedPreferences. After one successful lookup, later calls read the cache instead.
 */
package net.quavator.quavator.playersample;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.inka.ncg2.DeviceManager;

public class DeviceIdChecker
{
    public static final String getDeviceID(Context context)
    {
        String DEVICE_ID = "";

        SharedPreferences pInfo = context.getSharedPreferences("Ncg2PlayerDemo", 0);
        String savedDeviceID = pInfo.getString("DeviceID", null);

        // A stored value that is null or empty counts as missing, so the lookup runs again.
        if ((savedDeviceID != null) && (!"".equals(savedDeviceID))) {
            Log.e("m-Log", "manager.getDeviceID savedDeviceID : " + savedDeviceID);
            return savedDeviceID;
        }
        try
        {
            DeviceManager manager = new DeviceManager(context);
            manager.getDeviceID();

            Log.e("m-Log", "manager.getDeviceID : " + manager.getDeviceID());
            DEVICE_ID = manager.getDeviceID();
        }
        catch (Exception e) {
            // On failure the placeholder is returned without being stored, so the next call tries
            // the lookup again.
            Log.e("m-Log", "manager.getDeviceID exception : " + e.toString());
            DEVICE_ID = "Unknown_DeviceID";
            return DEVICE_ID;
        }

        // commit() writes synchronously, so the cached ID is saved before the method returns.
        pInfo.edit().putString("DeviceID", DEVICE_ID).commit();
        return DEVICE_ID;
    }
}
