package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * Stand-in for the Baidu search SDK's PoiSearch (not served): nothing leaves the machine. Each
 * searchInCity is answered on the main looper with the next result a test queued through
 * queuePoiResult, or else with an empty result whose error is RESULT_NOT_FOUND.
 */
public class PoiSearch {
    private static final LinkedList<PoiResult> sQueuedResults = new LinkedList<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    /**
     * Queues the answer to the next searchInCity of any PoiSearch.
     */
    public static synchronized void queuePoiResult(PoiResult result) {
        sQueuedResults.add(result);
    }

    private static synchronized PoiResult nextPoiResult() {
        return sQueuedResults.poll();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        PoiResult queued = nextPoiResult();
        final PoiResult result = queued != null ? queued : new PoiResult();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }
}
