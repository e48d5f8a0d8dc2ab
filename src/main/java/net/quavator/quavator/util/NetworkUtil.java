/*
 * Static helpers built on the active network reported by ConnectivityManager. The connected check,
 * the "Y"/"N" send flag and the "W"/"M"/"N" status code all treat a missing service or a missing
 * active network as offline. Two toggles change radios: Wi-Fi through WifiManager.setWifiEnabled,
 * and mobile data through reflection on the connectivity manager's internal service. Both toggles
 * catch every exception and only print it, so callers learn nothing about whether the change
 * happened.
 */
package net.quavator.quavator.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 네트워크 상태 조회와 Wi-Fi / 모바일 데이터 켜고 끄기.
 */
public class NetworkUtil {

    /**
     * 연결된 네트워크가 있으면 true.
     */
    public static boolean isAbleConnection(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * DB 전송유무: 온라인이면 "Y" (바로 서버에 전송됨), 오프라인이면 "N" (나중에 업로드할 행).
     */
    public static String httpFlag(Context context) {
        return isAbleConnection(context) ? "Y" : "N";
    }

    /**
     * "W" = Wi-Fi (또는 유선), "M" = 모바일 등 그 밖의 연결, "N" = 연결 없음.
     */
    public static String getConnectivityStatusString(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "N";
        }
        // Ethernet is reported as "W" together with Wi-Fi; any other connected type becomes "M".
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return "W";
        }
        return "M";
    }

    public static void mobileDataONOFF(Context context, boolean on) {
        try {
            ConnectivityManager dataManager;
            dataManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Reads the private field mService from the manager's runtime class, then looks up
            // setMobileDataEnabled(boolean) on that object's class and invokes it. If the field or
            // method is not found, the exception is caught and printed.
            Field serviceField = Class.forName(dataManager.getClass().getName()).getDeclaredField("mService");
            serviceField.setAccessible(true);
            Object service = serviceField.get(dataManager);
            Method dataMtd = Class.forName(service.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", boolean.class);
            dataMtd.setAccessible(true);
            dataMtd.invoke(service, on);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void wifiONOFF(Context context, boolean on) {
        try {
            // The Wi-Fi service is taken from the application context.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wm.setWifiEnabled(on);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network.
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }
}
