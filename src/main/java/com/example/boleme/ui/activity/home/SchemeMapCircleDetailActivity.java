/*
 * Shows the buildings of one map area as a selectable list, so the user can add the chosen ones to
 * a plan, open related screens and export the plan's sale points. The buildings, plan id, city and
 * chosen-point ids come in through the intent. The presenter does the requests and answers through
 * the view callbacks below. Export runs in order: a key request, then sendFileKeyData starts a 2 s
 * progress ticker and polls with that key, and sendFileForData re-polls while the flag is 20. One
 * Handler, the shared mPolling flag and the ticker tie these steps together until success, the 62
 * s timeout or onDestroy. EventBus events keep the chosen-id list and the joined counts in step
 * with other screens.
 */
package com.example.boleme.ui.activity.home;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.constant.Constant;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.map.MarkerOverlay;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.AddPointSucessModel;
import com.example.boleme.model.home.BuidingTypeModel;
import com.example.boleme.model.home.MapDetailModel;
import com.example.boleme.model.home.MapExportSalePointModel;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.model.home.MapMoreModel;
import com.example.boleme.model.home.SchemePointModel;
import com.example.boleme.presenter.home.SchemeMapContract;
import com.example.boleme.presenter.home.SchemeMapImpl;
import com.example.boleme.presenter.home.uilayer.MapViewUILayer;
import com.example.boleme.ui.adapter.home.MapListAdapter;
import com.example.boleme.utils.ACache;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.Utils;
import com.example.utils.FileUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one area's buildings. It is also the popup callback, the presenter's view and the
 * list adapter's choose listener, so most interface methods are answered here, and several are
 * left empty or return null.
 */
