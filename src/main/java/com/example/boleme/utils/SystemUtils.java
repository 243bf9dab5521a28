/*
 * Asks the system LocationManager whether either the GPS or the network location provider is
 * enabled, and treats a missing location service as off.
 */
package com.example.boleme.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 系统状态工具类
 */
public class SystemUtils {

    /**
     * 定位服务是否打开(GPS 或 网络定位 任一打开即可)
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A device without a location service has no provider to ask, so the method reports off
        // instead of dereferencing null.
        if (locationManager == null) {
            return false;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}
