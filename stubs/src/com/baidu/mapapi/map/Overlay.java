package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stand-in for the Baidu map SDK's Overlay (not served): something added to a BaiduMap; it keeps
 * its visibility, z-index and extra info, and remove() takes it off its map.
 */
public abstract class Overlay {
    BaiduMap mMap;
    private boolean mVisible = true;
    private int mZIndex;
    private Bundle mExtraInfo;

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
            mMap = null;
        }
    }

    public boolean isRemoved() {
        return mMap == null;
    }

    public void setVisible(boolean visible) {
        this.mVisible = visible;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setZIndex(int zIndex) {
        this.mZIndex = zIndex;
    }

    public int getZIndex() {
        return mZIndex;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.mExtraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }
}