public class SchemeMapCircleDetailActivity extends BaseActivity<SchemeMapImpl>
        implements MapViewUILayer.PopuBtnYesClick, SchemeMapContract.SchemeMapView, MapListAdapter.OnChoose {
    //提示信息
    private String[] loadingexportinfo = {"准备可售点位", "分析库存点位", "踢出被选点位", "排斥点位", "生成点位"};

    /**
     * Builds and shows the filter popups opened from the three header tabs.
     */
    private MapViewUILayer mapViewUILayer = new MapViewUILayer();
    /**
     * Buildings from the intent. Selection works by changing each bean's choose flag in place, and
     * the adapter shows this same list.
     */
    private List<MapMarkerModel.ValuesBean> list = new ArrayList<>();
    /**
     * Stays -1 when the intent carries no plan id. It is sent to the presenter as a string through
     * planid + "".
     */
    private int planid = -1;
    private String citycode = "";
    private String cityname = "";

    /**
     * Field initialisers run in order, so the handler exists before the ticker that posts to it is
     * built.
     */
    private MyHandler myHandler = new MyHandler(this);
    private MyRunnable myRunnable = new MyRunnable(myHandler);
    /**
     * True from sendFileKeyData until the export finishes, times out or the screen is destroyed.
     * Poll and retry callbacks check it so that late replies do not start new requests.
     */
    private boolean mPolling;
    /**
     * Polls the export key again, unless polling has ended by the time it runs.
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPolling) {
                // Reuses the key stored by sendFileKeyData, so this must only be posted after that
                // callback has run.
                mPresenter.getExportSalePointKeyFor(addPointSucessModel.getKey(), planid + "");
            }
        }
    };

    private MapListAdapter mapListAdapter;
    private String joinBuildings;
    private ObjectAnimator animators;
    @BindView(R.id.view_layer)
    View viewLayer;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.img_distance)
    ImageView imgDistance;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_selectlistnumber)
    LinearLayout llSelectlistnumber;
    @BindView(R.id.img_listexpansion)
    ImageView imgListexpansion;
    @BindView(R.id.img_choose)
    ImageView imgChoose;
    @BindView(R.id.tv_allnumber)
    TextView tvAllNumber;
    @BindView(R.id.mapview_recyclerview)
    RecyclerView mapviewRecyclerview;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_join_buildings)
    TextView tvJoinBuildings;
    @BindView(R.id.tv_selectlistnumber)
    TextView tvSelectListNumber;
    @BindView(R.id.ll_selectlistnumber_open)
    LinearLayout llSelectlistnumberOpen;
    @BindView(R.id.ll_listbottom)
    RelativeLayout llListbottom;
    @BindView(R.id.ll_selectbottom)
    LinearLayout llSelectbottom;
    @BindView(R.id.tv_salepoint)
    TextView tvSalepoint;

    /**
     * Exposes the ids of points already in the plan, so code outside this class can read or
     * replace the list.
     */
    public List<String> getChooseList() {
        return mChooseList;
    }

    public void setChooseList(List<String> chooseList) {
        mChooseList = chooseList;
    }

    /**
     * Ids of points already in the plan. The intent value replaces this list in init,
     * onChooseResult refills it, and onEvent adds or removes single ids.
     */
    private List<String> mChooseList = new ArrayList<>();
    private AddPointSucessModel addPointSucessModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schememaocircle;
    }

    @Override
    protected SchemeMapImpl createPresenter() {
        return new SchemeMapImpl(this);
    }

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * Reads the intent and builds the list before any selection state is checked, because
     * isAllAdded walks the list that is set here.
     */
    @Override
    protected void init() {
        // Registers first, so that add and remove events from other screens reach onEvent while
        // this screen is open.
        EventBus.getDefault().register(this);
        planid = getIntent().getIntExtra("planid", -1);
        citycode = getIntent().getStringExtra("citycode");
        cityname = getIntent().getStringExtra("cityname");
        // Unchecked cast of the serialized extra. The title line and the adapter both need this
        // list to be present.
        list = (List<MapMarkerModel.ValuesBean>) getIntent().getSerializableExtra("model");
        mChooseList = (List<String>) getIntent().getSerializableExtra("choose_list");
        tvTitle.setText("区域内共" + list.size() + "个楼盘");
        joinBuildings = getIntent().getStringExtra("joinbuilds");
        mapviewRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mapviewRecyclerview.setAdapter(mapListAdapter = new MapListAdapter(R.layout.item_maplist, list, this,
                SchemeMapCircleDetailActivity.this, 3));
        mapListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A point is marked as chosen on the detail screen only if its pid is in
                // mChooseList. For example, with mChooseList ["7"], the item with pid "7" opens
                // with isChoose true.
                Map<String, Serializable> map = new ArrayMap<>();
                map.put("id", mapListAdapter.getItem(position).getPid());
                map.put("planid", planid);
                map.put("isChoose", mChooseList.contains(mapListAdapter.getItem(position).getPid()));
                AppManager.jump(MapPointDetailActivity.class, map);
            }
        });
        // When every building is already added there is nothing left to choose, so the icon is set
        // to checked and no query is made. Otherwise the plan's chosen buildings are requested.
        if (isAllAdded()) {
            imgChoose.setImageResource(R.mipmap.icon_mappopu_choose);
        } else {
            //查询已经选择的楼盘
            mPresenter.getDataChoosed("" + planid);
        }
    }

    @OnClick({R.id.ll_type, R.id.tv_addallyes, R.id.ll_more, R.id.btn_back, R.id.tv_addallno, R.id.img_listexpansion, R.id.img_choose, R.id.ll_distance, R.id.ll_selectlistnumber, R.id.tv_listselectpointall, R.id.tv_listexportpoint, R.id.tv_listakeypoint, R.id.tv_placeorder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // isChooseAll treats added buildings as chosen. So with three buildings, one added and
            // two chosen, a tap clears only the two, and the added one keeps its state.
            case R.id.img_choose:
                //选中切换
                if (isChooseAll()) {//全部选中切换到0
                    // Nothing can be cleared when every building is added, so the icon stays
                    // checked and the method returns.
                    if (isAllAdded()) {
                        imgChoose.setImageResource(R.mipmap.icon_mappopu_choose);
                        return;
                    }
                    setNoChooseAll();
                    imgChoose.setImageResource(R.mipmap.icon_mappopu_nochoose);
                } else {//切换到全部选中
                    setChooseAll();
                    imgChoose.setImageResource(R.mipmap.icon_mappopu_choose);
                }
                break;
            case R.id.img_listexpansion:
                // Switches between the collapsed count row and the expanded row. Both branches
                // slide the bottom bar from -500 px to 0 over 400 ms.
                if (llSelectlistnumberOpen.getVisibility() == View.VISIBLE) {  //展开项显示了切换成隐藏
                    imgListexpansion.setImageResource(R.mipmap.icon_schememao_listbottom);
                    llSelectlistnumberOpen.setVisibility(View.GONE);
                    llSelectlistnumber.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(llListbottom, "translationX", -500, 0);
                    animator.setDuration(400);
                    animator.start();
                } else {                                                    //展开项隐藏了切换成显示
                    imgListexpansion.setImageResource(R.mipmap.icon_schememap_listcolse);
                    llSelectlistnumberOpen.setVisibility(View.VISIBLE);
                    llSelectlistnumber.setVisibility(View.GONE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(llListbottom, "translationX", -500, 0);
                    animator.setDuration(400);
                    animator.start();
                }
                break;
            case R.id.ll_distance:
                //排序条件  显示方式
                BuidingTypeModel buidingTypeModel = (BuidingTypeModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapcirclesavebudingtype");
                if (buidingTypeModel == null) {
                    buidingTypeModel = (BuidingTypeModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavebudingtype");
                    if (buidingTypeModel == null) {
                        buidingTypeModel = (BuidingTypeModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachebuidingtypedata");
                    }
                }
                mapViewUILayer.showCricleDownPop(line, viewLayer, SchemeMapCircleDetailActivity.this, buidingTypeModel, this);
                break;
            case R.id.ll_more:
                //地图删选条件    地图设置条件（在本地缓存cache）
                MapMoreModel mapMoreModelmore = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapcriclesavemore");
                if (mapMoreModelmore == null) {
                    mapMoreModelmore = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavemore");
                    if (mapMoreModelmore == null) {
                        mapMoreModelmore = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schemecachecitymoredata");
                    }
                }
                mapViewUILayer.showCricleMorePop(line, viewLayer, SchemeMapCircleDetailActivity.this, mapMoreModelmore, this, true);
                break;
            case R.id.ll_selectlistnumber:
                AppManager.jump(SchemePointActivity.class, "planid", planid);
                break;
            case R.id.ll_type://价格
                // The price tab reads MapMoreModel settings: this screen's price key first, then
                // the same two fallbacks used by the "more" tab.
                MapMoreModel mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapcirclesaveprice");
                if (mapMoreModel == null) {
                    mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavemore");
                    if (mapMoreModel == null) {
                        mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schemecachecitymoredata");
                    }
                }
                mapViewUILayer.showCriclePriceDownPop(line, viewLayer, SchemeMapCircleDetailActivity.this, mapMoreModel, this, true);
                break;
            // Cancel unchooses only the buildings that are chosen but not added, so buildings
            // already in the plan keep their state. Then the icon is refreshed and the list bar is
            // shown again.
            case R.id.tv_addallno: //选择状态 “取消”，恢复到选择之前的状态
                for (MapMarkerModel.ValuesBean markerbeam : list) {
                    //拿到已选择的楼盘
                    if (markerbeam.isIschoose() && !markerbeam.isAdded()) {//选择过但不是已加入的，改成FALSE
                        markerbeam.setIschoose(false);
                    }
                }
                if (isChooseAll()) {
                    imgChoose.setImageResource(R.mipmap.icon_mappopu_choose);
                } else {
                    imgChoose.setImageResource(R.mipmap.icon_mappopu_nochoose);
                }
                mapListAdapter.setmIsShowAdd(false);
                mapListAdapter.notifyDataSetChanged();
                llListbottom.setVisibility(View.VISIBLE);
                llSelectbottom.setVisibility(View.GONE);
                animators = ObjectAnimator.ofFloat(llListbottom, "translationX", -500, 0);
                animators.setDuration(400);
                animators.start();
                break;
            case R.id.tv_addallyes:
                //选择状态 加入选择的楼盘
                if (isChooseHouses()) {
                    showLoading();
                    mPresenter.getAddHousesScheme(planid + "", list);
                } else {
                    showToast("请选择楼盘");
                }
                break;
            case R.id.tv_listexportpoint://生成点位
                showLoading();
                mPresenter.getExportSalePointKey(planid + "");
                // Set after showLoading so the user cannot close the dialog while polling runs.
                // Only dismissLoading closes it, on success, a plain error or the timeout.
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setCanceledOnTouchOutside(false);
                break;
            case R.id.tv_listakeypoint://一键点位
                Map<String, Serializable> map = new HashMap<>();
                map.put("citycode", citycode);
                map.put("city", cityname);
                map.put("planid", planid);
                AppManager.jump(AKeyPointActivity.class, map);
                break;
            // Switches the list into add mode and shows the selection bar. The sale-point sum
            // covers every building. For example, buildings with 4, 0 and 6 points show a total of
            // 10.
            case R.id.tv_listselectpointall://选择全部点位
                mapListAdapter.setmIsShowAdd(true);
                mapListAdapter.notifyDataSetChanged();
                llSelectbottom.setVisibility(View.VISIBLE);
                llListbottom.setVisibility(View.GONE);
                tvAllNumber.setText("共" + list.size() + "个楼盘");

                int totalNum = 0;
                for (int index = 0; index < list.size(); index++) {
                    totalNum += list.get(index).getSalePointNum();
                }

                tvSalepoint.setText("可售  " + totalNum);
                ObjectAnimator animator = ObjectAnimator.ofFloat(llSelectbottom, "translationX", -500, 0);
                animator.setDuration(400);
                animator.start();
                break;
            case R.id.tv_placeorder://提交订单
                AppManager.jump(OrderListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Leaves added buildings chosen and clears every other one.
     */
    private void setNoChooseAll() {
        for (MapMarkerModel.ValuesBean bean : list) {
            if (!bean.isAdded()) {
                bean.setIschoose(false);
            }
        }
        mapListAdapter.notifyDataChanges();
    }

    /**
     * Sets every bean to chosen, added ones too.
     */
    private void setChooseAll() {
        for (MapMarkerModel.ValuesBean bean : list) {
            bean.setIschoose(true);
        }
        mapListAdapter.notifyDataChanges();
    }

    /**
     * Returns false at the first bean that is neither chosen nor added. An empty list counts as
     * all chosen.
     */
    private boolean isChooseAll() {
        for (MapMarkerModel.ValuesBean bean : list) {
            if (!bean.isIschoose() && !bean.isAdded()) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty list counts as all added, so init would show the checked icon and skip the query.
     */
    private boolean isAllAdded() {
        for (MapMarkerModel.ValuesBean bean : list) {
            if (!bean.isAdded()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as one bean is chosen, and false for an empty list.
     */
    private boolean isChooseHouses() {
        for (MapMarkerModel.ValuesBean bean : list) {
            if (bean.isIschoose()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag first makes any poll still queued do nothing.
        // removeCallbacksAndMessages(null) then drops the ticker, the queued polls and any pending
        // progress messages.
        mPolling = false;
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // This screen's own filter keys are removed, so the next visit starts again from the
        // scheme map's or the general cached settings.
        ACache.get(BoLeMeApp.AppContext).remove("mapcirclesaveprice");
        ACache.get(BoLeMeApp.AppContext).remove("mapcriclesavemore");
        ACache.get(BoLeMeApp.AppContext).remove("mapcirclesavebudingtype");
    }

    @Override
    public void refreshData(MapMarkerModel entity) {

    }

    @Override
    public void mapDetailData(MapDetailModel entity) {
    }

    @Override
    public void btnYesClick() {

    }

    @Override
    public void btnYesClick(int position) {

    }

    @Override
    public void popuDismiss(boolean isDismissByOutSideClick, int popWindowType) {

    }

    @Override
    public void addHouses(AddHousesSchemeModel addHousesSchemeModel) {
        // The loading dialog was shown by the "add chosen" action. The rest of this method
        // restores the list bar and the icon, just like the cancel action does.
        dismissLoading();
        if (mapListAdapter != null) {
            mapListAdapter.setmIsShowAdd(false);
            mapListAdapter.notifyDataSetChanged();
            llListbottom.setVisibility(View.VISIBLE);
            llSelectbottom.setVisibility(View.GONE);
            if (isChooseAll()) {
                imgChoose.setImageResource(R.mipmap.icon_mappopu_choose);
            } else {
                imgChoose.setImageResource(R.mipmap.icon_mappopu_nochoose);
            }
            animators = ObjectAnimator.ofFloat(llListbottom, "translationX", -500, 0);
            animators.setDuration(400);
            animators.start();
        }
        //发送加入总数给方案楼盘页面
        AddPointKeyModel ak = new AddPointKeyModel();
        ak.setTotalJoinNum(addHousesSchemeModel.getTotalJoinNum());
        // Sent as request 4 with ADD_SINGLE. This activity is registered too, so its own onEvent
        // also gets the event and updates tvJoinBuildings from the new total.
        MsgEvent<AddPointKeyModel> msgEvent = new MsgEvent<AddPointKeyModel>(4, MsgConstant.TYPE_BUILDING_ADD_SINGLE, ak);
        EventBus.getDefault().post(msgEvent);
        showToast("加入楼盘成功");
    }

    @Override
    public void sendFileKeyData(AddPointSucessModel addPointSucessModel, Constant.POSTFILE postfile) {
        this.addPointSucessModel = addPointSucessModel;
        // The key from the first export call is kept in addPointSucessModel, because every later
        // poll and retry needs it. The ticker is started once here, counting from 0.
        mPolling = true;
        myRunnable.i = 0;
        // Removing before posting means a second export restarts the one ticker, so two tickers
        // never run side by side.
        myHandler.removeCallbacks(myRunnable);
        myHandler.setConstancePost(Constant.POSTFILE.EXPORTSALE);
        // The first tick comes after 2 s and sends code 0. The poll below goes out at once.
        myHandler.postDelayed(myRunnable, 2000);
        mPresenter.getExportSalePointKeyFor(addPointSucessModel.getKey(), planid + "");
    }

    @Override
    public void sendFileForData(AddPointKeyModel addPointKeyModel, Constant.POSTFILE postfile) {

        // A flag of 20 means the file is not ready yet. While polling is still active, the key
        // is polled again 2 s later. The ticker was started once in sendFileKeyData.
        if (addPointKeyModel.getFlag() == 20) {
            if (mPolling) {
                myHandler.postDelayed(pollRunnable, 2000);
            }
        } else {
            // Keeps the part after the last '/'. For example, "a/b/c.xls" gives "c.xls". With no
            // '/', lastIndexOf is -1, so the whole url is kept.
            String url = addPointKeyModel.getUrl().substring(addPointKeyModel.getUrl().lastIndexOf("/") + 1, addPointKeyModel.getUrl().length());
            FileUtils.getFilePath("boleme", "/" + url);
            dismissLoading();
            // Clears the flag and stops the ticker, so no later tick or queued poll acts on a
            // finished export.
            mPolling = false;
            myHandler.removeCallbacks(myRunnable);
        }
    }

    @Override
    public void exportSalePointForData(MapExportSalePointModel addPointSaleModel, Constant.POSTFILE postfile) {

    }

    @Override
    public void onError(String errorCode, String errorBody, Constant.POSTFILE postfile) {
        // A non-null postfile marks an error in the export polling. While polling is active, the
        // request is retried 800 ms later, until the ticker's timeout ends polling. It relies on
        // addPointSucessModel having been set by sendFileKeyData earlier.
        if (postfile != null && mPolling) {
            myHandler.postDelayed(pollRunnable, 800);
            return;
        }
        // Errors from other requests, or export errors after polling has ended, close the dialog
        // and show the server's error body.
        dismissLoading();
        showToast(errorBody);
    }

    @Override
    public void getCirclePoint() {
    }

    @Override
    public BaiduMap getBaiduMap() {
        // No map is held here. The callers of these map-related methods get null.
        return null;
    }

    @Override
    public Boolean getPathStatues() {
        return null;
    }

    @Override
    public MarkerOverlay getMarkerOverlay() {
        return null;
    }

    @Override
    public void locationCallback(BDLocation location) {

    }

    @Override
    public void onChooseResult(SchemePointModel schemePointModel) {
        //更新点位数, 发送缓存处理
        AddPointKeyModel ak = new AddPointKeyModel();
        ak.setTotalJoinNum(schemePointModel.getTotalJoinNum());
        ak.setTotalPointNum(schemePointModel.getTotalPointNum());
        ak.setTotalPremisesNum(schemePointModel.getTotalPremisesNum());
        // The join label shows the count taken from the intent, not the one in this model. If that
        // extra was absent, the text is "null".
        tvJoinBuildings.setText("" + joinBuildings);
        Utils.setTextView(tvSelectListNumber, ak);
        // The ids from this reply replace mChooseList.
        synPointChangeCache(schemePointModel);
    }

    /**
     * Clears the list first and then refills it, so points no longer in the reply drop out. The
     * adapter is refreshed only once it has been created.
     */
    private void synPointChangeCache(SchemePointModel schemePointModel) {
        List<SchemePointModel.ValuesBean> values = schemePointModel.getValues();
        mChooseList.clear();
        for (int i = 0; i < values.size(); i++) {
            SchemePointModel.ValuesBean bean = values.get(i);
            mChooseList.add(bean.getPid());
        }
        if (mapListAdapter != null) {
            mapListAdapter.notifyDataChanges();
        }
    }

    @Override
    public void onChoose() {
        if (isChooseAll()) {
            imgChoose.setImageResource(R.mipmap.icon_mappopu_choose);
        } else {
            imgChoose.setImageResource(R.mipmap.icon_mappopu_nochoose);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msgEvent) {
        // Request 3 carries point-id changes and request 4 carries count models. The same type
        // code, ADD_SINGLE, holds a String pid under 3 and an AddPointKeyModel under 4.
        switch (msgEvent.getRequest()) {
            case 3: {
                if (msgEvent.getType() == MsgConstant.TYPE_BUILDING_REMOVE) {
                    if (mChooseList != null) {
                        List<String> data = (List<String>) msgEvent.getData();
                        // Returning early also skips the adapter refresh at the end of the method.
                        if (data == null || data.isEmpty()) return;
                        //已被加入的点位需要突出显示  两图同步删除
                        for (int i = 0; i < data.size(); i++) {
                            String pointid = data.get(i);
                            for (int k = 0; k < list.size(); k++) {
                                // Only the first building with a matching pid is updated: it is
                                // unchosen, its flag is set to "20" and its id leaves mChooseList.
                                if (list.get(k).getPid().equals(pointid)) {
                                    list.get(k).setIschoose(false);
                                    list.get(k).setFlag("20");
                                    mChooseList.remove(data.get(i));
                                    break;
                                }

                            }
                        }
                    }
                } else if (msgEvent.getType() == MsgConstant.TYPE_BUILDING_ADD) {
                    try {
                        // A cast failure is caught and the method returns, so the adapter is not
                        // refreshed for that event.
                        List<String> pids = (List<String>) msgEvent.getData();
                        if (pids == null || pids.isEmpty()) return;
                        for (int i = 0; i < pids.size(); i++) {
                            String pid = pids.get(i);
                            // The contains check keeps the id list free of duplicates.
                            if (!mChooseList.contains(pid))
                                mChooseList.add(pid);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (msgEvent.getType() == MsgConstant.TYPE_BUILDING_ADD_SINGLE) {
                    String pid = (String) msgEvent.getData();
                    if (!mChooseList.contains(pid))
                        mChooseList.add(pid);
                }
            }
            break;

            case 4: {
                if (msgEvent.getType() == MsgConstant.TYPE_BUILDING_ADD_SINGLE) {
                    AddPointKeyModel ak = (AddPointKeyModel) msgEvent.getData();
                    // Comes from addHouses, on this screen or another one, and carries the new
                    // join total.
                    tvJoinBuildings.setText("" + ak.getTotalJoinNum());
                } else if (msgEvent.getType() == MsgConstant.TYPE_SCHEME_POINT_ADD) {
                    //更新点位数, 发送缓存处理
                    AddPointKeyModel ak = (AddPointKeyModel) msgEvent.getData();
                    tvJoinBuildings.setText("" + ak.getTotalJoinNum());
                    Utils.setTextView(tvSelectListNumber, ak);
                }
            }
            ;
            break;
        }
        // Every event that reaches this point refreshes the list and then the header icon.
        if (mapListAdapter != null) {
            mapListAdapter.notifyDataChanges();
            onChoose();
        }
    }

    /**
     * This is a self-reposting ticker. Each run sends message i, then reschedules itself 2000 ms
     * later. It stops only when removeCallbacks is called with this runnable. i is reset to 0
     * when each export starts.
     */
    private static class MyRunnable implements Runnable {
        /**
         * The message code sent on the next tick. Codes 0 to 4 change the dialog text, and code 30
         * ends the export as a failure.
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
            // Reschedules itself after every tick. So tick n comes about 2 + 2n s after the start,
            // and code 30 arrives near 62 s.
            myHandler.postDelayed(this, 2000);
        }
    }

    /**
     * Runs the ticker's messages on the thread it was created on. It reaches the activity through
     * a weak reference, so queued messages do not keep a finished activity reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<SchemeMapCircleDetailActivity> atyInstance;
        private Constant.POSTFILE postfile;

        public MyHandler(SchemeMapCircleDetailActivity act) {
            atyInstance = new WeakReference<>(act);
        }

        public void setConstancePost(Constant.POSTFILE postfile) {
            this.postfile = postfile;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SchemeMapCircleDetailActivity act = atyInstance == null ? null : atyInstance.get();
            // Messages for a collected or finishing activity are dropped.
            if (act != null && !act.isFinishing()) {
                // The bounds check keeps codes 5 to 29 from indexing past the five texts, so the
                // dialog keeps showing the last one.
                if (msg.what < act.loadingexportinfo.length) {
                    act.mLoadingDialog.setLoadingMassage(act.loadingexportinfo[msg.what]);
                }
                // Timeout: the flag is cleared before the ticker stops, so a poll or retry still
                // queued sees mPolling false and sends nothing. Then a failure toast is shown and
                // the dialog is closed.
                if (msg.what == 30) {
                    act.mPolling = false;
                    act.myHandler.removeCallbacks(act.myRunnable);
                    act.showToast("失败");
                    act.dismissLoading();
                }
            }
        }
    }
}
