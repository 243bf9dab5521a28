/*
 * Shows a plan's buildings on a Baidu map and, after a card-flip animation, as a list. From here
 * the user picks buildings, adds them to the plan, draws a circle region, filters by distance,
 * area and other conditions, and exports sale points. init reads the city, the center and the plan
 * id from the intent, fetches any uncached filter data through MapPrecondition and asks the
 * presenter for the plan's already chosen points. Each finished map move is debounced through
 * MyHandler for 500 ms; the presenter then reloads markers for the new center, and the GeoCoder
 * writes district plus street into the search box. Presenter callbacks and EventBus messages keep
 * the shared mapMarkerModel, mPointChoseList, the list adapter and the join counters in step.
 */
package com.example.boleme.ui.activity.home;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.callbacks.cachecallback.onCacheListener;
import com.example.boleme.constant.Constant;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.download.DownloadUtil;
import com.example.boleme.download.FileCallback;
import com.example.boleme.map.MarkerOverlay;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.AddPointSucessModel;
import com.example.boleme.model.home.BuidingTypeModel;
import com.example.boleme.model.home.CityAreaModel;
import com.example.boleme.model.home.ConditionCache;
import com.example.boleme.model.home.DistanceModel;
import com.example.boleme.model.home.MapDetailModel;
import com.example.boleme.model.home.MapExportSalePointModel;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.model.home.MapMoreModel;
import com.example.boleme.model.home.SchemePointModel;
import com.example.boleme.presenter.home.SchemeMapContract;
import com.example.boleme.presenter.home.SchemeMapImpl;
import com.example.boleme.presenter.home.uilayer.MapPrecondition;
import com.example.boleme.presenter.home.uilayer.MapViewUILayer;
import com.example.boleme.ui.adapter.home.MapListAdapter;
import com.example.boleme.ui.widget.PathView;
import com.example.boleme.utils.ACache;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.Utils;
import com.example.utils.FileUtils;
import com.example.utils.PreferencesUtils;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchemeMapViewActivity extends BaseActivity<SchemeMapImpl> implements SchemeMapContract.SchemeMapView,
        MapPrecondition.ContionData, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapStatusChangeListener,
        MapViewUILayer.PopuBtnYesClick,
        MapListAdapter.OnChoose, OnGetGeoCoderResultListener {
    /**
     * Views injected by ButterKnife from the layout returned by getLayoutId; the handlers below
     * treat them as non-null.
     */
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
    /**
     * Hidden while a circle is being drawn and shown by getCirclePoint once the presenter has the
     * buildings inside it; tapping it opens the circle detail screen.
     */
    @BindView(R.id.ll_circleNumberLayout)
    LinearLayout llCircleNumberLayout;
    @BindView(R.id.img_export_sale)
    ImageView ivExport;
    @BindView(R.id.img_drawcircle)
    ImageView imgDrawcircle;
    @BindView(R.id.img_hot)
    ImageView imgHot;
    @BindView(R.id.view_layer)
    View viewLayer;
    @BindView(R.id.img_close)
    ImageView imgClose;
    /**
     * Bottom bar for circle mode; img_drawcircle shows it and img_close hides it again.
     */
    @BindView(R.id.lL_bottmcril)
    LinearLayout lLBottmcril;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_selectnumber)
    LinearLayout llselectnumber;
    @BindView(R.id.tv_numbercrtl)
    TextView tvNumbercrtl;
    @BindView(R.id.tv_salepoint)
    TextView tvSalepoint;
    @BindView(R.id.tv_akeypoint)
    TextView tvAkeypoint;
    @BindView(R.id.tv_exportpoint)
    TextView tvExportpoint;
    @BindView(R.id.tv_selectnumber)
    TextView tvSelectnumber;
    @BindView(R.id.img_expansion)
    ImageView imgExpansion;
    @BindView(R.id.ll_selectnumber_open)
    LinearLayout llSelectnumberOpen;
    @BindView(R.id.ll_selectlistnumber)
    RelativeLayout llSelectlistnumber;
    @BindView(R.id.ll_selectlistnumber_open)
    LinearLayout llSelectlistnumberOpen;
    @BindView(R.id.tv_selectlistnumber)
    TextView tvSelectlistnumber;
    @BindView(R.id.tv_listakeypoint)
    TextView tvListakeypoint;
    @BindView(R.id.tv_listexportpoint)
    TextView tvListexportpoint;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    /**
     * Drawing surface for the circle; the presenter is set as its finish listener each time circle
     * mode starts.
     */
    @BindView(R.id.pathview)
    PathView pathview;
    @BindView(R.id.tv_listselectpointall)
    TextView tvListselectpointall;
    @BindView(R.id.img_listexpansion)
    ImageView imgListexpansion;
    @BindView(R.id.img_choose)
    ImageView imgChoose;
    @BindView(R.id.tv_allnumber)
    TextView tvAllnumber;
    @BindView(R.id.tv_addallno)
    TextView tvAddallno;
    @BindView(R.id.tv_addallyes)
    TextView tvAddallyes;
    /**
     * The list face of the flip; refreshData only pushes new data to the adapter while this view
     * is visible.
     */
    @BindView(R.id.mapview_recyclerview)
    RecyclerView mapviewRecyclerview;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_mapviewlist)
    LinearLayout llMapviewlist;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.img_distance)
    ImageView imgDistance;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    /**
     * Join count shown on the map face; its text is also passed on as "joinbuilds" when the circle
     * detail screen opens.
     */
    @BindView(R.id.tv_join_buildings)
    TextView tvJoinBuildings;
    @BindView(R.id.tv_join_list_buildings)
    TextView tvJoinListBuildings;
    /**
     * Normal list bottom bar; it and llSelectbottom are switched so only one of them shows at a
     * time.
     */
    @BindView(R.id.ll_listbottom)
    LinearLayout llListbottom;
    @BindView(R.id.ll_selectbottom)
    LinearLayout llSelectbottom;

    /**
     * Plan id from the intent, 0 when the extra is missing; every presenter call receives it as a
     * string, e.g. planid 12 becomes "12".
     */
    private int planid;
    private String citycode;
    private String cityname;
    /**
     * Current map center used by every getData call; map moves, search results and later location
     * fixes all overwrite lat and lng.
     */
    private double lat;
    private double lng;
    /**
     * Set only by a search result in onActivityResult.
     */
    private LatLng latLng;
    private BaiduMap baiduMap;
    private MapStatus.Builder builder;
    /**
     * Marker for the center point; onMapStatusChange moves it with the map while the user drags.
     */
    private Marker locationmarker;
    /**
     * Latest marker data from refreshData; the selection helpers and several click cases read its
     * values without a null check, so they rely on a load having finished first.
     */
    private MapMarkerModel mapMarkerModel;
    private MarkerOverlay markerOverlay;
    private final int MAP_CITY_CHANGE = 10022;

    /**
     * Request code for SearchActivity; onActivityResult matches on it.
     */
    private final int MAP_POINT_SERCH = 10023;
    /**
     * True while the map face is in front; tv_list flips it before the animations start, so the
     * animator listeners read the new value when they decide which face to hide.
     */
    boolean isMapviewDisplay = true;
    /**
     * Created lazily, either when the list is first shown or in refreshData while the list is
     * visible.
     */
    private MapListAdapter mapListAdapter;
    ObjectAnimator animator;
    /**
     * Filter mode sent to getData: 0 selects the distance filter, any other value selects city
     * areas (see btnYesClick(int)).
     */
    private int distanceindex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schememapview;
    }

    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;

    @Override
    protected SchemeMapImpl createPresenter() {
        return new SchemeMapImpl(this);
    }

    @Override
    protected void init() {
        // Registered so onEvent receives selection and join-count changes posted by other screens.
        EventBus.getDefault().register(this);
        // Starts from an empty selection; onChooseResult fills the list once the presenter returns
        // the plan's points.
        mPointChoseList.clear();
        initAnimators();
        citycode = getIntent().getStringExtra("citycode");
        cityname = getIntent().getStringExtra("city");
        // A missing coordinate extra becomes 0.0, so the map would center at latitude 0, longitude
        // 0.
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lng = getIntent().getDoubleExtra("lng", 0.0);
        planid = getIntent().getIntExtra("planid", 0);
        initMapTouch();
        // The field is still null on first start, so a new center marker is added at the intent's
        // position.
        if (locationmarker == null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_positions);
            OverlayOptions option = new MarkerOptions()
                    .position(new LatLng(lat, lng)).zIndex(9).icon(bitmap);
            locationmarker = (Marker) getBaiduMap().addOverlay(option);
        } else {
            locationmarker.setPosition(new LatLng(lat, lng));
        }
        // Distance and building-type data are fetched only when ACache has no copy, so repeat
        // visits reuse the cached models.
        DistanceModel distanceModel = (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachedistancedata");

        if (distanceModel == null) {
            mapPrecondition.getDistanceData(this);
        }
        BuidingTypeModel buidingTypeModel = (BuidingTypeModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachebuidingtypedata");
        if (buidingTypeModel == null) {
            mapPrecondition.getBuidingTypeData(this);
        }

        // The loading dialog stays up until getDataSuccess or getDataFailed dismisses it.
        showLoading();
        String locationCitycacheCode = PreferencesUtils.getString(getApplicationContext(), "cacheCode", "");
        // The locate button only makes sense in the city the device was last located in; the
        // cached code defaults to "", which matches no real city code.
        mIsInLocationCity = locationCitycacheCode.equals(citycode);
        ivLocation.setVisibility(mIsInLocationCity ? View.VISIBLE : View.GONE);
        mapPrecondition.getMapCityAreaData(this, citycode, Constant.CONDITION.SCHEMEMAP);
        mapPrecondition.getMapMoreData(this, citycode, Constant.CONDITION.SCHEMEMAP);
        mPresenter.initLocationService();
        // Loads the buildings already chosen for this plan; the answer arrives in onChooseResult.
        mPresenter.getDataChoosed(planid + "");

        setExportVisible();
    }

    /**
     * Builds the two halves of the map/list card flip: one set turns the front face out, the other
     * turns the back face in.
     */
    private void initAnimators() {
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.card_flip_anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.card_flip_anim_in);
        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // isMapviewDisplay already holds the new state here, so the face that just turned
                // away is the one hidden.
                if (isMapviewDisplay) {
                    mapviewRecyclerview.setVisibility(View.GONE);
                } else {
                    mapview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Both faces must be visible while the flip runs; without this the incoming face
                // would stay GONE and nothing would animate in.
                mapview.setVisibility(View.VISIBLE);
                mapviewRecyclerview.setVisibility(View.VISIBLE);
                setCameraDistance(mapview, mapviewRecyclerview);
            }
        });
        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Makes sure the face that should now be in front ends the flip visible.
                if (isMapviewDisplay) {
                    mapview.setVisibility(View.VISIBLE);
                } else {
                    mapviewRecyclerview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 设置相机距离
     */
    private void setCameraDistance(View front_ly, View back_ly) {
        // A large camera distance keeps the 3D rotation from looking distorted; on a density 3.0
        // screen the distance becomes 3.0 × 16000 = 48000.
        int distance = 16000;
        float scale = mContext.getResources().getDisplayMetrics().density * distance;
        front_ly.setCameraDistance(scale);
        back_ly.setCameraDistance(scale);
    }

    /**
     * Returns the live selection list itself, so callers see later changes and any change they
     * make affects this screen.
     */
    public List<String> getChooseList() {
        return mPointChoseList;
    }

    private void initMapTouch() {
        mapview.showZoomControls(false);
        mapview.showScaleControl(false);
        markerOverlay = new MarkerOverlay(getBaiduMap(), this);
        getBaiduMap().setOnMapStatusChangeListener(this);
        // Child index 1 of the MapView is hidden when it is an ImageView or ZoomControls, removing
        // that built-in control from the map.
        View child = mapview.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        UiSettings uiSettings = getBaiduMap().getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);

        // mSearch is created when the activity is constructed, so it already exists here; its
        // reverse geocode results go to onGetReverseGeoCodeResult.
        mSearch.setOnGetGeoCodeResultListener(this);

        // This local builder shadows the field; it only centers the first view on the intent's
        // position at zoom 15.5.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(lat, lng)).zoom(15.5f);
        getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Handler for two kinds of message: counter ticks from MyRunnable during export, and the
     * debounced end of a map move.
     */
    private class MyHandler extends Handler {
        /**
         * Only weakly holds the activity; messages arriving after it is gone or finishing are
         * ignored.
         */
        private WeakReference<SchemeMapViewActivity> atyInstance;
        private Constant.POSTFILE postfile;

        public MyHandler(SchemeMapViewActivity activity) {
            atyInstance = new WeakReference<>(activity);
        }

        public void setConstancePost(Constant.POSTFILE postfile) {
            this.postfile = postfile;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SchemeMapViewActivity activity = atyInstance == null ? null : atyInstance.get();
            if (activity != null && !activity.isFinishing()) {
                // Ticks 0 to 4 pick the matching loadingexportinfo text; later ticks leave the
                // last text showing.
                if (msg.what < activity.loadingexportinfo.length) {
                    activity.mLoadingDialog.setLoadingMassage(activity.loadingexportinfo[msg.what]);
                }
                // Tick 30 ends the wait: with ticks sent every 2000 ms after a first delay of 2000
                // ms, tick 30 arrives about 62 s after polling starts, and the ticker is then
                // stopped, a failure toast shown and the dialog closed.
                if (msg.what == 30) {
                    activity.myHandler.removeCallbacks(activity.myRunnable);
                    activity.showToast("失败");

                    activity.dismissLoading();
                    return;
                }
                if (msg.what == STATUS_CHANGE_FINISHED) {
                    MapStatus mapStatus = (MapStatus) msg.obj;
                    // Reloads only when the center really moved; for example a tap that ends with
                    // the same target does not trigger a new request.
                    if (mapStatus.target.latitude != lat || mapStatus.target.longitude != lng) {
                        lat = mapStatus.target.latitude;
                        lng = mapStatus.target.longitude;
                        showLoading();
                        mPresenter.getData(citycode, lat + "", lng + "", planid + "", distanceindex);
                        // The reverse geocode updates the search box text with the new center's
                        // address.
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
                    }
                }

            }
        }
    }

    /**
     * Ticker that sends its counter as the message "what" every 2000 ms until removeCallbacks
     * stops it.
     */
    private static class MyRunnable implements Runnable {
        /**
         * The counter is not reset between runs, so a later export continues counting from the
         * last value.
         */
        int i = 0;
        private MyHandler myHandler;

        public MyRunnable(MyHandler myHandler) {
            this.myHandler = myHandler;
        }

        @Override
        public void run() {
            myHandler.sendEmptyMessage(i);
            i++;
            myHandler.postDelayed(this, 2000);
        }
    }

    /**
     * Created when the activity is constructed, so the handler and ticker exist before any
     * callback uses them.
     */
    private MyHandler myHandler = new MyHandler(this);
    private MyRunnable myRunnable = new MyRunnable(myHandler);
    private int STATUS_CHANGE_FINISHED = 10012;
    private boolean mIsInLocationCity = false;
    /**
     * Lets locationCallback skip moving the map for the first fix in the plan's city; later fixes
     * from the locate button recenter it.
     */
    private boolean isFirstLocation = true;

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // Any move that starts cancels a pending reload, so only the final resting position
        // triggers one.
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
            // Keeps the center marker under the map center while the user drags.
            locationmarker.setPosition(mapStatus.target);
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Debounce: for example, a drag that finishes at t = 0 schedules a reload for t = 500 ms,
        // and a new drag that starts at t = 300 ms removes it.
        myHandler.removeMessages(STATUS_CHANGE_FINISHED);
        Message mesg = Message.obtain();
        mesg.what = STATUS_CHANGE_FINISHED;
        mesg.obj = mapStatus;
        myHandler.sendMessageDelayed(mesg, 500);
    }

    /**
     * onActivity的时候 用的
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return is handled; a cancelled search leaves the map where it was and
        // super is not called.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MAP_POINT_SERCH:
                    // A missing coordinate from SearchActivity becomes 0.0.
                    lat = data.getDoubleExtra("lat", 0.0);
                    lng = data.getDoubleExtra("lng", 0.0);
                    latLng = new LatLng(lat, lng);
                    builder = new MapStatus.Builder();
                    builder.target(latLng);
                    // Loads markers for the searched point right away instead of waiting for the
                    // map move to finish.
                    mPresenter.getData(citycode, lat + "", lng + "", planid + "", distanceindex);
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(latLng));
                    break;
                default:
                    break;
            }
            // Animates to the searched target; the resulting map status callbacks then see the
            // same lat and lng and do not reload again.
            getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            if (locationmarker == null) {
                addLocationMaker(latLng);
            } else {
                locationmarker.setPosition(latLng);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void refreshData(MapMarkerModel entity) {
        // Holds the activity's monitor while the model is swapped; notifyAll wakes any thread
        // waiting on this activity for new data.
        synchronized (this) {
            dismissLoading();
            mapMarkerModel = entity;

            // The overlay redraws the markers from the new model.
            getMarkerOverlay().setMapMarkerModel(mapMarkerModel);
            // A freshly constructed AddPointKeyModel feeds the join counters and selection labels,
            // so they show that model's default values until an EventBus message updates them.
            AddPointKeyModel addPointKeyModel = new AddPointKeyModel();
            tvJoinBuildings.setText(addPointKeyModel.getTotalJoinNum() + "");
            tvJoinListBuildings.setText(addPointKeyModel.getTotalJoinNum() + "");
            Utils.setTextView(tvSelectnumber, addPointKeyModel);
            Utils.setTextView(tvSelectlistnumber, addPointKeyModel);

            tvAllnumber.setText("共" + mapMarkerModel.getValues().size() + "个楼盘");
            List<MapMarkerModel.ValuesBean> values = mapMarkerModel.getValues();
            // Sums salePointNum over all buildings; for example 2, 0 and 5 give "可售  7".
            int totleNum = 0;
            for (int i = 0; i < values.size(); i++) {
                int salePointNum = values.get(i).getSalePointNum();
                totleNum += salePointNum;
            }
            tvSalepoint.setText("可售  " + totleNum);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(lat, lng)));
            // A hidden list is not refreshed; tv_list loads the current model into the adapter
            // when the list opens.
            if (mapviewRecyclerview.getVisibility() == View.VISIBLE) {
                if (mapListAdapter == null) {
                    mapListAdapter = new MapListAdapter(R.layout.item_maplist, mapMarkerModel.getValues(),
                            this, this, 1);
                    mapviewRecyclerview.setAdapter(mapListAdapter);
                }
                mapListAdapter.setNewData(entity.getValues());
            }
            notifyAll();
        }
    }

    @Override
    public void mapDetailData(MapDetailModel entity) {
        // Shows the marker's detail popup anchored to line, dimming viewLayer.
        dismissLoading();
        mapViewUILayer.showMapMarkerPop(line, viewLayer, this, entity, true,
                planid);
    }

    @Override
    public void addHouses(AddHousesSchemeModel addHousesSchemeModel) {
        // Assumes mapListAdapter exists, as it does once the list has been shown; the request
        // comes from tv_addallyes in the list's selection bar.
        dismissLoading();
        tvJoinBuildings.setText(addHousesSchemeModel.getTotalJoinNum() + "");
        tvJoinListBuildings.setText(addHousesSchemeModel.getTotalJoinNum() + "");
        showToast("加入楼盘成功");
        mapListAdapter.setmIsShowAdd(false);
        mapListAdapter.notifyDataSetChanged();
        llListbottom.setVisibility(View.VISIBLE);
        llSelectbottom.setVisibility(View.GONE);
        // Leaves selection mode and slides the normal bar in from 500 px to the left over 400 ms.
        animator = ObjectAnimator.ofFloat(llListbottom, "translationX", -500, 0).setDuration(400);
        animator.start();
    }

    /**
     * Rebuilds the selection list from the ischoose flags of the current markers, so it ends up
     * holding exactly the pids flagged as chosen.
     */
    private void synPointChooseCache() {
        if (mapMarkerModel != null) {
            mPointChoseList.clear();
            List<MapMarkerModel.ValuesBean> values = mapMarkerModel.getValues();
            for (MapMarkerModel.ValuesBean entity : values) {
                if (entity.isIschoose()) {
                    mPointChoseList.add(entity.getPid());
                }
            }
        }
    }

    /**
     * Loading texts for the export ticker, indexed by tick 0 to 4.
     */
    private String[] loadingexportinfo = {"准备可售点位", "分析库存点位", "踢出被选点位", "排斥点位", "生成点位",};
    /**
     * Pids of buildings chosen for the plan; it is passed to the circle detail screen and decides
     * the isChoose flag when a list item is opened.
     */
    private ArrayList<String> mPointChoseList = new ArrayList<>();

    @Override
    public void sendFileKeyData(AddPointSucessModel addPointSucessModel, Constant.POSTFILE postfile) {
        // The key is kept because the retry paths in sendFileForData and onError ask again with
        // it.
        this.addPointSucessModel = addPointSucessModel;
        mPresenter.getExportSalePointKeyFor(addPointSucessModel.getKey(), planid + "");
    }

    /**
     * Must be set by sendFileKeyData before either retry path runs, since both dereference it.
     */
    private AddPointSucessModel addPointSucessModel;

    @Override
    public void sendFileForData(AddPointKeyModel addPointKeyModel, Constant.POSTFILE postfile) {
        // Flag 20 means the export is not ready yet: the loading ticker starts and the key is
        // requested again.
        if (addPointKeyModel.getFlag() == 20) {
            myHandler.setConstancePost(Constant.POSTFILE.EXPORTSALE);
            myHandler.postDelayed(myRunnable, 2000);

            mPresenter.getExportSalePointKeyFor(addPointSucessModel.getKey(), planid + "");
        } else {
            // Takes the file name after the last slash; for example ".../files/points.xls" gives
            // "points.xls".
            String filename = addPointKeyModel.getUrl().substring(addPointKeyModel.getUrl().lastIndexOf("/") + 1, addPointKeyModel.getUrl().length());
            FileUtils.getFilePath("boleme", "/" + filename);
            dismissLoading();
            // Stops the ticker so the loading texts no longer change.
            myHandler.removeCallbacks(myRunnable);
        }
    }

    @Override
    public void exportSalePointForData(MapExportSalePointModel exportSalePointModel, Constant.POSTFILE postfile) {
        // Only EXPORTSALE results are downloaded; other postfile values are ignored.
        switch (postfile) {
            case EXPORTSALE:
                String url = exportSalePointModel.getUrl();
                // An empty or null URL downloads nothing and leaves the loading dialog up.
                if (!TextUtils.isEmpty(url)) {
                    // File name after the last slash, saved under the app's "boleme" folder.
                    final String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
                    final String path = FileUtils.getFilePath("boleme");
                    DownloadUtil downloadUtil = new DownloadUtil();
                    downloadUtil.download(exportSalePointModel.getUrl(), path,
                            filename, new FileCallback() {
                                @Override
                                public void onProgress(float total, float current, boolean isdownload, final String speed) {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // A failed download deletes what is at the target path before
                                    // the error toast.
                                    FileUtils.deleteFile(path);
                                    dismissLoading();
                                    showToast("下载失败");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    dismissLoading();
                                    showToast("下载成功，保存路径：/SdCard/boleme/");
                                }

                                @Override
                                public void onStart() {
                                    showToast("开始下载...");
                                }
                            });

                }
                break;
        }
    }

    @Override
    public void onError(String errorCode, String errorBody, Constant.POSTFILE postfile) {
        // A null postfile only closes the dialog and shows the error body; a non-null one also
        // waits 800 ms on the calling thread, restarts the ticker and requests the export again
        // with the stored key.
        if (postfile != null) {
            try {
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            myHandler.setConstancePost(Constant.POSTFILE.EXPORTSALE);
            myHandler.postDelayed(myRunnable, 2000);

            mPresenter.getExportSalePointKeyFor(addPointSucessModel.getKey(), planid + "");
        }
        dismissLoading();
        showToast(errorBody);
    }

    @Override
    public void onChoose() {
        // Keeps the select-all icon in step after a single item in the list is toggled.
        if (isChooseAll()) {
            imgChoose.setImageResource(R.mipmap.icon_mappopu_choose);
        } else {
            imgChoose.setImageResource(R.mipmap.icon_mappopu_nochoose);
        }
    }

    @Override
    public void getDataSuccess() {
        dismissLoading();
        mPresenter.getALLCache(new onCacheListener<ConditionCache>() {
            @Override
            public void onCacheResult(ConditionCache result) {
                if (result.distanceModel == null || result.buidingTypeModel == null || result.cityAreaModel == null
                        || result.mapMoreModel == null) {
                    return;
                } else {
                    showLoading();
                    mPresenter.getData(citycode, lat + "", lng + "", planid + "", distanceindex);
                }
            }
        });

    }

    @Override
    public void getDataFailed(String errorCode, String errorMsg) {
        dismissLoading();
        showToast(errorMsg);
    }

    @Override
    public BaiduMap getBaiduMap() {
        // Fetched lazily from the MapView and reused, so every caller shares one map instance.
        if (baiduMap == null) {
            baiduMap = mapview.getMap();
        }
        return baiduMap;
    }

    @Override
    public MarkerOverlay getMarkerOverlay() {
        return markerOverlay;
    }

    @Override
    public void locationCallback(BDLocation bdLocation) {
        // A null location shows a failure toast and changes nothing.
        if (bdLocation != null) {
            // Outside the plan's city the locate button is hidden and the map is not moved; a null
            // cityname skips this check.
            if (cityname != null && !cityname.equals(bdLocation.getCity())) {
                mIsInLocationCity = false;
                ivLocation.setVisibility(View.GONE);
            } else if (isFirstLocation) {
                // The first fix inside the city only clears the flag; init has already centered
                // the map on the intent's position.
                isFirstLocation = false;
            } else {
                lat = bdLocation.getLatitude();
                lng = bdLocation.getLongitude();
                mIsInLocationCity = true;
                ivLocation.setVisibility(View.VISIBLE);
                MapStatus.Builder builder = new MapStatus.Builder();
                LatLng latLng = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                // Later fixes, such as those requested by img_location, move the map to the device
                // at zoom 15.6 and replace the center marker.
                builder.target(latLng).zoom(15.6f);
                getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                editSerch.setText(bdLocation.getAddress().district + bdLocation.getAddress().street);
                addLocationMaker(latLng);
            }
        } else {
            showToast("定位失败");
        }
    }

    @Override
    public void onChooseResult(SchemePointModel schemePointModel) {
        // Replaces the local selection with the plan's stored points; a null or empty result
        // leaves the current list unchanged.
        List<SchemePointModel.ValuesBean> values = schemePointModel.getValues();
        if (values != null && !values.isEmpty()) {
            mPointChoseList.clear();
            for (SchemePointModel.ValuesBean valuesBean : values) {
                mPointChoseList.add(valuesBean.getPid());
            }
            // The adapter may not exist yet if the list has never been shown.
            if (mapListAdapter != null) {
                mapListAdapter.notifyDataChanges();
            }
        }
    }

    private void addLocationMaker(LatLng latLng) {
        // Any existing marker is removed first, so locationmarker is null at the next check and a
        // new marker is always added at the given point.
        if (locationmarker != null) {
            locationmarker.remove();
            locationmarker = null;
        }
        if (locationmarker == null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_positions);
            OverlayOptions option = new MarkerOptions()
                    .position(latLng).zIndex(9).icon(bitmap);
            locationmarker = (Marker) getBaiduMap().addOverlay(option);
        } else {
            locationmarker.setPosition(latLng);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.btn_back, R.id.img_export_sale, R.id.img_location, R.id.editSerch, R.id.img_close, R.id.img_drawcircle,
            R.id.img_choose, R.id.tv_akeypoint, R.id.ll_more, R.id.ll_type, R.id.tv_list, R.id.tv_listakeypoint, R.id.ll_selectnumber,
            R.id.tv_exportpoint, R.id.tv_listexportpoint, R.id.img_hot, R.id.tv_listselectpointall, R.id.img_expansion, R.id.img_listexpansion,
            R.id.ll_selectlistnumber, R.id.tv_addallno, R.id.tv_addallyes, R.id.ll_distance,
            R.id.ll_circleNumberLayout
    })
    public void onViewClicked(View view) {
        // Every case finishes with setExportVisible, so the export button follows the user's
        // current permission after each tap.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.editSerch://搜索地点
                // Opens SearchActivity with the city and plan; the chosen point comes back through
                // onActivityResult under MAP_POINT_SERCH.
                Map<String, Serializable> map = new ArrayMap<>();
                map.put("city", cityname);
                map.put("citycode", citycode);
                map.put("planid", planid);
                map.put("schemeEnter", true);
                AppManager.jumpForResult(SearchActivity.class, map, MAP_POINT_SERCH);
                break;
            case R.id.img_choose://选择框
                // Toggles between all chosen and none chosen; buildings already added keep their
                // choice when clearing (see setNoChooseAll).
                if (isChooseAll()) {
                    setNoChooseAll();
                    imgChoose.setImageResource(R.mipmap.icon_mappopu_nochoose);
                } else {
                    setChooseAll();
                    imgChoose.setImageResource(R.mipmap.icon_mappopu_choose);
                }
                break;
            case R.id.tv_addallno:
                // Cancel clears the choose flag only on buildings not yet added, so added ones
                // stay chosen, then returns to the normal list bar.
                for (MapMarkerModel.ValuesBean markerbeam : mapMarkerModel.getValues()) {
                    if (markerbeam.isIschoose() && !markerbeam.isAdded()) {
                        markerbeam.setIschoose(false);
                    }
                }
                mapListAdapter.setmIsShowAdd(false);
                mapListAdapter.notifyDataSetChanged();
                llListbottom.setVisibility(View.VISIBLE);
                llSelectbottom.setVisibility(View.GONE);
                animator = ObjectAnimator.ofFloat(llListbottom, "translationX", -500, 0).setDuration(400);
                animator.start();
                imgChoose.setImageResource(R.mipmap.icon_mappopu_nochoose);
                break;
            case R.id.tv_addallyes:
                // Sends the whole marker list to the presenter when at least one building is
                // chosen; the reply arrives in addHouses.
                if (isChooseHouses()) {
                    showLoading();
                    mPresenter.getAddHousesScheme(planid + "", mapMarkerModel.getValues());
                } else {
                    showToast("请选择楼盘");
                }
                break;
            case R.id.img_close://关闭画圈
                ivLocation.setVisibility(mIsInLocationCity ? View.VISIBLE : View.GONE);
                // Clears the circle overlay and every overlay on the map, then the presenter puts
                // the regular markers back before the normal controls return.
                getMarkerOverlay().removeFromMap();
                getBaiduMap().clear();
                pathview.setVisibility(View.GONE);
                mPresenter.addMarkToMap();
                lLBottmcril.setVisibility(View.GONE);
                llTop.setVisibility(View.VISIBLE);
                llTitle.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                imgDrawcircle.setVisibility(View.VISIBLE);
                lineone.setVisibility(View.VISIBLE);
                linetwo.setVisibility(View.VISIBLE);
                break;
            case R.id.img_drawcircle:
                // Enters circle mode: the search, filter and bottom bars are hidden, the drawing
                // surface is reset and shown, and the presenter receives the finished path.
                ivLocation.setVisibility(View.GONE);
                pathview.reset();
                llTop.setVisibility(View.GONE);
                llTitle.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                imgDrawcircle.setVisibility(View.GONE);
                lLBottmcril.setVisibility(View.VISIBLE);
                llCircleNumberLayout.setVisibility(View.INVISIBLE);
                pathview.setVisibility(View.VISIBLE);
                pathview.setOnFinishListener(mPresenter);
                lineone.setVisibility(View.GONE);
                linetwo.setVisibility(View.GONE);
                llListbottom.setVisibility(View.GONE);
                break;
            case R.id.img_location:
                requestCurrentLocation();
                break;
            case R.id.ll_type:
                // The building-type popup is built from the presenter's cached condition data.
                mPresenter.getBuildeType(new onCacheListener<ConditionCache>() {

                    @Override
                    public void onCacheResult(ConditionCache result) {
                        mapViewUILayer.showDownPop(line, viewLayer, SchemeMapViewActivity.this,
                                result.buidingTypeModel, SchemeMapViewActivity.this, true);
                    }
                });
                break;
            case R.id.ll_more:
                // Arrow and label turn red while the popup is open; btnYesClick and popuDismiss
                // set them back.
                imgMore.setImageResource(R.mipmap.btn_red_arrow_up_1);
                tvMore.setTextColor(Color.RED);
                mPresenter.getMoreCache(new onCacheListener<ConditionCache>() {

                    @Override
                    public void onCacheResult(ConditionCache result) {
                        mapViewUILayer.showMorePop(line, viewLayer, SchemeMapViewActivity.this, result.mapMoreModel, SchemeMapViewActivity.this, true, 1);
                    }
                });
                break;
            case R.id.ll_distance:
                imgDistance.setImageResource(R.mipmap.btn_red_arrow_up_1);
                tvDistance.setTextColor(Color.RED);
                // The distance popup needs both the distance model and the city area model from
                // the cache.
                mPresenter.getCaches(new onCacheListener<ConditionCache>() {

                    @Override
                    public void onCacheResult(ConditionCache result) {
                        mapViewUILayer.showDownPopDistance(line, viewLayer, SchemeMapViewActivity.this,
                                result.distanceModel, result.cityAreaModel, SchemeMapViewActivity.this, true, 0);
                    }
                });
                break;
            case R.id.img_hot:
                // Toggles the map's heat layer and swaps the button icon to match.
                if (getBaiduMap().isBaiduHeatMapEnabled()) {
                    getBaiduMap().setBaiduHeatMapEnabled(false);
                    imgHot.setImageResource(R.mipmap.icon_map_newhot);
                } else {
                    getBaiduMap().setBaiduHeatMapEnabled(true);
                    imgHot.setImageResource(R.mipmap.icon_map_newhot_sel);
                }
                break;

            case R.id.ll_circleNumberLayout://画圈后底部数量
                // Passes the buildings inside the circle, the plan, the city, the selection list
                // and the join count text to the detail screen.
                Map<String, Serializable> params = new ArrayMap<>();
                params.put("model", markerOverlay.getMapCircleList());
                params.put("planid", planid);
                params.put("citycode", citycode);
                params.put("cityname", cityname);
                params.put("choose_list", mPointChoseList);
                params.put("joinbuilds", tvJoinBuildings.getText().toString());
                AppManager.jump(SchemeMapCircleDetailActivity.class, params);
                break;
            case R.id.ll_selectnumber://点位总数  底部总数
                AppManager.jump(SchemePointActivity.class, "planid", planid);
                break;
            case R.id.tv_akeypoint:
                Map<String, Serializable> mapA = new HashMap<>();
                mapA.put("citycode", citycode);
                mapA.put("city", cityname);
                mapA.put("planid", planid);
                AppManager.jump(AKeyPointActivity.class, mapA);
                break;
            case R.id.img_export_sale://导出可售点
                // The export starts only after the confirm dialog's positive button.
                Utils.newInstance().createCustomeDialog(this, "", "您确定导出可售?", new CustomDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        showLoading();
                        mPresenter.exportAvaliableSalePointKey(planid + "");
                    }
                });
                // Makes the loading dialog non-cancelable beforehand, so the user cannot dismiss
                // it while the export runs.
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setCanceledOnTouchOutside(false);
                break;

            case R.id.tv_list:
                // Map to list: map-only controls are hidden, the list is filled, and the card
                // flips with the map going out and the list coming in.
                if (isMapviewDisplay) {
                    isMapviewDisplay = false;
                    ivLocation.setVisibility(View.GONE);
                    pathview.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    imgDrawcircle.setVisibility(View.GONE);
                    imgHot.setVisibility(View.GONE);
                    lineone.setVisibility(View.GONE);
                    linetwo.setVisibility(View.GONE);
                    llMapviewlist.setVisibility(View.VISIBLE);
                    // Keeps selection mode if its bar is already showing, otherwise shows the
                    // normal list bar.
                    if (llSelectbottom.getVisibility() == View.VISIBLE) {
                        llListbottom.setVisibility(View.GONE);
                    } else {
                        llListbottom.setVisibility(View.VISIBLE);
                    }

                    mapviewRecyclerview.setVisibility(View.VISIBLE);
                    tvList.setText("地图");
                    mapviewRecyclerview.setLayoutManager(new LinearLayoutManager(this));
                    if (mapMarkerModel != null && mapMarkerModel.getValues() != null) {
                        if (mapListAdapter == null) {
                            mapListAdapter = new MapListAdapter(R.layout.item_maplist, mapMarkerModel.getValues()
                                    , this, this, 1);
                            mapviewRecyclerview.setAdapter(mapListAdapter);
                        } else {
                            mapListAdapter.setNewData(mapMarkerModel.getValues());
                        }
                        // The item click listener is set again on each switch; it opens the
                        // building detail with its pid, the plan and whether the pid is already
                        // chosen.
                        mapListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Map<String, Serializable> map = new ArrayMap<>();
                                map.put("id", mapListAdapter.getItem(position).getPid());
                                map.put("planid", planid);
                                map.put("isChoose", mPointChoseList.contains(mapListAdapter.getItem(position).getPid()));
                                AppManager.jump(MapPointDetailActivity.class, map);
                            }
                        });

                        showToast("共" + mapMarkerModel.getValues().size() + "个楼盘");
                    } else {
                        showToast("无楼盘数据");
                    }
                    // Targets are swapped on every flip, so the same two animator sets serve both
                    // directions.
                    mRightOutSet.setTarget(mapview);
                    mLeftInSet.setTarget(mapviewRecyclerview);

                    mRightOutSet.start();
                    mLeftInSet.start();
                } else {
                    isMapviewDisplay = true;
                    // List to map: the locate button shows again only when inside the located
                    // city.
                    ivLocation.setVisibility(mIsInLocationCity ? View.VISIBLE : View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    imgDrawcircle.setVisibility(View.VISIBLE);
                    imgHot.setVisibility(View.VISIBLE);

                    llMapviewlist.setVisibility(View.GONE);
                    lineone.setVisibility(View.VISIBLE);
                    linetwo.setVisibility(View.VISIBLE);
                    llListbottom.setVisibility(View.GONE);

                    tvList.setText("列表");
                    mRightOutSet.setTarget(mapviewRecyclerview);
                    mLeftInSet.setTarget(mapview);

                    mRightOutSet.start();
                    mLeftInSet.start();
                }
                break;
            case R.id.ll_selectlistnumber:
                AppManager.jump(SchemePointActivity.class, "planid", planid);
                break;
            case R.id.tv_listakeypoint:
                Map<String, Serializable> mapList = new HashMap<>();
                mapList.put("citycode", citycode);
                mapList.put("city", cityname);
                mapList.put("planid", planid);
                AppManager.jump(AKeyPointActivity.class, mapList);
                break;
            case R.id.img_listexpansion://列表底部打开
                // Toggles the list bar between its collapsed and expanded rows; both branches
                // replay the same slide-in.
                if (llSelectlistnumberOpen.getVisibility() == View.VISIBLE) {
                    imgListexpansion.setImageResource(R.mipmap.icon_schememao_listbottom);
                    llSelectlistnumberOpen.setVisibility(View.GONE);
                    llSelectlistnumber.setVisibility(View.VISIBLE);
                    animator = ObjectAnimator.ofFloat(llListbottom, "translationX", -500, 0).setDuration(400);
                    animator.start();
                } else {
                    imgListexpansion.setImageResource(R.mipmap.icon_schememap_listcolse);
                    llSelectlistnumberOpen.setVisibility(View.VISIBLE);
                    llSelectlistnumber.setVisibility(View.GONE);
                    animator = ObjectAnimator.ofFloat(llListbottom, "translationX", -500, 0).setDuration(400);
                    animator.start();
                }
                break;
            case R.id.tv_listselectpointall://列表底部点位全选
                // Selection mode needs the adapter, which only exists once the list has been
                // filled.
                if (mapListAdapter == null) {
                    break;
                }
                // Shows the add checkboxes and the selection bar, then recounts the buildings and
                // sale points for its labels.
                mapListAdapter.setmIsShowAdd(true);
                mapListAdapter.notifyDataSetChanged();
                llSelectbottom.setVisibility(View.VISIBLE);
                llListbottom.setVisibility(View.GONE);
                tvAllnumber.setText("共" + mapMarkerModel.getValues().size() + "个楼盘");
                int totleNum = 0;
                List<MapMarkerModel.ValuesBean> values = mapMarkerModel.getValues();
                for (int i = 0; i < values.size(); i++) {
                    int salePointNum = values.get(i).getSalePointNum();
                    totleNum += salePointNum;
                }
                tvSalepoint.setText("可售  " + totleNum);
                animator = ObjectAnimator.ofFloat(llSelectbottom, "translationX", -500, 0).setDuration(400);
                animator.start();
                break;
            case R.id.tv_exportpoint://可售点 的点击事件
                Utils.newInstance().createCustomeDialog(this, "", "您是否确定导出可售?", new CustomDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        showLoading();
                        mPresenter.exportAvaliableSalePointKey(planid + "");
                    }
                });
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setCanceledOnTouchOutside(false);
                break;
            case R.id.tv_listexportpoint://导出可售点
                // Only shows a non-cancelable loading dialog; no request is made from this case.
                showLoading();
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setCanceledOnTouchOutside(false);
                break;
            case R.id.img_expansion: {
                // Toggles the map's bottom bar between its collapsed and expanded rows with the
                // same slide-in in both directions.
                if (llSelectnumberOpen.getVisibility() == View.VISIBLE) {
                    imgExpansion.setImageResource(R.mipmap.icon_schememap_bottom);
                    llSelectnumberOpen.setVisibility(View.GONE);
                    llselectnumber.setVisibility(View.VISIBLE);
                    animator = ObjectAnimator.ofFloat(llBottom, "translationX", -500, 0).setDuration(400);
                    animator.start();
                } else {
                    imgExpansion.setImageResource(R.mipmap.icon_map_close);
                    llSelectnumberOpen.setVisibility(View.VISIBLE);
                    llselectnumber.setVisibility(View.GONE);
                    animator = ObjectAnimator.ofFloat(llBottom, "translationX", -500, 0).setDuration(400);
                    animator.start();
                }
            }
            break;
            default:
                break;
        }
        setExportVisible();
    }


    private void requestCurrentLocation() {
        // Rapid repeat taps are dropped; the fix arrives through locationCallback.
        if (!Utils.isFastClick()) {
            mPresenter.requestLocation();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The marker title carries the building id; markers without a title are ignored. Returning
        // false does not report the click as consumed.
        if (marker != null && !TextUtils.isEmpty(marker.getTitle())) {
            showLoading();
            mPresenter.getMarkerDetail(marker.getTitle(), planid + "");
        }
        return false;
    }

    @Override
    public Boolean getPathStatues() {
        // Lets the presenter read whether the drawing surface holds a finished path.
        return pathview.getStatus();
    }

    /**
     * 划定区域
     */
    @Override
    public void getCirclePoint() {
        // Called after the circle has been drawn; the count is the number of overlay options the
        // overlay holds for the circle.
        llCircleNumberLayout.setVisibility(View.VISIBLE);
        tvNumbercrtl.setText("画圈区域类共为您找到" + markerOverlay.getOverlayOptions().size() + "个楼盘");
    }

    @Override
    public void btnYesClick() {
        showLoading();
        int isClose = setTypeNumber();
        if (isClose == 0) {
            imgMore.setImageResource(R.mipmap.btn_black_arrow_down_1);
            tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else {
            imgMore.setImageResource(R.mipmap.btn_red_arrow_down_1);
            tvMore.setTextColor(Color.RED);
        }
        mPresenter.getData(citycode, lat + "", lng + "", planid + "", distanceindex);

    }

    /**
     * Counts the checked options in six condition lists, skipping index 0 of each; for example,
     * building type checks at indices 0 and 2 plus an occupancy check at index 1 give 2.
     */
    private int setTypeNumber() {
        int number = 0;
        // The selection saved for this screen takes priority over the city-wide cache; with
        // neither present the count is 0.
        MapMoreModel mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavemore");
        if (mapMoreModel == null) {
            mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schemecachecitymoredata");
            if (mapMoreModel == null) {
                return number;
            } else {
                for (int i = 0; i < mapMoreModel.getBuildingType().size(); i++) {
                    boolean checked = mapMoreModel.getBuildingType().get(i).isChecked();
                    if (checked && i != 0) {
                        number += 1;
                    }
                }
                for (int i = 0; i < mapMoreModel.getPremiseAvgFee().size(); i++) {
                    boolean checked = mapMoreModel.getPremiseAvgFee().get(i).isChecked();
                    if (checked && i != 0) {
                        number += 1;
                    }
                }
                for (int i = 0; i < mapMoreModel.getOccupancyRate().size(); i++) {
                    boolean checked = mapMoreModel.getOccupancyRate().get(i).isChecked();
                    if (checked && i != 0) {
                        number += 1;
                    }
                }
                for (int i = 0; i < mapMoreModel.getParkingNum().size(); i++) {
                    boolean checked = mapMoreModel.getParkingNum().get(i).isChecked();
                    if (checked && i != 0) {
                        number += 1;
                    }
                }
                for (int i = 0; i < mapMoreModel.getBuildingAge().size(); i++) {
                    boolean checked = mapMoreModel.getBuildingAge().get(i).isChecked();
                    if (checked && i != 0) {
                        number += 1;
                    }
                }
                for (int i = 0; i < mapMoreModel.getPropertyRent().size(); i++) {
                    boolean checked = mapMoreModel.getPropertyRent().get(i).isChecked();
                    if (checked && i != 0) {
                        number += 1;
                    }
                }
                return number;
            }

        } else {
            for (int i = 0; i < mapMoreModel.getBuildingType().size(); i++) {
                boolean checked = mapMoreModel.getBuildingType().get(i).isChecked();
                if (checked && i != 0) {
                    number += 1;
                }
            }
            for (int i = 0; i < mapMoreModel.getPremiseAvgFee().size(); i++) {
                boolean checked = mapMoreModel.getPremiseAvgFee().get(i).isChecked();
                if (checked && i != 0) {
                    number += 1;
                }
            }
            for (int i = 0; i < mapMoreModel.getOccupancyRate().size(); i++) {
                boolean checked = mapMoreModel.getOccupancyRate().get(i).isChecked();
                if (checked && i != 0) {
                    number += 1;
                }
            }
            for (int i = 0; i < mapMoreModel.getParkingNum().size(); i++) {
                boolean checked = mapMoreModel.getParkingNum().get(i).isChecked();
                if (checked && i != 0) {
                    number += 1;
                }
            }
            for (int i = 0; i < mapMoreModel.getBuildingAge().size(); i++) {
                boolean checked = mapMoreModel.getBuildingAge().get(i).isChecked();
                if (checked && i != 0) {
                    number += 1;
                }
            }
            for (int i = 0; i < mapMoreModel.getPropertyRent().size(); i++) {
                boolean checked = mapMoreModel.getPropertyRent().get(i).isChecked();
                if (checked && i != 0) {
                    number += 1;
                }
            }
            return number;
        }


    }

    @Override
    public void btnYesClick(int distanceY) {
        distanceindex = distanceY;
        showLoading();
        imgDistance.setImageResource(R.mipmap.btn_black_arrow_down_1);
        tvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        mPresenter.getData(citycode, lat + "", lng + "", planid + "", distanceindex);
        // When no cached model exists, the method returns before the label is set, but the reload
        // has already been requested.
        String distanceString = "";
        // Mode 0 shows the name of the first checked distance option.
        if (distanceY == 0) {
            DistanceModel distanceModel = (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavedistance");
            if (distanceModel == null) {
                distanceModel = (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachedistancedata");
                if (distanceModel == null) {
                    return;
                }
            }
            for (DistanceModel.ValueBean valueBean : distanceModel.getValues()) {
                if (valueBean.isChecked()) {
                    distanceString = valueBean.getName();
                    tvDistance.setText(distanceString);
                    break;
                }
            }
        } else {
            CityAreaModel cityAreaModel = (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavecityarea");
            if (cityAreaModel == null) {
                cityAreaModel = (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachecityareadata");
                if (cityAreaModel == null) {
                    return;
                } else {
                    // Area mode joins every checked area name with no separator; for example
                    // checked areas "A" and "B" give "AB".
                    for (CityAreaModel.ValueBean valueBean : cityAreaModel.getValue()) {
                        if (valueBean.isChecked()) {
                            distanceString += valueBean.getName();
                        }
                    }
                    tvDistance.setText(distanceString);
                }
            } else {
                for (CityAreaModel.ValueBean valueBean : cityAreaModel.getValue()) {
                    if (valueBean.isChecked()) {
                        distanceString += valueBean.getName();
                    }
                }
                tvDistance.setText(distanceString);
            }
        }
    }

    @Override
    public void popuDismiss(boolean isYes, int type) {
        switch (type) {
            case 0: {
                if (isYes) {
                    tvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    imgDistance.setImageResource(R.mipmap.btn_black_arrow_down_1);
                }
            }
            break;
            case 1:
                if (isYes) {
                    // Only a zero count resets the "more" label; otherwise the type label and
                    // arrow turn red.
                    int i = setTypeNumber();
                    if (i == 0) {
                        imgMore.setImageResource(R.mipmap.btn_black_arrow_down_1);
                        tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    } else {
                        imgType.setImageResource(R.mipmap.btn_red_arrow_down_1);
                        tvType.setTextColor(Color.RED);
                    }
                }

                break;

            default:
                break;

        }
    }


    /**
     * Clears choose flags on buildings not yet added, so added buildings stay chosen.
     */
    private void setNoChooseAll() {
        List<MapMarkerModel.ValuesBean> values = mapMarkerModel.getValues();
        for (MapMarkerModel.ValuesBean valuesBean : values) {
            if (!valuesBean.isAdded()) {
                valuesBean.setIschoose(false);
            }
        }
        mapListAdapter.notifyDataChanges();
    }

    /**
     * Marks every building on the current markers as chosen, added or not.
     */
    private void setChooseAll() {
        List<MapMarkerModel.ValuesBean> values = mapMarkerModel.getValues();
        for (MapMarkerModel.ValuesBean valuesBean : values) {
            valuesBean.setIschoose(true);
        }
        mapListAdapter.notifyDataChanges();
    }

    /**
     * True only when every building is chosen; an empty list also gives true.
     */
    private boolean isChooseAll() {
        List<MapMarkerModel.ValuesBean> values = mapMarkerModel.getValues();
        boolean isChooseAll = true;
        for (MapMarkerModel.ValuesBean valuesBean : values) {
            if (!valuesBean.isIschoose()) {
                isChooseAll = false;
                break;
            }
        }
        return isChooseAll;
    }

    /**
     * True when at least one building is chosen; an empty list gives false.
     */
    private boolean isChooseHouses() {
        List<MapMarkerModel.ValuesBean> values = mapMarkerModel.getValues();
        boolean isChoooseHouses = false;
        for (MapMarkerModel.ValuesBean valuesBean : values) {
            if (valuesBean.isIschoose()) {
                isChoooseHouses = true;
                break;
            }
        }
        return isChoooseHouses;
    }

    @Override
    protected void onDestroy() {
        // Removes this screen's saved filter choices, so the next visit starts from the city-wide
        // caches.
        ACache.get(BoLeMeApp.AppContext).remove("schememapsavedistance");
        ACache.get(BoLeMeApp.AppContext).remove("schememapsavecityarea");

        ACache.get(BoLeMeApp.AppContext).remove("schememapsavebudingtype");
        ACache.get(BoLeMeApp.AppContext).remove("schememapsavemore");
        // Drops pending ticker ticks and debounced reloads so none reaches the activity once it is
        // gone.
        myHandler.removeCallbacksAndMessages(null);
        mapview.onDestroy();
        super.onDestroy();
        finish();
    }

    /**
     * Geocoder shared by search, refresh and map-move handling; all its results come back to the
     * two listener methods below.
     */
    private GeoCoder mSearch = GeoCoder.newInstance();

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Only a failed forward geocode gives feedback; success changes nothing.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("没有检索到地址");
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A successful reverse geocode puts district plus street into the search box; failures
        // leave the text unchanged.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            String adress = result.getAddressDetail().district + result.getAddressDetail().street;
            if (editSerch != null) {
                editSerch.setText(adress);
            }
        }
    }

    private MapViewUILayer mapViewUILayer = new MapViewUILayer();
    /**
     * Constructed with this activity, which receives its data callbacks as ContionData.
     */
    private MapPrecondition mapPrecondition = new MapPrecondition(this);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msg) {
        switch (msg.getRequest()) {
            case 3:
                if (msg.getType() == MsgConstant.TYPE_BUILDING_ADD_SINGLE) {
                    String strings = (String) msg.getData();
                    // Single adds are ignored when the pid is already in the list, so it holds no
                    // duplicates.
                    if (!mPointChoseList.contains(strings)) {
                        mPointChoseList.add(strings);
                    }
                } else if (msg.getType() == MsgConstant.TYPE_BUILDING_MAP_CHANGE) {

                } else if (msg.getType() == MsgConstant.TYPE_BUILDING_ADD) {
                    try {
                        List<String> pids = (List<String>) msg.getData();
                        // An empty or null batch returns before the adapter refresh.
                        if (pids == null || pids.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < pids.size(); i++) {
                            String pid = pids.get(i);
                            if (!mPointChoseList.contains(pid)) {
                                mPointChoseList.add(pid);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (msg.getType() == MsgConstant.TYPE_BUILDING_REMOVE && mPointChoseList != null) {
                    // For each removed pid the matching marker is unchosen and its flag set to
                    // "20"; a pid with no marker on the current map stays in the list.
                    List<String> data = (List<String>) msg.getData();
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    for (int i = 0; i < data.size(); i++) {
                        String pointid = data.get(i);
                        for (int j = 0; j < mapMarkerModel.getValues().size(); j++) {
                            if (mapMarkerModel.getValues().get(j).getPid().equals(pointid)) {
                                mapMarkerModel.getValues().get(j).setIschoose(false);
                                mapMarkerModel.getValues().get(j).setFlag("20");
                                mPointChoseList.remove(data.get(i));
                                break;
                            }
                        }
                    }
                    // With nothing left chosen, the select-all icon switches to its unchosen
                    // image.
                    if (mPointChoseList.isEmpty()) {
                        imgChoose.setImageResource(R.mipmap.icon_mappopu_nochoose);
                    }
                }
                // Redraws the list once the selection changes, if the list exists.
                if (mapListAdapter != null) {
                    mapListAdapter.notifyDataChanges();
                }
                break;
            case 4:
                if (msg.getType() == MsgConstant.TYPE_SCHEME_POINT_ADD) {
                    // Adds and deletes of scheme points both refresh the join counters and the
                    // selection labels on the map and list faces.
                    AddPointKeyModel pointKeyModel = (AddPointKeyModel) msg.getData();
                    tvJoinBuildings.setText(pointKeyModel.getTotalJoinNum() + "");
                    tvJoinListBuildings.setText(pointKeyModel.getTotalJoinNum() + "");

                    Utils.setTextView(tvSelectnumber, pointKeyModel);
                    Utils.setTextView(tvSelectlistnumber, pointKeyModel);

                } else if (msg.getType() == MsgConstant.TYPE_SCHEME_POINT_DELETE) {
                    AddPointKeyModel pointKeyModel = (AddPointKeyModel) msg.getData();
                    tvJoinBuildings.setText(pointKeyModel.getTotalJoinNum() + "");
                    tvJoinListBuildings.setText(pointKeyModel.getTotalJoinNum() + "");

                    Utils.setTextView(tvSelectnumber, pointKeyModel);
                    Utils.setTextView(tvSelectlistnumber, pointKeyModel);
                } else if (msg.getType() == MsgConstant.TYPE_BUILDING_ADD_SINGLE) {
                    AddPointKeyModel pointKeyModel = (AddPointKeyModel) msg.getData();
                    // A single building add at this level updates only the join counters.
                    tvJoinBuildings.setText(pointKeyModel.getTotalJoinNum() + "");
                    tvJoinListBuildings.setText(pointKeyModel.getTotalJoinNum() + "");
                }
                break;
        }
    }

    public void setExportVisible() {
        // The export button shows only when the logged-in user's permission list contains
        // "app_output_point".
        if (BoLeMeApp.getUser_2() != null && BoLeMeApp.getUser_2().getPermission() != null && BoLeMeApp.getUser_2().getPermission().contains("app_output_point")) {
            ivExport.setVisibility(View.VISIBLE);
        } else {
            ivExport.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView must follow the activity lifecycle, so pause and resume are forwarded to it.
        mapview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

}
