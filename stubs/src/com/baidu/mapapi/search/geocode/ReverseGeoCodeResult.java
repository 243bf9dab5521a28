package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult (not served): the address of a point
 * and the points of interest around it, a plain value a test can fill.
 */
public class ReverseGeoCodeResult extends SearchResult {
    private String mAddress;
    private LatLng mLocation;
    private List<PoiInfo> mPoiList;
    private AddressComponent mAddressDetail;

    public ReverseGeoCodeResult() {
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public void setLocation(LatLng location) {
        this.mLocation = location;
    }

    public List<PoiInfo> getPoiList() {
        return mPoiList;
    }

    public void setPoiList(List<PoiInfo> poiList) {
        this.mPoiList = poiList;
    }

    public AddressComponent getAddressDetail() {
        return mAddressDetail;
    }

    public void setAddressDetail(AddressComponent addressDetail) {
        this.mAddressDetail = addressDetail;
    }

    public static class AddressComponent {
        public String city;
        public String district;
        public String street;

        public AddressComponent() {
        }
    }
}
