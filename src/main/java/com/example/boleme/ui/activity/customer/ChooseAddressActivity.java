/*
 * Lets the user pick an address on a Baidu map and hands it back to the caller as the "position"
 * extra with RESULT_OK. After init asks for the location permissions and checks that location
 * service is on, initMap sets up the map, a GeoCoder and a LocationClient. The first location fix
 * centres the map and reverse-geocodes that point. Each later pan ends in onMapStatusChangeFinish,
 * which reverse-geocodes the new map centre. onGetReverseGeoCodeResult then refills the shared
 * mData list with the resolved address followed by nearby POIs, and mLocationValue tracks
 * whichever address was last resolved or tapped.
 */
package com.example.boleme.ui.activity.customer;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.ui.adapter.customer.LocationAdapter;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.utils.SystemUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both map listeners itself so that initMap can register this activity for
 * reverse-geocode results and for map movement.
 */
public class ChooseAddressActivity extends BaseActivity implements OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener {

    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.lv_location_position)
    ListView lvLocation;
    @BindView(R.id.pb_location_load_bar)
    ProgressBar pbLoad;
    @BindView(R.id.img_location_back_origin)
    ImageView ivLocationBack;

    private static final int REQUEST_CODE = 0x123;
    /**
     * Handed to mLocClient in initMap; it receives every location fix.
     */
    private MyLocationListener myLocationListener = new MyLocationListener();
    /**
     * Stays null until initMap runs, and initMap uses it as a run-once guard; onDestroy also
     * checks it because a denied permission means it was never created.
     */
    private LocationClient mLocClient;
    private BaiduMap mBaiDuMap;
    private LocationAdapter locatorAdapter;
    /**
     * The same list object is given to LocationAdapter, so it is changed in place and the adapter
     * is notified; replacing the reference would leave the list view showing the old list.
     */
    private List<PoiInfo> mData;
    /**
     * Screen position of the map centre, captured once in initMap; searchPoi turns it back into a
     * LatLng against the current projection.
     */
    private Point mCenterPoint = null;
    /**
     * Starts as the map's initial target and is then overwritten by each location fix; the
     * back-to-origin button animates to it.
     */
    private LatLng mLocationLatLng;
    private GeoCoder mSearch;
    /**
     * Only the first fix moves the map and starts a search; fixes every 5000 ms after that only
     * update the location dot.
     */
    private boolean isFirstLoc = true;
    private boolean isTouch = true;
    /**
     * Holds the last resolved address or the address of the tapped row, and is what the confirm
     * button returns; it is null until one of these has happened.
     */
    private String mLocationValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        setTitle("位置", false);
        setTitleRightBtn("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the analytics event and then returns mLocationValue under the "position"
                // key.
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "bbkh_dw_done");
                Intent intent = new Intent();
                intent.putExtra("position", mLocationValue);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // 运行时权限检查
        RxPermissions rxPermissions = new RxPermissions(this);
        // 必须要用Element 进行判断, 不能用ALL, ALL表示同时请求了两个权限.
        rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    // requestEach emits one Permission per requested permission, so if both are
                    // granted this runs twice; the guard in initMap makes the second call return
                    // at once.
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // 如果用户授权了权限，就初始化地图，否则则表示用户拒绝了授权
                        if (permission.granted) {
                            /*判断gps模块是否打开*/
                            boolean isOPen = SystemUtils.isOPen(ChooseAddressActivity.this);
                            if (isOPen) {
                                initMap();
                            } else {
                                // With location service off, the dialog's only button closes the
                                // activity, so the map is never set up.
                                new CustomDialog.Builder(ChooseAddressActivity.this).setMessage("定位服务已关闭，您需要打开定位服务，才可以查看附近的地址。")
                                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        }).create().show();
                            }
                        }
                        // 用户拒绝了权限，但没有勾选“不再询问”
                        else if (permission.shouldShowRequestPermissionRationale) {
                            showToast("请开启定位权限");
                        }
                        // 用户拒绝了权限并勾选了“不再询问”
                        else {
                            showToast("请开启定位权限");
                        }
                    }
                });
        mData = new ArrayList<>();
        // mData must already exist here because the adapter is built on that same list.
        setAdapter();
    }

    private void initMap() {
        // Prevents a second map setup and a second LocationClient when both permission grants
        // reach this method.
        if (mLocClient != null) {
            return;
        }
        mBaiDuMap = mMapView.getMap();
        mBaiDuMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.setPadding(10, 0, 0, 10);
        mMapView.showZoomControls(false);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiDuMap.setMapStatus(msu);
        // The centre screen point and target are read after the zoom is applied, which gives
        // mCenterPoint and a provisional mLocationLatLng before any fix arrives.
        mCenterPoint = mBaiDuMap.getMapStatus().targetScreen;
        mLocationLatLng = mBaiDuMap.getMapStatus().target;
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mBaiDuMap.setOnMapStatusChangeListener(this);
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // bd09ll makes the fixes use the same coordinate system as the Baidu map, so they can go
        // straight into setMyLocationData and newLatLng.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a new fix every 5000 ms instead of a single one.
        option.setScanSpan(5000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mBaiDuMap.setMyLocationEnabled(true);
    }

    private void setAdapter() {
        locatorAdapter = new LocationAdapter(this, mData);
        lvLocation.setAdapter(locatorAdapter);
        lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap selects that row and takes its address as the result without moving the
                // map, so the list is not refreshed by a map-change search.
                isTouch = false;
                locatorAdapter.setSelectItemIndex(position);
                locatorAdapter.notifyDataSetChanged();
                // mBaiDuMap is only assigned in initMap, so this line needs the map to have been
                // set up.
                mBaiDuMap.clear();
                PoiInfo info = (PoiInfo) locatorAdapter.getItem(position);
                mLocationValue = info.address;
            }
        });
    }

    @OnClick(R.id.img_location_back_origin)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_location_back_origin:
                // Does nothing until some position is known.
                if (mLocationLatLng != null) {
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mLocationLatLng);
                    mBaiDuMap.animateMapStatus(u);
                }
                break;
        }
    }

    @OnClick(R.id.img_left_back_ver_1)
    public void back() {
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "bbsh_dw_return");
        finish();
    }

    public void searchPoi() {
        if (mCenterPoint != null) {
            // Converts the stored screen centre into coordinates under the current projection, so
            // it follows any panning or zooming.
            LatLng currentLatLng = mBaiDuMap.getProjection().fromScreenLocation(mCenterPoint);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
            pbLoad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each guard covers the case where permission was refused and initMap never ran.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // 关闭图层定位
        if (mBaiDuMap != null) {
            mBaiDuMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            // Nulling mMapView makes MyLocationListener ignore any fixes that arrive after
            // destruction.
            mMapView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On a null result or an error, the list, mLocationValue and the progress bar are all left
        // as they were.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

        } else {
            // Builds a first row from the resolved address, with both name and address set to it,
            // so the exact centre point can be chosen like a POI.
            PoiInfo mCurrentInfo = new PoiInfo();
            mCurrentInfo.address = result.getAddress();
            mCurrentInfo.location = result.getLocation();
            mCurrentInfo.name = result.getAddress();
            mLocationValue = result.getAddress();
            // Example: a non-empty address plus 3 POIs gives 4 rows with the address at index 0;
            // an empty address gives only the 3 POIs.
            mData.clear();
            if (!TextUtils.isEmpty(mLocationValue)) {
                mData.add(mCurrentInfo);
            }
            if (result.getPoiList() != null && result.getPoiList().size() > 0) {
                mData.addAll(result.getPoiList());
            }
            locatorAdapter.notifyDataSetChanged();
            // The progress bar is hidden only on a successful result.
            pbLoad.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // The list is cleared before the result arrives. The adapter is notified at once, and
        // again in onGetReverseGeoCodeResult.
        mData.clear();
        locatorAdapter.notifyDataSetChanged();
        // Searches at status.target, the map centre after the move; the list is refilled in
        // onGetReverseGeoCodeResult.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(status.target));
        lvLocation.setSelection(0);
        // Marks row 0, which is the resolved-address row whenever the result has a non-empty
        // address.
        locatorAdapter.setSelectItemIndex(0);
    }

    /**
     * Runs once for each fix from mLocClient: it updates the location dot and mLocationLatLng, and
     * only the first fix recentres the map and starts a reverse geocode.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // The mMapView check stops fixes that arrive after onDestroy from touching the map.
            if (location != null && mMapView != null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiDuMap.setMyLocationData(locData);
                Double mLatitude = location.getLatitude();
                Double mLongitude = location.getLongitude();
                LatLng currentLatLng = new LatLng(mLatitude, mLongitude);
                mLocationLatLng = new LatLng(mLatitude, mLongitude);
                if (isFirstLoc) {
                    isFirstLoc = false;
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(currentLatLng);
                    mBaiDuMap.animateMapStatus(u);
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
                }
            }
        }
    }

    BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            isTouch = true;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                searchPoi();
            }
        }
    };
}
