/*
 * Shows one public-pool customer's details and the actions allowed on it, with all loading done
 * through the presenter, which calls back into refreshData, onMoreResult, onDetailResult,
 * robCustomerResult, onDelResult, onTransResult or onError. Each onResume rechecks the user's
 * permission list for the "更多" title button and reloads the customer. "更多" fetches menu entries
 * into mMoreList and opens a bottom popup offering edit, transfer and delete. The grab button and
 * the edit button both request detail data, and the shared mType field decides which screen
 * onDetailResult opens. Transfer goes through a picker screen that returns via onActivityResult
 * under TRANSFER_ID. Each of the delete, transfer and grab result handlers posts an EventBus
 * MsgEvent(1, 103, …) and finishes when the response code is "000".
 */
package com.example.boleme.ui.activity.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.MoreDetail;
import com.example.boleme.model.customer.OceanDetail;
import com.example.boleme.presenter.customer.OceanDetailContract;
import com.example.boleme.presenter.customer.OceanDetailPresenterImpl;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.TextSetLinearLayout;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 公海开发详情
 *
 */

public class OceanDetailActivity extends BaseActivity<OceanDetailPresenterImpl> implements OceanDetailContract.OceanDetailView {
    /**
     * Request code handed to jumpForResult when opening the transfer picker; onActivityResult acts
     * only on this code, so any other result is ignored.
     */
    private static final int TRANSFER_ID = 13;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_full_name)
    TextView tvFullName;
    @BindView(R.id.tv_customerContent)
    TextView tvContent;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_follow_status)
    TextView tvFollowStatus;
    @BindView(R.id.tv_advertise)
    TextView tvAdvertise;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.img_red_line)
    ImageView imgRed;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.btn_rob)
    Button btnRob;
    @BindView(R.id.ll_signBody)
    TextSetLinearLayout llSignBody;
    @BindView(R.id.ll_customer_content)
    LinearLayout llCustomerContent;
    @BindView(R.id.ll_source)
    LinearLayout llSource;
    @BindView(R.id.ll_follow_status)
    LinearLayout llFollowStatus;
    @BindView(R.id.ll_advertise)
    LinearLayout llAdvertise;
    @BindView(R.id.ll_create_time)
    LinearLayout llCreateTime;
    @BindView(R.id.ll_last_time)
    LinearLayout llLastTime;
    @BindView(R.id.ll_full_name)
    LinearLayout llFullName;
    /**
     * Created on the first showPopMenu call and reused on every later opening rather than rebuilt.
     */
    private CustomPopupWindow mPopupWindow;
    /**
     * Filled by onMoreResult, which appends without clearing. Repeated "更多" taps can therefore
     * hold the same names more than once. The popup only checks whether a name is present, so
     * duplicates change nothing.
     */
    private List<MoreDetail.ListBean> mMoreList = new ArrayList<>();

    /**
     * Read from the "customerId" intent extra in init. Passed to the refresh, more, rob-detail,
     * grab, edit-detail and delete requests; the transfer request sends only the picked
     * transferId.
     */
    private String customerId;
    /**
     * Written just before each detail request: the grab button sets 1 and the popup's edit button
     * sets 0. onDetailResult reads whichever value was set last.
     */
    private int mType = 0;   // 0 跳转编辑客户  1跳转抢公海客户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocean_detail;
    }

    @Override
    protected OceanDetailPresenterImpl createPresenter() {
        return new OceanDetailPresenterImpl(this);
    }

    /**
     * Makes no network request itself; the first load happens in onResume. Status 4 is set here
     * and again by the reload listener before it re-requests. refreshData later switches to status
     * 0, and onError to 2 or 3.
     */
    @Override
    protected void init() {
        customerId = getIntent().getStringExtra("customerId");

        setTitle(getString(R.string.customer_detail), false);

        llLoading.setStatus(4);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                mPresenter.refresh(customerId);
            }
        });
    }

    /**
     * Reloading on every resume means that coming back from the edit, grab or transfer screens
     * shows fresh data. The permission check runs first, so the title button reflects the current
     * user before the data arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initPermission();
        mPresenter.refresh(customerId);
    }

    /**
     * The "更多" button appears only if the permission list contains at least one of the three ocean
     * paths. A null list, or one holding none of them, leaves no button. This runs again on every
     * resume.
     */
    private void initPermission() {
        if (BoLeMeApp.getUser_2().getPermission() != null) {
            if (BoLeMeApp.getUser_2().getPermission().contains("/ocean/transferToPeople") ||
                    BoLeMeApp.getUser_2().getPermission().contains("/ocean/delete") ||
                    BoLeMeApp.getUser_2().getPermission().contains("/ocean/update")) {
                setTitleRightBtn("更多", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button's click sends only the customer id. The menu contents come
                        // back later in onMoreResult, which opens the popup.
                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_details_more", "公海_公海详情_更多");
                        mPresenter.getOceanMore(customerId);
                    }
                });
            }
        }
    }

    @OnClick(R.id.tv_title_text)
    public void back() {
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_details_return", "公海_公海详情_返回");
        finish();
    }

    /**
     * Status 0 is set before any field is filled, so the content becomes visible even if a later
     * line fails.
     */
    @Override
    public void refreshData(OceanDetail response) {
        llLoading.setStatus(0);
        OceanDetail.CustomerBean customer = response.getCustomer();
        //签单位置
        String area = "";
        if (!TextUtils.isEmpty(customer.getArea())) {
            area = customer.getArea();
        }
        // replace removes every "市" in the string, not only a trailing one. For example, "上海市"
        // becomes "上海".
        if (area.contains("市")) {
            area = area.replace("市", "");
        }
        String attribute = customer.getAttribute();
        // A "直客" attribute is blanked out of the title and the sign-body row is hidden. With brand
        // "X", area "上海市" and attribute "直客", the title reads "X（上海）". With attribute "代理" it
        // reads "X（上海代理）" and the row stays visible.
        if ("直客".equals(attribute)) {
            attribute = "";
            llSignBody.setVisibility(View.GONE);
        } else {
            llSignBody.setVisibility(View.VISIBLE);
        }
        tvBrandName.setText(customer.getBrand() + "（" + area + attribute + "）");

        llSignBody.setText(customer.getContract());
        String state = response.getCustomer().getState();
        // The grab button needs both conditions: rule "1" from the server, and a state equal to
        // the localized R.string.grab text.
        boolean statusShow = mContext.getString(R.string.grab).equals(state);

        if ("1".equals(response.getRule()) && statusShow) {
            btnRob.setVisibility(View.VISIBLE);
        } else {
            btnRob.setVisibility(View.GONE);
        }
        Utils.checkContentVisible(customer.getCustomerCompany(), llFullName, tvFullName);
        Utils.checkContentVisible(customer.getCustomerSummary(), llCustomerContent, tvContent);
        Utils.checkContentVisible(customer.getSource(), llSource, tvSource);
        Utils.checkContentVisible(customer.getFollowStatus(), llFollowStatus, tvFollowStatus);
        Utils.checkContentVisible(response.getAdvertisement(), llAdvertise, tvAdvertise);
        Utils.checkContentVisible(customer.getCreateTime(), llCreateTime, tvCreateTime);
        Utils.checkContentVisible(customer.getUpdateTime(), llLastTime, tvLastTime);
        // The red marker shows only when isRed is exactly 1; any other value hides it.
        imgRed.setVisibility(response.getCustomer().getIsRed() == 1 ? View.VISIBLE : View.GONE);
        // This check runs after the visibility choice above, so an approval of "1" overrides it.
        // The button is then shown whatever the rule and state, with the checking text, white on
        // the line color, and it cannot be clicked.
        if ("1".equals(response.getCustomer().getApproval())) {
            btnRob.setText(R.string.checking);
            btnRob.setVisibility(View.VISIBLE);
            btnRob.setTextColor(Color.WHITE);
            btnRob.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_line));
            btnRob.setClickable(false);
        }
    }

    /**
     * Only code "000" counts as success. The screen finishes first, and then the refresh event is
     * posted for whichever screen lists the pool.
     */
    @Override
    public void robCustomerResult(BaseEntity response) {
        showToast(response.getMsg());
        if (response.getCode().equals("000")) {
            finish();
            EventBus.getDefault().post(new MsgEvent<>(1, 103, "刷新公海数据"));
        }
    }

    /**
     * The server message is always shown as a toast. "noNetwork" maps to status 3; every other
     * code, listed or not, maps to status 2.
     */
    @Override
    public void onError(String errorCode, String errorMsg) {
        showToast(errorMsg);
        switch (errorCode) {
            case "noNetwork":
                llLoading.setStatus(3);
                break;
            case "timeOut":
            case "syntaxError":
            case "error":
                llLoading.setStatus(2);
                break;
            default:
                llLoading.setStatus(2);
                break;
        }
    }

    /**
     * The popup is opened from the result, not from the button click, so it only appears after the
     * menu entries are known.
     */
    @Override
    public void onMoreResult(MoreDetail response) {
        mMoreList.addAll(response.getList());
        showPopMenu();
    }

    @Override
    public void onDelResult(BaseEntity response) {
        showToast(response.getMsg());
        if (response.getCode().equals("000")) {
            EventBus.getDefault().post(new MsgEvent<>(1, 103, "删除公海客户刷新公海列表数据"));
            finish();
        }
    }

    @Override
    public void onTransResult(BaseEntity response) {
        showToast(response.getMsg());
        if (response.getCode().equals("000")) {
            EventBus.getDefault().post(new MsgEvent<>(1, 103, "转移给他人刷新公海列表数据"));
            finish();
        }
    }

    /**
     * With mType 0, AddCustomerActivity receives the detail plus type 5 in a map. With mType 1,
     * AddOceanCustomerActivity receives it as the "oceanDetail" extra. The edit popup is left open
     * while the request runs and is closed here once data arrives.
     */
    @Override
    public void onDetailResult(DetailList response) {
        if (mType == 0) {
            Map<String, Serializable> map = new ArrayMap<>();
            map.put("detail", response);
            map.put("type", 5);
            AppManager.jump(AddCustomerActivity.class, map);
        } else if (mType == 1) {
            AppManager.jump(AddOceanCustomerActivity.class, "oceanDetail", response);
        }

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Setting mType to 1 before the request makes onDetailResult open AddOceanCustomerActivity.
     * Grabbing is therefore finished on that screen rather than directly from here.
     */
    @OnClick(R.id.btn_rob)
    public void onViewClicked() {
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_details_qiang", "公海_公海详情_抢");
        mType = 1;
        mPresenter.getRobDetail(customerId);
    }

    /**
     * On confirm, robCustomer is sent for this customer; its answer arrives in robCustomerResult.
     */
    private void showRobDialog() {
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要抢该客户？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.robCustomer(customerId);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消")
                .create()
                .show();
    }

    /**
     * Does nothing while the popup is already showing, which prevents a second dim and a second
     * display.
     */
    public void showPopMenu() {
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            if (mPopupWindow == null) {
                mPopupWindow = new CustomPopupWindow.Builder(this).setView(R.layout.popup_up)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setBackGroundLevel(0.5f)
                        .setAnimationStyle(R.style.AnimUp)
                        .setOutsideTouchable(true)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                // The divider, the return-to-pool button and the to-customer
                                // button are always hidden on this screen, whatever the menu list
                                // holds.
                                View v = view.findViewById(R.id.v_ocean);
                                v.setVisibility(View.GONE);
                                Button btnEdit = (Button) view.findViewById(R.id.btn_edit);
                                Button btnOther = (Button) view.findViewById(R.id.btn_other);
                                Button btnOcean = (Button) view.findViewById(R.id.btn_ocean);
                                btnOcean.setVisibility(View.GONE);
                                Button btnDel = (Button) view.findViewById(R.id.btn_del);
                                Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                                Button btnToCustomer = (Button) view.findViewById(R.id.btn_toCustomer);
                                btnToCustomer.setVisibility(View.GONE);
                                boolean isEdit = false;
                                boolean isOther = false;
                                boolean isDel = false;
                                String edit = "编辑";
                                String other = "转移给他人";
                                String del = "删除";

                                // Matching is by exact Chinese label. A button is shown only if
                                // the server list contains its name, and entries with any other
                                // name are ignored.
                                for (int i = 0; i < mMoreList.size(); i++) {
                                    if (edit.equals(mMoreList.get(i).getName())) {
                                        isEdit = true;
                                    }

                                    if (other.equals(mMoreList.get(i).getName())) {
                                        isOther = true;
                                    }
                                    if (del.equals(mMoreList.get(i).getName())) {
                                        isDel = true;
                                    }
                                }

                                btnEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                                btnOther.setVisibility(isOther ? View.VISIBLE : View.GONE);
                                btnDel.setVisibility(isDel ? View.VISIBLE : View.GONE);
                                btnEdit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_details_more_bj", "公海_公海详情_更多_编辑");
                                        // Setting mType to 0 before the request makes
                                        // onDetailResult open the edit screen with type 5.
                                        mType = 0;
                                        mPresenter.getDetail(customerId);
                                    }
                                });
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_details_more_qx", "公海_公海详情_更多_取消");
                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                    }
                                });
                                // Left without an action; the button is hidden above anyway.
                                btnOcean.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                // The popup is closed before leaving. AddCooperatorActivity gets
                                // the customer id and type 5, and its answer comes back in
                                // onActivityResult under TRANSFER_ID.
                                btnOther.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_details_more_zytr", "公海_公海详情_更多_转移他人");
                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                        Map<String, Serializable> map = new ArrayMap<>();
                                        map.put("customerId", customerId);
                                        map.put("type", 5);
                                        AppManager.jumpForResult(AddCooperatorActivity.class, map, TRANSFER_ID);
                                    }
                                });
                                // The popup closes before the confirm dialog appears, so the
                                // dialog is not shown on top of the dimmed popup.
                                btnDel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_details_qiang", "公海_公海详情_更多_删除");
                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                        new CustomDialog.Builder(OceanDetailActivity.this)
                                                .setMessage(getString(R.string.hint_delete_ocean_customer))
                                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // The dialog is dismissed before the request starts;
                                                        // the answer arrives in onDelResult.
                                                        mPresenter.delOceanCustomer(customerId);
                                                    }
                                                }).setNegativeButton(R.string.cancel)
                                                .create()
                                                .show();
                                    }
                                });
                            }
                        })
                        .create();
            }
            // The whole window is dimmed to half opacity while the popup is up.
            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            // The listener is set again on each opening. It restores full opacity however the
            // popup is closed, whether by a button or an outside touch.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getWindow().setAttributes(lp);
                }
            });
            // Anchored to the bottom of the root layout at zero offset.
            mPopupWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Only a RESULT_OK answer to TRANSFER_ID is handled; cancelled results do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TRANSFER_ID:
                    // The id is final because the dialog listener captures it. The name is used
                    // only in the confirmation text.
                    final String transferId = data.getStringExtra("transferId");
                    String transferName = data.getStringExtra("transferName");
                    new CustomDialog.Builder(OceanDetailActivity.this)
                            .setMessage("确定要将该客户转移给" + transferName + "？")
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Only the picked person's id is passed. The presenter's
                                    // answer arrives in onTransResult.
                                    mPresenter.transToOther(transferId);
                                }
                            }).setNegativeButton(R.string.cancel)
                            .create()
                            .show();
                    break;
            }
        }
    }
}
