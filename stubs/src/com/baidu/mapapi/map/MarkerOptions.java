package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MarkerOptions (not served): position, title, icon, z-index and
 * extra info of a marker to add.
 */
public final class MarkerOptions extends OverlayOptions {
    private LatLng mPosition;
    private String mTitle;
    private BitmapDescriptor mIcon;
    private int mZIndex;
    private Bundle mExtraInfo;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        // A null position is stored as is in this stub, unlike the Baidu SDK, which throws
        // IllegalArgumentException.
        this.mPosition = position;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public MarkerOptions title(String title) {
        this.mTitle = title;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        // A null icon is likewise kept here, where the SDK throws.
        this.mIcon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.mZIndex = zIndex;
        return this;
    }

    public int getZIndex() {
        return mZIndex;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.mExtraInfo = extraInfo;
        return this;
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(this);
    }
}
