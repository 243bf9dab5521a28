/*
 * Drives the customer home screen. init sizes the status-bar spacer, hides the back button, builds
 * the permission keys for the customer entry and registers with EventBus. onResume shows or hides
 * two entries according to the current user's permission strings. Most clicks in onViewClicked log
 * an analytics event and then do one of three things: open an activity directly, open one only if
 * the user holds a permission, or call a backend and navigate from its reply. Separately,
 * receiveMsg runs on an EventBus background thread, uploads batched usage-time records and clears
 * the UseTimeUtils buffer.
 */
package com.example.boleme.ui.fragment.customer;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseFragment;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.ReportUrl;
import com.example.boleme.model.infomate.RoleBean;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.activity.customer.CheckRepeatActivity;
import com.example.boleme.ui.activity.customer.CustomerActivity;
import com.example.boleme.ui.activity.customer.CustomerChoseActivity;
import com.example.boleme.ui.activity.customer.CustomerInfoActivity;
import com.example.boleme.ui.activity.customer.CustomerOceanActivity;
import com.example.boleme.ui.activity.customer.CustomerRecordActivity;
import com.example.boleme.ui.activity.customer.DelayListActivity;
import com.example.boleme.ui.activity.customer.RedLineActivity;
import com.example.boleme.ui.activity.customer.ReportExamineActivity;
import com.example.boleme.ui.activity.customer.WorkReportActivity;
import com.example.boleme.ui.activity.infomate.BusinessCenterActivity;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.StatusBarUtils;
import com.example.boleme.utils.UseTimeUtils;
import com.example.utils.StringUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户模块首页
 */
