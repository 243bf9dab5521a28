/*
 * A Builder collects the MIME type, the file Uri, the chooser title and an optional request code,
 * and build copies them into final fields. shareBySystem then puts these into one ACTION_SEND
 * Intent, wraps it in a chooser and launches it from the stored activity. Each ShareLocal can be
 * shared again with the same settings.
 */
package com.example.boleme.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 调用系统分享面板分享本地文件(Intent.ACTION_SEND)
 */
public class ShareLocal {

    private final Activity activity;
    private final String contentType;
    private final Uri shareFileUri;
    private final String title;
    private final int requestCode;

    private ShareLocal(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.shareFileUri = builder.shareFileUri;
        this.title = builder.title;
        this.requestCode = builder.requestCode;
    }

    /**
     * 打开系统分享选择框；设置了 requestCode 时结果回到 activity 的 onActivityResult
     */
    public void shareBySystem() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(contentType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        // Lets the app chosen in the chooser read a content Uri for the file without holding its
        // own permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(shareIntent, title);
        // -1 is the Builder default and means no result is wanted. Any other value, including 0,
        // starts the chooser for a result.
        if (requestCode != -1) {
            activity.startActivityForResult(chooser, requestCode);
        } else {
            activity.startActivity(chooser);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String contentType = ShareContentType.FILE;
        private Uri shareFileUri;
        private String title;
        private int requestCode = -1;

        /**
         * The activity is the only required value and can't be changed later; the other settings
         * keep their defaults unless set.
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(@ShareContentType String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ShareLocal build() {
            return new ShareLocal(this);
        }
    }
}
