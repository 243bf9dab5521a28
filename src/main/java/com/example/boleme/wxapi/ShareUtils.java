/*
 * Wraps an Umeng ShareAction so that each public method shares the same web-link card to one
 * platform: WeChat friend, WeChat moments, QQ or QZone. All four methods pass through shareWeb,
 * which builds a UMWeb from the url, title, description and thumbnail and then starts the share
 * from the given activity. The listener given at construction receives the result callbacks of
 * every share made through this instance.
 */
package com.example.boleme.wxapi;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：以网页链接的形式分享到微信好友、朋友圈、QQ、QQ空间
 */
public class ShareUtils {

    /**
     * Every share call made through this instance uses this listener, which is set once in the
     * constructor.
     */
    private final UMShareListener mShareListener;

    public ShareUtils(Activity activity, UMShareListener shareListener) {
        mShareListener = shareListener;
    }

    /**
     * 微信好友
     */
    public void wxshare(Activity activity, String title, String content, String url, UMImage image) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN, title, content, url, image);
    }

    /**
     * 微信朋友圈
     */
    public void wxcircleshare(Activity activity, String title, String content, String url, UMImage image) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, url, image);
    }

    /**
     * QQ好友
     */
    public void tencentshare(Activity activity, String title, String content, String url, UMImage image) {
        shareWeb(activity, SHARE_MEDIA.QQ, title, content, url, image);
    }

    /**
     * QQ空间
     */
    public void tencentqzoneshare(Activity activity, String title, String content, String url, UMImage image) {
        shareWeb(activity, SHARE_MEDIA.QZONE, title, content, url, image);
    }

    private void shareWeb(Activity activity, SHARE_MEDIA platform, String title, String content, String url, UMImage image) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(image);
        // The share starts from the activity passed to this call, because the object holds no
        // activity, so every call must pass a live one.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(mShareListener)
                .share();
    }
}
