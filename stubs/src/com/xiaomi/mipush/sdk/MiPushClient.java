package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Xiaomi MiPush's MiPushClient (not served): nothing leaves the machine.
 * registerPush makes a registration id (a random UUID-like string); before it getRegId returns
 * null.
 */
public abstract class MiPushClient {
    private static String sRegId;

    /**
     * The arguments are ignored and the id exists at once, whereas the library's id arrives
     * asynchronously.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        if (sRegId == null) {
            sRegId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static String getRegId(Context context) {
        return sRegId;
    }
}
