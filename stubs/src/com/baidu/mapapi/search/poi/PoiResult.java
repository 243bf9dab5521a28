package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's PoiResult (not served): the points found by a POI search, a
 * plain value a test can fill.
 */
public class PoiResult extends SearchResult {
    private List<PoiInfo> mPoiInfos;

    public PoiResult() {
    }

    public List<PoiInfo> getAllPoi() {
        return mPoiInfos;
    }

    public void setPoiInfo(List<PoiInfo> poiInfos) {
        this.mPoiInfos = poiInfos;
    }
}
