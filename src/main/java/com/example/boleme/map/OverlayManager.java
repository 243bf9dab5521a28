/*
 * Shows the marker options a subclass supplies, but adds to the map only those whose position lies
 * inside the current screen. addToMap clears earlier overlays, copies the subclass's options into
 * mOverlayOptionList and posts each one as a Message to handler. The handler callback turns the
 * screen corners into map coordinates, adds each option inside them as an overlay kept in
 * mOverlayList, and records its title in mapid. moveToMap posts again only options whose title
 * mapid lacks, so panning adds newly visible markers without adding the same title twice. The
 * visibility methods, removeFromMap and zoomToSpan act on the overlays held in mOverlayList.
 */
package com.example.boleme.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.example.boleme.base.BoLeMeApp;
import com.example.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Abstract; the click callbacks of both listener interfaces are left to subclasses, and only the
 * marker listener is registered with the map here.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    protected BaiduMap mBaiduMap = null;
    /**
     * Options loaded by the last addToMap, including those not yet added because they were off
     * screen.
     */
    private List<WeakReference<MarkerOptions>> mOverlayOptionList = null;
    /**
     * Titles of options already turned into overlays, each mapped to true; moveToMap uses it to
     * skip them.
     */
    private WeakHashMap<String, Boolean> mapid = null;
    private List<WeakReference<Overlay>> mOverlayList = null;

    public OverlayManager(BaiduMap map) {
        mBaiduMap = map;
        // 将this作为覆盖物点击事件的响应类
        mBaiduMap.setOnMarkerClickListener(this);

        // The fields start as null, so these checks always create fresh containers.
        if (mOverlayOptionList == null)
            mOverlayOptionList = new ArrayList<WeakReference<MarkerOptions>>();
        if (mOverlayList == null)
            mOverlayList = new ArrayList<WeakReference<Overlay>>();
        if(mapid == null)
            mapid = new WeakHashMap<>();
    }

    // 抽象方法，需要子类自己定义
    public abstract List<WeakReference<MarkerOptions>> getOverlayOptions();

    public BaiduMap getmBaiduMap() {
        return mBaiduMap;
    }

    public List<WeakReference<MarkerOptions>> getmOverlayOptionList() {
        return mOverlayOptionList;
    }

    // 将所有的Overlay 添加到地图上
    public final void addToMap() {
        if (mBaiduMap == null) return;
        // Clearing first makes addToMap replace the previous markers instead of adding to them.
        removeFromMap();
        List<WeakReference<MarkerOptions>> overlayOptions = getOverlayOptions();
        if (overlayOptions != null && overlayOptions.size() > 0) {
            mOverlayOptionList.addAll(overlayOptions);
        }
        if (mOverlayOptionList.size() >0) {
            Iterator<WeakReference<MarkerOptions>> iterator = mOverlayOptionList.iterator();
            synchronized (iterator){
                while (iterator.hasNext()){
                    // Messages run later on the handler's looper, so the markers appear only after
                    // this method has returned.
                    Message message = Message.obtain();
                    message.obj = iterator.next();
                    handler.sendMessage(message);
                }
            }
        }
    }

    public final void moveToMap() {
        if (mOverlayOptionList.size() >0) {
            Iterator<WeakReference<MarkerOptions>> iterator = mOverlayOptionList.iterator();
            synchronized (iterator){
                while (iterator.hasNext()){
                    WeakReference<MarkerOptions> markerOptions = iterator.next();
                    // The title is the identity check, so once one option is added, any other
                    // option with the same title is skipped too.
                    if (mapid.get(markerOptions.get().getTitle()) == null){
                        Message message = Message.obtain();
                        message.obj = markerOptions;
                        handler.sendMessage(message);
                    }
                }
            }
        }
    }

    public final void removeFromMap() {
        if (mBaiduMap == null) return;
        if (mOverlayList.size() > 0) {
            for (WeakReference<Overlay> marker : mOverlayList) {
                // Takes the overlay off the map, then drops the weak reference to it.
                marker.get().remove();
                marker.clear();
            }
        }
        mOverlayOptionList.clear();
        mOverlayList.clear();
        mapid.clear();
        System.gc();
    }

    public final void setMarkersInVisible() {
        if (mBaiduMap == null) return;
        if (mOverlayList.size() > 0) {
            for (WeakReference<Overlay> marker : mOverlayList) {
                marker.get().setVisible(false);
            }
        }
    }

    //设置覆盖物可见
    public final void setMarkersVisible() {
        if (mBaiduMap == null) return;
        if (mOverlayList.size() > 0) {
            for (WeakReference<Overlay> marker : mOverlayList) {
                marker.get().setVisible(true);
            }
        }
    }
    // 缩放地图
    public void zoomToSpan() {
        if (mBaiduMap == null) return;
        if (mOverlayList.size() > 0) {

            // The bounds take in only Marker overlays; the map is then moved to fit them.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (WeakReference<Overlay> overlay : mOverlayList) {
                // 只按照marker 缩放
                if (overlay.get() instanceof Marker) {
                    builder.include(((Marker) overlay.get()).getPosition());
                }
            }
            mBaiduMap.setMapStatus(MapStatusUpdateFactory
                    .newLatLngBounds(builder.build()));
        }
    }

    // 只把位于当前屏幕范围内的覆盖物添加到地图上
    private android.os.Handler handler = new android.os.Handler(new android.os.Handler.Callback() {
        // One Point is reused for both screen corners on every message.
        private Point pt;
        @Override
        public boolean handleMessage(Message msg) {
            WeakReference<MarkerOptions> markerOptions = (WeakReference<MarkerOptions>) msg.obj;
            boolean flag = false;
            // Options whose icon has no bitmap are skipped and never recorded in mapid, so a later
            // moveToMap posts them again.
            if (markerOptions.get().getIcon().getBitmap() != null ){
                flag = true;
                // If the projection is not ready, nothing is added and the title stays out of
                // mapid, so moveToMap can retry it.
                if(mBaiduMap == null || mBaiduMap.getProjection() == null)
                    return flag;
                if (pt == null)
                    pt = new Point();
                pt.x = 0;
                pt.y = 0;
                // Screen (0,0) is the top-left corner, so llleft is the north-west corner and
                // llright, from (width, height), is the south-east corner.
                LatLng llleft = mBaiduMap.getProjection().fromScreenLocation(pt);
                pt.x = ScreenUtils.getScreenWidth(BoLeMeApp.AppContext);
                pt.y = ScreenUtils.getScreenHeight(BoLeMeApp.AppContext);
                LatLng llright = mBaiduMap.getProjection().fromScreenLocation(pt);
                double latitude = markerOptions.get().getPosition().latitude;
                double longitude = markerOptions.get().getPosition().longitude;
                // Strict bounds: with corners (40.0, 116.0) and (39.9, 116.2), a marker at (39.95,
                // 116.1) is added, but one at exactly 39.9 latitude is not.
                if ((llright.latitude < latitude && latitude < llleft.latitude) && (llleft.longitude < longitude && longitude < llright.longitude)) {
                    if (mapid!= null)
                        mapid.put(markerOptions.get().getTitle(), true);
                    mOverlayList.add(new WeakReference<Overlay>(mBaiduMap.addOverlay(markerOptions.get())));
                }
            }
            return flag;
        }
    });
}
