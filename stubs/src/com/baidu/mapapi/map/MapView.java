package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's MapView (not served): a plain FrameLayout holding a BaiduMap;
 * nothing is drawn by a map engine and no zoom or scale controls are shown.
 */
public class MapView extends FrameLayout {
    private BaiduMap mMap;

    public MapView(Context context) {
        super(context);
        BitmapDescriptorFactory.rememberContext(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.rememberContext(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BitmapDescriptorFactory.rememberContext(context);
    }

    public final BaiduMap getMap() {
        if (mMap == null) {
            mMap = new BaiduMap(this);
        }
        return mMap;
    }

    public final void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    /**
     * Empty here, while the SDK's onResume and onPause resume and pause the map's drawing along
     * with the activity.
     */
    public final void onResume() {
    }

    public final void onPause() {
    }

    /**
     * Takes every overlay off the map.
     */
    public final void onDestroy() {
        if (mMap != null) {
            mMap.clear();
        }
    }
}
