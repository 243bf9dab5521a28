/*
 * Shows one customer's record: header fields, a tab pager of per-customer fragments, and a "more"
 * action menu whose entries come from the server. init reads the customer id from the launching
 * intent and asks the presenter to load it. The presenter answers through the view callbacks:
 * refreshData, onMoreResult, onDetailResult, the transfer and delete results, and onError. Those
 * callbacks fill the views, rebuild the pager or open follow-up screens. The customer id, the
 * fetched menu list and the pending menu choice are fields shared between those callbacks and the
 * popup's click handlers. Successful transfers and deletes close the screen and post EventBus
 * messages, and incoming EventBus messages can reload or close it.
 */
package com.example.boleme.ui.activity.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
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
import com.example.boleme.model.customer.CustomerDetail;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.MoreDetail;
import com.example.boleme.presenter.customer.CustomerDetailContract;
import com.example.boleme.presenter.customer.CustomerDetailPresenterImpl;
import com.example.boleme.ui.fragment.customer.AccessoryFragment;
import com.example.boleme.ui.fragment.customer.CoordinatorFragment;
import com.example.boleme.ui.fragment.customer.DetailFragment;
import com.example.boleme.ui.fragment.customer.ProcessFragment;
import com.example.boleme.ui.fragment.customer.RemindFragment;
import com.example.boleme.ui.fragment.customer.SignFragment;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the presenter's view callbacks; every network result for this screen arrives through
 * one of the overrides below.
 */
