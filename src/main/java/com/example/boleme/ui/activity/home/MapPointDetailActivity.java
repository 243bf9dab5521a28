/*
 * Shows the detail page for one map point: its building facts, a crowd-label list and a set of
 * crowd charts, plus a button that adds the point to the current plan. init reads the point id,
 * plan id, city and joined flag from the intent and asks the MapDetailImpl presenter for data. The
 * presenter answers through refreshData, refreshCrowdData, refreshAddPointData or onError.
 * updateUI stores the building in valuesBean, and refreshCrowdData later reads its type to pick
 * which charts to draw, so the detail must arrive before the crowd data. The chart builders all
 * read the shared mCrowdData.
 */
package com.example.boleme.ui.activity.home;

import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.callbacks.cachecallback.onCacheListener;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.db.model.PointModel;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.CrowdAnalyzeBean;
import com.example.boleme.model.home.CrowdBase;
import com.example.boleme.model.home.CrowdData;
import com.example.boleme.model.home.CrowdStatus;
import com.example.boleme.model.home.CrowdWorkPlaceBean;
import com.example.boleme.model.home.MapDetailModel;
import com.example.boleme.model.home.TopFiveMarket;
import com.example.boleme.presenter.home.MapDetailContract;
import com.example.boleme.presenter.home.MapDetailImpl;
import com.example.boleme.ui.adapter.customer.AnalyzeItem;
import com.example.boleme.ui.adapter.customer.MapPointDetailAnalyzeAdapter;
import com.example.boleme.ui.adapter.home.CrowdAnalyAdpter;
import com.example.boleme.ui.adapter.home.CrowdWorkePlaceAdpter;
import com.example.boleme.ui.adapter.home.TopFiveAdpter;
import com.example.boleme.ui.widget.charts.BarChartManager;
import com.example.boleme.ui.widget.charts.PieChartDown;
import com.example.boleme.ui.widget.charts.PieChartManager;
import com.example.boleme.ui.widget.charts.SexProPieChart;
import com.example.boleme.ui.widget.charts.StatusPieChart;
import com.example.boleme.ui.widget.treeadpter.DividerItemDecoration;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.DatabaseUtils;
import com.example.boleme.utils.StatusBarUtils;
import com.example.boleme.utils.Utils;
import com.example.utils.ScreenUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图点详情
 */
public class MapPointDetailActivity extends BaseActivity<MapDetailImpl> implements MapDetailContract.MapDetailView, NestedScrollView.OnScrollChangeListener {

