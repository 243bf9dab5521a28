package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * Stand-in for the Baidu search SDK's GeoCoder (not served): nothing leaves the machine. Each
 * reverseGeoCode is answered on the main looper with the next result a test queued through
 * queueReverseGeoCodeResult, or else with an empty result whose error is RESULT_NOT_FOUND.
 */
public class GeoCoder {
    private static final LinkedList<ReverseGeoCodeResult> sQueuedResults = new LinkedList<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /**
     * Queues the answer to the next reverseGeoCode of any GeoCoder.
     */
    public static synchronized void queueReverseGeoCodeResult(ReverseGeoCodeResult result) {
        sQueuedResults.add(result);
    }

    private static synchronized ReverseGeoCodeResult nextReverseGeoCodeResult() {
        return sQueuedResults.poll();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.mListener = listener;
    }

    /**
     * The option is ignored and true is always returned here, while the SDK sends a request for
     * the option's location.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult queued = nextReverseGeoCodeResult();
        final ReverseGeoCodeResult result = queued != null ? queued : new ReverseGeoCodeResult();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