public class CustomerDetailActivity extends BaseActivity<CustomerDetailPresenterImpl> implements CustomerDetailContract.CustomerDetailView {
    /**
     * Root layout, used as the anchor when the more popup is shown at the bottom of the window.
     */
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_full_name)
    TextView tvFullName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_follow_status)
    TextView tvFollowStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_status_reason)
    LinearLayout llStatusReason;
    @BindView(R.id.tv_signBody)
    TextView tvSignBody;
    @BindView(R.id.tv_cooperator)
    TextView tvCooperator;
    @BindView(R.id.tv_duty_person)
    TextView tvDutyPerson;
    @BindView(R.id.tl)
    TabLayout tlCustomer;
    @BindView(R.id.vp_customer)
    ViewPager vpCustomer;
    /**
     * Shown only when the loaded detail's isRed flag equals 1.
     */
    @BindView(R.id.img_red_line)
    ImageView imgRedLine;
    /**
     * Error panel shown by noNetwork and requestError and hidden by haveNetwork once data loads.
     */
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_status_info)
    TextView tvStatusInfo;
    @BindView(R.id.tv_reload)
    TextView tvReload;

    /**
     * Tab titles in pager order when the sign-body tab is present. They must stay aligned with the
     * six fragments refreshData adds in that case, because getPageTitle indexes this array by
     * position.
     */
    private String[] tabSignTitle = {"跟进过程", "详情", "协作人", "附件", "签约主体", "提醒"};
    /**
     * Titles for the five-tab case without SignFragment, in the same order as fragList.
     */
    private String[] tabTitle = {"跟进过程", "详情", "协作人", "附件", "提醒"};
    /**
     * Lazily built popup. onMoreResult sets it back to null so that the next showPopMenu rebuilds
     * it from the fresh menu list.
     */
    private PopupWindow mPopupWindow;
    /**
     * Customer id from the launching intent; passed to every presenter call and to each tab
     * fragment.
     */
    private String mCustomersId;
    /**
     * Backing list for TabPageAdapter. The adapter keeps this same list object, so fragments added
     * after the adapter is built still count as pages.
     */
    ArrayList<Fragment> fragList;
    /**
     * Recreated on every refreshData; the other tab fragments are created once in init and reused
     * across loads.
     */
    ProcessFragment processFragment;
    DetailFragment detailFragment;
    CoordinatorFragment coordinatorFragment;
    AccessoryFragment accessoryFragment;
    SignFragment signFragment;
    RemindFragment remindFragment;
    /**
     * Menu entries from the last getMore response. showPopMenu shows a button only when an entry
     * with that button's exact display name is present here.
     */
    private List<MoreDetail.ListBean> mMoreList = new ArrayList<>();
    private String moreClickType;//更多里点击的类型："0"编辑，"1"转全国
    private static final int TRANSFER_ID = 14;//转移id
    private String mSourceType;//来源类型，为delay时不显示更多


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    /**
     * The presenter gets this activity as its view, the target of all result callbacks below.
     */
    @Override
    protected CustomerDetailPresenterImpl createPresenter() {
        return new CustomerDetailPresenterImpl(this);
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.customer_detail), false);
        // Registers for the MsgEvent messages handled in onEvent.
        EventBus.getDefault().register(this);
        mCustomersId = getIntent().getStringExtra("customerId");
        String messageId = getIntent().getStringExtra("messageId");
        mSourceType = getIntent().getStringExtra("from_type");
        // An empty or missing messageId skips the clear call; the customer load is requested
        // either way.
        if (!TextUtils.isEmpty(messageId)) {
            mPresenter.clear(messageId);
        }
        mPresenter.refresh(mCustomersId);

        // These fragments outlive reloads; refreshData gives them arguments and re-adds them to
        // fragList on each load. ProcessFragment is not created here because refreshData builds a
        // new one every time.
        fragList = new ArrayList<>();
        detailFragment = new DetailFragment();
        coordinatorFragment = new CoordinatorFragment();
        accessoryFragment = new AccessoryFragment();
        signFragment = new SignFragment();
        remindFragment = new RemindFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initPermission();
    }

    /**
     * Logs the return event to analytics before closing.
     */
    @OnClick(R.id.img_back)
    public void back() {
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_details_return", "客户_客户详情_返回");

        finish();
    }

    /**
     * Adds the title's more button when the cached user's permission list contains at least one of
     * five customer action paths. A null list, or a list with none of them, leaves the button off.
     * Screens opened with from_type "delay" never get the button.
     */
    private void initPermission() {
        if ("delay".equals(mSourceType)) {
            return;
        }
        if (BoLeMeApp.getUser_2().getPermission() != null &&
                (BoLeMeApp.getUser_2().getPermission().contains("/customer/delete")
                        || BoLeMeApp.getUser_2().getPermission().contains("/customer/transferToOcean")
                        || BoLeMeApp.getUser_2().getPermission().contains("/customer/update")
                        || BoLeMeApp.getUser_2().getPermission().contains("/customer/transfer")
                        || BoLeMeApp.getUser_2().getPermission().contains("/preCustomer/localToPreCustomer"))
                ) {
            setTitleRightBtn(getString(R.string.more), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_details_more", "客户_客户详情_更多");

                    // The menu is not built here; the presenter's answer lands in onMoreResult,
                    // which builds and shows the popup.
                    mPresenter.getMore(mCustomersId);
                }
            });
        }
    }

    /**
     * 显示 popmenu
     */
    public void showPopMenu() {
        // Acts only when no popup exists or the existing one is hidden, so a second tap while it
        // is open does nothing.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            // Built once per menu list. onMoreResult nulls the field before calling here, so every
            // fresh getMore response yields a freshly built popup.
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
                                Button btn_edit = (Button) view.findViewById(R.id.btn_edit);
                                Button btn_other = (Button) view.findViewById(R.id.btn_other);
                                Button btn_toCustomer = (Button) view.findViewById(R.id.btn_toCustomer);
                                Button btn_ocean = (Button) view.findViewById(R.id.btn_ocean);
                                Button btn_del = (Button) view.findViewById(R.id.btn_del);
                                Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
                                Button btn_delay_apply = (Button) view.findViewById(R.id.btn_delay_apply);
                                Button btn_customer_delay = (Button) view.findViewById(R.id.btn_customer_delay);
                                Button btn_cancel_delay = (Button) view.findViewById(R.id.btn_cancel_delay);

                                boolean edit = false;//是否显示编辑
                                boolean other = false;//是否显示转移给他人
                                boolean toCustomer = false;//是否显示转全国
                                boolean del = false;//是否显示删除
                                boolean ocean = false;//是否显示转公海
                                boolean delayApply = false;//是否显示延期申请
                                boolean customerDelay = false;
                                boolean cancelDelay = false;

                                // Matches entries by display name; duplicates only set the same
                                // flag again. Example: a list holding only "删除" and "编辑" leaves
                                // just the delete, edit and cancel buttons visible, since cancel
                                // is never hidden.
                                for (int i = 0; i < mMoreList.size(); i++) {
                                    if ("编辑".equals(mMoreList.get(i).getName())) {
                                        edit = true;
                                    }
                                    if ("转移给他人".equals(mMoreList.get(i).getName())) {
                                        other = true;
                                    }
                                    if ("转全国客户".equals(mMoreList.get(i).getName())) {
                                        toCustomer = true;
                                    }
                                    if ("删除".equals(mMoreList.get(i).getName())) {
                                        del = true;
                                    }
                                    if ("转移至公海".equals(mMoreList.get(i).getName())) {
                                        ocean = true;
                                    }
                                    // These three names come from string resources rather than
                                    // literals, so the server entry must match the resource text
                                    // for the current locale.
                                    if (getString(R.string.delay_apply_popup).equals(mMoreList.get(i).getName())) {
                                        delayApply = true;
                                    }
                                    if (getString(R.string.customer_delay_popup).equals(mMoreList.get(i).getName())) {
                                        customerDelay = true;
                                    }
                                    if (getString(R.string.cancel_delay_popup).equals(mMoreList.get(i).getName())) {
                                        cancelDelay = true;
                                    }
                                }

                                btn_edit.setVisibility(edit ? View.VISIBLE : View.GONE);
                                btn_other.setVisibility(other ? View.VISIBLE : View.GONE);
                                btn_toCustomer.setVisibility(toCustomer ? View.VISIBLE : View.GONE);
                                btn_ocean.setVisibility(ocean ? View.VISIBLE : View.GONE);
                                btn_del.setVisibility(del ? View.VISIBLE : View.GONE);
                                btn_delay_apply.setVisibility(delayApply ? View.VISIBLE : View.GONE);
                                btn_customer_delay.setVisibility(customerDelay ? View.VISIBLE : View.GONE);
                                btn_cancel_delay.setVisibility(cancelDelay ? View.VISIBLE : View.GONE);

                                //编辑
                                btn_edit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_more_bj", "客户_客户详情_更多_编辑");

                                        // Records the choice before requesting the detail.
                                        // onDetailResult reads moreClickType to open the edit
                                        // screen (type 2) rather than the nationwide one (type 8).
                                        moreClickType = "0";
                                        mPresenter.getDetail(mCustomersId);
                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                    }
                                });
                                //取消
                                btn_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_more_qx", "客户_客户详情_更多_取消");

                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                    }
                                });
                                //转移公海
                                btn_ocean.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_more_zygh", "客户_客户详情_更多_转移公海");

                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }

                                        // The transfer runs only after the user confirms; its
                                        // result arrives in onTransferResult.
                                        new CustomDialog.Builder(CustomerDetailActivity.this)
                                                .setMessage(getString(R.string.determine_to_transfer_customer_to_ocean))
                                                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        mPresenter.transferToOcean(mCustomersId);
                                                    }
                                                })
                                                .setNegativeButton(getString(R.string.cancel))
                                                .create()
                                                .show();
                                    }
                                });
                                //转移给他人
                                btn_other.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_more_zytr", "客户_客户详情_更多_转移他人");

                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }

                                        // Opens the cooperator picker with type 6 and request code
                                        // TRANSFER_ID. The picked person comes back through
                                        // onActivityResult, which asks for confirmation before
                                        // transferring.
                                        Map<String, Serializable> map = new ArrayMap<>();
                                        map.put("customerId", mCustomersId);
                                        map.put("type", 6);
                                        AppManager.jumpForResult(AddCooperatorActivity.class, map, TRANSFER_ID);
                                    }
                                });

                                //转全国
                                btn_toCustomer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same detail fetch as edit, but "1" makes onDetailResult
                                        // open AddCustomerActivity with type 8.
                                        moreClickType = "1";
                                        mPresenter.getDetail(mCustomersId);
                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                    }
                                });

                                //删除
                                btn_del.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_more_sc", "客户_客户详情_更多_删除");

                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                        // Deletion is confirmed first; the outcome is handled in
                                        // onDelResult.
                                        new CustomDialog.Builder(CustomerDetailActivity.this)
                                                .setMessage(getString(R.string.determine_to_delete))
                                                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        mPresenter.delCustomer(mCustomersId);
                                                    }
                                                })
                                                .setNegativeButton(getString(R.string.cancel)).create().show();
                                    }
                                });

                                //延期申请
                                btn_delay_apply.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                        // Both delay apply and customer delay open
                                        // DelayReasonActivity, passing only the customer id.
                                        Map<String, Serializable> map = new ArrayMap<>();
                                        map.put("customerId", mCustomersId);
                                        AppManager.jump(DelayReasonActivity.class, map);
                                    }
                                });
                                //客户延期
                                btn_customer_delay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                        Map<String, Serializable> map = new ArrayMap<>();
                                        map.put("customerId", mCustomersId);
                                        AppManager.jump(DelayReasonActivity.class, map);
                                    }
                                });
                                //取消延期
                                btn_cancel_delay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mPopupWindow != null) {
                                            mPopupWindow.dismiss();
                                        }
                                        // Cancel delay opens the delay record screen instead,
                                        // again keyed only by the customer id.
                                        Map<String, Serializable> map = new ArrayMap<>();
                                        map.put("customerId", mCustomersId);
                                        AppManager.jump(DelayRecordActivity.class, map);
                                    }
                                });


                            }
                        })
                        .create();
            }
            // Dims the activity window to half opacity while the popup is up. The dismiss listener
            // restores full opacity however the popup closes, including outside touches.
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
            // Anchored to llRoot at the bottom edge with zero offsets; width and height come from
            // the builder above.
            mPopupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Fills the header from a loaded detail and rebuilds the tab pager. Runs on the first load,
     * after a reload, and after a 1015 event; haveNetwork hides the error panel first.
     */
    @Override
    public void refreshData(CustomerDetail detail) {
        haveNetwork();
        tvBrandName.setText(detail.getName());
        tvFullName.setText(String.format(getString(R.string.customer_full_name_set), detail.getCustomerCompany()));
        // A blank address hides the row; otherwise the address is trimmed before being formatted.
        if (TextUtils.isEmpty(detail.getAddress())) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(String.format(getString(R.string.address_set), detail.getAddress().trim()));
        }


        //跟进状态和原因
        boolean statusIsEmpty = TextUtils.isEmpty(detail.getStatus());
        boolean reasonIsEmpty = TextUtils.isEmpty(detail.getReason());
        // The status row hides only when both status and reason are blank. If either one is
        // present, the row shows and only the blank part is hidden.
        if (statusIsEmpty && reasonIsEmpty) {
            llStatusReason.setVisibility(View.GONE);
        } else {
            llStatusReason.setVisibility(View.VISIBLE);

            if (statusIsEmpty) {
                tvFollowStatus.setVisibility(View.GONE);
            } else {
                tvFollowStatus.setVisibility(View.VISIBLE);
                tvFollowStatus.setText(detail.getStatus());
            }

            if (reasonIsEmpty) {
                tvReason.setVisibility(View.GONE);
            } else {
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText(detail.getReason());
            }
        }


        String proxy = getString(R.string.proxy);
        // The sign-body line shows only when attribute equals the proxy string resource; a missing
        // contract is formatted as an empty string.
        tvSignBody.setVisibility(proxy.equals(detail.getAttribute()) ? View.VISIBLE : View.GONE);
        tvSignBody.setText(String.format(getString(R.string.sign_body_set), TextUtils.isEmpty(detail.getContract()) ? "" : detail.getContract()));

        tvCooperator.setText(String.format(getString(R.string.collaborator_set), detail.getCooperate()));
        tvDutyPerson.setText(String.format(getString(R.string.responsible_person_set), detail.getUserName()));
        // A null isRed leaves the red line's visibility as it was after the previous load.
        if (detail.getIsRed() != null) {
            imgRedLine.setVisibility(detail.getIsRed() == 1 ? View.VISIBLE : View.GONE);
        }
        // A new ProcessFragment each load has its own hashCode, so getItemId normally differs from
        // the previous instance's and the pager does not mistake it for the old page.
        processFragment = new ProcessFragment();
        // One bundle, carrying customerId and the source type under key "delay", is shared by the
        // process, coordinator, accessory and remind fragments, and by the sign fragment when it
        // is present.
        Bundle bundle = new Bundle();
        bundle.putString("customerId", mCustomersId);
        bundle.putString("delay", mSourceType);
        processFragment.setArguments(bundle);

        coordinatorFragment.setArguments(bundle);
        accessoryFragment.setArguments(bundle);
        remindFragment.setArguments(bundle);

        // Cleared rather than replaced, so the list object the adapter holds stays the same.
        fragList.clear();

        fragList.add(processFragment);
        fragList.add(detailFragment);
        fragList.add(coordinatorFragment);
        fragList.add(accessoryFragment);

        TabPageAdapter adapter;
        // Example: attribute "代理" gives six pages (process, detail, coordinator, accessory, sign,
        // remind) titled by tabSignTitle. Any other attribute gives five pages titled by tabTitle.
        if ("代理".equals(detail.getAttribute())) {
            signFragment.setArguments(bundle);
            fragList.add(signFragment);
            adapter = new TabPageAdapter(getSupportFragmentManager(), fragList, tabSignTitle);
        } else {
            adapter = new TabPageAdapter(getSupportFragmentManager(), fragList, tabTitle);
        }

        // Added after the adapter is constructed, yet it still becomes the last page because the
        // adapter reads the shared fragList.
        fragList.add(remindFragment);

        vpCustomer.setAdapter(adapter);
        // With at most six pages, a limit of five keeps every tab's fragment alive while the user
        // switches tabs.
        vpCustomer.setOffscreenPageLimit(5);
        tlCustomer.setupWithViewPager(vpCustomer);
        // Each fragment also receives the id, and the brand name where needed, through direct
        // calls. signFragment gets the id even when its tab is absent.
        signFragment.getCustomerId(mCustomersId);
        accessoryFragment.getCustomerId(mCustomersId);
        coordinatorFragment.getCustomerId(mCustomersId);
        detailFragment.getCustomerId(mCustomersId);
        processFragment.getBrand(detail.getName());
        remindFragment.getCustomerId(mCustomersId, detail.getName());


    }


    /**
     * Handles the transfer-to-ocean outcome. The message is toasted either way. Code "000" closes
     * the screen and posts two refresh events, one tagged 104 for the customer list and one tagged
     * 105 for the info list; delete and transfer-to-other post only the first.
     */
    @Override
    public void onTransferResult(BaseEntity data) {
        showToast(data.getMsg());
        if (data.getCode().equals("000")) {
            finish();
            EventBus.getDefault().post(new MsgEvent<String>(1, 104, getString(R.string.refresh_customer_list)));
            EventBus.getDefault().post(new MsgEvent<String>(1, 105, getString(R.string.refresh_info_list)));
        }
    }

    /**
     * Deletion success ("000") closes the screen and asks the customer list to refresh; other
     * codes only show the message.
     */
    @Override
    public void onDelResult(BaseEntity data) {
        showToast(data.getMsg());
        if (data.getCode().equals("000")) {
            finish();
            EventBus.getDefault().post(new MsgEvent<String>(1, 104, getString(R.string.refresh_customer_list)));
        }
    }

    /**
     * Opens AddCustomerActivity with the fetched detail: type 2 for edit ("0") or type 8 for the
     * nationwide transfer ("1"). If moreClickType is unset or holds anything else, nothing
     * happens.
     */
    @Override
    public void onDetailResult(DetailList DetailList) {

        if ("0".equals(moreClickType)) {
            Map<String, Serializable> map = new ArrayMap<>();
            map.put("detail", DetailList);
            map.put("type", 2);
            AppManager.jump(AddCustomerActivity.class, map);
        } else if ("1".equals(moreClickType)) {
            Map<String, Serializable> map = new ArrayMap<>();
            map.put("detail", DetailList);
            map.put("type", 8);
            AppManager.jump(AddCustomerActivity.class, map);
        }

    }

    /**
     * Replaces the menu entries and forces a rebuild, so button visibility follows the new list.
     */
    @Override
    public void onMoreResult(MoreDetail moreDetail) {
        mMoreList.clear();
        mMoreList.addAll(moreDetail.getList());
        mPopupWindow = null;
        showPopMenu();
    }

    /**
     * Toasts the message, then shows the no-network panel for type "noNetwork" and the
     * system-error panel for every other type; the listed cases fall through to default.
     */
    @Override
    public void onError(String type, String message) {
        showToast(message);
        switch (type) {
            case "error":
            case "timeOut":
            case "syntaxError":
            default:
                requestError();
                break;
            case "noNetwork":
                noNetwork();
                break;
        }
    }

    private void noNetwork() {
        llStatus.setVisibility(View.VISIBLE);
        tvReload.setVisibility(View.VISIBLE);
        tvStatusInfo.setText(R.string.network_disconnection);
    }

    /**
     * Hides the error panel and reload button after a successful load.
     */
    private void haveNetwork() {
        llStatus.setVisibility(View.GONE);
        tvReload.setVisibility(View.GONE);
        tvStatusInfo.setText(R.string.network_disconnection);
    }

    private void requestError() {
        llStatus.setVisibility(View.VISIBLE);
        tvReload.setVisibility(View.VISIBLE);
        tvStatusInfo.setText(R.string.sorry_system_error);
    }

    /**
     * Retries the load; success hides the panel again through refreshData's haveNetwork call.
     */
    @OnClick(R.id.tv_reload)
    public void clickReload() {
        mPresenter.refresh(mCustomersId);
    }

    /**
     * Result of transferring the customer to the person picked in the cooperator screen. Success
     * closes the screen and refreshes the customer list.
     */
    @Override
    public void onTransOtherResult(BaseEntity data) {
        showToast(data.getMsg());
        if (data.getCode().equals("000")) {
            finish();
            EventBus.getDefault().post(new MsgEvent<String>(1, 104, getString(R.string.refresh_customer_list)));
        }
    }

    /**
     * Handles only RESULT_OK with request code TRANSFER_ID. The picker returns the chosen person's
     * transferId and transferName; the name appears in a confirmation, and transToOther is then
     * called with the id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case TRANSFER_ID://转移ID
                    String transferId = data.getStringExtra("transferId");
                    String transferName = data.getStringExtra("transferName");
                    new CustomDialog.Builder(CustomerDetailActivity.this)
                            .setMessage(String.format(getString(R.string.transfer_customer_to_other), transferName))
                            .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mPresenter.transToOther(transferId);
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel))
                            .create()
                            .show();
                    break;
            }
        }
    }

    /**
     * Pager adapter over a caller-owned fragment list and a parallel title array; the two must
     * have the same length and the same order.
     */
    public class TabPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private String[] tabNames;

        public TabPageAdapter(FragmentManager fm, List<Fragment> fragments, String[] tabNames) {
            super(fm);
            this.fragments = fragments;
            this.tabNames = tabNames;
        }

        /**
         * Uses the fragment instance's hash as the item id, so a replaced fragment at the same
         * position gets a new FragmentManager tag instead of reusing the old fragment.
         */
        @Override
        public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * POSITION_NONE tells the pager that every page changed whenever the data set is notified,
         * so it re-requests each fragment.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }
    }

    /**
     * Handles MsgEvent broadcasts. Request 1 with type 1015 reloads the customer, and request 1
     * with type 1028 closes the screen; every other combination is ignored.
     */
    @Subscribe
    public void onEvent(MsgEvent msg) {
        int mainId = msg.getRequest();
        int resultId = msg.getType();
        if (mainId == 1 && resultId == 1015) {
            mPresenter.refresh(mCustomersId);
        } else if (mainId == 1 && (resultId) == 1028) {
            finish();
        }
    }
}
