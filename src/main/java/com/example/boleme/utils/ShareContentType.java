/*
 * Limits share-content strings to five MIME type values. SOURCE retention means only lint checks
 * the annotation, and it is dropped after compilation.
 */
package com.example.boleme.utils;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Desc: 限定分享内容的类型
 */
@StringDef({ShareContentType.IMAGE, ShareContentType.AUDIO, ShareContentType.VIDEO,ShareContentType.FILE,ShareContentType.TEXT})
@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    String IMAGE = "image/*";
    String AUDIO = "audio/*";
    String VIDEO = "video/*";
    // Matches any MIME type, so generic files are not narrowed to one kind.
    String FILE  = "*/*";
    String TEXT  = "text/plain";
}
