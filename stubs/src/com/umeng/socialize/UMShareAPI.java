package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;

/**
 * Stand-in for Umeng share's UMShareAPI (not served): one shared instance. No share is ever
 * pending, so onActivityResult does nothing; isInstall is false for every channel unless a test
 * called setInstalled.
 */
public class UMShareAPI {
    private static UMShareAPI sInstance;

    private final EnumSet<SHARE_MEDIA> mInstalled = EnumSet.noneOf(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The activity is ignored, whereas the library asks the device whether the channel's app is
     * installed.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return mInstalled.contains(platform);
    }

    public void setInstalled(SHARE_MEDIA platform, boolean installed) {
        if (installed) {
            mInstalled.add(platform);
        } else {
            mInstalled.remove(platform);
        }
    }
}
