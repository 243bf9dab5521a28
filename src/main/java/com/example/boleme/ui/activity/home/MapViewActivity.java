/*
 * Shows the media points around the centre of a Baidu map for the cached city, with a flip-over
 * list view, circle selection, a heat layer and a set of filter tabs. Startup reads the cached
 * city and position, places the location marker and asks MapPrecondition for the filter
 * dictionaries. Each dictionary that arrives calls getDataSuccess, which retries loadData until
 * the distance, area and "more" caches all exist. After that, map moves reach loadData through a
 * 500 ms MyHandler debounce, and filter popups, the screen-condition screen and the lift-type
 * selector call it directly. Results come back to refreshData and feed the list and the export
 * check.
 */
package com.example.boleme.ui.activity.home;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.constant.Constant;
import com.example.boleme.map.MarkerOverlay;
import com.example.boleme.model.home.BaiduSortLabelModel;
import com.example.boleme.model.home.CityAreaModel;
import com.example.boleme.model.home.CrowedAnlyzModel;
import com.example.boleme.model.home.DistanceModel;
import com.example.boleme.model.home.MapDetailModel;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.model.home.MapMoreChilde;
import com.example.boleme.model.home.MapMoreModel;
import com.example.boleme.presenter.home.MapViewContract;
import com.example.boleme.presenter.home.MapViewPresenterImpl;
import com.example.boleme.presenter.home.uilayer.MapPrecondition;
import com.example.boleme.presenter.home.uilayer.MapViewUILayer;
import com.example.boleme.ui.adapter.home.MapListAdapter;
import com.example.boleme.ui.widget.PathView;
import com.example.boleme.utils.ACache;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.MapFilterPopUtil;
import com.example.boleme.utils.Utils;
import com.example.utils.PreferencesUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预览点位：当前城市的媒体点位地图（标注、点位详情弹窗、距离/区域、更多、人群、热搜排序、
 * 屏幕条件筛选，梯内/梯外切换，画圈选楼盘，热力图，列表，导出筛选结果）
 */
