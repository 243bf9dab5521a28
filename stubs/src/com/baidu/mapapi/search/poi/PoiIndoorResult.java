package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's PoiIndoorResult (not served): never produced here; only the
 * listener's type.
 */
public class PoiIndoorResult extends SearchResult {
}
