/*
 * Shows one customer or clue record and the actions allowed on it; data comes from the presenter
 * and actions go back through it. init reads the intent, registers on EventBus and builds the
 * permission-gated "more" button, and onResume then asks the presenter to refresh. The presenter
 * answers through refreshData, which fills the views and sets type and isOcean; the rob button and
 * popup actions read those later. Results whose code is "000" finish the screen and post a refresh
 * event; an incoming event of request 1 and type 1019 also closes it.
 */
package com.example.boleme.ui.activity.customer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.InfoDetail;
import com.example.boleme.model.customer.MoreDetail;
import com.example.boleme.model.home.DinDinModel;
import com.example.boleme.presenter.customer.InfoDetailContract;
import com.example.boleme.presenter.customer.InfoDetailPresenterImpl;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.utils.AppManager;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 客户详情页面
 */
public class InfoDetailActivity extends BaseActivity<InfoDetailPresenterImpl> implements InfoDetailContract.InfoDetailView {


    /**
     * ButterKnife fills these views from the layout when binding runs; they stay null until then,
     * so they are used only from init onward.
     */
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_duty_person)
    TextView tvDutyPerson;
    @BindView(R.id.tv_full_name)
    TextView tvFullName;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_customer_contact)
    TextView tvCustomerContact;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.btn_rob)
    Button btnRob;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    /**
     * Statuses used in this class: 4 before each request, 0 when data arrives, 3 for the
     * "noNetwork" error and 2 for any other error.
     */
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;

    /**
     * Request code for the transfer-to-someone picker; onActivityResult matches on it to read the
     * chosen person.
     */
    private static final int TRANSFER_ID = 12;

    /**
     * Read from the intent in init and sent with every presenter call and cooperator screen that
     * needs the record id.
     */
    private String customerId;

    /**
     * Intent value that decides whether the action button starts visible; refreshData can still
     * hide it.
     */
    private String state;

    /**
     * Last record from refreshData; it is null until the first response and is passed whole to the
     * edit screens.
     */
    private InfoDetail infoDetail;

    private CustomPopupWindow mPopupWindow;

    /**
     * Menu entries from the "more" request; each response is appended, and the popup only tests
     * names, so repeated entries set the same flags again.
     */
    private List<MoreDetail.ListBean> mMoreList = new ArrayList<>();

    /**
     * Sent with the "more" request; setInfoVisible sets "1" when the customer type is "0" and "0"
     * otherwise, and the default "1" applies before the first load.
     */
    private String isOcean = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected InfoDetailPresenterImpl createPresenter() {
        return new InfoDetailPresenterImpl(this);
    }

    @Override
    protected void init() {
        // Both extras may be absent, leaving null; customerId then goes to the presenter as null.
        customerId = getIntent().getStringExtra("customerId");
        state = getIntent().getStringExtra("state");
        setTitle(getString(R.string.info_detail), true);
        EventBus.getDefault().register(this);
        // Shows the pending state before onResume triggers the first refresh; the reload listener
        // repeats this pair on retry.
        llLoading.setStatus(4);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                mPresenter.refresh(customerId);
            }
        });

        // When the app-level user is missing, it is rebuilt from the JSON saved under "login", and
        // the token and id are copied into Constant so later requests carry them.
        if(BoLeMeApp.getUser_2() == null){
            String loginInfo = PreferencesUtils.getString(getApplicationContext(), "login", "");
            if (!TextUtils.isEmpty(loginInfo)) {
                BoLeMeApp.setUser(new Gson().fromJson(loginInfo, DinDinModel.class));
                Constant.token = BoLeMeApp.getUser_2().getToken();
                Constant.dingId = BoLeMeApp.getUser_2().getDingId();
            }
        }
        // The "more" title button is added only when the permission list contains at least one of
        // the four paths; with a null list there is no button.
        if(BoLeMeApp.getUser_2().getPermission() != null && (BoLeMeApp.getUser_2().getPermission().contains("/clew/delete") ||
                BoLeMeApp.getUser_2().getPermission().contains("/clew/transferToOcean") ||
                BoLeMeApp.getUser_2().getPermission().contains("/clew/update") ||
                BoLeMeApp.getUser_2().getPermission().contains("/clew/transfer")))
        setTitleRightBtn(getString(R.string.more), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getInfoMore(customerId, isOcean);

            }
        });

        // Only the exact strings "抢" and "转" show the button here.
        if ("抢".equals(state) || "转".equals(state)) {
            btnRob.setVisibility(View.VISIBLE);
        } else {
            btnRob.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        // Refreshing on every resume also reloads the data after returning from the edit, add and
        // cooperator screens started here.
        super.onResume();
        mPresenter.refresh(customerId);
    }

    @Override
    public void refreshData(InfoDetail list) {
        // Switches the loading layout to content before the views are filled.
        llLoading.setStatus(0);
        infoDetail = list;
        InfoDetail.CustomerBean customer = list.getCustomer();
        // Kept in the field because showRobDialog reads it later to choose between robbing and
        // opening the cooperator screen.
        type = customer.getCustomerType();
        setInfoVisible(customer.getCustomerType());
        // Status 1 hides the button even if the intent state showed it.
        if (customer.getStatus() == 1) {
            btnRob.setVisibility(View.GONE);
        }
        String area = customer.getArea();
        // replace removes every occurrence, e.g. "上海市" becomes "上海".
        if(area.contains("市")){
            area = area.replace("市","");
        }

        String attribute = customer.getAttribute();
        // An attribute of "直客" is left out of the title; any other value is appended after the
        // area.
        if("直客".equals(attribute)){
            attribute = "";
        }

        // Example: brand "A", headquarters 1, area "北京市", attribute "代理" gives "A（全国投放北京代理）"; with
        // headquarters 0 it gives "A（北京代理）".
        if(customer.getHeadquarters()==1){
            tvBrand.setText(customer.getBrand() + "（" + "全国投放" + area + attribute +"）" );
            tvBrandName.setText(customer.getBrand() + "（"+"全国投放" + area + attribute +"）");
        }else{
            tvBrand.setText(customer.getBrand() + "（" + area + attribute +"）" );
            tvBrandName.setText(customer.getBrand() + "（"+ area + attribute +"）");
        }

        // The same address field drives both the header line and the address row below.
        if (TextUtils.isEmpty(customer.getCustomerAddress())) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText("地址：" + customer.getCustomerAddress());
        }
        tvDutyPerson.setText("负责人：" + customer.getUserName());
        tvFullName.setText(customer.getCustomerCompany());
        tvIndustry.setText("所属行业：" + customer.getIndustry());
        if (TextUtils.isEmpty(customer.getCustomerSummary())) {
            llContent.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.VISIBLE);
            tvContent.setText(customer.getCustomerSummary());
        }
        if (TextUtils.isEmpty(customer.getCustomerAddress())) {
            llAddress.setVisibility(View.GONE);
        } else {
            llAddress.setVisibility(View.VISIBLE);
            tvCompanyAddress.setText(customer.getCustomerAddress());
        }
        tvSource.setText(customer.getSource());
        tvCreateTime.setText(customer.getCreateTime());
        // For type "0", setInfoVisible has already hidden the contact and phone rows, so only
        // other types fill them, and only from the first contact.
        if (!"0".equals(customer.getCustomerType())) {
            if (!list.getContacts().isEmpty()) {
                String contact = list.getContacts().get(0).getContactName();
                if (TextUtils.isEmpty(contact)) {
                    llContact.setVisibility(View.GONE);
                } else {
                    llContact.setVisibility(View.VISIBLE);
                    tvCustomerContact.setText(contact);
                }
                String phone = list.getContacts().get(0).getPhone();
                if (TextUtils.isEmpty(phone)) {
                    llPhone.setVisibility(View.GONE);
                } else {
                    llPhone.setVisibility(View.VISIBLE);
                    tvTelephone.setText(phone);
                }
            } else {
                // With no contacts both rows are hidden, overriding the VISIBLE that
                // setInfoVisible set.
                llContact.setVisibility(View.GONE);
                llPhone.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dealResult(BaseEntity entity) {
        showToast(entity.getMsg());
        if (entity.getCode().equals("000")) {
            finish();
            // Posted after finish(), which does not stop the method, so the event still goes out;
            // request 1 with type 105 does not match the 1019 check in onEvent.
            EventBus.getDefault().post(new MsgEvent<>(1, 105, "刷新线索数据"));
        }
    }

    @Override
    public void onMoreResult(MoreDetail detail) {
        // Stores the allowed actions before the popup reads them; showPopMenu does nothing if the
        // popup is already showing.
        mMoreList.addAll(detail.getList());
        showPopMenu();
    }

    @Override
    public void onTransferResult(BaseEntity entity) {
        showToast(entity.getMsg());
        if (entity.getCode().equals("000")) {
            finish();
            EventBus.getDefault().post(new MsgEvent<>(1, 105, "刷新线索数据"));
        }
    }

    @Override
    public void onOtherResult(BaseEntity entity) {
        showToast(entity.getMsg());
        if (entity.getCode().equals("000")) {
            finish();
            EventBus.getDefault().post(new MsgEvent<>(1, 105, "刷新线索数据"));
        }
    }

    @Subscribe
    public void onEvent(MsgEvent msg) {
        if (msg.getRequest() == 1) {
            if (msg.getType() == 1019) {
                finish();
            }
        }
    }

    /**
     * 错误返回
     */
    @Override
    public void onError(String errorCode, String errorMsg) {
        // The message is shown first; then only "noNetwork" gets status 3, and every other code,
        // listed or not, falls to status 2.
        showToast(errorMsg);
        switch (errorCode) {
            case "noNetwork":
                llLoading.setStatus(3);
                break;
            case "timeOut":
            case "syntaxError":
            case "error":
            default:
                llLoading.setStatus(2);
                break;
        }
    }

    /**
     * Customer type from the latest refreshData; it is null before the first response.
     */
    private String type;

    @OnClick(R.id.btn_rob)
    public void onViewClicked() {
        if ("抢".equals(btnRob.getText().toString())) {
            showRobDialog();
        } else {
            Map<String, Serializable> map = new ArrayMap<>();
            map.put("type", 4);
            map.put("customer", infoDetail);
            AppManager.jump(AddCustomerActivity.class, map);
        }
    }

    /**
     * Customer type "0" hides the header and contact rows, labels the button with grab and sets
     * isOcean "1"; any other value, null included, shows them, uses the pre-customer label and
     * sets "0".
     */
    private void setInfoVisible(String customerType) {
        if ("0".equals(customerType)) {
            llHeader.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llPhone.setVisibility(View.GONE);
            llContact.setVisibility(View.GONE);
            btnRob.setText(R.string.grab);
            isOcean = "1";
        } else {
            isOcean = "0";
            llHeader.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.VISIBLE);
            llContact.setVisibility(View.VISIBLE);
            btnRob.setText(R.string.turn_to_pre_customer);
        }
    }

    /**
     * On confirm, type "0" asks the presenter to rob the record by id; any other type, including
     * null before loading, opens the cooperator screen with the id.
     */
    private void showRobDialog() {
        new CustomDialog.Builder(this)
                .setTitle(getString(R.string.hint))
                .setMessage(getString(R.string.be_sure_to_grab_clue))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("0".equals(type)) {
                            mPresenter.robCustomerInfo(customerId);
                        }else{
                            AppManager.jump(AddCooperatorActivity.class, "customerId", customerId);
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancel)).create().show();
    }


    /**
     * 弹出更多菜单
     */
    public void showPopMenu() {
        if (null == mPopupWindow || !mPopupWindow.isShowing()) {
            if (mPopupWindow == null) {
                mPopupWindow = new CustomPopupWindow.Builder(this)
                        .setView(R.layout.popup_up)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setBackGroundLevel(0.5f)
                        .setAnimationStyle(R.style.AnimUp)
                        .setOutsideTouchable(true)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                Button btnEdit = (Button) view.findViewById(R.id.btn_edit);
                                Button btnOther = (Button) view.findViewById(R.id.btn_other);
                                Button btnOcean = (Button) view.findViewById(R.id.btn_ocean);
                                Button btnDel = (Button) view.findViewById(R.id.btn_del);
                                Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                                // Each button is shown only if an entry with the matching name
                                // appears in mMoreList; the ocean button's text is set here before
                                // its visibility.
                                boolean isEdit = false, isOther = false, isDel = false, isPool = false;
                                btnOcean.setText(R.string.transfer_to_cluePool);
                                // Names are compared exactly, so the flags reflect mMoreList at
                                // the time the builder calls getChildView.
                                for (int i = 0; i < mMoreList.size(); i++) {
                                    if ("编辑".equals(mMoreList.get(i).getName())) {
                                        isEdit = true;
                                    }
                                    if ("转移给他人".equals(mMoreList.get(i).getName())) {
                                        isOther = true;
                                    }
                                    if ("删除".equals(mMoreList.get(i).getName())) {
                                        isDel = true;
                                    }
                                    if ("转移到线索池".equals(mMoreList.get(i).getName())) {
                                        isPool = true;
                                    }
                                }
                                btnEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                                btnOther.setVisibility(isOther ? View.VISIBLE : View.GONE);
                                btnOcean.setVisibility(isPool ? View.VISIBLE : View.GONE);
                                btnDel.setVisibility(isDel ? View.VISIBLE : View.GONE);

                                btnEdit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Map<String, Serializable> map = new ArrayMap<>();
                                        // The edit screen gets type as the string "1" and the
                                        // record under "info", unlike the integer 4 used for the
                                        // other screens.
                                        map.put("type", "1");
                                        map.put("info", infoDetail);
                                        AppManager.jump(AddInfoActivity.class, map);
                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                    }
                                });
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                    }
                                });
                                // Each action hides the popup first, so its dismiss listener
                                // restores the window brightness before any confirm dialog opens.
                                btnOcean.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                        new CustomDialog.Builder(InfoDetailActivity.this).setMessage(getString(R.string.be_sure_to_transfer_to_cluePool)).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Called with no arguments, so the presenter itself
                                                // must supply the record to move to the clue pool.
                                                mPresenter.transfer();
                                            }
                                        }).setNegativeButton(getString(R.string.cancel)).create().show();
                                    }
                                });
                                btnOther.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                        Map<String, Serializable> map = new ArrayMap<>();
                                        map.put("customerId", customerId);
                                        map.put("type", 4);
                                        // Started for a result with TRANSFER_ID, so the chosen
                                        // person returns through onActivityResult, where a confirm
                                        // dialog follows.
                                        AppManager.jumpForResult(AddCooperatorActivity.class, map, TRANSFER_ID);
                                    }
                                });
                                btnDel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                        new CustomDialog.Builder(InfoDetailActivity.this).setMessage(getString(R.string.be_sure_delete)).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Deletion runs only after the second confirm; the
                                                // outcome comes back through dealResult.
                                                mPresenter.delInfo();
                                            }
                                        }).setNegativeButton(getString(R.string.cancel)).create().show();
                                    }
                                });
                            }
                        })
                        .create();
            }

            // Dims the activity to half opacity while the popup is visible; the dismiss listener,
            // set again on each show, sets alpha back to 1.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
            // The popup is anchored to the ll_root view and pinned to the bottom of the screen.
            mPopupWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and only for TRANSFER_ID; cancelled picks do
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TRANSFER_ID:
                    // The picker returns the person's id and name; the name is shown in the
                    // confirm text and the id goes to transferToOther, whose result arrives in
                    // onTransferResult.
                    String transferId = data.getStringExtra("transferId");
                    String transferName = data.getStringExtra("transferName");
                    new CustomDialog.Builder(this)
                            .setMessage("确定要将该线索转移给" + transferName + "？")
                            .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mPresenter.transferToOther(transferId);
                                }
                            }).setNegativeButton(getString(R.string.cancel)).create().show();
                    break;
                default:
                    break;
            }
        }
    }

}
