/*
 * Only four channels exist, whereas the library lists many more.
 */
package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's SHARE_MEDIA (not served): the share channels.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
