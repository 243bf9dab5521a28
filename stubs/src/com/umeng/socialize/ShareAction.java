package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share's ShareAction (not served): nothing leaves the machine. share()
 * records this action as the last share (getLastShareAction) and tells the callback onStart and
 * then onResult.
 */
public class ShareAction {
    private static ShareAction sLastShareAction;

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMWeb mWeb;
    private UMImage mImage;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
        this.mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public ShareAction withText(String text) {
        this.mText = text;
        return this;
    }

    public String getText() {
        return mText;
    }

    public ShareAction withMedia(UMWeb web) {
        this.mWeb = web;
        return this;
    }

    public UMWeb getWeb() {
        return mWeb;
    }

    public ShareAction withMedia(UMImage image) {
        this.mImage = image;
        return this;
    }

    public UMImage getImage() {
        return mImage;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.mCallback = callback;
        return this;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void share() {
        sLastShareAction = this;
        if (mCallback != null) {
            mCallback.onStart(mPlatform);
            // onError and onCancel are never called here; the library calls them when a share
            // fails or is cancelled.
            mCallback.onResult(mPlatform);
        }
    }

    /**
     * The last action shared, or null when nothing was shared yet.
     */
    public static ShareAction getLastShareAction() {
        return sLastShareAction;
    }
}
