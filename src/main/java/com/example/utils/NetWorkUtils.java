/*
 * Reads the active connection from ConnectivityManager to tell whether the device is online and to
 * label the link as wifi, wap, 3g, 2g, unknown or disconnect. Both public methods go through
 * getActiveNetworkInfo. A mobile link is sorted first by whether a system proxy is set and then by
 * radio subtype through isFastMobileNetwork.
 */
package com.example.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 网络状态工具类
 */
public class NetWorkUtils {

    private static final String NETWORK_TYPE_WIFI = "wifi";
    private static final String NETWORK_TYPE_3G = "3g";
    private static final String NETWORK_TYPE_2G = "2g";
    private static final String NETWORK_TYPE_WAP = "wap";
    private static final String NETWORK_TYPE_UNKNOWN = "unknown";
    private static final String NETWORK_TYPE_DISCONNECT = "disconnect";

    /**
     * 是否有可用网络
     */
    public static boolean isNetWorkAvailable(Context context) {
        // An active network can still be connecting, so isConnected is needed on top of the null
        // check.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型名："wifi"；移动网络有代理时 "wap"，3G及以上 "3g"，否则 "2g"；
     * 没有网络 "disconnect"；其它 "unknown"
     */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE_DISCONNECT;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                // A default proxy host marks the link as WAP-style and takes precedence over
                // speed, so a fast mobile link behind a proxy still reports "wap".
                if (!TextUtils.isEmpty(Proxy.getDefaultHost())) {
                    return NETWORK_TYPE_WAP;
                }
                return isFastMobileNetwork(info.getSubtype()) ? NETWORK_TYPE_3G : NETWORK_TYPE_2G;
            default:
                return NETWORK_TYPE_UNKNOWN;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // The system service is fetched through the application context, not the caller's own
        // context.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 2G(GPRS/EDGE/CDMA/1xRTT/IDEN)及未知类型为慢速，其余(3G/4G/5G)为快速
     */
    private static boolean isFastMobileNetwork(int subtype) {
        // Any subtype not listed here counts as fast, including ones newer than this switch. For
        // example, NETWORK_TYPE_LTE falls to default and gives true.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }
}
