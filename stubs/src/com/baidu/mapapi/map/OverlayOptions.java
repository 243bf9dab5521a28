package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions (not served): the description of an overlay
 * that BaiduMap.addOverlay turns into an Overlay.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
