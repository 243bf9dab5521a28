package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's ReverseGeoCodeOption (not served): the point to look up.
 */
public class ReverseGeoCodeOption {
    private LatLng mLocation;

    public ReverseGeoCodeOption location(LatLng location) {
        this.mLocation = location;
        return this;
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