public class CustomerFragment extends BaseFragment {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    /**
     * Spacer at the top of the layout. init gives it the device's status-bar height so the title
     * row sits below the status bar.
     */
    @BindView(R.id.view_status_bar)
    View view;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reportCustomer)
    TextView tvReportCustomer;
    @BindView(R.id.tv_delay_apply)
    TextView mDelayApplyTv;

    /**
     * Permission keys used by checkPermissionListJump for the customer entry. They are filled once
     * in init. Holding any one of them sends the user to CustomerChoseActivity instead of
     * CustomerActivity.
     */
    private List<String> mPermissionList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen calls its services directly from the fragment.
        return null;
    }

    @Override
    public void init() {
        // The width fills the parent and the height is read from StatusBarUtils at runtime, so the
        // spacer matches each device.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(mContext));
        view.setLayoutParams(layoutParams);

        btnBack.setVisibility(View.GONE);
        tvTitle.setText(R.string.customer);

        mPermissionList = new ArrayList<>();
        mPermissionList.add("bigCustomer");
        mPermissionList.add("localCustomer");
        mPermissionList.add("laCustomer");

        // Registering here lets receiveMsg get MsgEvent posts. Because it happens in init, events
        // posted before init are not delivered to this fragment.
        EventBus.getDefault().register(this);
    }

    /**
     * ASYNC mode runs this on an EventBus background thread rather than the posting or main
     * thread. The network call below switches threads through its own schedulers.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void receiveMsg(MsgEvent event) {
        // Only the request 7 / type 701 pair is handled and every other MsgEvent is ignored. The
        // payload is cast to a list of string maps, one map per usage record.
        if (event.getRequest() == 7 && event.getType() == 701) {
            List<Map<String,String>> listUseTime = (List<Map<String,String>>) event.getData();
            // Each record is changed in place, gaining the current user's job number under key sn
            // before serialising.
            for (Map<String,String> useTime : listUseTime){
                useTime.put("sn", BoLeMeApp.getUser_2().getJobnumber());
            }

            // The list is serialised to a JSON string, and that string becomes the value of record
            // in a second JSON object. The body is therefore double-encoded: two records become
            // {"record":"[{...,\"sn\":...},{...}]"}.
            Gson gson = new Gson();
            String value = gson.toJson(listUseTime);
            HashMap<String,String> recordMap = new HashMap<>();
            recordMap.put("record", value);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(recordMap));
            // An empty batch sends no request, but the buffer is still cleared below. Otherwise
            // the call is tied to this fragment's lifecycle, runs on the io scheduler and delivers
            // results on the main thread.
            if (listUseTime.size() > 0)
            new RetrofitUtils("https://dashboard.example/dashboard/api/").createService(HomeApiService.class)
                    .useage(requestBody)
                    .compose(this.<BaseEntity>bindToLife())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiSubscriber<BaseEntity>(){
                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            // The reply is only printed. Its code is not checked or shown to the
                            // user.
                            System.out.println("code_sing:" + baseEntity.getCode());
                        }

                        @Override
                        protected void onError(String errorCode, String errorMsg) {
                            System.out.println("receiveMsg_errorCode:"+errorCode + "errorMgs:" + errorMsg);
                        }
                    });

            // Clearing runs right after the request is started, not in its callbacks. The buffer
            // is therefore emptied whether or not the upload later succeeds.
            UseTimeUtils.getInstance().clearData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is rechecked on every resume so both entries follow the current permissions. When
        // the list is null, neither entry is touched and both keep their previous visibility.
        List<String> permissionList = BoLeMeApp.getUser_2().getPermission();
        if (permissionList != null){
            // The report-review entry is shown only for the exact string /preCustomer/query, the
            // same key its click checks.
            if (permissionList.contains("/preCustomer/query")){
                tvReportCustomer.setVisibility(View.VISIBLE);
            }else {
                tvReportCustomer.setVisibility(View.GONE);
            }

            // The delay-apply entry needs either protection role. Its click opens
            // DelayListActivity without a further check.
            if (permissionList.contains("protection_admin") || permissionList.contains("protection_sale")) {
                mDelayApplyTv.setVisibility(View.VISIBLE);
            } else {
                mDelayApplyTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler serves all ten entries. An id must appear both in this annotation and in a case
     * below to get an action.
     */
    @OnClick({R.id.tv_repeat, R.id.tv_ocean, R.id.tv_record, R.id.tv_info, R.id.tv_report, R.id.tv_reportCustomer ,R.id.tv_customer ,R.id.tv_redCustomer,R.id.tv_business_dash,R.id.tv_delay_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_repeat:
                // Tracked entries first log an analytics event, given as an event id plus a label,
                // and then navigate.
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"repeat","查重");
                checkPermissionJump("/customer/checkRepeat",CheckRepeatActivity.class);
                break;
            case R.id.tv_ocean:
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea","公海");
                checkPermissionJump("/ocean/query",CustomerOceanActivity.class);
                break;
            case R.id.tv_record:
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"followup","跟进过程");
                checkPermissionJump("/record/getRecordByUserId", CustomerRecordActivity.class);
                break;
            case R.id.tv_info:
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"clue","线索");
                checkPermissionJump("/clew/query", CustomerInfoActivity.class);
                break;
            case R.id.tv_report:
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"report","工作报告");
                // The work-report entry has no permission check; it fetches the report base URL
                // before opening.
                getUrl();
                break;
            case R.id.tv_reportCustomer:
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"bbsh","报备审核");
                checkPermissionJump("/preCustomer/query", ReportExamineActivity.class);
                break;
            case R.id.tv_customer:
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"customer","客户");
                // When the permission list exists, the customer entry always opens a page. Any key
                // from mPermissionList opens the chooser; otherwise the plain customer list opens.
                checkPermissionListJump(mPermissionList, CustomerChoseActivity.class,CustomerActivity.class);
                break;
            case R.id.tv_redCustomer:
                // The red-line and delay entries open directly, with no analytics event and no
                // permission check here.
                AppManager.jump(RedLineActivity.class);
                break;
            case R.id.tv_business_dash:
                // The dashboard entry asks the server for the user's role by job number.
                // Navigation happens only once a non-null role arrives.
                String jobnumber = BoLeMeApp.getUser_2().getJobnumber();
                getRole(jobnumber);
                break;
            case R.id.tv_delay_apply: 	//延期申请
                AppManager.jump(DelayListActivity.class);
                break;
        }
    }

    /**
     * 校验是否有查看权限后跳转
     */
    private void checkPermissionJump(String permission, Class<? extends Activity> aty) {
        // A null permission list counts as no permission. contains needs an exact match, so the
        // user must hold the string /ocean/query itself to open the sea list.
        if (BoLeMeApp.getUser_2().getPermission() != null && BoLeMeApp.getUser_2().getPermission().contains(permission)) {
            AppManager.jump(aty);
        } else {
            showToast(getString(R.string.no_permission));
        }
    }

    /**
     * 校验是否有查看权限后跳转
     * 任意一个列表关键字符合，进入第一个权限列表关键字的页面。
     */
    private void checkPermissionListJump(List<String> permissionList,Class<? extends Activity> aty1,Class<? extends Activity> aty2) {
        // Unlike checkPermissionJump, only a null list shows the toast; any non-null list opens
        // one of the two pages. Example: a user holding only laCustomer matches the third key and
        // goes to aty1, while a user with an empty list goes to aty2.
        if (BoLeMeApp.getUser_2().getPermission() != null) {
            boolean isJump = false;
            for (String permission : permissionList){
                if (BoLeMeApp.getUser_2().getPermission().contains(permission)){
                    isJump = true;
                    break;
                }
            }

            if (isJump){
                AppManager.jump(aty1);
            }else {
                AppManager.jump(aty2);
            }
        } else {
            showToast(getString(R.string.no_permission));
        }
    }

    private void getUrl() {
        // The loading indicator shown here is dismissed in both the success and the error
        // callback.
        showLoading();
        new RetrofitUtils("https://crm.example/crm/api/").createService(ApiService.class)
                .getReportUrl()
                .compose(this.<ReportUrl>bindToLife())
                .compose(DefaultTransformer.<ReportUrl>transform())
                .subscribeWith(new ApiSubscriber<ReportUrl>() {
                    @Override
                    public void onNext(ReportUrl url) {
                        dismissLoading();
                        // Both report URLs are built by putting the returned base in front of the
                        // fixed paths in Constant. They are stored in static fields, and that
                        // happens before the jump, so the new values are already set when
                        // WorkReportActivity is started.
                        Constant.WORK_REPORT = url.getUrl() + Constant.WORK_REPORT_URL;//工作报告
                        Constant.NEW_REPORT = url.getUrl() + Constant.NEW_REPORT_URL;//新提交报告
                        AppManager.jump(WorkReportActivity.class);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }
    /**
     * 获取角色
     */
    public void getRole(String jobNumber){
        // Uses the same dashboard service base as receiveMsg, and posts a parameter map built from
        // the job number.
        new RetrofitUtils("https://dashboard.example/dashboard/api/").createService(HomeApiService.class)
                .getRole(HomeMapParameter.getJobNumberParam(jobNumber))
                .compose(this.<RoleBean>bindToLife())
                .compose(DefaultTransformer.<RoleBean>transform())
                .subscribeWith(new ApiSubscriber<RoleBean>() {
                    @Override
                    public void onNext(RoleBean roleBean) {
                        dismissLoading();
                        onRoleCheck(roleBean);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        dismissLoading();
                        // An empty error code suppresses the toast, so that kind of failure ends
                        // with no message.
                        if (!StringUtils.isEmpty(errorCode)) {
                            showToast(errorMsg);
                        }
                    }
                });
    }
    private void onRoleCheck(RoleBean role) {
        // A null role does nothing. Otherwise the role object is passed to BusinessCenterActivity
        // as an extra under the key role.
        if (role != null) {
            AppManager.jump(BusinessCenterActivity.class,"role",role);
        }
    }


}
