/*
 * Reads the app's own versionName from PackageManager and returns an empty string when the package
 * lookup fails.
 */
package com.example.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具类
 */
public class AppUtils {

    /**
     * 获取当前应用的版本名称(versionName)，取不到时返回空串
     */
    public static String getVersion(Context context) {
        try {
            // Flag 0 asks for basic package info only, and that includes versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
