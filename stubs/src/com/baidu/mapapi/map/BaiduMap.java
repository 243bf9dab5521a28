package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (not served): the map behind a MapView. It keeps the
 * overlays added, the map status (centre and zoom), the listeners, the user location data and the
 * UI settings; nothing is drawn by a map engine. A status change takes effect at once and is then
 * reported to the status listener (start, change, finish) on the main looper, as the SDK does
 * after its animation. The map starts centred on Beijing at zoom 12.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final View mMapView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mMapType = MAP_TYPE_NORMAL;
    private LatLng mTarget = new LatLng(39.914935, 116.403119);
    private float mZoom = 12f;
    /**
     * Kept only: no tap is handled here, so this listener is never called, whereas the SDK calls
     * it when a marker is tapped.
     */
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapStatusChangeListener mMapStatusChangeListener;
    private boolean mMyLocationEnabled;
    private MyLocationData mLocationData;
    private boolean mBaiduHeatMapEnabled;

    BaiduMap(View mapView) {
        this.mMapView = mapView;
    }

    public void setMapType(int mapType) {
        // Only stored here, while the SDK redraws its base map in the chosen type.
        this.mMapType = mapType;
    }

    public int getMapType() {
        return mMapType;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        applyStatusUpdate(update);
    }

    /**
     * No animation runs; the change is the same as setMapStatus.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        applyStatusUpdate(update);
    }

    private void applyStatusUpdate(MapStatusUpdate update) {
        if (update.bounds != null) {
            LatLngBounds bounds = update.bounds;
            // Bounds built from no point leave the status as it is.
            if (bounds.northeast == null || bounds.southwest == null) {
                return;
            }
            mTarget = bounds.getCenter();
            double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            if (latSpan > 0 || lngSpan > 0) {
                double degreesPerPixel = Math.max(lngSpan / getMapWidth(), latSpan / getMapHeight());
                mZoom = (float) (Math.log(360d / (256d * degreesPerPixel)) / Math.log(2));
            }
        } else {
            if (update.target != null) {
                mTarget = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                // Any zoom is taken as given here, without the clamping to the supported level
                // range that the SDK applies.
                mZoom = update.zoom;
            }
        }
        final MapStatus status = getMapStatus();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = mMapStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    /**
     * The current centre and zoom, with the centre's screen point and the visible bounds worked
     * out from the map view's size (the screen size while the view is not laid out).
     */
    public final MapStatus getMapStatus() {
        int width = getMapWidth();
        int height = getMapHeight();
        Projection projection = getProjection();
        LatLngBounds bound = new LatLngBounds.Builder()
                .include(projection.fromScreenLocation(new Point(width, 0)))
                .include(projection.fromScreenLocation(new Point(0, height)))
                .build();
        return new MapStatus(mTarget, mZoom, new Point(width / 2, height / 2), bound);
    }

    public final Projection getProjection() {
        return new Projection(mTarget, mZoom, getMapWidth(), getMapHeight());
    }

    private int getMapWidth() {
        if (mMapView.getWidth() > 0) {
            return mMapView.getWidth();
        }
        DisplayMetrics metrics = mMapView.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    private int getMapHeight() {
        if (mMapView.getHeight() > 0) {
            return mMapView.getHeight();
        }
        DisplayMetrics metrics = mMapView.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    /**
     * The overlays now on the map, in the order added (a copy).
     */
    public final List<Overlay> getOverlays() {
        return new ArrayList<>(mOverlays);
    }

    public final void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.mMap = null;
        }
        mOverlays.clear();
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.mMarkerClickListener = listener;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.mMapStatusChangeListener = listener;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        // Only stored here, as is the data set by setMyLocationData, while the SDK draws a
        // location layer from that data when enabled.
        this.mMyLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        this.mLocationData = data;
    }

    public final MyLocationData getLocationData() {
        return mLocationData;
    }

    public final UiSettings getUiSettings() {
        return mUiSettings;
    }

    public final void setBaiduHeatMapEnabled(boolean enabled) {
        // Only stored here, while the SDK shows its city heat layer when enabled.
        this.mBaiduHeatMapEnabled = enabled;
    }

    public final boolean isBaiduHeatMapEnabled() {
        return mBaiduHeatMapEnabled;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
