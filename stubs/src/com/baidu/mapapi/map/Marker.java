package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Marker (not served): a point overlay with position, title and
 * icon, made by BaiduMap.addOverlay from MarkerOptions.
 */
public final class Marker extends Overlay {
    private LatLng mPosition;
    private String mTitle;
    private BitmapDescriptor mIcon;

    Marker(MarkerOptions options) {
        this.mPosition = options.getPosition();
        this.mTitle = options.getTitle();
        this.mIcon = options.getIcon();
        setZIndex(options.getZIndex());
        setExtraInfo(options.getExtraInfo());
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        this.mPosition = position;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.mIcon = icon;
    }
}
