package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share's UMImage (not served): an image to share, given as a resource id.
 */
public class UMImage {
    private final int mResId;

    /**
     * Only the resource-id constructor exists, whereas the library also takes URLs, files and
     * bitmaps.
     */
    public UMImage(Context context, int resId) {
        this.mResId = resId;
    }

    public int getResId() {
        return mResId;
    }
}
