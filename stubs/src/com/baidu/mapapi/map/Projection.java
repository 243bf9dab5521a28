package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Projection (not served): a simple linear mapping between
 * LatLng and screen points around the map status target, which sits at the middle of the map.
 * One pixel spans 360 / (256 * 2^zoom) degrees in both directions; north is up.
 */
public final class Projection {
    private final LatLng mTarget;
    private final double mDegreesPerPixel;
    private final int mWidth;
    private final int mHeight;

    Projection(LatLng target, float zoom, int width, int height) {
        this.mTarget = target;
        this.mDegreesPerPixel = degreesPerPixel(zoom);
        this.mWidth = width;
        this.mHeight = height;
    }

    static double degreesPerPixel(float zoom) {
        return 360d / (256d * Math.pow(2, zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        // The SDK projects through Mercator, so away from the centre its latitudes differ from
        // this flat mapping.
        double lat = mTarget.latitude - (point.y - mHeight / 2d) * mDegreesPerPixel;
        double lng = mTarget.longitude + (point.x - mWidth / 2d) * mDegreesPerPixel;
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng latLng) {
        int x = (int) Math.round(mWidth / 2d + (latLng.longitude - mTarget.longitude) / mDegreesPerPixel);
        int y = (int) Math.round(mHeight / 2d - (latLng.latitude - mTarget.latitude) / mDegreesPerPixel);
        return new Point(x, y);
    }
}
