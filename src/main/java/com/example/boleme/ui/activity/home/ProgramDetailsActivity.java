/*
 * Shows the details of one plan, loaded by the plan id in the launching intent, and offers the
 * actions that fit its status code. A pull or automatic refresh asks the presenter for the plan.
 * refreshData then fills the labels, the map preview and the four-step indicator, and
 * setSeletStatus chooses which buttons show and what text the two bottom buttons carry;
 * onViewClicked reads that text back to pick an action. Uploads and exports run as server jobs:
 * sendFileKeyData receives a job key, starts a two-second ticker on MyHandler for progress text
 * and a timeout, and polls the key until sendFileForData sees a finished answer. The mPolling
 * flag, the single ticker runnable and the handler's queue are shared by every job and are cleared
 * together when a job ends or the screen is destroyed.
 */
package com.example.boleme.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.constant.Constant;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.constant.SchemeConfig;
import com.example.boleme.download.DownloadUtil;
import com.example.boleme.download.FileCallback;
import com.example.boleme.map.MarkerOverlay;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.AddPointSucessModel;
import com.example.boleme.model.home.MessageModel;
import com.example.boleme.model.home.SchemePointInfoModel;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.presenter.home.ProgramDetailContract;
import com.example.boleme.presenter.home.ProgramDetailImpl;
import com.example.boleme.presenter.home.uilayer.MapViewUILayer;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.Utils;
import com.example.utils.FileUtils;
import com.example.utils.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 方案详情
 */