    /**
     * Add-to-plan button; it is greyed out and made unclickable either at start, when the isChoose
     * extra is true, or after a successful add.
     */
    @BindView(R.id.addcard)
    TextView addcard;
    @BindView(R.id.mycard)
    ImageView mycard;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.adressone)
    TextView adressone;

    //封装楼盘数据的
    private MapDetailModel.ValuesBean valuesBean;

    /**
     * Adapter for the work-place or home-place list; it is replaced each time
     * initWorkPlaceBarChart runs.
     */
    private CrowdWorkePlaceAdpter workePlaceAdpter;
    @BindView(R.id.unitnumber)
    TextView unitnumber;
    @BindView(R.id.elevator)
    TextView elevator;
    @BindView(R.id.inhours)
    TextView inhours;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.cardnumber)
    TextView cardnumber;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.minlayer)
    TextView minlayer;
    @BindView(R.id.maxlayer)
    TextView maxlayer;
    @BindView(R.id.avgprice)
    TextView avgprice;
    @BindView(R.id.buildingarea)
    TextView mBuildingArea;
    @BindView(R.id.zhupepole)
    TextView zhupepole;
    @BindView(R.id.main)
    TextView main;
    @BindView(R.id.peoplenumber)
    TextView peoplenumber;
    @BindView(R.id.zhuyao)
    TextView zhuyao;
    @BindView(R.id.taboo)
    TextView taboo;
    @BindView(R.id.pcahrt_sex)
    SexProPieChart pcahrtSex;
    @BindView(R.id.pcahrt_ages)
    PieChartDown pcahrtAges;
    @BindView(R.id.pc_property)
    PieChartDown pcProperty;
    @BindView(R.id.rl_education)
    RelativeLayout rl_education;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.bc_education)
    BarChart bcEducation;
    @BindView(R.id.recyclerViewbaidu)
    RecyclerView recyclerView;

    @BindView(R.id.rl_jobanlyaze)
    RecyclerView rlJobanlyaze;
    /**
     * Adapter for the occupation list; it is rebuilt on each initJobAnlzyProChart call.
     */
    private CrowdAnalyAdpter crowdAnalyAdpter;
    @BindView(R.id.rcy_workplace)
    RecyclerView rcyWorkplace;
    @BindView(R.id.status_hascar)
    StatusPieChart statusHascar;
    @BindView(R.id.status_married)
    StatusPieChart statusMarried;
    @BindView(R.id.rcy_activietopfive)
    RecyclerView rcyActivietopfive;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rl_baseportral)
    LinearLayout rlBaseportral;
    @BindView(R.id.rl_charttopthree)
    LinearLayout rlCharttopthree;
    @BindView(R.id.ll_jobdistrubute)
    LinearLayout ll_jobdistrubute;
    @BindView(R.id.ll_workdistribute)
    LinearLayout ll_workdistribute;
    @BindView(R.id.ll_tofiveBussniess)
    LinearLayout ll_topfiveBussniess;
    /**
     * Title text that starts fully transparent and is faded in by onScrollChange.
     */
    @BindView(R.id.tv_crowedtitle)
    TextView tv_crowedTitle;
    /**
     * Title bar whose background alpha follows the scroll position together with the title text.
     */
    @BindView(R.id.rl_crowdtitle)
    RelativeLayout rl_crowdtitle;

    @BindView(R.id.rl_propertylaevel)
    RelativeLayout rl_propertyleavel;

    /**
     * Heading of the place list; for office buildings it is relabelled to the home-place caption,
     * because that type shows where people live.
     */
    @BindView(R.id.tv_workplacedistribute)
    TextView tvWorkplacedistribute;
    /**
     * Scroll container whose scrollY drives the title fade in onScrollChange.
     */
    @BindView(R.id.netscroll)
    NestedScrollView scrollView;

    //人群数据
    private CrowdData mCrowdData;

    //楼盘id
    private String id;

    //获取选择的方案id
    private int planid;

    /**
     * Error code that onError treats as a failed detail request, which triggers the lookup in the
     * local point cache.
     */
    public static final String REQ_POINT_DETAIL = "00001";

    //是否已加入方案
    private boolean isChoose;
    @BindView(R.id.tv_map_detail_sale_inner)
    TextView tvMapDetailSaleInner;
    @BindView(R.id.tv_map_detail_sale_outer)
    TextView tvMapDetailSaleOuter;

    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_salenumber)
    TextView tvSalenumber;
    @BindView(R.id.numberred)
    TextView numberred;
    @BindView(R.id.view)
    View view;

    private String dataSource;
    /**
     * City name from the intent; it is copied into the Baidu label and used as the first legend
     * name in the education chart.
     */
    private String city;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mappointdetail;
    }

    @Override
    protected MapDetailImpl createPresenter() {
        return new MapDetailImpl(this);
    }

    @BindView(R.id.ll_bottomcharts)
    LinearLayout rlbottomCharts;

    @Override
    protected void setStatusBarColor() {
        // Makes the status bar translucent so the top image can extend under it.
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, null);

    }

    @OnClick({R.id.back, R.id.addcard, R.id.mycard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addcard:
                // The spinner is dismissed in refreshAddPointData, or in onError if the request
                // fails.
                showLoading();
                // The plan id is sent as text, e.g. 12 becomes "12"; the result arrives in
                // refreshAddPointData.
                mPresenter.getAddPointData(id, "" + planid);
                break;
            case R.id.mycard:
                // Opens the plan's point list, passing the plan id under the "planid" key.
                AppManager.jump(SchemePointActivity.class, "planid", planid);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void init() {
        // Shown before any request is made; refreshData, refreshCrowdData or onError dismiss it.
        showLoading();

        //设置顶部间距 以及滑动的状态改变
        int with = ScreenUtils.getScreenWidth(this);
        // The image is given a 4:3 box from the screen width, e.g. 1080 px wide gives 810 px high;
        // the cast drops any fraction.
        int height = (int) (with * 0.75);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        image.setLayoutParams(layoutParams);
        // Title text and bar start at alpha 0, the same state onScrollChange sets when scrollY is
        // 0, so the bar is invisible over the image until the user scrolls.
        tv_crowedTitle.setTextColor(Color.argb(0,255,255,255));

        rl_crowdtitle.setBackgroundColor(Color.argb(0,251,74,70));
        scrollView.setOnScrollChangeListener(MapPointDetailActivity.this);
        //拿到 id  planid dataSource
        id = getIntent().getStringExtra("id");
        // -1 is the "no plan" marker; the branch below and the bottom bar depend on it.
        planid = getIntent().getIntExtra("planid", -1);
        dataSource = getIntent().getStringExtra("dataSource");
        isChoose = getIntent().getBooleanExtra("isChoose", false);

        city = getIntent().getStringExtra("city");

        //已加入方案时按钮置灰不可点
        if(isChoose){
            addcard.setText("已加入方案");
            addcard.setBackgroundColor(ContextCompat.getColor(MapPointDetailActivity.this,  R.color.c_666));
            addcard.setClickable(false);
        }

        //没有planid(-1)时隐藏底部栏
        if (planid != -1) {
            mPresenter.getData(id, "" + planid);
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
            mPresenter.getData(id, "");

        }
    }

    //百度人群标签列表
    private void initBaiduData(MapDetailModel model) {
        MapDetailModel.ValuesBean.BaiduLabel baiduLabel = model.getValues().getBaiduLabel();
        if (baiduLabel != null) {
            // Building name and city are copied onto the label so the adapter can show them with
            // each row.
            baiduLabel.setBuildName(model.getValues().getPname());
            baiduLabel.setCityName("" + city);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            List<AnalyzeItem> items = new ArrayList();

            if (null != baiduLabel.getSex() &&
                    baiduLabel.getSex().size() == 2) {
                AnalyzeItem item = new AnalyzeItem(1);
                items.add(item);
            }

            if (null != baiduLabel.getEducation() &&
                    baiduLabel.getEducation().size() == 3) {
                AnalyzeItem item = new AnalyzeItem(2);
                items.add(item);
            }
            if (null != baiduLabel.getAge() &&
                    baiduLabel.getAge().size() > 0) {
                AnalyzeItem item = new AnalyzeItem(3);
                items.add(item);
            }
            if (null != baiduLabel.getIncome() &&
                    baiduLabel.getIncome().size() > 0) {
                AnalyzeItem item = new AnalyzeItem(4);
                items.add(item);
            }
            if (null != baiduLabel.getConsumption() &&
                    baiduLabel.getConsumption().size() > 0) {
                AnalyzeItem item = new AnalyzeItem(5);
                items.add(item);
            }

            if (null != baiduLabel.getMarriage() &&
                    baiduLabel.getMarriage().size() > 0) {
                AnalyzeItem item = new AnalyzeItem(6);
                items.add(item);
            }
            if (null != baiduLabel.getPrivate_car() &&
                    baiduLabel.getPrivate_car().size() > 0) {
                AnalyzeItem item = new AnalyzeItem(7);
                items.add(item);
            }

            if (null != baiduLabel.getIndustry() &&
                    baiduLabel.getIndustry().size() > 0) {
                AnalyzeItem item = new AnalyzeItem(8);
                items.add(item);
            }

            // The adapter gets both the item list, which decides which rows exist, and the label,
            // which holds their data.
            MapPointDetailAnalyzeAdapter adapter = new MapPointDetailAnalyzeAdapter(items, baiduLabel);
            // A divider decoration is added on each call of this method.
            recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.shape_list_divider));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Presenter callback for a successful detail request.
     */
    @Override
    public void refreshData(MapDetailModel entity) {
        // updateUI runs first because it sets valuesBean, which refreshCrowdData reads later.
        updateUI(entity.getValues());
        // Each successful detail is cached, so onError can show it again when a later request
        // fails.
        saveData(entity);
        dismissLoading();
        initBaiduData(entity);
    }

    /**
     * Wraps the single building in a one-element list and runs it through PointModel.modelConvert
     * with false. The PointModel list passed in is then written asynchronously to the database.
     * onError uses the same converter with true to turn cached rows back into beans.
     */
    private void saveData(MapDetailModel entity) {
        List<PointModel> entitys = new ArrayList<>();
        List<MapDetailModel.ValuesBean> listModel = new ArrayList<>();
        listModel.add(entity.getValues());
        PointModel.modelConvert(entitys, listModel, false);
        DatabaseUtils.addDataSetToDatabaseAsync(PointModel.class, entitys);
    }

    /**
     * Fills the header and the statistic rows from one building and stores it in valuesBean for
     * the chart code. Both the network detail and the cached copy go through here.
     */
    private void updateUI(MapDetailModel.ValuesBean entity) {
        valuesBean = entity;

        info.setVisibility(View.VISIBLE);
        tv_crowedTitle.setText(entity.getPname());//标题
        // The same logo image serves as placeholder, error and fallback image, so the header
        // always shows a picture.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.bg_img_mapdetailestate_logo)
                .error(R.mipmap.bg_img_mapdetailestate_logo)
                .fallback(R.mipmap.bg_img_mapdetailestate_logo);

        // A fixed processing query is appended to the image address before Glide loads it.
        Glide.with(this).load(entity.getSkupic() + "?x-oss-process=image/resize,p_80")
                .apply(options).into(image);//logo

        //顶部楼盘 名字 地址 类型
        name.setText(entity.getPname());
        adressone.setText(entity.getAddress());
        info.setText(entity.getType());

        // Concatenating with "" makes the value a CharSequence, so setText never takes it as a
        // string resource id.
        unitnumber.setText("" + entity.getBuildNum());//楼栋数量
        elevator.setText("" + entity.getUnitNum());//单元数

        ///------------------- 下面的是顶部的信息统计-----------------------
        tvMapDetailSaleInner.setText("" + entity.getSaleInsideNum());
        tvMapDetailSaleOuter.setText("" + entity.getSaleOutsideNum());
        inhours.setText(entity.getOccupancyRate());//入住率
        price.setText(entity.getPropertyRent());//物管费
        cardnumber.setText(entity.getParkingNum());//车位数 车位比
        time.setText(entity.getFinishedTime());//竣工时间
        minlayer.setText(entity.getLessfloorNum());//最小楼层数
        maxlayer.setText(entity.getHighfloorNum());//最大楼层数
        avgprice.setText(entity.getPriceText());//楼盘均价

        //工作和住宅类型区分实现
        llRent.setVisibility("中高端住宅".equals(entity.getType()) ?
                View.GONE : View.VISIBLE);
        mBuildingArea.setText(entity.getAvgRent());

        // TextUtils.isEmpty covers both null and "", so either hides the row.
        if (TextUtils.isEmpty(entity.getHouseholdType())) {//主要住户类型
            zhupepole.setVisibility(View.GONE);
        } else {
            zhupepole.setVisibility(View.GONE);
            // Html.fromHtml renders the value in a darker colour than its caption.
            zhupepole.setText(Html.fromHtml("主要住户类型：<font color=\"#373737\">" + entity.getHouseholdType() + "</font>"));

        }

        //按楼盘类型显示总数说明
        if ("中高端住宅".equals(entity.getType())) {

            main.setText(Html.fromHtml("总户数：<font color=\"#373737\">" + entity.getTotleOwner() + "</font>"));
        } else if ("写字楼".equals(entity.getType())) {
            main.setText(Html.fromHtml("总入住企业数：<font color=\"#373737\">" + entity.getTotleOwner() + "</font>"));
        } else if ("综合体".equals(entity.getType())) {//日均人流量
            main.setText(Html.fromHtml("日均人流量：<font color=\"#373737\">" + entity.getTotleOwner() + "</font>"));
        } else if ("商住楼".equals(entity.getType())) {//总入住企业数
            main.setText(Html.fromHtml("总入住企业数：<font color=\"#373737\">" + entity.getTotleOwner() + "</font>"));
        }
        peoplenumber.setText(Html.fromHtml("覆盖人数：<font color=\"#373737\">" + entity.getWeekforpeople() + "</font>"));//覆盖人数
        // The visibility was fixed in init from the plan id, so the sale count only appears when a
        // plan was passed in.
        if(llBottom.getVisibility()==View.VISIBLE){
            tvSalenumber.setText("可售："+entity.getSalePointNum());//可售点位
        }


        if (TextUtils.isEmpty(entity.getMaintrade())) {//适合投放 行业
            zhuyao.setVisibility(View.GONE);
        } else {
            zhuyao.setVisibility(View.GONE);
            zhuyao.setText(Html.fromHtml("适合投放行业：<font color=\"#373737\">" + entity.getMaintrade() + "</font>"));//适合投放 行业
        }
        // The taboo-industry row is shown only when the building has a non-empty value.
        if (TextUtils.isEmpty(entity.getNotrade())) {//禁忌行业
            taboo.setVisibility(View.GONE);
        } else {
            taboo.setVisibility(View.VISIBLE);
            taboo.setText(Html.fromHtml("禁忌行业：<font color=\"#373737\">" + entity.getNotrade() + "</font>"));//禁忌行业
        }


    }

    //添加点位成功返回  刷新已加入方案   点击添加后的刷新
    @Override
    public void refreshAddPointData(AddHousesSchemeModel entity) {
        dismissLoading();
        showToast("加入成功");
        // Disables the button the same way init does for points that were already chosen.
        addcard.setText("已加入方案");
        addcard.setBackgroundColor(ContextCompat.getColor(MapPointDetailActivity.this, R.color.c_666));
        addcard.setClickable(false);
        // The first event carries this point's id; the second, under the same MsgConstant type but
        // a different first argument, carries the plan's new total of joined points. The activity
        // then closes.
        MsgEvent<String> msgEvent = new MsgEvent<>(3, MsgConstant.TYPE_BUILDING_ADD_SINGLE, id);
        EventBus.getDefault().post(msgEvent);

        //通知已加入的点位数
        AddPointKeyModel addPointKeyModel = new AddPointKeyModel();
        addPointKeyModel.setTotalJoinNum(entity.getTotalJoinNum());
          MsgEvent<AddPointKeyModel> mapMsgEvent = new
                MsgEvent<AddPointKeyModel>(4, MsgConstant.TYPE_BUILDING_ADD_SINGLE, addPointKeyModel);
        EventBus.getDefault().post(mapMsgEvent);

        finish();
    }

    @Override
    public void onError(String errorCode, String errorBody) {
        if (errorCode.equals(REQ_POINT_DETAIL)) {
            //详情请求失败时读取本地缓存
            ContentValues contentValues = new ContentValues();
            // The cache query filters rows by the "pid" column, set to this point's id.
            contentValues.put("pid", id);
            // The lookup is asynchronous, so the spinner, the hidden charts and the toast below
            // take effect before any cached data reaches updateUI.
            DatabaseUtils.getModelDataAsync(PointModel.class, new onCacheListener<List<PointModel>>() {
                @Override
                public void onCacheResult(List<PointModel> result) {
                    List<MapDetailModel.ValuesBean> list = new ArrayList<>();
                    // true reverses the conversion used in saveData, filling the bean list from
                    // the cached rows; when nothing is cached the screen stays as it was.
                    PointModel.modelConvert(result, list, true);
                    if (!list.isEmpty()) updateUI(list.get(0));
                }

            }, contentValues);
        }
        dismissLoading();
        rlCharttopthree.setVisibility(View.GONE);
        rlbottomCharts.setVisibility(View.GONE);
        showToast(errorBody);

    }

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_peoplestatus)
    LinearLayout llPeoplestatus;
    @BindView(R.id.ll_rent)
    LinearLayout llRent;

    @Override
    public void refreshCrowdData(CrowdData crowdData) {
        dismissLoading();
        mCrowdData = crowdData;

        if (mCrowdData != null) {
            // If sex, age, education and property level are all null, both chart areas are hidden,
            // but the type branches below still run.
            if (mCrowdData.getU_sex() == null && mCrowdData.getU_age() == null && mCrowdData.getU_education() == null && mCrowdData.getProperty_level() == null) {
                rlCharttopthree.setVisibility(View.GONE);
                rlbottomCharts.setVisibility(View.GONE);
            }
            // Residential points draw all eight charts and use the work-place list, argument 1.
            if ("中高端住宅".equals(valuesBean.getType())) {
                //男性占比
                initSexPieChart();

                //年龄占比
                initAgePieChat();

                //物业等级分布
                initPropertyChart();

                //学历占比
                initEducationBarChart();

                //职业分布
                initJobAnlzyProChart();

                /**
                 * 1 代表办公楼楼宇 0 代表居住地区
                 */
                initWorkPlaceBarChart(1);

                // 已婚占比  有车无车
                initCrowStatusPieCharts();

                // 商圈分布 Top five
                initTopFiveBusssnisyBarChart();

            }
            // Office buildings draw the same eight charts, but the place list switches to home
            // places, argument 0, under the relabelled heading.
            if ("写字楼".equals(valuesBean.getType())) {
                tvWorkplacedistribute.setText("居住地");
                //男性占比
                initSexPieChart();

                //年龄占比
                initAgePieChat();

                //物业等级分布
                initPropertyChart();

                //学历占比
                initEducationBarChart();

                //职业分布
                initJobAnlzyProChart();

                /**
                 * 1 代表办公楼楼宇 0 代表居住地区
                 */
                initWorkPlaceBarChart(0);

                // 已婚占比  有车无车
                initCrowStatusPieCharts();

                // 商圈分布 Top five
                initTopFiveBusssnisyBarChart();


            }

            // Complex and commercial-residential points hide the place list and the top-five
            // section and draw the other six charts. Any other type draws nothing.
            if ("综合体".equals(valuesBean.getType()) || "商住楼".equals(valuesBean.getType())) {
                ll_workdistribute.setVisibility(View.GONE);
                rcyWorkplace.setVisibility(View.GONE);
                ll_topfiveBussniess.setVisibility(View.GONE);
                rcyActivietopfive.setVisibility(View.GONE);
                //男性占比
                initSexPieChart();

                //年龄占比
                initAgePieChat();

                //物业等级分布
                initPropertyChart();

                //学历占比
                initEducationBarChart();

                //职业分布
                initJobAnlzyProChart();

                // 已婚占比  有车无车
                initCrowStatusPieCharts();

            }
        }


    }

    /**
     * 婚姻状况 + 是否有车
     */
    private void initCrowStatusPieCharts() {


        // Builds the married and car-owning status charts the same way. Names that read "未知" are
        // relabelled "未婚" or "无车", and the first entry's scale goes into CrowdStatus, which the
        // chart reads back through getFemaleValue. For example, married entries 已婚 62 and 未知 38
        // give the labels 已婚 and 未婚 and the value 62.
        List<CrowdBase> u_married_data = mCrowdData.getU_married();

        List<String> marrname = new ArrayList<>();
        for (CrowdBase base : u_married_data) {
            marrname.add(base.getName().equals("未知") ? "未婚" : base.getName());
        }
        CrowdStatus status1 = new CrowdStatus("婚姻状况", marrname, u_married_data.get(0).getScale());


        statusMarried.setDesction(status1.getDesction());
        statusMarried.setFelmalePercent(status1.getFemaleValue());
        statusMarried.setLabels(status1.getLabels());
        // invalidate makes the custom view redraw with the new values.
        statusMarried.invalidate();


        List<CrowdBase> property_has_car = mCrowdData.getProperty_has_car();

        List<String> perportyhascar = new ArrayList<>();
        for (CrowdBase base : property_has_car) {
            perportyhascar.add(base.getName().equals("未知") ? "无车" : base.getName());
        }

        CrowdStatus status2 = new CrowdStatus("是否有车", perportyhascar, property_has_car.get(0).getScale());

        List<CrowdStatus> crowdStatusist = new ArrayList<>();
        crowdStatusist.add(status1);
        crowdStatusist.add(status2);

        // The car chart is filled in the same order as the married chart: description, value,
        // labels, then a redraw.
        statusHascar.setDesction(status2.getDesction());
        statusHascar.setFelmalePercent(status2.getFemaleValue());
        statusHascar.setLabels(status2.getLabels());
        statusHascar.invalidate();

    }

    /**
     * @Description   商圈分布 Top five
     **/
    private void initTopFiveBusssnisyBarChart() {
        // Lists up to five business areas. The rank sets the colour and a fixed bar share that
        // does not depend on the data.
        ArrayList<TopFiveMarket> markets = new ArrayList<>();
        ArrayList<Integer> colorList = new ArrayList<>();
        // Exactly five colours, one per rank, so the index in the loop below never exceeds this
        // list.
        colorList.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.below30));
        colorList.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.between_30_39));
        colorList.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.between_50_59));
        colorList.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.above_60));
        colorList.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.top_num5));

        List<CrowdBase> businessList = new ArrayList<>();
        List<CrowdBase> net_market_data = mCrowdData.getPoi_market();


        //如果为空就不加载
        if (net_market_data == null || net_market_data.size() == 0) {
            ll_topfiveBussniess.setVisibility(View.GONE);
            rcyActivietopfive.setVisibility(View.GONE);
        } else {
            businessList.addAll(net_market_data);
        }

        //最多取前5个
        for (int i = 0; i < (businessList.size() >= 5 ? 5 : businessList.size()); i++) {
            TopFiveMarket market = new TopFiveMarket(businessList.get(i).getName() + "", colorList.get(i)
                    , (85 - i * 10) / 100.0F, i + 1);
            markets.add(market);
        }


        rcyActivietopfive.setLayoutManager(new LinearLayoutManager(this));
        TopFiveAdpter topFiveAdpter = new TopFiveAdpter(R.layout.item_topfive, markets);
        rcyActivietopfive.setAdapter(topFiveAdpter);

    }

    //U_company_aoi   1  代表办公楼楼宇
    //U_home_aoi       0 代表居住地区

    /**
     * @Description 根据点位类型加载 工作地 / 居住地
     **/
    private void initWorkPlaceBarChart(int position) {
        List<CrowdWorkPlaceBean> crowdWorkPlaceBeans = new ArrayList<>();
        List<CrowdBase> u_company_aoi_data = new ArrayList<>();
        if (position == 1) {
            List<CrowdBase> crowdBases = mCrowdData.getU_company_aoi();

            if (crowdBases != null) {
                u_company_aoi_data.addAll(crowdBases);
            }
        } else if (position == 0) {
            List<CrowdBase> crowdBases = mCrowdData.getU_home_aoi();
            if (crowdBases != null) {
                u_company_aoi_data.addAll(crowdBases);
            }
        }


        //最多取前15个
        for (int i = 0; i < u_company_aoi_data.size(); i++) {
            CrowdWorkPlaceBean workPlaceBean = new CrowdWorkPlaceBean(u_company_aoi_data.get(i).getName());
            crowdWorkPlaceBeans.add(workPlaceBean);
            if (i >= 14) {
                break;
            }
        }


        //判断是否加载
        if (u_company_aoi_data.size() == 0) {
            ll_workdistribute.setVisibility(View.GONE);
            rcyWorkplace.setVisibility(View.GONE);
        }


        rcyWorkplace.setLayoutManager(new LinearLayoutManager(this));
        workePlaceAdpter = new CrowdWorkePlaceAdpter(R.layout.item_crowed_workplace, crowdWorkPlaceBeans);

        rcyWorkplace.setAdapter(workePlaceAdpter);
    }


    /**
     * @Description 职业分析
     **/
    private void initJobAnlzyProChart() {
        // Turns each occupation entry into a row with its name, its scale as a float and a text of
        // the scale followed by "%". For example, a scale of 12.5 gives 12.5 and "12.5%". Rows
        // keep the source order.
        List<CrowdAnalyzeBean> crowdAnalyzeBeans = new ArrayList<>();
        List<CrowdBase> u_occupationList = mCrowdData.getU_occupation();

        for (int i = 0; i < u_occupationList.size(); i++) {
            CrowdAnalyzeBean crowdAnalyzeBean =
                    new CrowdAnalyzeBean(u_occupationList.get(i).getName(),
                            (float) u_occupationList.get(i).getScale(),
                            u_occupationList.get(i).getScale() + "%"
                    );
            crowdAnalyzeBeans.add(crowdAnalyzeBean);
        }

        rlJobanlyaze.setLayoutManager(new LinearLayoutManager(MapPointDetailActivity.this));
        crowdAnalyAdpter = new CrowdAnalyAdpter(R.layout.item_crowdanalyze, crowdAnalyzeBeans);
        rlJobanlyaze.setAdapter(crowdAnalyAdpter);


    }

    /**
     * @Description 学历分布 柱状图
     **/
    private void initEducationBarChart() {


        // An empty list hides the education section, and the chart is still set up below.
        List<CrowdData.U_educationEntity> educationEntities = mCrowdData.getU_education();
       if(educationEntities.size()==0){
            ll_education.setVisibility(View.GONE);
            rl_education.setVisibility(View.GONE);
        }
        BarChartManager barChartManager = new BarChartManager(bcEducation);


        //x轴坐标
        ArrayList<String> xValues = new ArrayList<>();
        // The x labels follow the entry order, and both y series below use the same order, so bar
        // j in each series belongs to label j.
        for (int i = 0; i < educationEntities.size(); i++) {
            xValues.add(educationEntities.get(i).getName());
        }


        //y轴坐标 2组数据：城市、本小区
        List<List<Float>> yValues = new ArrayList<>();
        // Series 0 holds the city shares and series 1 this building's shares. For example, an
        // entry with a city scale of 30 and a building scale of 45 gives 30 in series 0 and 45 in
        // series 1 at the same x.
        for (int i = 0; i < 2; i++) {
            List<Float> ylist = new ArrayList<>();
            if (i == 0) {
                for (int j = 0; j < educationEntities.size(); j++) {
                    ylist.add((float) educationEntities.get(j).getCityScale());
                }
            } else if (i == 1) {
                for (int j = 0; j < educationEntities.size(); j++) {
                    ylist.add((float) educationEntities.get(j).getPremisesScale());
                }
            }

            yValues.add(ylist);
        }

        // Colours and legend names are paired by index with the two series: the city first, then
        // "本小区".
        List<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.below30));
        colors.add(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.between_30_39));

        List<String> legendNames = new ArrayList<>();
        legendNames.add("" + city);
        legendNames.add("本小区");
        barChartManager.setColors(colors);
        barChartManager.showBarChart(xValues, yValues, legendNames);


    }

    //物业等级分布  的图表
    //Property_level
    private void initPropertyChart() {


        // Pie for property levels: no centre text, a hole of radius 50, values as percentages, no
        // rotation and no legend, with 15-unit margins around it for the labels drawn outside the
        // slices.
        PieChartManager.PieChartBuilder builder0 = new PieChartManager.PieChartBuilder(pcProperty);
        builder0.setIsdrawCenterText(false)
                .setShowCneterCircle(false)
                .setHoleRadius(50f)
                .setTransparentCircleRadius(0f)
                .setmUsePercentValues(true)
                .setmRotationEnabled(false)
                .setDrawSlienceUnHole(false)
                .setmHoricenterAndvalue(true)
                .setMlegendEnable(false)
                .setExtraOffsets(15, 15, 15, 15);

        Description description = new Description();
        description.setText("资产等级分布");
        description.setTextColor(Color.BLACK);
        description.setTextSize(14);
        builder0.setDescription(description);

        PieChartManager chartmaner0 = new PieChartManager(builder0.build());

        List<CrowdBase> data = mCrowdData.getProperty_level();

        //如果为空就不加载
         if (data.size()==0){
             rl_propertyleavel.setVisibility(View.GONE);
        }else {
             String[] propertes = new String[data.size()];
             ArrayList<PieEntry> yvals = new ArrayList<>();

             for (int i = 0; i < data.size(); i++) {
                 propertes[i] = data.get(i).getName();
                 //数据为0 不添加
                 if (data.get(i).getScale() != 0) {
                     PieEntry entry = new PieEntry((float) data.get(i).getScale(), data.get(i).getName());

                     yvals.add(entry);
                 }
             }


             PieChartManager.PieDataSetBuilder setBuilder = new PieChartManager.PieDataSetBuilder();
             // Values and names are placed outside the slices.
             setBuilder.setSetDrawVlaues(true)
                     .setSetYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
                     .setmTextValueSize(12f)
                     .setSetXvaluePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


             chartmaner0.setDatas(yvals, setBuilder);
         }


    }


    //男性占比
    private void initSexPieChart() {

        // The first entry's scale is passed to the chart as the male share.
        List<CrowdBase> sex = mCrowdData.getU_sex();

        pcahrtSex.setMalepercent(sex.get(0).getScale());


    }


    //年龄占比
    private void initAgePieChat() {


        // Age pie with a white centre hole of radius 70, values as percentages, no rotation and
        // circle legend forms placed right of centre.
        PieChartManager.PieChartBuilder builder = new PieChartManager.PieChartBuilder(pcahrtAges)
                .setIsdrawCenterText(true)
                .setShowCneterCircle(true)
                .setHolderCenter(Color.WHITE)
                .setHoleRadius(70f)
                .setTransparentCircleRadius(70f)
                .setCenterText("")
                .setIsdrawCenterText(false)
                .setDrawEntryLabels(false)
                .setmUsePercentValues(true)
                .setExtraOffsets(5, 0, 0, 0)
                .setmRotationEnabled(false)
                .setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER)
                .setLegendForm(Legend.LegendForm.CIRCLE)
                .setDrawSlienceUnHole(false);
        //文字样式
        Description description = new Description();
        description.setText("年龄占比");
        description.setTextColor(Color.BLACK);
        description.setTextSize(14);
        builder.setDescription(description);

        PieChartManager chartmaner = new PieChartManager(builder.build());

        List<CrowdBase> data = mCrowdData.getU_age();
        ArrayList<PieEntry> yvals = new ArrayList<>();
        String[] agenamses = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            agenamses[i] = data.get(i).getName();
            // Each label carries its own percentage, e.g. a name "30-39" with scale 25 gives
            // "30-39  25%" (or "30-39  25.0%" if the scale is a double). Values are not drawn on
            // the slices and entry labels are turned off, so the figures appear only in this label
            // text.
            PieEntry entry = new PieEntry((float) data.get(i).getScale(), data.get(i).getName() + "  " + data.get(i).getScale() + "%");
            yvals.add(entry);
        }


        PieChartManager.PieDataSetBuilder setBuilder = new PieChartManager.PieDataSetBuilder();
        setBuilder.setSetDrawVlaues(false);

        // No gap between slices, including a selected one.
        setBuilder.setSliceSpace(0)
                .setSelectSliceSpace(0)
                .setmTextValueSize(8f);


        chartmaner.setDatas(yvals, setBuilder);


    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY <= 0) {   //设置标题的背景颜色
            tv_crowedTitle.setTextColor(Color.argb(0,255,255,255));
            rl_crowdtitle.setBackgroundColor(Color.argb(0,251,74,70));
        } else if (scrollY > 0 && scrollY <= Utils.dp2px(this,50)) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            float scale = (float) scrollY /  Utils.dp2px(this,50);
            float alpha = (255 * scale);
            // Text and background use the same alpha, so both fade in together.
            tv_crowedTitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            rl_crowdtitle.setBackgroundColor(Color.argb((int) alpha,251,74,70));
        } else {    //滑动到banner下面设置普通颜色
            rl_crowdtitle.setBackgroundColor(Color.argb(255,251,74,70));
            tv_crowedTitle.setTextColor(Color.argb(255,255,255,255));
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate and fills every @BindView field and wires the
        // @OnClick handler from this activity's views.
        super.onCreate(savedInstanceState);
        //绑定
        ButterKnife.bind(this);
    }


}
