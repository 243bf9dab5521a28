package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for JPush's JPushInterface (not served): nothing leaves the machine. It keeps the init
 * state, the debug flag, the alias, whether push is stopped, and a registration id made on the
 * first init (a random UUID-like string; empty before init).
 */
public class JPushInterface {
    private static boolean sInitialized;
    private static boolean sDebugMode;
    private static String sRegistrationId = "";
    private static String sAlias;
    private static boolean sPushStopped;

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static boolean isDebugMode() {
        return sDebugMode;
    }

    public static void init(Context context) {
        if (!sInitialized) {
            sInitialized = true;
            sRegistrationId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static String getRegistrationID(Context context) {
        return sRegistrationId;
    }

    /**
     * A null alias clears it, as deleteAlias does.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        // The SDK sets an alias asynchronously and reports the result, by sequence, to a
        // JPushMessageReceiver; here it is set at once, the sequence is ignored and no callback
        // comes.
        sAlias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    public static String getAlias(Context context) {
        return sAlias;
    }

    public static void stopPush(Context context) {
        sPushStopped = true;
    }

    public static void resumePush(Context context) {
        sPushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return sPushStopped;
    }
}
