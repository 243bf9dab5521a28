package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's GeoCodeResult (not served): the answer to an address
 * lookup; only its error code is read.
 */
public class GeoCodeResult extends SearchResult {

    public GeoCodeResult() {
    }
}
