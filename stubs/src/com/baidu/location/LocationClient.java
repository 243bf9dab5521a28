package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not served): nothing is located. start()
 * and requestLocation() (while started) report one fix to the registered listeners on the main
 * looper. The fix comes from the system property "boleme.location" ("lat,lng,city", e.g.
 * "39.9,116.4,北京市"); without it, or when it cannot be read, the fix is a failure (locType 167,
 * no city).
 */
public final class LocationClient {
    public static final String LOCATION_PROPERTY = "boleme.location";

    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    /**
     * The context is ignored; the SDK uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        // Only returned by getLocOption; scan span and the other settings never shape the fixes,
        // unlike the SDK.
        this.mOption = option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void start() {
        mStarted = true;
        reportLocation();
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Returns 0 when a fix will be reported, 1 when the client is not started.
     */
    public int requestLocation() {
        if (!mStarted) {
            // The SDK can also return 2 (no listener) or 6 (requests too close together); this
            // stub never does.
            return 1;
        }
        reportLocation();
        return 0;
    }

    private void reportLocation() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A stop() before the report arrives cancels it.
                if (!mStarted) {
                    return;
                }
                BDLocation location = readLocation();
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation readLocation() {
        BDLocation location = new BDLocation();
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",", 3);
            if (parts.length == 3) {
                try {
                    double lat = Double.parseDouble(parts[0].trim());
                    double lng = Double.parseDouble(parts[1].trim());
                    location.setLatitude(lat);
                    location.setLongitude(lng);
                    location.setAddr(new Address(parts[2].trim(), null, null));
                    location.setLocType(BDLocation.TypeNetWorkLocation);
                    return location;
                } catch (NumberFormatException e) {
                    // falls through to a failed fix
                }
            }
        }
        location.setLocType(BDLocation.TypeServerError);
        return location;
    }
}