public class ProgramDetailsActivity extends BaseActivity<ProgramDetailImpl> implements ProgramDetailContract.ProgramDetailView,UMShareListener {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_statues)
    TextView tvStatues;
    @BindView(R.id.tv_custom)
    TextView tvCustom;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnOther)
    TextView btnOther;
    @BindView(R.id.btnIcon)
    ImageView btnIcon;
    @BindView(R.id.tv_programmestatues)
    TextView tvProgrammestatues;
    /**
     * Label and target change with status: "自主选点" (status 001), "查看选点" or "调整选点" (004).
     * onViewClicked opens the editable point map only for 001 and 004 and the read-only approval
     * map for the rest.
     */
    @BindView(R.id.tv_locationpoint)
    TextView tvLocationpoint;
    @BindView(R.id.tv_programmenumber)
    TextView tvProgrammenumber;
    @BindView(R.id.tv_programmetime)
    TextView tvProgrammetime;
    @BindView(R.id.viewlineone)
    View viewlineone;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_fourtext)
    TextView tvFourtext;
    @BindView(R.id.viewlinefour)
    View viewlinefour;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_threetext)
    TextView tvThreetext;
    @BindView(R.id.viewlinetwo)
    View viewlinetwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_twotext)
    TextView tvTwotext;
    @BindView(R.id.tv_selectednumber)
    TextView tvSelectednumber;
    @BindView(R.id.tv_noselectednumber)
    TextView tvNoselectednumber;
    /**
     * Static preview only: setMapViewTouch turns off its gestures and refreshData recentres it on
     * the plan's city.
     */
    @BindView(R.id.mapview)
    TextureMapView mapview;
    @BindView(R.id.ll_programme)
    LinearLayout llProgramme;
    @BindView(R.id.tv_programmetimelong)
    TextView tvProgrammetimelong;
    @BindView(R.id.tv_programmefrequency)
    TextView tvProgrammefrequency;
    @BindView(R.id.tv_programmeprice)
    TextView tvProgrammeprice;
    @BindView(R.id.tv_infocity)
    TextView tvInfocity;
    @BindView(R.id.tv_ordernumber)
    TextView tvOrdernumber;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_creattime)
    TextView tvCreattime;
    @BindView(R.id.tv_prgramnumber)
    TextView tvPrgramnumber;
    @BindView(R.id.tv_saletype)
    TextView tvSaleType;
    @BindView(R.id.tv_programmetype)
    TextView tvProgrammType;
    @BindView(R.id.tv_delivery_mode_name)
    TextView tvDeliveryModeName;
    @BindView(R.id.img_programme)
    ImageView imgProgramme;
    @BindView(R.id.view)
    View view;
    /**
     * Its text is set by setSeletStatus and compared word for word in onViewClicked, so both
     * places must change together.
     */
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    /**
     * Like tvBtn, its text selects the action; only "删除方案" leads to a request.
     */
    @BindView(R.id.tv_btnother)
    TextView tvBtnother;
    @BindView(R.id.tv_connectsale)
    TextView tvConnectedSale;
    @BindView(R.id.ll_schemeexclu)
    LinearLayout llSchemeexclu;
    @BindView(R.id.ll_schemeport)
    LinearLayout llSchemeport;
    @BindView(R.id.img_schemeexclu)
    ImageView ivSchemeexclue;
    @BindView(R.id.img_schemeport)
    ImageView ivSchemeport;
    @BindView(R.id.tv_schemeexclu)
    TextView tvSchemeexlue;
    @BindView(R.id.tv_schemeport)
    TextView tvSchemePort;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.tv_looksale)
    TextView tvLooksale;
    @BindView(R.id.tv_slexport)
    TextView tvSelectExtport;
    @BindView(R.id.ll_mapview)
    LinearLayout llmapview;
    private CustomDialog customDialog;
    /**
     * Progress texts for an upload job, shown one per ticker tick by MyHandler; tick 0 shows the
     * first entry and ticks 5 and up leave the last one on screen.
     */
    private String[] loadinginfo={"上传已选点位","分析库存点位","踢出被选点位","排斥点位","生成点位"};
    /**
     * Progress texts for a sale-point export job, indexed by tick the same way as loadinginfo.
     */
    private String[] loadingexportinfo={"准备可售点位","分析库存点位","踢出被选点位","排斥点位","生成点位"};
    /**
     * Stays -1 when the intent carries no "planId"; every presenter call in this screen sends this
     * value, as an int or as a string.
     */
    private int planid = -1;
    private AddPointSucessModel addPointSucessModel; //发送文件获得的key
    /**
     * One handler and one runnable serve every job, so starting a new job must remove the runnable
     * before posting it again or two tickers would run.
     */
    private MyHandler myHandler=new MyHandler(this);
    private MyRunnable myRunnable=new MyRunnable(myHandler);
    private SchemePointInfoModel schemePointInfoModel;
    /**
     * Download directory of the last selected-point export; the download's error callback deletes
     * it.
     */
    private String path;
    /**
     * True while a job is being polled; pollLater reads it when its delay ends, so clearing it
     * cancels polls that are already queued.
     */
    private boolean mPolling;

    @BindView(R.id.rl_custom)
    RelativeLayout rlCustom;
    @BindView(R.id.rlTopTitle)
    RelativeLayout rlTopTitle;
    @BindView(R.id.rl_findsupport)
    RelativeLayout relativefindSupport;
    @BindView(R.id.tv_findsaleSupport)
    TextView tvfindSaleSuport;  //销售支持
    private boolean isPermissionExport=false;  //不展示导出

    /**
     * Layout passed to the base activity, which inflates it before the bound views are used in
     * init.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_programdetails;
    }

    /**
     * Presenter that performs every request here and reports back through the ProgramDetailView
     * callbacks below.
     */
    @Override
    protected ProgramDetailImpl createPresenter() {
        return new ProgramDetailImpl(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        // Registers for onEvent so plan changes made on other screens reload this one.
        EventBus.getDefault().register(this);
        tvTitle.setText("方案详情");
        btnOther.setText("编辑");
        btnOther.setVisibility(View.GONE);
        btnIcon.setVisibility(View.GONE);
        btnIcon.setImageResource(R.mipmap.icon_share);
        // -1 when absent; the requests then carry -1 as the plan id.
        planid = getIntent().getIntExtra("planId", -1);
        // Set when the screen is opened from a message; that message is then marked read on the
        // server.
        String messageId = getIntent().getStringExtra("messageId");
        //是否有权导出销售点位分享给客户
        isPermissionExport = BoLeMeApp.getUser_2()!=null&&BoLeMeApp.getUser_2().getPermission()!=null&& BoLeMeApp.getUser_2().getPermission().contains("app_output_point");
        // The read-marking reply is only logged and its error ignored, so a failure here does not
        // block loading the plan.
        if (!TextUtils.isEmpty(messageId)){
            new RetrofitUtils("http://service.example/api/").createService(HomeApiService.class)
                    .markMessageRead(HomeMapParameter.getRederMessage(messageId))
                    .compose(bindToLife())
                    .compose(DefaultTransformer.transform())
                    .subscribeWith(new ApiSubscriber<MessageModel>() {
                        @Override
                        protected void onError(String errorCode, String errorMsg) {
                        }

                        @Override
                        public void onNext(MessageModel messageModel) {
                            Log.d(messageModel+"",messageModel.toString());
                        }
                    });
        }
        // Pull-to-load-more is off; the screen has a single page of data.
        refresh.setEnableLoadmore(false);
        // Starts the first load; the refresh reaches the presenter through the listener set just
        // below, and refreshData or onError ends the spinner.
        refresh.autoRefresh();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getData(planid);
            }
        });
        // Both run before any data arrives: the map is locked and the flag-driven rows are set;
        // setVisible runs again after each load.
        setMapViewTouch();
        setVisible();
    }

    @OnClick({R.id.btnBack, R.id.btnIcon, R.id.btnOther, R.id.tv_btn, R.id.tv_btnother
            ,R.id.tv_locationpoint,R.id.ll_schemeexclu,R.id.ll_schemeport,R.id.rl_custom
            ,R.id.tv_looksale,R.id.tv_slexport,R.id.tv_findsaleSupport})
    public void onViewClicked(View view) {
        // Holds the extras for the screen being opened; AppManager.jump carries them to that
        // screen.
        Map<String, Serializable> map = new HashMap<>(6);
        switch (view.getId()) {
            case R.id.btnBack:
                //返回
                finish();
                break;
            case R.id.btnIcon:
                //分享
                new MapViewUILayer().showSharePopu(this, this, "示例应用", (schemePointInfoModel).getShareUrl());
                break;
            case R.id.btnOther:
                //编辑
                if (schemePointInfoModel != null) {
                    // The flag isedit=true makes NewSchemeActivity edit this plan rather than
                    // create one; the order fields come from the loaded plan.
                    map.put("orderid", schemePointInfoModel.getOrderId());
                    map.put("name", schemePointInfoModel.getOrderInfo().getName());
                    map.put("ordernum", schemePointInfoModel.getOrderInfo().getOrderNum());
                    map.put("createtime", schemePointInfoModel.getOrderInfo().getCreateTime());
                    map.put("planId", schemePointInfoModel.getId());
                    map.put("isedit", true);
                    AppManager.jump(NewSchemeActivity.class, map);
                }
                break;
            // Text values are those set by setSeletStatus: 001/004 share, 002 revoke, 003 submit,
            // 006 resubmit; for status 001 with no points the text is share but the button is made
            // unclickable.
            case R.id.tv_btn:
                //分享给客户
                if (tvBtn.getText().toString().equals("分享给客户") || tvBtn.getText().toString().equals("重新分享给客户")) {
                    new MapViewUILayer().showCustomSurepPop(this, this, "示例科技", (schemePointInfoModel).getShareUrl());
                } else if (tvBtn.getText().toString().equals("撤销确认")) {
                    // The revoke result arrives in a presenter callback, which dismisses this
                    // loading dialog.
                    showLoading();
                    mPresenter.getRevokeCustom(planid + "");
                } else if (tvBtn.getText().toString().equals("提交审批")) {
                    //提交审批
                    AppManager.jump(ApprovalActivity.class, "planid", planid);
                } else if (tvBtn.getText().toString().equals("重新提交审批")) {
                    AppManager.jump(ApprovalActivity.class, "planid", planid);
                }
                break;
            case R.id.tv_btnother:
                // Only deletion leads to a request; it is sent after the user confirms in the
                // dialog.
                if (tvBtnother.getText().toString().equals("删除方案")) {
                    //删除
                    Utils.newInstance().createCustomeDialog(this, "", "您确定要删当前方案?", new CustomDialogListener() {
                        @Override
                        public void onPositiveClick() {
                            showLoading();
                            // On success deletPlanData announces the deletion and closes the
                            // screen.
                            mPresenter.getDeletPlanid(planid + "");
                        }
                    });
                } else if (tvBtnother.getText().toString().equals("申请延期")) {
                    //申请延期

                } else if (tvBtnother.getText().toString().equals("调整日期")) {
                    //调整到日期

                }
                break;
            case R.id.tv_locationpoint:
                if (schemePointInfoModel != null) {
                    map.put("citycode", schemePointInfoModel.getCity());
                    map.put("city", schemePointInfoModel.getCityName());
                    map.put("lat", schemePointInfoModel.getCityLatitude());
                    map.put("lng", schemePointInfoModel.getCityLongitude());
                    map.put("planid", schemePointInfoModel.getId());
                    // Saved (001) and customer-rejected (004) plans may still have points chosen;
                    // every other status only shows the approved map with the plan name as its
                    // title.
                    if (!schemePointInfoModel.getStatus().equals("001") && !schemePointInfoModel.getStatus().equals("004")) {
                        map.put("title", schemePointInfoModel.getName());
                        AppManager.jump(AdoptApprovalMapActivity.class, map);
                    } else {
                        // Example: a plan that begins at a time earlier than the server's current
                        // time can no longer have its points adjusted, so the user gets a toast
                        // and no screen opens.
                        if (schemePointInfoModel.getNowTime()>schemePointInfoModel.getBeginTime()){
                            showToast("方案开始时间已过期");
                         return;
                        }
                        AppManager.jump(SchemeMapViewActivity.class, map);
                    }
                }
                break;
            case R.id.ll_schemeexclu:
                //方案排斥
                AppManager.jump(SchemeExclusionActivity.class, "planid", planid);
                break;
            case R.id.ll_schemeport:
                //点位拍照
                AppManager.jump(SchemeReportActivity.class, "planid", planid);
                break;
            case R.id.rl_custom:
                //客户反馈记录
                AppManager.jump(FeedbackRecordActivity.class, "planid", planid);
                break;
            case R.id.tv_looksale:
                //查看销售点位
                showLoading();
                mPresenter.getExportSalePoint(planid + "");
                break;
            case R.id.tv_findsaleSupport:
                //寻找销售支持
                if (schemePointInfoModel!=null){
                    View viewflat = LayoutInflater.from(this).inflate(R.layout.dialog_salessupport, null);
                    TextView  salesname=  viewflat.findViewById(R.id.tv_salessupportname);
                    TextView  salesorder=  viewflat.findViewById(R.id.tv_salessupportorder);
                    TextView  salestime=  viewflat.findViewById(R.id.tv_salessupporttime);
                    salesname.setText("订单名称:"+schemePointInfoModel.getOrderInfo().getName());
                    salesorder.setText("订单编号:"+schemePointInfoModel.getOrderInfo().getOrderNum());
                    salestime.setText("创建时间:"+ TimeUtils.getTime(schemePointInfoModel.getOrderInfo().getCreateTime(),TimeUtils.DATE_FORMAT_DATE));
                    // customDialog is a field so the button handler can close the dialog it
                    // belongs to.
                    customDialog=new CustomDialog.Builder(this).setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            customDialog.dismiss();
                        }
                    }).setContentView(viewflat).create();
                    customDialog.show();
                }else{
                    showToast("方案信息获取失败!");
                }
                break;
            case R.id.tv_slexport:
                //导出
                Utils.newInstance().createCustomeDialog(this, "", "导出已选点位?", new CustomDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        showLoading();
                        mPresenter.getSelectPointFirst(planid + "");
                        // Logs an analytics event for the export preview.
                        MobclickAgent.onEvent(BoLeMeApp.AppContext,"blm_exportMap","预览导出");
                    }
                });
                break;
        }
    }

    //刷新数据
    @Override
    public void refreshData(SchemePointInfoModel entity) {
        // The plan is kept for the click handlers, the export check in setSeletStatus and the map
        // centring below.
        this.schemePointInfoModel = entity;
        refresh.finishRefresh();
        schemePointInfoModel = entity;
        tvProgrammenumber.setText("方案编号：" + entity.getPlanNum());
        tvProgrammetime.setText(TimeUtils.getTime(entity.getBeginTime(), TimeUtils.DATE_FORMAT_DATE) + "--"
                + TimeUtils.getTime(entity.getEndTime(), TimeUtils.DATE_FORMAT_DATE) + "(" + entity.getCityName() + ")");
        tvProgrammetimelong.setText("时长：" + entity.getSeconds());
        tvProgrammefrequency.setText("频次：" + entity.getNumbers());
        tvProgrammeprice.setText("上刊单价：" + entity.getSinglePrice());
        String str="通过方案条件查询：";
        String cityName = entity.getCityName();
        SpannableString sp = new SpannableString(str + cityName);
        // Only the city name is red: the span runs from the end of the fixed prefix to the end of
        // the text, so for city "上海" the last two characters are coloured.
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.c_red)),str.length(),sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
       tvInfocity.setText(sp);
        tvOrdernumber.setText("订单编号：" + entity.getOrderInfo().getOrderNum());
        tvCustomerName.setText("客户名称：" + entity.getOrderInfo().getName());
        tvCreattime.setText("创建时间：" + TimeUtils.getTime(entity.getOrderInfo().getCreateTime(), TimeUtils.DATE_FORMAT_DATE_TIME));
        tvPrgramnumber.setText("方案数：" + entity.getOrderInfo().getCaseNum());
        tvSaleType.setText( entity.getSaleType() );
        tvProgrammType.setText( entity.getType() );
        tvDeliveryModeName.setText(entity.getDeliveryModeName());
        // Type codes 001, 002 and 003 each pick their own image; any other code gets the default
        // image.
        if (entity.getTypeCode().equals("001")) {
            imgProgramme.setImageResource(R.mipmap.icon_oreder_tvdef_top);
        } else if (entity.getTypeCode().equals("002")) {
            imgProgramme.setImageResource(R.mipmap.icon_oreder_tvdef_bottom);
        } else if (entity.getTypeCode().equals("003")) {
            imgProgramme.setImageResource(R.mipmap.icon_oreder_tvdef_both);
        } else {
            imgProgramme.setImageResource(R.mipmap.icon_oreder_tvdef);
        }
        // A new overlay is made on each load to draw the plan's buildings on the map.
        MarkerOverlay markerOverlay = new MarkerOverlay(mapview.getMap(), null);
        markerOverlay.setMapDetialpoints(entity.getPremises());

        // setUIData fills the counters and option marks; setSeletStatus must follow it because it
        // may hide the kicked counter that setUIData has just filled.
        setUIData(entity);
        setSeletStatus(entity);
        //方案记录
        if (entity.getPlanRecord() != null && entity.getPlanRecord().getStatus() != null) {
            tvCustom.setText("方案记录");
            tvStatues.setText("【" + entity.getPlanRecord().getStatus() + "】");
            tvName.setText(entity.getPlanRecord().getName() + "");
            tvPhone.setText(entity.getPlanRecord().getInfo());
        }
        setVisible();
        if (schemePointInfoModel!=null){
            final double lng = schemePointInfoModel.getCityLongitude();
            final double lat = schemePointInfoModel.getCityLatitude();
            // A coordinate of exactly 0 is taken as "no city position", so the map keeps its last
            // centre instead of jumping to 0,0.
            if (lng!=0.00&&lat!=0.00){
                MapStatus.Builder builder=new MapStatus.Builder();
                builder.target(new LatLng(lat,lng));
                mapview.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

    }

    /**
     * 是否可见按钮
     */
    private void setVisible() {
        // Both rows follow build-time switches in SchemeConfig and not the plan data.
        if (SchemeConfig.ProGramDetial_SchmeExculsin_Report){
            ll_setting.setVisibility(View.VISIBLE);
        }else{
            ll_setting.setVisibility(View.GONE);
        }
        if (SchemeConfig.ProgramDetailFind_Sale_Support){ //销售支持按钮
            tvfindSaleSuport.setVisibility(View.VISIBLE);
            relativefindSupport.setVisibility(View.VISIBLE);
        }else{
            tvfindSaleSuport.setVisibility(View.GONE);
            relativefindSupport.setVisibility(View.GONE);
        }
    }

    /**
     * 发送key值 ---发送文件
     * @param addPointSucessModel
     */
    @Override
    public void sendFileKeyData(AddPointSucessModel addPointSucessModel, Constant.POSTFILE type) {
        // The key is kept so pollLater can send it again on each later poll.
        this.addPointSucessModel =addPointSucessModel;
        // An empty key means no job was created: the user is told and the loading dialog closed,
        // and no polling starts.
        if (!addPointSucessModel.getKey().equals("")) {
            // The ticker is started once here, counting from 0; the replies only poll again.
            mPolling = true;
            // Restarting the counter restarts the progress texts and the 30-tick timeout for this
            // job.
            myRunnable.i = 0;
            // Removing first keeps at most one ticker queued, even if a previous job is still
            // running.
            myHandler.removeCallbacks(myRunnable);
            // Tells MyHandler which list of progress texts to show for this job.
            myHandler.setConstancePost(type);
            // First tick after 2000 ms, then every 2000 ms until the job ends or tick 30 stops it.
            myHandler.postDelayed(myRunnable,2000);
            // Sends the first poll at once; for any other type only the ticker is started here.
            switch (type){
                case POSTFILE:
                    mPresenter.fileForData(addPointSucessModel.getKey(),planid+"");
                    break;
                case EXPORTSALE :
                    mPresenter.getExportSalePointKeyFor(addPointSucessModel.getKey(),planid+"");
                    break;
            }
        } else {
            showToast("没有获取到key值");
            dismissLoading();
        }
    }

    /**
     * 发送后在次循环获得
     * @param type
     */
    private void getFor(Constant.POSTFILE type) {
        // Called from onError when a poll request fails, to try again instead of ending the job.
        switch (type){
            case POSTFILE:
                // A failed poll is retried after 800 ms, faster than the 2000 ms wait used when
                // the server reports the job still running.
                pollLater(type, 800);
                break;
            case EXPORTSALE:
                pollLater(type, 800);
                break;
            case EXPORTSELECT:
                // For a selected-point export only the ticker is posted again, with no new
                // request; the remove that sendFileKeyData does first is not repeated here.
                myHandler.setConstancePost(Constant.POSTFILE.EXPORTSELECT);
                myHandler.postDelayed(myRunnable,2000);
                break;
        }
    }

    /**
     * Polls the key again after delayMillis on the handler, unless polling has ended by then.
     */
    private void pollLater(final Constant.POSTFILE type, long delayMillis) {
        // Posting to the handler keeps the poll on the main thread and lets onDestroy drop it with
        // removeCallbacksAndMessages.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The job may have finished, timed out or the screen been destroyed during the
                // delay; then nothing is sent.
                if (!mPolling) {
                    return;
                }
                // Only POSTFILE uses the upload poll; any other type polls as a sale export.
                if (type == Constant.POSTFILE.POSTFILE) {
                    mPresenter.fileForData(addPointSucessModel.getKey(),planid+"");
                } else {
                    mPresenter.getExportSalePointKeyFor(addPointSucessModel.getKey(),planid+"");
                }
            }
        }, delayMillis);
    }

    /**
     * 循环发送key之后返回的值
     * @param addPointKeyModel
     * @param type
     */
    @Override
    public void sendFileForData(AddPointKeyModel addPointKeyModel,Constant.POSTFILE type) {
        // Flag 20 means the job is still running; each such case polls again and returns early,
        // skipping the clean-up at the end of this method.
        switch (type){
            case POSTFILE:
                // Example: replies flagged 20, 20 and then 0 give two more polls 2000 ms apart and
                // then the success toast.
                if (addPointKeyModel.getFlag() == 20) {
                    pollLater(type, 2000);
                   return;
                }else{
                  showToast("上传成功");
                }
                break;
            case EXPORTSALE:
                if (addPointKeyModel.getFlag() == 20) {
                    pollLater(type, 2000);
                    return;
                } else if (addPointKeyModel.getUrl() != null && !addPointKeyModel.getUrl().equals("")) {
                    showLoading();
                    // Takes everything after the last slash as the file name, e.g.
                    // "files/report.xls" gives "report.xls"; a URL with no slash keeps its whole
                    // text.
                    String filename = addPointKeyModel.getUrl().substring(addPointKeyModel.getUrl().lastIndexOf("/")+1, addPointKeyModel.getUrl().length());
                    FileUtils.getFilePath("demoapp", "/" + filename);
                } else {
                    showToast("下载地址为空");
                }
                break;
            case EXPORTSELECT:
                //导出
                if (addPointKeyModel.getUrl() != null&&!addPointKeyModel.getUrl().equals("")&&addPointKeyModel.getUrl().contains("http")) {
                    String filename = addPointKeyModel.getUrl().substring(addPointKeyModel.getUrl().lastIndexOf("/") + 1, addPointKeyModel.getUrl().length());
                    path= FileUtils.getFilePath("demoapp");
                    DownloadUtil downloadUtil=new DownloadUtil();
                    // The download runs asynchronously; its callbacks report progress, success or
                    // failure after this method has already run its clean-up.
                    downloadUtil.download(addPointKeyModel.getUrl(), path, filename, new FileCallback() {
                        @Override
                        public void onProgress(float total, float current, boolean isdownload,String speed) {
                            Log.i("programDetialActivity",current+"");
                        }
                        @Override
                        public void onError( Throwable throwable) {
                            FileUtils.deleteFile(path);
                            dismissLoading();
                            showToast(throwable.toString());
                        }
                        @Override
                        public void onSuccess(File file) {
                            dismissLoading();
                            showToast("下载成功,请到SD卡demoapp文件夹下查看");
                        }
                        @Override
                        public void onStart() {
                            showToast("开始下载...");
                        }
                    });
                } else {
                    showToast("下载地址错误");
                }
                break;
        }
        // Reached by every finished answer: the loading dialog is closed, polls still queued are
        // cancelled through mPolling, and the ticker is removed.
        dismissLoading();
        mPolling = false;
        myHandler.removeCallbacks(myRunnable);
    }

    //删除方案成功
    @Override
    public void deletPlanData(AddHousesSchemeModel addHousesSchemeModel) {
        dismissLoading();
        showToast("删除方案成功");
        // Sticky, so a screen that registers after this one closes still receives the deletion
        // event; this screen's onEvent ignores that type.
        MsgEvent<String> msgEvent = new MsgEvent<>(4, MsgConstant.TYPE_SCHEME_DELETE, "删除方案成功");
        EventBus.getDefault().postSticky(msgEvent);
        // Closes the screen, since the deleted plan can no longer be shown.
        finish();
    }

    //查看销售点位
    @Override
    public void sendSaleData(AddHousesSchemeModel addHousesSchemeModel) {
        dismissLoading();
        View myview = LayoutInflater.from(this).inflate(R.layout.dialog_looksale, null);
        ImageView imageView = myview.findViewById(R.id.img_close);
        TextView tvSale = myview.findViewById(R.id.tv_sale);
        TextView tvPoint = myview.findViewById(R.id.tv_point);
        tvSale.setText(addHousesSchemeModel.getTotalPremiseNum()+"个        楼盘");
        tvPoint.setText(addHousesSchemeModel.getTotalPointNum()+"个        点位");
        // Without the export permission both the button text and its handler are null, so the
        // dialog shows no export button.
        customDialog = new CustomDialog.Builder(this).setPositiveButton(isPermissionExport?"导出":null,
                isPermissionExport?new DialogInterface.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RxPermissions rxPermissions= new RxPermissions(ProgramDetailsActivity.this);
                // The export only starts once storage access is granted; the dialog stays open
                // until then.
                rxPermissions.requestEach("android.permission.READ_EXTERNAL_STORAGE")
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if(permission.granted){
                                    showLoading();
                                    mPresenter.exportVendibility(planid+"");
                                    customDialog.dismiss();
                                }else if(!permission.shouldShowRequestPermissionRationale){
                                    showToast("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                                    //拒绝后永久拒绝情况下的提示
                                }
                            }
                        });
            }
        }:null).setContentView(myview).create();
        customDialog.show();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }
    @Override
    public void getSendPhone(SucessModel sucessModel) {
        dismissLoading();
        showToast("操作成功");
        refresh.autoRefresh();
    }

    @Override
    public void onError(String errorCode, String errorBody , Constant.POSTFILE posttype) {
        // A non-null type marks a failed poll of a running job: it is retried and the loading
        // dialog stays open.
        if (posttype!=null){
            getFor(posttype);
        }else {
            refresh.finishRefresh();
            showToast(errorBody);
            dismissLoading();
            // Appending "" turns a null body into "null", so the comparison cannot throw; a
            // missing plan gets a dialog that closes the screen.
            if ((errorBody+"").equals("方案不存在")){
                CustomDialog.Builder builder=new CustomDialog.Builder(this);
                builder.setMessage("方案不存在!");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.create().show();
            }
        }
    }

    /**
     * 方案状态栏隐藏
     * @param entity
     */
    private void setSeletStatus(SchemePointInfoModel entity) {
        // Every branch below starts from an all-grey indicator, so steps marked red for an earlier
        // status do not remain after a reload.
        resetProgramState();
        tvConnectedSale.setVisibility(View.GONE);
        // Status 001 is split by point count: with no points the share button is grey and not
        // clickable, since there is nothing to share yet.
        if (entity.getStatus().equals("001")&&entity.getSelectPointNum()<=0) {
            //保存状态 --自主选点
            if (SchemeConfig.ProgramDetail_Export_Sale){
                tvLooksale.setVisibility(View.VISIBLE);
            }else{
                tvLooksale.setVisibility(View.GONE);
            }
            tvProgrammestatues.setText("未选点");
            tvProgrammestatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_370));
            if (SchemeConfig.ProgramDetail_Edit){
                btnOther.setVisibility(View.VISIBLE);
            }else{
                btnOther.setVisibility(View.GONE);
            }
            btnIcon.setVisibility(View.GONE);
            tvCustom.setVisibility(View.GONE);
            rlCustom.setVisibility(View.GONE);
            tvBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_666));
            tvBtn.setClickable(false);
            tvBtn.setText("分享给客户");
            tvBtnother.setText("删除方案");
            if (SchemeConfig.PrograMDetail_Delete_Scheme){
                tvBtnother.setVisibility(View.VISIBLE);
            }else{
                tvBtnother.setVisibility(View.GONE);
            }

            tvLocationpoint.setText("自主选点");
            if (SchemeConfig.Programdetail_Show_shadow_Ll_mapView){
                llmapview.setVisibility(View.VISIBLE);
            }else {
                llmapview.setVisibility(View.GONE);
            }
            if (SchemeConfig.Programdetail_Go_Self_SelctPoint){
                tvLocationpoint.setVisibility(View.VISIBLE);
            }else{
                tvLocationpoint.setVisibility(View.GONE);
            }
        } else if (entity.getStatus().equals("001")) {
            //保存状态 --自主选点
            if (SchemeConfig.ProgramDetail_Export_Sale){
                tvLooksale.setVisibility(View.VISIBLE);
            }else{
                tvLooksale.setVisibility(View.GONE);
            }
            tvProgrammestatues.setText("未提交");
            tvProgrammestatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_370));
            if (SchemeConfig.ProgramDetail_Edit){
                btnOther.setVisibility(View.VISIBLE);
            }else{
                btnOther.setVisibility(View.GONE);
            }
            btnIcon.setVisibility(View.GONE);
            tvCustom.setVisibility(View.GONE);
            rlCustom.setVisibility(View.GONE);
            tvBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_red));
            tvBtn.setClickable(true);
            tvBtn.setText("分享给客户");
            tvBtnother.setText("删除方案");
            if (SchemeConfig.PrograMDetail_Delete_Scheme){
                tvBtnother.setVisibility(View.VISIBLE);
            }else{
                tvBtnother.setVisibility(View.GONE);
            }
            tvLocationpoint.setText("自主选点");
            if (SchemeConfig.Programdetail_Show_shadow_Ll_mapView){
                llmapview.setVisibility(View.VISIBLE);
            }else {
                llmapview.setVisibility(View.GONE);
            }
            if (SchemeConfig.Programdetail_Go_Self_SelctPoint){
                tvLocationpoint.setVisibility(View.VISIBLE);
            }else{
                tvLocationpoint.setVisibility(View.GONE);
            }
            tvConnectedSale.setVisibility(View.VISIBLE);
        } else if (entity.getStatus().equals("002")) {
            //等待确认
            tvLooksale.setVisibility(View.GONE);
            tvProgrammestatues.setText("等待确认");
            tvProgrammestatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_370));
            btnOther.setVisibility(View.GONE);
            if (SchemeConfig.Programdetail_Share_button){
                btnIcon.setVisibility(View.VISIBLE);
            }else{
                btnIcon.setVisibility(View.GONE);
            }
            tvCustom.setVisibility(View.VISIBLE);
            rlCustom.setVisibility(View.VISIBLE);
            tvStatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_370));
            tvBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_red));
            tvBtn.setClickable(true);
            tvBtn.setText("撤销确认");
            tvBtnother.setVisibility(View.GONE);
            tvLocationpoint.setText("查看选点");
            llmapview.setVisibility(View.VISIBLE);
            tvLocationpoint.setVisibility(View.VISIBLE);
        } else if (entity.getStatus().equals("003")) {
            tvLooksale.setVisibility(View.GONE);
            setTvStatuesColor();
            tvProgrammestatues.setText("客户已同意");
            tvProgrammestatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_23b));
            btnOther.setVisibility(View.GONE);
            if (SchemeConfig.Programdetail_Share_button){
                btnIcon.setVisibility(View.VISIBLE);
            }else{
                btnIcon.setVisibility(View.GONE);
            }
            tvCustom.setVisibility(View.VISIBLE);
            rlCustom.setVisibility(View.VISIBLE);
            tvStatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_23b));
            tvBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_red));
            tvBtn.setClickable(true);
            tvBtn.setText("提交审批");
            tvBtnother.setVisibility(View.GONE);
            tvLocationpoint.setText("查看选点");
        } else if (entity.getStatus().equals("004")) {
            tvLooksale.setVisibility(View.GONE);
            resetProgramState();
            tvProgrammestatues.setText("客户不同意");
            tvProgrammestatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
            tvStatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
            btnOther.setVisibility(View.GONE);
            if (SchemeConfig.Programdetail_Share_button){
                btnIcon.setVisibility(View.VISIBLE);
            }else{
                btnIcon.setVisibility(View.GONE);
            }
            tvCustom.setVisibility(View.VISIBLE);
            rlCustom.setVisibility(View.VISIBLE);
            tvBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_red));
            tvBtn.setClickable(true);
            tvBtn.setText("重新分享给客户");
            if (SchemeConfig.PrograMDetail_Delete_Scheme){
                tvBtnother.setVisibility(View.VISIBLE);
            }else{
                tvBtnother.setVisibility(View.GONE);
            }
            tvBtnother.setText("删除方案");
            tvLocationpoint.setText("调整选点");
            if (SchemeConfig.Programdetail_Show_shadow_Ll_mapView){
                llmapview.setVisibility(View.VISIBLE);
            }else {
                llmapview.setVisibility(View.GONE);
            }
            if (SchemeConfig.Programdetail_Go_Self_SelctPoint){
                tvLocationpoint.setVisibility(View.VISIBLE);
            }else{
                tvLocationpoint.setVisibility(View.GONE);
            }
        } else if (entity.getStatus().equals("005")) {
            tvLooksale.setVisibility(View.GONE);
            setTvSPStatuesColor();
            tvProgrammestatues.setText("等待审批");
            tvProgrammestatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_370));
            tvStatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_370));
            btnOther.setVisibility(View.GONE);
            if (SchemeConfig.Programdetail_Share_button){
                btnIcon.setVisibility(View.VISIBLE);
            }else{
                btnIcon.setVisibility(View.GONE);
            }
            tvCustom.setVisibility(View.VISIBLE);
            rlCustom.setVisibility(View.VISIBLE);
            tvBtn.setVisibility(View.GONE);
            tvBtnother.setVisibility(View.GONE);
            tvLocationpoint.setText("查看选点");
        } else if (entity.getStatus().equals("006")) {
            tvLooksale.setVisibility(View.GONE);
            setTvStatuesColor();
            tvProgrammestatues.setText("审批不通过");
            tvProgrammestatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
            tvStatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
            btnOther.setVisibility(View.GONE);
            if (SchemeConfig.Programdetail_Share_button){
                btnIcon.setVisibility(View.VISIBLE);
            }else{
                btnIcon.setVisibility(View.GONE);
            }
            tvCustom.setVisibility(View.VISIBLE);
            rlCustom.setVisibility(View.VISIBLE);
            tvBtn.setText("重新提交审批");
            tvBtnother.setVisibility(View.GONE);
            tvLocationpoint.setText("查看选点");
        } else if (entity.getStatus().equals("007")) {
            tvLooksale.setVisibility(View.GONE);
            // Status 007, approved: step four turns red only once the server's current time has
            // reached the start time; before that only steps two and three are red.
            if (entity.getNowTime()>=entity.getBeginTime()) {
                setTvOnIssue();
            }else {
                setTvSPStatuesColor();
            }
            tvProgrammestatues.setText("审批通过");
            tvProgrammestatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_23b));
            tvStatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_23b));
            btnOther.setVisibility(View.GONE);
            if (SchemeConfig.Programdetail_Share_button){
                btnIcon.setVisibility(View.VISIBLE);
            }else{
                btnIcon.setVisibility(View.GONE);
            }
            tvCustom.setVisibility(View.VISIBLE);
            rlCustom.setVisibility(View.VISIBLE);
            tvBtn.setVisibility(View.GONE);
            tvBtnother.setVisibility(View.GONE);
            tvLocationpoint.setText("查看选点");
        }else {
            tvLooksale.setVisibility(View.GONE);
            setTvOnIssue();
            tvProgrammestatues.setText("审批通过");
            tvProgrammestatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_23b));
            tvStatues.setTextColor(ContextCompat.getColor(mContext, R.color.c_23b));
            btnOther.setVisibility(View.GONE);
            if (SchemeConfig.Programdetail_Share_button){
                btnIcon.setVisibility(View.VISIBLE);
            }else{
                btnIcon.setVisibility(View.GONE);
            }
            tvCustom.setVisibility(View.VISIBLE);
            rlCustom.setVisibility(View.VISIBLE);
            tvBtn.setVisibility(View.GONE);
            tvBtnother.setVisibility(View.GONE);
            tvLocationpoint.setText("查看选点");
            tvLocationpoint.setVisibility(View.VISIBLE);
            llmapview.setVisibility(View.VISIBLE);
            //投放
        }
        // The kicked-point counter is hidden for saved plans and shown for every other status.
        tvNoselectednumber.setVisibility(entity.getStatus().equals("001")? View.GONE:View.VISIBLE);
        // The export button needs three things: the export permission, the build switch, and at
        // least one selected point; if any is missing it is hidden.
        if ( BoLeMeApp.getUser_2()!=null&&BoLeMeApp.getUser_2().getPermission()!=null&& BoLeMeApp.getUser_2().getPermission().contains("app_output_point")){ //有导出权限时才显示导出按钮
            if (SchemeConfig.ProgramDetail_Export_Selected){
                tvSelectExtport.setVisibility(View.VISIBLE);
            }else{
                tvSelectExtport.setVisibility(View.GONE);
            }
            if (schemePointInfoModel!=null&&schemePointInfoModel.getSelectPointNum() > 0) {
                if (SchemeConfig.ProgramDetail_Export_Selected){
                    tvSelectExtport.setVisibility(View.VISIBLE);
                }else{
                    tvSelectExtport.setVisibility(View.GONE);
                }
            } else {
                tvSelectExtport.setVisibility(View.GONE);
            }
        }else{
            tvSelectExtport.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view does not follow the activity lifecycle by itself, so pause, resume and
        // destroy are passed on to it.
        mapview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops polling and clears every queued ticker tick and delayed poll before the activity
        // goes away, so none of them runs against a destroyed screen.
        mPolling = false;
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (mapview != null) {
            mapview.onDestroy();
        }
    }

    /**
     * Static, holding the activity only through a WeakReference, so queued messages do not keep a
     * closed screen in memory.
     */
    private static class MyHandler extends Handler {
        /**
         * Job type set by sendFileKeyData or getFor; it picks which list of progress texts the
         * ticks show.
         */
        private Constant.POSTFILE postfile;
        private WeakReference<ProgramDetailsActivity> atyInstance;

        public MyHandler(ProgramDetailsActivity programDetailsActivity) {
            atyInstance=new WeakReference<>(programDetailsActivity);
        }

        /**
         * 设置当前请求的类型
         * @param postfile
         */
        public void setConstancePost(Constant.POSTFILE postfile) {
            this.postfile=postfile;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks that arrive after the activity is collected or finishing are dropped.
            ProgramDetailsActivity programDetailsActivity= atyInstance==null?null:atyInstance.get();
            if (programDetailsActivity==null||programDetailsActivity.isFinishing()) return;
             // msg.what is the tick count from MyRunnable, used directly as the index, so ticks 0
             // to 4 each show the next step and later ticks change nothing.
             if (postfile==Constant.POSTFILE.POSTFILE){
                if (msg.what<programDetailsActivity.loadinginfo.length) {
                    programDetailsActivity.mLoadingDialog.setLoadingMassage(programDetailsActivity.loadinginfo[msg.what]);
                }
            }else if (postfile==Constant.POSTFILE.EXPORTSALE){
                 if (msg.what<programDetailsActivity.loadingexportinfo.length){
                     programDetailsActivity. mLoadingDialog.setLoadingMassage(programDetailsActivity.loadingexportinfo[msg.what]);
                 }
             }
            // Timeout: tick 30 is sent about 62 seconds after the job starts (first tick at 2 s,
            // one more every 2 s), and it ends polling for any job type.
            if (msg.what==30){
                  programDetailsActivity.mPolling = false;
                  programDetailsActivity.myHandler.removeCallbacks(programDetailsActivity.myRunnable);
                  programDetailsActivity. showToast("失败");
                  programDetailsActivity. dismissLoading();
            }
        }

    }

    /**
     * 轮询的Runnable
     */
    private static class MyRunnable implements Runnable {
        /**
         * The counter lives on the single shared MyRunnable instance and is reset to 0 when an
         * upload or export starts polling.
         */
        int i=0;
        private MyHandler myHandler;
        public MyRunnable(MyHandler myHandler) {
            this.myHandler=myHandler;
        }
        /**
         * Sends the current count, then queues itself again, so it repeats every 2000 ms until
         * something removes it from the handler.
         */
        @Override
        public void run() {
            myHandler.sendEmptyMessage(i);
            i++;
            myHandler.postDelayed(this,2000);
        }
    }

    /**
     * 设置第二步状态为已到达
     */
    private void setTvStatuesColor() {
        // Step two reached: the line leading to it and its dot turn red.
        viewlineone.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_red));
        tvTwo.setBackgroundResource(R.drawable.shape_plan_already_dot);
        tvTwo.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvTwotext.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
    }

    /**
     * 设置第三步状态为已到达
     */
    private void setTvSPStatuesColor() {
        // Builds on step two, so steps two and three are both red.
        setTvStatuesColor();
        viewlinetwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_red));
        tvThree.setBackgroundResource(R.drawable.shape_plan_already_dot);
        tvThree.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvThreetext.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
    }

    /**
     * 设置状态栏投放
     */
    private void setTvOnIssue() {
        // Builds on step three, so all four steps are red.
        setTvSPStatuesColor();
        viewlinefour.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_red));
        tvFour.setBackgroundResource(R.drawable.shape_plan_already_dot);
        tvFour.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvFourtext.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
    }

    /**
     * Returns all three later steps to grey; step one has no change here.
     */
    private void resetProgramState() {
        viewlineone.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_666));
        tvTwo.setBackgroundResource(R.drawable.shape_plan_noalready_dot);
        tvTwo.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
        tvTwotext.setTextColor(ContextCompat.getColor(mContext, R.color.c_999));
        viewlinetwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_666));
        tvThree.setBackgroundResource(R.drawable.shape_plan_noalready_dot);
        tvThree.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
        tvThreetext.setTextColor(ContextCompat.getColor(mContext, R.color.c_999));
        viewlinefour.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_666));
        tvFour.setBackgroundResource(R.drawable.shape_plan_noalready_dot);
        tvFour.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
        tvFourtext.setTextColor(ContextCompat.getColor(mContext, R.color.c_999));
    }

    /**
     * MapView触摸事件设置不可滑动
     */
    private void setMapViewTouch() {
        // Hides the map view's second child when it is an image or zoom control, then turns off
        // the zoom buttons and every gesture, so the map cannot be moved and taps go to the
        // surrounding layout.
        View child = mapview.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);
        }
        mapview.showZoomControls(false);
        UiSettings uiSettings = mapview.getMap().getUiSettings();
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
    }

    /**
     * 初始化UI值
     */
    private void setUIData(SchemePointInfoModel info) {
        Spanned spannedYes;
        // From API 24 on the flag-taking form of fromHtml is used; older versions only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT>=24){
            spannedYes=Html.fromHtml("已选："+"<font color=\"#fb4a46\">" +info.getSelectPointNum() + "</font>", Html.FROM_HTML_MODE_LEGACY);
        }else{
            spannedYes=Html.fromHtml("已选："+"<font color=\"#fb4a46\">" +info.getSelectPointNum() + "</font>");
        }
        tvSelectednumber.setText(spannedYes);
        Spanned spannedNo;
        if (Build.VERSION.SDK_INT>=24){
            spannedNo=Html.fromHtml("被踢："+"<font color=\"#fb4a46\">"+ info.getKickedPointNum()+"</font>", Html.FROM_HTML_MODE_LEGACY);
        }else{
            spannedNo=Html.fromHtml("被踢："+"<font color=\"#fb4a46\">"+ info.getKickedPointNum()+"</font>");
        }
        tvNoselectednumber.setText(spannedNo);
        // Marks the exclusion option as chosen only when reject equals 1.
        if (info.getReject()==1){
            ivSchemeexclue.setImageResource(R.mipmap.ic_program_choose);
            tvSchemeexlue.setTextColor(ContextCompat.getColor((BoLeMeApp.AppContext),R.color.c_red));
        }else{
            ivSchemeexclue.setImageResource(R.mipmap.ic_program_nochoose);
            tvSchemeexlue.setTextColor(ContextCompat.getColor((BoLeMeApp.AppContext),R.color.text_37));
        }
        // 01 is an octal literal equal to 1, so the photo option shows as chosen only when the
        // status is 1.
        if (info.getPhtoStatus()==01){
            ivSchemeport.setImageResource(R.mipmap.ic_program_choose);
            tvSchemePort.setTextColor(ContextCompat.getColor((BoLeMeApp.AppContext),R.color.c_red));
        }else{
            ivSchemeport.setImageResource(R.mipmap.ic_program_nochoose);
            tvSchemePort.setTextColor(ContextCompat.getColor((BoLeMeApp.AppContext),R.color.text_37));
        }
        // Exclusion and photo settings can only be opened while the plan is in status 001.
        llSchemeexclu.setClickable(info.getStatus().equals("001"));
        llSchemeport.setClickable(info.getStatus().equals("001"));
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // A finished share tells the server the plan was sent to the customer; the next reload
        // then shows the new status.
        Toast.makeText(this, " 分享成功啦", Toast.LENGTH_SHORT).show();
        showLoading();
        mPresenter.getSendCustomYesDetail(planid+"");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(this, " 分享失败啦", Toast.LENGTH_SHORT).show();
        if (throwable != null) {
            Log.d("throw", "throw:" + throwable.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(this, " 分享取消了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so it can finish the share started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msg) {
        switch (msg.getRequest()) {
            case 3:
                if (msg.getType() == MsgConstant.TYPE_BUILDING_REMOVE) {
                    mPresenter.getData(planid);
                }
                break;
            case 4:
                if (msg.getType() == MsgConstant.TYPE_SCHEME_ADD) {
                    mPresenter.getData(planid);
                } else if (msg.getType() == MsgConstant.TYPE_SCHEME_POINT_ADD) {
                    mPresenter.getData(planid);
                }
                break;
        }
    }
}
