/*
 * Shows the points of one plan, given by the intent's planid, on a map centred on the intent's
 * lat/lng. init hides some map controls, places a location marker and creates a MarkerOverlay,
 * then asks the presenter for the plan's approval data. refreshData draws every returned item
 * through the overlay and re-centres on the last one. Tapping a marker loads its detail, which
 * mapDetailData shows as a popup through MapViewUILayer. The map view's lifecycle is forwarded
 * from the activity's onResume, onPause and onDestroy.
 */
package com.example.boleme.ui.activity.home;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.constant.Constant;
import com.example.boleme.map.MarkerOverlay;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.AddPointSucessModel;
import com.example.boleme.model.home.MapDetailModel;
import com.example.boleme.model.home.MapExportSalePointModel;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.model.home.SchemePointModel;
import com.example.boleme.presenter.home.SchemeMapContract;
import com.example.boleme.presenter.home.SchemeMapImpl;
import com.example.boleme.presenter.home.uilayer.MapViewUILayer;
import com.example.boleme.utils.AppManager;

import java.io.Serializable;
import java.util.Map;

public class AdoptApprovalMapActivity extends BaseActivity<SchemeMapImpl> implements BaiduMap.OnMarkerClickListener, SchemeMapContract.SchemeMapView {


    @BindView(R.id.rlTopTitle)
    RelativeLayout rlTopTitle;
    /**
     * Map centre and location marker built from the intent in init. mLocationMarker's position is
     * later moved to the last item received.
     */
    private BaiduMap baiduMap;
    private MarkerOptions mLocationMarker;
    private String citycode;
    private double lat;
    private double lng;

    /**
     * Looks up the map from the MapView once and caches it; both init and the overlay work through
     * this getter.
     */
    @Override
    public BaiduMap getBaiduMap() {

        if (baiduMap == null) {
            baiduMap = mapview.getMap();
        }

        return baiduMap;
    }

    @Override
    public Boolean getPathStatues() {
        return null;
    }


    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnOther)
    TextView btnOther;
    @BindView(R.id.btnIcon)
    ImageView btnIcon;


    @BindView(R.id.mapview)
    MapView mapview; //百度地图控件
    @BindView(R.id.tv_selectnumber)
    TextView tvSelectnumber;
    @BindView(R.id.view_layer)
    View viewLayer;

    /**
     * Builds the marker-detail popup shown in mapDetailData.
     */
    private MapViewUILayer mapViewUILayer = new MapViewUILayer();

    @OnClick({R.id.btnBack, R.id.tv_selectnumber, R.id.btnOther})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tv_selectnumber:
                // Opens the point list for this plan, with isshow set to true.
                Map<String, Serializable> map = new ArrayMap<>(3);
                map.put("planid", planid);
                map.put("isshow", true);
                AppManager.jump(SchemePointActivity.class, map);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adoptapproval;
    }

    @Override
    protected SchemeMapImpl createPresenter() {
        return new SchemeMapImpl(this);
    }

    /**
     * Read from the intent in init, with 0 as the default when the extra is missing. It goes to
     * the presenter as a string and to the point list and popup as an int.
     */
    private int planid;

    @Override
    protected void init() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        citycode = getIntent().getStringExtra("citycode");
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        planid = getIntent().getIntExtra("planid", 0);
        tvTitle.setText(getIntent().getStringExtra("title"));
        mapview.showZoomControls(false);
        baiduMap = getBaiduMap();
        // Hides the map view's second child when it is an image or a zoom control.
        View child = mapview.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);
        }
        UiSettings uiSettings = mapview.getMap().getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(true);
        mapview.showScaleControl(false); // 比例尺控件
        MapStatus.Builder builder = new MapStatus.Builder();

        // Zoom level 13 is used both here and when refreshData re-centres the map.
        builder.target(new LatLng(lat, lng)).zoom(13);
        getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Must be created before the presenter's data arrives, because refreshData draws through
        // getMarkerOverlay.
        markerOverlay = new MarkerOverlay(getBaiduMap(), this);
        //添加定位图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_positions);
        // zIndex 9 controls how this marker stacks against the plan markers that the overlay adds
        // later.
        mLocationMarker = new MarkerOptions()
                .position(new LatLng(lat, lng)).zIndex(9).icon(bitmap);
        getBaiduMap().addOverlay(mLocationMarker);
        // Shows zero counts until refreshData replaces the text with the building total.
        tvSelectnumber.setText("已选            楼盘" + 0 + "           点位" + 0);
        mPresenter.getAdoptApproval("" + planid);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        showLoading();
        // The marker's title is sent as the point key with the plan id. The loading indicator is
        // cleared in mapDetailData or onError.
        mPresenter.getMarkerDetail(marker.getTitle(), "" + planid);
        return false;
    }

    private MarkerOverlay markerOverlay;

    @Override
    public MarkerOverlay getMarkerOverlay() {
        return markerOverlay;
    }

    /**
     * Uses the response's building total for the counter, then draws every value through the
     * overlay.
     */
    @Override
    public void refreshData(MapMarkerModel entity) {
        dismissLoading();
        getMarkerOverlay().setMapMarkerModel(entity);
        tvSelectnumber.setText("已选            楼盘" + entity.getBuildSum());
        if (entity != null && entity.getValues().size() > 0) {
            for (int i = 0; i < entity.getValues().size(); i++) {
                MapMarkerModel.ValuesBean valuesBean = entity.getValues().get(i);
                markerOverlay.addAllMarkerIgnoreScreenToMap(valuesBean);
                // Only the last value moves the location marker and the map centre. Example: with
                // three values, all three are drawn and the map centres on values[2].
                if (i == entity.getValues().size() - 1) {
                    // Coordinates arrive as strings; Double.parseDouble throws
                    // NumberFormatException on text that is not numeric.
                    double lat = Double.parseDouble(valuesBean.getLatitude());
                    double lng = Double.parseDouble(valuesBean.getLongitude());
                    mLocationMarker.position(new LatLng(lat, lng));//定位经纬度
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(new LatLng(lat, lng)).zoom(13);
                    mapview.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }
        }
    }

    @Override
    public void locationCallback(BDLocation bdLocation) {

    }

    /**
     * The false flag and planid are passed through unchanged to the popup builder.
     */
    @Override
    public void mapDetailData(MapDetailModel entity) {
        dismissLoading();
        mapViewUILayer.showMapMarkerPop(tvSelectnumber, viewLayer, this, entity,false,planid);
    }

    /**
     * These callbacks are part of the view contract and do nothing on this screen.
     */
    @Override
    public void onChooseResult(SchemePointModel schemePointModel) {

    }

    @Override
    public void onError(String errorCode, String errorBody, Constant.POSTFILE type) {
        dismissLoading();
        showToast(errorBody);
    }

    @Override
    public void addHouses(AddHousesSchemeModel addHousesSchemeModel) {

    }

    @Override
    public void sendFileKeyData(AddPointSucessModel addPointSucessModel, Constant.POSTFILE type) {

    }

    @Override
    public void sendFileForData(AddPointKeyModel addPointKeyModel, Constant.POSTFILE type) {

    }

    @Override
    public void exportSalePointForData(MapExportSalePointModel addPointSaleModel, Constant.POSTFILE type) {

    }

    @Override
    public void getCirclePoint() {

    }

    /**
     * The map view needs the activity's resume, pause and destroy calls forwarded. It is paused
     * and destroyed before the superclass runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        mapview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapview.onDestroy();
        super.onDestroy();
    }

}
