package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's PoiCitySearchOption (not served): what to search for, in
 * which city, and which page.
 */
public class PoiCitySearchOption {
    private String mCity;
    private String mKeyword;
    private int mPageCapacity = 10;
    private int mPageNum;

    public PoiCitySearchOption city(String city) {
        this.mCity = city;
        return this;
    }

    public String getCity() {
        return mCity;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.mPageCapacity = pageCapacity;
        return this;
    }

    public int getPageCapacity() {
        return mPageCapacity;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.mPageNum = pageNum;
        return this;
    }

    public int getPageNum() {
        return mPageNum;
    }
}