public class MapViewActivity extends BaseActivity<MapViewPresenterImpl> implements MapViewContract.MapView,
        MapPrecondition.ContionData, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapStatusChangeListener,
        MapViewUILayer.PopuBtnYesClick, MapFilterPopUtil.MapFilterPopListener {
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.img_location)
    ImageView ivLocation;
    @BindView(R.id.editSerch)
    EditText editSerch;
    @BindView(R.id.view_lineone)
    View lineone;
    @BindView(R.id.view_linetwo)
    View linetwo;
    @BindView(R.id.ll_circleNumberLayout)
    LinearLayout llCircleNumberLayout;
    @BindView(R.id.tv_numbercrtl)
    TextView tvNumbercrtl;
    @BindView(R.id.img_drawcircle)
    ImageView imgDrawcircle;
    @BindView(R.id.img_hot)
    ImageView imgHot;
    @BindView(R.id.view_layer)
    View viewLayer;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.lL_bottmcril)
    LinearLayout lLBottmcril;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.img_distance)
    ImageView imgDistance;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_crowd)
    LinearLayout llCrowd;
    @BindView(R.id.tv_crowd)
    TextView tvCrowd;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_screentype)
    LinearLayout llScreentype;
    @BindView(R.id.tv_screentype)
    TextView tvScreentype;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    /**
     * Drawing surface for circle selection: its finish listener is the presenter, and
     * getPathStatues reports its status to the presenter.
     */
    @BindView(R.id.pathview)
    PathView pathview;
    /**
     * Shares its place with the map view; the two are swapped by the card-flip animators, so only
     * one is visible after a flip ends.
     */
    @BindView(R.id.mapview_recyclerview)
    RecyclerView mapviewRecyclerview;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_mapviewlist)
    LinearLayout llMapviewlist;
    @BindView(R.id.tv_allnumber)
    TextView tvAllnumber;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Shown or hidden once, in setExportVisible, according to the user's permissions.
     */
    @BindView(R.id.tv_exportpoint)
    TextView tvExportpoint;

    /**
     * Request codes for SearchActivity (a picked place recentres the map) and
     * MapConditionsActivity (screen conditions).
     */
    private final int MAP_POINT_SERCH = 10023;
    private final int MAP_CONDITION = 10024;
    /**
     * The "what" value of the debounced map-move message; it is also used to cancel a pending
     * reload.
     */
    private final int STATUS_CHANGE_FINISHED = 10012;

    private String citycode;
    private String cityname;
    /**
     * Centre used for the last point request. MyHandler overwrites lat and lng when the map
     * settles somewhere else, and img_close re-adds the location marker here.
     */
    private double lat;
    private double lng;
    private BaiduMap baiduMap;
    /**
     * The single location marker: addLocationMaker removes the previous one before adding a new
     * one, and map moves drag it along with the centre.
     */
    private Marker locationmarker;
    private MarkerOverlay markerOverlay;
    /**
     * Last points result. The list view and the export action read it, and null means no result
     * has arrived yet.
     */
    private MapMarkerModel mapMarkerModel;
    /** Set once loadData has sent the first point request. */
    private boolean pointsRequested;
    private MapListAdapter mapListAdapter;
    /**
     * True while the map is the front face. The flip listeners read it at animation end to decide
     * which view to hide.
     */
    private boolean isMapviewDisplay = true;
    /**
     * 0 filters by distance, any other value by area, as reported by btnYesClick(int).
     */
    private int distanceindex = 0;
    /**
     * 屏幕条件 json（MapConditionsActivity 返回的 "json"），空串表示不筛选
     */
    private String conditionJson = "";
    /**
     * The last result of MapConditionsActivity, passed back to it so it opens on the same choice.
     */
    private Intent conditionData;
    /**
     * 0 all, 1 inside the lift, 2 outside, as chosen in MapFilterPopUtil.
     */
    private String scrType = "0";

    /**
     * Flip pair: one set rotates the current view out and the other rotates the new view in. Their
     * targets are swapped in the tv_list case before both start together.
     */
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;
    /**
     * Builds the filter popups; their confirm and dismiss callbacks come back through btnYesClick
     * and popuDismiss.
     */
    private MapViewUILayer mapViewUILayer = new MapViewUILayer();
    /**
     * Fetches the filter dictionaries; this activity receives getDataSuccess or getDataFailed for
     * each one.
     */
    private MapPrecondition mapPrecondition = new MapPrecondition(this);
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mapview;
    }

    @Override
    protected MapViewPresenterImpl createPresenter() {
        return new MapViewPresenterImpl(this);
    }

    @Override
    protected void init() {
        // The map opens on the city cached by the home page's location.
        cityname = PreferencesUtils.getString(BoLeMeApp.AppContext, "cacheCity", "");
        citycode = PreferencesUtils.getString(BoLeMeApp.AppContext, "cacheCode", "");
        lat = parseDouble(PreferencesUtils.getString(BoLeMeApp.AppContext, "cacheLat", ""));
        lng = parseDouble(PreferencesUtils.getString(BoLeMeApp.AppContext, "cacheLng", ""));
        initAnimators();
        initMapTouch();
        addLocationMaker(new LatLng(lat, lng));
        // The popup util gets the content root so it can attach its lift-type selector, and it
        // reports choices through onSelect.
        new MapFilterPopUtil(findViewById(android.R.id.content), this);
        setExportVisible();

        showLoading();
        // Filter dictionaries: the distance list is shared with the other map screens, the areas
        // and "more" options depend on the city, crowd and sort labels feed the two extra tabs.
        if (ACache.get(BoLeMeApp.AppContext).getAsObject("cachedistancedata") == null) {
            mapPrecondition.getDistanceData(this);
        }
        // Without a cached city (no fix yet on the home page) they wait for this screen's own fix.
        if (!TextUtils.isEmpty(citycode)) {
            loadCityConditions();
        }
        if (ACache.get(BoLeMeApp.AppContext).getAsObject("cachecrowedanlayzedatas") == null) {
            mapPrecondition.getMapCrowdCondition(this);
        }
        // Sort labels are requested on every visit, unlike distance and crowd, which are skipped
        // when already cached.
        mapPrecondition.getSortData(this);
        // Starts the presenter's location request, whose first fix comes back through location().
        mPresenter.getLocaionAdress();
    }

    /**
     * Areas and "more" options depend on the city code, so this is called again from location()
     * when the fix lands in another city.
     */
    private void loadCityConditions() {
        mapPrecondition.getMapCityAreaData(this, citycode, Constant.CONDITION.MAP);
        mapPrecondition.getMapMoreData(this, citycode, Constant.CONDITION.MAP);
    }

    private double parseDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private void initAnimators() {
        // Both animators are loaded from resources once and reused for every flip; only their
        // targets change.
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.card_flip_anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.card_flip_anim_in);
        // The out-animation listener runs both phases of a flip: at start it shows both faces, and
        // at end it hides whichever face is now behind.
        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isMapviewDisplay) {
                    mapviewRecyclerview.setVisibility(View.GONE);
                } else {
                    mapview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mapview.setVisibility(View.VISIBLE);
                mapviewRecyclerview.setVisibility(View.VISIBLE);
                // A large camera distance keeps the 3D rotation from being clipped or distorted.
                // It scales with screen density, for example density 3 gives 48000.
                float scale = mContext.getResources().getDisplayMetrics().density * 16000;
                mapview.setCameraDistance(scale);
                mapviewRecyclerview.setCameraDistance(scale);
            }
        });
        // Shows the front face again at the end, so the correct view is visible whichever
        // direction the flip went.
        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isMapviewDisplay) {
                    mapview.setVisibility(View.VISIBLE);
                } else {
                    mapviewRecyclerview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initMapTouch() {
        mapview.showZoomControls(false);
        mapview.showScaleControl(false);
        markerOverlay = new MarkerOverlay(getBaiduMap(), this);
        getBaiduMap().setOnMapStatusChangeListener(this);
        // Hides the second child of the map view when it is an ImageView or ZoomControls, in
        // addition to the built-in controls switched off above.
        View child = mapview.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        UiSettings uiSettings = getBaiduMap().getUiSettings();
        // Tilting is disabled, so map status changes come only from panning, zooming and the
        // code's own animations.
        uiSettings.setOverlookingGesturesEnabled(false);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Finishing this animation fires onMapStatusChangeFinish, which loads the points.
        builder.target(new LatLng(lat, lng)).zoom(15.5f);
        getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Debounces map moves: a reload is sent 500 ms after the last move, and only when the centre
     * changed.
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a pending delayed message does not keep a finished activity in
         * memory.
         */
        private WeakReference<MapViewActivity> atyInstance;

        MyHandler(MapViewActivity activity) {
            atyInstance = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MapViewActivity activity = atyInstance == null ? null : atyInstance.get();
            // Stale messages are ignored once the activity is gone or finishing.
            if (activity != null && !activity.isFinishing() && msg.what == activity.STATUS_CHANGE_FINISHED) {
                MapStatus mapStatus = (MapStatus) msg.obj;
                // Compares with the last loaded centre, so a settle at the same spot, such as a
                // pure zoom, sends no new request.
                if (mapStatus.target.latitude != activity.lat || mapStatus.target.longitude != activity.lng) {
                    activity.lat = mapStatus.target.latitude;
                    activity.lng = mapStatus.target.longitude;
                    activity.loadData();
                }
            }
        }
    }

    /**
     * Requests the points around the map centre. MapViewPresenterImpl builds its parameters from
     * the cached filter dictionaries, so nothing is sent until the distance, area and "more"
     * options are cached.
     */
    private void loadData() {
        // Returning here leaves pointsRequested false, so the next dictionary that arrives through
        // getDataSuccess retries the request.
        if (ACache.get(BoLeMeApp.AppContext).getAsObject("cachedistancedata") == null
                || ACache.get(BoLeMeApp.AppContext).getAsObject("cachecityareadata") == null
                || ACache.get(BoLeMeApp.AppContext).getAsObject("cachecitymoredata") == null) {
            return;
        }
        pointsRequested = true;
        showLoading();
        // The distance index chooses between distance and area filtering; the empty conditionJson
        // and scrType "0" mean no screen or lift filter.
        mPresenter.getNewData(distanceindex, new LatLng(lat, lng), citycode, conditionJson, scrType);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // Any new gesture cancels a reload still waiting from the previous settle.
        myHandler.removeMessages(STATUS_CHANGE_FINISHED);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        myHandler.removeMessages(STATUS_CHANGE_FINISHED);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        myHandler.removeMessages(STATUS_CHANGE_FINISHED);
        if (locationmarker != null) {
            // Keeps the location marker on the map centre while it moves, so the marker always
            // shows the point the next request will use.
            locationmarker.setPosition(mapStatus.target);
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        myHandler.removeMessages(STATUS_CHANGE_FINISHED);
        // The settled status travels in the message so the handler can read its target after the
        // 500 ms delay. Each new settle replaces the previous message.
        Message mesg = Message.obtain();
        mesg.what = STATUS_CHANGE_FINISHED;
        mesg.obj = mapStatus;
        myHandler.sendMessageDelayed(mesg, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and missing data change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case MAP_POINT_SERCH:
                // The map moves to the picked place; the move reloads the points.
                LatLng latLng = new LatLng(data.getDoubleExtra("lat", 0.0), data.getDoubleExtra("lng", 0.0));
                MapStatus.Builder builder = new MapStatus.Builder();
                // Only the target is set, so the map keeps its current zoom while it moves to the
                // picked place.
                builder.target(latLng);
                getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                addLocationMaker(latLng);
                break;
            case MAP_CONDITION:
                // The whole result Intent is kept so the next visit to MapConditionsActivity can
                // reopen on the same choice through putExtras.
                conditionData = data;
                // A null "json" is stored as an empty string, so the emptiness check below and the
                // request parameters never see null.
                conditionJson = data.getStringExtra("json") == null ? "" : data.getStringExtra("json");
                if (conditionJson.isEmpty()) {
                    tvScreentype.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                } else {
                    tvScreentype.setTextColor(Color.RED);
                }
                // Applies the new screen condition at once, without waiting for a map move.
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshData(MapMarkerModel entity) {
        dismissLoading();
        mapMarkerModel = entity;
        // The headline count always comes from the latest result, whichever face is showing.
        tvAllnumber.setText("共" + mapMarkerModel.getValues().size() + "个楼盘");
        // The list is refreshed only while it is visible; otherwise the tv_list case fills it when
        // the user flips to it.
        if (mapviewRecyclerview.getVisibility() == View.VISIBLE) {
            setListData();
        }
    }

    private void setListData() {
        // The adapter is created on first use and later results only replace its data, so the
        // click listener is registered once.
        if (mapListAdapter == null) {
            mapListAdapter = new MapListAdapter(R.layout.item_maplist, mapMarkerModel.getValues(), this, null,
                    MapListAdapter.MAP_VIEW_ACTIVITY);
            mapviewRecyclerview.setAdapter(mapListAdapter);
            mapListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Map<String, Serializable> map = new HashMap<>();
                    // The detail screen gets the clicked item's pid, the current city name and the
                    // item's data source.
                    map.put("id", mapListAdapter.getItem(position).getPid());
                    map.put("city", cityname);
                    map.put("dataSource", mapListAdapter.getItem(position).getDataSource());
                    AppManager.jump(MapPointDetailActivity.class, map);
                }
            });
        } else {
            mapListAdapter.setNewData(mapMarkerModel.getValues());
        }
    }

    @Override
    public MarkerOverlay getMarkerOverlay() {
        return markerOverlay;
    }

    @Override
    public BaiduMap getBaiduMap() {
        // The BaiduMap is fetched lazily and cached, because initMapTouch calls this before
        // anything else touches the map.
        if (baiduMap == null) {
            baiduMap = mapview.getMap();
        }
        return baiduMap;
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        dismissLoading();
        showToast(errorMsg);
    }

    @Override
    public void requestMapPointDataError() {
        dismissLoading();
    }

    /**
     * First location fix: the presenter has already cached the located city, so the map moves
     * there and reloads.
     */
    @Override
    public void location(BDLocation location) {
        // The presenter caches the located city before calling here, and the current values are
        // the defaults if nothing is cached.
        String locatedCode = PreferencesUtils.getString(BoLeMeApp.AppContext, "cacheCode", citycode);
        cityname = PreferencesUtils.getString(BoLeMeApp.AppContext, "cacheCity", cityname);
        // Another city's areas and "more" options are loaded for the located city.
        if (!locatedCode.equals(citycode)) {
            citycode = locatedCode;
            loadCityConditions();
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(15.5f);
        // Moving the map makes the debounce reload the points at the located centre, provided it
        // differs from the last one.
        getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        addLocationMaker(latLng);
    }

    @Override
    public void getCirclePoint() {
        llCircleNumberLayout.setVisibility(View.VISIBLE);
        // The count is the number of overlay options MarkerOverlay holds after the presenter
        // applied the drawn circle.
        tvNumbercrtl.setText("画圈区域类共为您找到" + markerOverlay.getOverlayOptions().size() + "个楼盘");
    }

    /**
     * 导出成功，ExportPointActivity 已打开
     */
    @Override
    public void onSuccess() {
        dismissLoading();
    }

    @Override
    public Boolean getPathStatues() {
        return pathview.getStatus();
    }

    @Override
    public void mapDetailData(MapDetailModel mapDetailModel) {
        dismissLoading();
        // Popup for one building, opened after onMarkerClick asked the presenter for its detail.
        mapViewUILayer.showMapMarkerPop(line, viewLayer, this, mapDetailModel, false, 0);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The marker title carries the building id; the location marker has none.
        if (marker != null && !TextUtils.isEmpty(marker.getTitle())) {
            showLoading();
            mPresenter.getMarkerDetail(marker.getTitle());
        }
        // Returns false for every marker, including the ones handled above.
        return false;
    }

    private void addLocationMaker(LatLng latLng) {
        if (locationmarker != null) {
            locationmarker.remove();
            locationmarker = null;
        }
        // The marker gets zIndex 9 so it is drawn above the point markers.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_positions);
        OverlayOptions option = new MarkerOptions().position(latLng).zIndex(9).icon(bitmap);
        // Keeps a reference so the next call, or a map move, can find this marker.
        locationmarker = (Marker) getBaiduMap().addOverlay(option);
    }

    @OnClick({R.id.btn_back, R.id.editSerch, R.id.img_location, R.id.img_drawcircle, R.id.img_close,
            R.id.ll_circleNumberLayout, R.id.img_hot, R.id.ll_distance, R.id.ll_more, R.id.ll_crowd, R.id.ll_sort,
            R.id.ll_screentype, R.id.tv_list, R.id.tv_exportpoint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.editSerch:
                Map<String, Serializable> map = new ArrayMap<>();
                map.put("city", cityname);
                map.put("citycode", citycode);
                // Tells the search screen which face is showing.
                map.put("isMapPage", isMapviewDisplay);
                AppManager.jumpForResult(SearchActivity.class, map, MAP_POINT_SERCH);
                break;
            case R.id.img_location:
                // A rapid second tap is ignored by Utils.isFastClick, so only one location request
                // is sent.
                if (!Utils.isFastClick()) {
                    mPresenter.requesLocation();
                }
                break;
            case R.id.img_drawcircle:
                ivLocation.setVisibility(View.GONE);
                // The path is reset before each drawing session, so an old circle is not reused.
                pathview.reset();
                llTop.setVisibility(View.GONE);
                llTitle.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                imgDrawcircle.setVisibility(View.GONE);
                lLBottmcril.setVisibility(View.VISIBLE);
                // The result bar is only made invisible until the presenter reports a count for
                // the new circle.
                llCircleNumberLayout.setVisibility(View.INVISIBLE);
                pathview.setVisibility(View.VISIBLE);
                // The presenter gets the finished path and filters the markers inside it, then
                // reports back through getCirclePoint.
                pathview.setOnFinishListener(mPresenter);
                lineone.setVisibility(View.GONE);
                linetwo.setVisibility(View.GONE);
                break;
            case R.id.img_close:
                ivLocation.setVisibility(View.VISIBLE);
                // Leaves circle mode. clear() removes every overlay including the location marker,
                // so the reference is dropped before a new marker is added.
                getMarkerOverlay().removeFromMap();
                getBaiduMap().clear();
                locationmarker = null;
                pathview.setVisibility(View.GONE);
                // The presenter puts its point markers back after the clear.
                mPresenter.addMarkToMap();
                addLocationMaker(new LatLng(lat, lng));
                lLBottmcril.setVisibility(View.GONE);
                llTop.setVisibility(View.VISIBLE);
                llTitle.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                imgDrawcircle.setVisibility(View.VISIBLE);
                lineone.setVisibility(View.VISIBLE);
                linetwo.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_circleNumberLayout:
                Map<String, Serializable> params = new ArrayMap<>();
                // Passes the buildings found inside the circle to the detail list.
                params.put("model", markerOverlay.getMapCircleList());
                params.put("city", cityname);
                AppManager.jump(MapCircleDetailActivity.class, params);
                break;
            case R.id.img_hot:
                // Toggles Baidu's own heat layer and swaps the icon to match its new state.
                if (getBaiduMap().isBaiduHeatMapEnabled()) {
                    getBaiduMap().setBaiduHeatMapEnabled(false);
                    imgHot.setImageResource(R.mipmap.icon_map_newhot);
                } else {
                    getBaiduMap().setBaiduHeatMapEnabled(true);
                    imgHot.setImageResource(R.mipmap.icon_map_newhot_sel);
                }
                break;
            case R.id.ll_distance: {
                // Choices saved earlier in this visit take priority over the fresh dictionary, so
                // the popup reopens on them. onDestroy clears the saved copies.
                DistanceModel distanceModel = (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavedistance");
                if (distanceModel == null) {
                    distanceModel = (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachedistancedata");
                }
                CityAreaModel cityAreaModel = (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavecityarea");
                if (cityAreaModel == null) {
                    cityAreaModel = (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachecityareadata");
                }
                // Both models are needed because the popup offers distance and area side by side;
                // while either is still loading only a toast is shown.
                if (distanceModel == null || cityAreaModel == null) {
                    showToast("筛选条件加载中");
                    return;
                }
                imgDistance.setImageResource(R.mipmap.btn_red_arrow_up_1);
                tvDistance.setTextColor(Color.RED);
                mapViewUILayer.showDownPopDistance(line, viewLayer, this, distanceModel, cityAreaModel, this, false,
                        MapViewUILayer.POP_DISTANCE);
            }
            break;
            case R.id.ll_more: {
                // Same lookup order as the distance tab: saved choice first, then the city's
                // dictionary.
                MapMoreModel mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavemore");
                if (mapMoreModel == null) {
                    mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachecitymoredata");
                }
                if (mapMoreModel == null) {
                    showToast("筛选条件加载中");
                    return;
                }
                imgMore.setImageResource(R.mipmap.btn_red_arrow_up_1);
                tvMore.setTextColor(Color.RED);
                mapViewUILayer.showMorePop(line, viewLayer, this, mapMoreModel, this, false, MapViewUILayer.POP_BUILDING);
            }
            break;
            case R.id.ll_crowd: {
                // The crowd popup uses the same saved-then-dictionary lookup, and its confirm runs
                // btnYesClick like the others.
                CrowedAnlyzModel crowedAnlyzModel = (CrowedAnlyzModel) ACache.get(BoLeMeApp.AppContext).getAsObject("savecrowedanalayze");
                if (crowedAnlyzModel == null) {
                    crowedAnlyzModel = (CrowedAnlyzModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachecrowedanlayzedatas");
                }
                if (crowedAnlyzModel == null) {
                    showToast("筛选条件加载中");
                    return;
                }
                tvCrowd.setTextColor(Color.RED);
                mapViewUILayer.showCrowdPop(line, viewLayer, this, crowedAnlyzModel, this, MapViewUILayer.POP_CROWED);
            }
            break;
            case R.id.ll_sort: {
                // The sort labels follow the same lookup; the tab stays red until its popup is
                // dismissed.
                BaiduSortLabelModel baiduSortLabelModel = (BaiduSortLabelModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachesavedbaidusortdata");
                if (baiduSortLabelModel == null) {
                    baiduSortLabelModel = (BaiduSortLabelModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachebaidusortdata");
                }
                if (baiduSortLabelModel == null) {
                    showToast("筛选条件加载中");
                    return;
                }
                tvSort.setTextColor(Color.RED);
                mapViewUILayer.showSortPop(line, viewLayer, this, baiduSortLabelModel, this, MapViewUILayer.POP_SORT);
            }
            break;
            case R.id.ll_screentype:
                Intent intent = new Intent(this, MapConditionsActivity.class);
                if (conditionData != null) {
                    // Copies every extra of the last result, so the screen reopens on the previous
                    // choice.
                    intent.putExtras(conditionData);
                } else {
                    // Nothing chosen yet: the same empty choice as the screen's "清空" returns.
                    intent.putExtra("screentypeid", "");
                    intent.putExtra("industryname", "");
                    intent.putExtra("industrycode", "");
                }
                // The title is set after the copied extras, so it always overrides them.
                intent.putExtra("title", "屏幕条件");
                startActivityForResult(intent, MAP_CONDITION);
                break;
            case R.id.tv_list:
                if (isMapviewDisplay) {
                    // Switching to the list hides the map-only controls and labels the button with
                    // the way back.
                    isMapviewDisplay = false;
                    ivLocation.setVisibility(View.GONE);
                    pathview.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    imgDrawcircle.setVisibility(View.GONE);
                    imgHot.setVisibility(View.GONE);
                    lineone.setVisibility(View.GONE);
                    linetwo.setVisibility(View.GONE);
                    llMapviewlist.setVisibility(View.VISIBLE);
                    mapviewRecyclerview.setVisibility(View.VISIBLE);
                    tvList.setText("地图");
                    // A new layout manager is set on every switch to the list.
                    mapviewRecyclerview.setLayoutManager(new LinearLayoutManager(this));
                    // Without a loaded result the list stays empty and only a toast is shown.
                    if (mapMarkerModel != null && mapMarkerModel.getValues() != null) {
                        setListData();
                        showToast("共" + mapMarkerModel.getValues().size() + "个楼盘");
                    } else {
                        showToast("无楼盘数据");
                    }
                    // Map rotates out and list rotates in; the else branch swaps the targets for
                    // the way back.
                    mRightOutSet.setTarget(mapview);
                    mLeftInSet.setTarget(mapviewRecyclerview);
                } else {
                    // Coming back to the map restores its controls but leaves pathview hidden, so
                    // circle drawing needs img_drawcircle again.
                    isMapviewDisplay = true;
                    ivLocation.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    imgDrawcircle.setVisibility(View.VISIBLE);
                    imgHot.setVisibility(View.VISIBLE);
                    llMapviewlist.setVisibility(View.GONE);
                    lineone.setVisibility(View.VISIBLE);
                    linetwo.setVisibility(View.VISIBLE);
                    tvList.setText("列表");
                    mRightOutSet.setTarget(mapviewRecyclerview);
                    mLeftInSet.setTarget(mapview);
                }
                // Both halves start together; the listeners use isMapviewDisplay, already flipped
                // above, to settle visibility.
                mRightOutSet.start();
                mLeftInSet.start();
                break;
            case R.id.tv_exportpoint:
                // The export resends the parameters of the last point request.
                if (mapMarkerModel == null) {
                    showToast("无楼盘数据");
                    return;
                }
                Utils.newInstance().createCustomeDialog(this, "", "您确定导出筛选结果?", new CustomDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        showLoading();
                        // Loading is dismissed by onSuccess, or by onError if the export fails.
                        mPresenter.getExportPoint();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The export entry is shown only with the "app_output_point" permission.
     */
    private void setExportVisible() {
        // Each step checks for null before the next, so a missing user or permission list hides
        // the entry instead of failing.
        if (BoLeMeApp.getUser_2() != null && BoLeMeApp.getUser_2().getPermission() != null
                && BoLeMeApp.getUser_2().getPermission().contains("app_output_point")) {
            tvExportpoint.setVisibility(View.VISIBLE);
        } else {
            tvExportpoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDataSuccess() {
        // Every dictionary that arrives retries the first load until loadData has sent it (once the
        // ones the request needs are all cached); the dictionaries after that load nothing.
        if (!pointsRequested) {
            loadData();
        }
    }

    @Override
    public void getDataFailed(String errorCode, String errorMsg) {
        // A failed dictionary clears the loading state. Later loads wait for whichever
        // dictionaries do arrive, or for a filter or map change.
        dismissLoading();
        showToast(errorMsg);
    }

    @Override
    public void btnYesClick() {
        // The "more" popup confirmed: the tab colour follows the saved options, then points are
        // reloaded with them.
        setMoreTab();
        loadData();
    }

    @Override
    public void btnYesClick(int index) {
        // The index is stored before loadData, so the new request already uses the chosen mode.
        distanceindex = index;
        imgDistance.setImageResource(R.mipmap.btn_black_arrow_down_1);
        tvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        // The request is sent before the label is rebuilt, so the early returns below skip only
        // the label update.
        loadData();
        String distanceString = "";
        // Index 0 shows the first checked distance. Otherwise the names of all checked areas are
        // joined with no separator, so checked areas "A" and "B" give "AB".
        if (index == 0) {
            DistanceModel distanceModel = (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavedistance");
            if (distanceModel == null) {
                // Without a saved choice the label keeps its previous text.
                return;
            }
            for (DistanceModel.ValueBean valueBean : distanceModel.getValues()) {
                if (valueBean.isChecked()) {
                    distanceString = valueBean.getName();
                    break;
                }
            }
        } else {
            CityAreaModel cityAreaModel = (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavecityarea");
            if (cityAreaModel == null) {
                return;
            }
            for (CityAreaModel.ValueBean valueBean : cityAreaModel.getValue()) {
                if (valueBean.isChecked()) {
                    distanceString += valueBean.getName();
                }
            }
        }
        // With nothing checked the label becomes empty.
        tvDistance.setText(distanceString);
    }

    @Override
    public void popuDismiss(boolean isDismissByOutSideClick, int popWindowCategory) {
        // Each popup resets only its own tab. The "more" tab is recomputed instead, so it stays
        // red while options are saved.
        switch (popWindowCategory) {
            case MapViewUILayer.POP_DISTANCE:
                imgDistance.setImageResource(R.mipmap.btn_black_arrow_down_1);
                tvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                break;
            case MapViewUILayer.POP_BUILDING:
                setMoreTab();
                break;
            case MapViewUILayer.POP_CROWED:
                tvCrowd.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                break;
            case MapViewUILayer.POP_SORT:
                tvSort.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                break;
            default:
                break;
        }
    }

    /**
     * The "more" tab stays red while any option other than the first of a group is saved.
     */
    private void setMoreTab() {
        // Counts the checked options across the six "more" groups; no saved model gives 0 and a
        // black tab.
        int number = 0;
        MapMoreModel mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavemore");
        if (mapMoreModel != null) {
            number += countChecked(mapMoreModel.getBuildingType());
            number += countChecked(mapMoreModel.getPremiseAvgFee());
            number += countChecked(mapMoreModel.getOccupancyRate());
            number += countChecked(mapMoreModel.getBuildingAge());
            number += countChecked(mapMoreModel.getParkingNum());
            number += countChecked(mapMoreModel.getPropertyRent());
        }
        if (number == 0) {
            imgMore.setImageResource(R.mipmap.btn_black_arrow_down_1);
            tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else {
            imgMore.setImageResource(R.mipmap.btn_red_arrow_down_1);
            tvMore.setTextColor(Color.RED);
        }
    }

    private int countChecked(List<MapMoreChilde> list) {
        int number = 0;
        // Starts at index 1, so the first entry of each group never counts. A group with its first
        // entry and one other checked adds 1.
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                number += 1;
            }
        }
        return number;
    }

    @Override
    public void onBtnClick() {
    }

    @Override
    public void onSelect(int position) {
        // The list position is sent as the lift type, for example position 2 becomes "2", so the
        // popup's order must match the 0/1/2 meaning.
        scrType = position + "";
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Baidu MapView must be told about the activity lifecycle, so pause and resume are
        // forwarded.
        mapview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onDestroy() {
        // The saved choices belong to this visit only.
        ACache.get(BoLeMeApp.AppContext).remove("mapsavedistance");
        ACache.get(BoLeMeApp.AppContext).remove("mapsavecityarea");
        ACache.get(BoLeMeApp.AppContext).remove("mapsavemore");
        ACache.get(BoLeMeApp.AppContext).remove("savecrowedanalayze");
        ACache.get(BoLeMeApp.AppContext).remove("cachesavedbaidusortdata");
        // Cancels a pending debounced reload so the handler cannot call loadData after teardown.
        myHandler.removeMessages(STATUS_CHANGE_FINISHED);
        // Stops the presenter's location client, if one was created, so no more fixes arrive.
        if (mPresenter.getmLocClient() != null) {
            mPresenter.getmLocClient().stop();
        }
        // The map view is destroyed before super.onDestroy, while the activity is still valid.
        mapview.onDestroy();
        super.onDestroy();
    }
}
