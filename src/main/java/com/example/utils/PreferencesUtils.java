/*
 * Keeps all key-value pairs in one private SharedPreferences file, which is looked up again on
 * every call, and offers typed put and get helpers plus removal.
 */
package com.example.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，所有数据存在同一个文件里
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "boleme_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return 是否写入成功
     */
    public static boolean putString(Context context, String key, String value) {
        // commit writes synchronously and reports whether the write succeeded. The other writers
        // here use apply, which returns before the write reaches disk and reports nothing.
        return getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * 没有该key时返回null
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once, so a following getBoolean already sees the
        // new value while the disk write is still pending.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
