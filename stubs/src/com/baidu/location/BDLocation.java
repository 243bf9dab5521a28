package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (not served): one location fix as reported by
 * LocationClient, a plain value. A failed fix has locType TypeServerError (167), no city and
 * 4.9E-324 coordinates.
 */
public class BDLocation {
    /**
     * Only two of the SDK's locType codes; the SDK also defines others, such as TypeGpsLocation
     * (61).
     */
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int mLocType;
    private double mLatitude = Double.MIN_VALUE;
    private double mLongitude = Double.MIN_VALUE;
    private float mRadius;
    private String mCityCode;
    private Address mAddress = new Address(null, null, null);

    public BDLocation() {
    }

    public int getLocType() {
        return mLocType;
    }

    public void setLocType(int locType) {
        this.mLocType = locType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public void setRadius(float radius) {
        this.mRadius = radius;
    }

    public String getCity() {
        return mAddress.city;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String cityCode) {
        this.mCityCode = cityCode;
    }

    public Address getAddress() {
        return mAddress;
    }

    public void setAddr(Address address) {
        this.mAddress = address;
    }
}
