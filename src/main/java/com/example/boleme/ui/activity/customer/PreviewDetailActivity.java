package com.example.boleme.ui.activity.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.ActionBean;
import com.example.boleme.model.customer.CustomerBean;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.SignBody;
import com.example.boleme.presenter.customer.PreviewDetailContract;
import com.example.boleme.presenter.customer.PreviewDetailPresenterImpl;
import com.example.boleme.ui.activity.customer.ocean.PreOceanDetailActivity;
import com.example.boleme.ui.adapter.customer.ContactDetailAdapter;
import com.example.boleme.ui.adapter.customer.ImageAdapter;
import com.example.boleme.ui.adapter.customer.RefusedReasonAdapter;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.TextSetLinearLayout;
import com.example.boleme.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 预报客户详情
 */

public class PreviewDetailActivity extends BaseActivity<PreviewDetailPresenterImpl> implements PreviewDetailContract.PreviewDetailView {
    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.ll_fullName)
    TextSetLinearLayout llFullName;
    @BindView(R.id.tv_source)
    TextView      tvSource;
    @BindView(R.id.ll_introduce)
    TextSetLinearLayout llIntroduce;
    @BindView(R.id.ll_customerContent)
    TextSetLinearLayout llCustomerContent;
    @BindView(R.id.ll_address)
    TextSetLinearLayout llAddress;
    @BindView(R.id.ll_responsiblePerson)
    TextSetLinearLayout llResponsiblePerson;
    @BindView(R.id.ll_level)
    TextSetLinearLayout llLevel;
    @BindView(R.id.ll_money)
    TextSetLinearLayout llMoney;
    @BindView(R.id.rv_img)
    RecyclerView        rvImg;
    @BindView(R.id.tv_img)
    TextView            tvImg;
    @BindView(R.id.tv_status)
    TextView            tvStatus;
    @BindView(R.id.tv_attachment)
    TextView            tvAttachment;
    @BindView(R.id.rv_attachment)
    RecyclerView        rvAttachment;
    @BindView(R.id.tv_reason)
    TextView            tvReason;
    @BindView(R.id.rv_reason)
    RecyclerView        rvReason;
    @BindView(R.id.btn_commit)
    Button              btnCommit;
    @BindView(R.id.tv_time)
    TextView            tvTime;
    @BindView(R.id.tv_brand)
    TextView            tvBrand;
    @BindView(R.id.ll_followState)
    TextSetLinearLayout llFollowState;
    @BindView(R.id.ll_tel)
    TextSetLinearLayout llTel;
    @BindView(R.id.ll_wx)
    TextSetLinearLayout llWx;
    @BindView(R.id.tv_signBody)
    TextView            tvSignBody;
    @BindView(R.id.ll_signBody)
    TextSetLinearLayout llSignBody;
    @BindView(R.id.rv_signBody)
    RecyclerView        rvSignBody;
    @BindView(R.id.v_signLine)
    View                vSignLine;
    @BindView(R.id.v_imgLine)
    View                vImgLine;
    @BindView(R.id.v_attachLine)
    View                vAttachLine;
    @BindView(R.id.reason_line)
    View                vReasonLine;
    @BindView(R.id.ll_meet)
    TextSetLinearLayout llMeet;
    @BindView(R.id.ll_dinner)
    TextSetLinearLayout llDinner;
    @BindView(R.id.ll_sendFlower)
    TextSetLinearLayout llSendFlower;
    @BindView(R.id.ll_office)
    TextSetLinearLayout llOffice;
    @BindView(R.id.ll_home)
    TextSetLinearLayout llHome;
    @BindView(R.id.ll_advertise)
    TextSetLinearLayout llAdvertise;
    @BindView(R.id.ll_submitPlan)
    TextSetLinearLayout llSubmitPlan;
    @BindView(R.id.ll_deal)
    TextSetLinearLayout llDeal;
    @BindView(R.id.ll_attitude)
    TextSetLinearLayout llAttitude;
    @BindView(R.id.ll_twoBtn)
    LinearLayout        llTwoBtn;
    @BindView(R.id.ll_nine_operation)
    LinearLayout        llNineOpertion;
    @BindView(R.id.ll_preSource)
    TextSetLinearLayout llPreSource;
    @BindView(R.id.ll_position)
    TextSetLinearLayout llPostion;
    @BindView(R.id.ll_custom_detail)
    LinearLayout        mCustomerDetailLayout;
    @BindView(R.id.ll_show_customer_detail)
    LinearLayout        mShowDetailLayout;
    @BindView(R.id.ll_hide_customer_detail)
    LinearLayout        mHideDetailLayout;
    @BindView(R.id.scrollview)
    NestedScrollView    mScrollView;
    @BindView(R.id.ll_childCompany)
    TextSetLinearLayout llChildCompany;
    @BindView(R.id.ll_industry)
    TextSetLinearLayout llIndustry;
    private String customerId;

    // tag为1时为管理员, 否则为普通用户
    private String tag;

    private static final String ADMIN = "1";
    // 判断客户是不是大区转全国的
    private static final String LOCAL_TO_COUNTRY = "1";


    private ContactDetailAdapter mAdapter;
    private DetailList           detail;

    private boolean mbAdmin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_detail;
    }

    @Override
    protected PreviewDetailPresenterImpl createPresenter() {
        return new PreviewDetailPresenterImpl(this);
    }

    @Override
    protected void init() {
        llLoading.setStatus(4);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                loadData();
            }
        });
        Intent intent = getIntent();
        // 获取客户id
        customerId = intent.getStringExtra("customerId");
        tag = intent.getStringExtra("tag");

        String messageId = getIntent().getStringExtra("messageId");
        // A messageId is present only when the page is opened from a message, and that message is
        // then cleared through the presenter.
        if (!TextUtils.isEmpty(messageId)) {
            mPresenter.clear(messageId);
        }

        // Admins see the detail section expanded, while other users see it collapsed behind the
        // show toggle.
        if (ADMIN.equals(tag)) {
            mShowDetailLayout.setVisibility(View.GONE);
            mCustomerDetailLayout.setVisibility(View.VISIBLE);
            mHideDetailLayout.setVisibility(View.VISIBLE);
        } else {
            // 默认都折叠起
            mShowDetailLayout.setVisibility(View.VISIBLE);
            mCustomerDetailLayout.setVisibility(View.GONE);
            mHideDetailLayout.setVisibility(View.GONE);
        }
        setTitle(getString(R.string.preview_detail), false);
        // The activity registers on EventBus here so onEvent can receive close (1013) and reload
        // (1027) requests. Unregistering is not done in this class.
        EventBus.getDefault().register(this);
        rvCustomer.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ContactDetailAdapter(R.layout.item_frag_detail);
        rvCustomer.setAdapter(mAdapter);
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Every load goes through the presenter with the customerId taken from the intent. A
        // missing extra passes null.
        mPresenter.onRefresh(customerId);
    }

    @OnClick({R.id.btn_pass, R.id.btn_refuse, R.id.btn_commit, R.id.ll_hide_customer_detail, R.id.ll_show_customer_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 通过报备
            case R.id.btn_pass:
                showPassDlg();
                break;
            // 拒绝报备
            case R.id.btn_refuse:
                Map<String, Serializable> refuseMap = new ArrayMap<>();
                refuseMap.put("id", customerId);
                // "report" marks the refusal as a report refusal for RefuseReasonActivity.
                refuseMap.put("refuse_type", "report");
                AppManager.jump(RefuseReasonActivity.class, refuseMap);
                break;
            case R.id.btn_commit:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "ylxq_cxtj");
                Map<String, Serializable> map = new ArrayMap<>();
                // Type 6 tells AddCustomerActivity to open as a resubmission of this detail. It
                // relies on detail having been loaded, since the button is only shown after a
                // refresh.
                map.put("type", 6);
                map.put("detail", detail);
                AppManager.jump(AddCustomerActivity.class, map);
                break;
            case R.id.ll_hide_customer_detail:
                mShowDetailLayout.setVisibility(View.VISIBLE);
                mHideDetailLayout.setVisibility(View.GONE);
                mCustomerDetailLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_show_customer_detail:
                mShowDetailLayout.setVisibility(View.GONE);
                mHideDetailLayout.setVisibility(View.VISIBLE);
                mCustomerDetailLayout.setVisibility(View.VISIBLE);
                // After expanding the details, the view scrolls back to the top so the newly shown
                // section starts in view.
                mScrollView.fullScroll(View.FOCUS_UP);
                break;
        }
    }

    @OnClick(R.id.iv_base_back)
    public void back() {
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "ylxq_return");
        onBackPressed();
    }

    /**
     * 显示通过报备申请对话框
     */
    private void showPassDlg() {
        new CustomDialog.Builder(this)
                .setMessage(getString(R.string.hint_pass_report_pre_customer))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passing the report goes through the presenter. On success, onResult
                        // reloads this page and notifies the other lists.
                        mPresenter.customerPass(customerId);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel))
                .create().show();

    }

    /**
     * 刷新数据
     *
     * @param detail
     */
    @Override
    public void onRefreshData(final DetailList detail) {
        // Status 0 hides the loading overlay; 4 is the loading state set in init and on reload.
        // The detail is stored so the resubmit button can pass it to AddCustomerActivity.
        llLoading.setStatus(0);
        this.detail = detail;
        CustomerBean customer = detail.getCustomer();
        // 显示基本信息
        llFullName.setText(customer.getCustomerCompany());
        llIndustry.setText(customer.getIndustry());
        tvTime.setText(customer.getCreateClewTime());
        tvBrand.setText(customer.getFullBrand());
        // 审核状态
        setCheckState(detail, customer);
        llChildCompany.setText(customer.getOrganizationId());
        // 显示客户资料
        showContent(customer);
        // 显示动作
        setAction(detail);
        // 显示联系人信息
        mAdapter.setNewData(detail.getContacts());
        // 显示图片
        setImg(customer);
        // 显示拒绝理由
        setReason(customer);
        // 签约公司
        setSignBody(detail);
    }

    private void showContent(CustomerBean customer) {
        if (TextUtils.isEmpty(customer.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setText(String.format(getString(R.string.customer_source_set), customer.getSource()));
        }
        checkContentVisible(customer.getCustomerSummary(), llCustomerContent);
        checkContentVisible(customer.getCompanyAddress(), llAddress);
        checkContentVisible(customer.getLevel(), llLevel);
        checkContentVisible(customer.getExpectMoney(), llMoney);
        checkContentVisible(customer.getFollowStatus(), llFollowState);
        checkContentVisible(customer.getUserName(), llResponsiblePerson);
        checkContentVisible(customer.getAttitude(), llAttitude);
        checkContentVisible(customer.getPhone(), llTel);
    }

    private void setCheckState(final DetailList detail, CustomerBean customer) {
        // Examine status 0 is pending, 1 is passed and 2 is refused. Any other value leaves
        // tvStatus and the buttons as they already were.
        int status = customer.getStatusExamine();
        int check = 0;
        int pass = 1;
        int refuse = 2;
        if (check == status) {
            tvStatus.setText(R.string.check_pending);
        } else if (pass == status) {
            tvStatus.setText(R.string.have_passed);
        } else if (refuse == status) {
            tvStatus.setText(R.string.have_refused);
        }
        // tag "1" marks an admin. This block decides the admin flag, the report source and
        // position rows, and which action buttons show; it runs on every refresh, so the buttons
        // follow the latest examine status.
        if (ADMIN.equals(tag)) {
            mbAdmin = true;
            llPreSource.setVisibility(View.VISIBLE);
            // 2: 公海报备
            if (detail.getCustomer().getStatus() == 2) {
                llPreSource.setText(R.string.ocean_report);
                setTitleRightBtn(getString(R.string.ocean_detail), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // del "1" marks a deleted customer, which is shown as a toast rather than
                        // opening the ocean detail page.
                        if (!TextUtils.isEmpty(detail.getCustomer().getDel()) && detail.getCustomer().getDel().equals("1")) {
                            showToast(getString(R.string.hint_customer_deleted));
                        } else {
                            AppManager.jump(PreOceanDetailActivity.class, "customerId", String.valueOf(detail.getCustomer().getCustomerId()));
                        }
                    }
                });
            } else {
                llPreSource.setText(R.string.own_report);
            }
            llPostion.setText(customer.getPosition());
            llPostion.setVisibility(View.VISIBLE);
            if (check == status) {
                llTwoBtn.setVisibility(View.VISIBLE);
                btnCommit.setVisibility(View.GONE);
            } else if (pass == status) {
                llTwoBtn.setVisibility(View.GONE);
                btnCommit.setVisibility(View.GONE);
            } else if (refuse == status) {
                llTwoBtn.setVisibility(View.GONE);
                btnCommit.setVisibility(View.GONE);
            }
            // 大区转全国客户, 经理无权限操作
            if (LOCAL_TO_COUNTRY.equals(detail.getCustomer().getLocalToCountry())) {
                llTwoBtn.setVisibility(View.GONE);
            }
        } else {
            mbAdmin = false;
            llPreSource.setVisibility(View.GONE);
            llPostion.setVisibility(View.GONE);
            if (check == status) {
                llTwoBtn.setVisibility(View.GONE);
                btnCommit.setVisibility(View.GONE);
            } else if (pass == status) {
                llTwoBtn.setVisibility(View.GONE);
                btnCommit.setVisibility(View.GONE);
            } else if (refuse == status) {
                llTwoBtn.setVisibility(View.GONE);
                btnCommit.setVisibility(View.VISIBLE);
            }
            // 大区转全国, 普通用户没权限操作
            if (LOCAL_TO_COUNTRY.equals(detail.getCustomer().getLocalToCountry())) {
                btnCommit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置动作
     *
     * @param detail
     */
    private void setAction(DetailList detail) {
        ActionBean action = detail.getAction();
        // With no action data the whole nine-item operation block is hidden. Otherwise each action
        // row follows the visibility rule in checkContentVisible.
        if (action == null) {
            llNineOpertion.setVisibility(View.GONE);
        } else {
            checkContentVisible(action.getMeet(), llMeet);
            checkContentVisible(action.getWechat(), llWx);
            checkContentVisible(action.getDinner(), llDinner);
            checkContentVisible(action.getGifts(), llSendFlower);
            checkContentVisible(action.getOffice(), llOffice);
            checkContentVisible(action.getHome(), llHome);
            checkContentVisible(action.getAdvertisement(), llAdvertise);
            checkContentVisible(action.getSubmitPlan(), llSubmitPlan);
            checkContentVisible(action.getDeal(), llDeal);
            checkContentVisible(action.getIntroduce(), llIntroduce);
        }
    }


    /**
     * 判断内容是否可见
     */
    private void checkContentVisible(String content, TextSetLinearLayout layout) {
        // Empty or null content hides the row, and other content is shown trimmed. A hidden row is
        // never made visible again here, so a field that later gains a value stays hidden on
        // reload.
        if (TextUtils.isEmpty(content)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setText(content.trim());
        }
    }


    /**
     * 设置图片
     *
     * @param customer
     */
    private void setImg(final CustomerBean customer) {
        if (!TextUtils.isEmpty(customer.getAttachmentThree())) {
            // 设置不同分割的样式
            GridLayoutManager managerOld = new GridLayoutManager(mContext, 3);
            rvImg.setLayoutManager(managerOld);
            // Attachment URLs come as one string split on ";". For example, "a.jpg;b.jpg" gives
            // two cells; a trailing ";" adds no empty cell, because String.split drops trailing
            // empty strings.
            final String[] imgUrl = customer.getAttachmentThree().split(";");
            ImageAdapter adapterOld = new ImageAdapter(R.layout.item_image, Arrays.asList(imgUrl));
            rvImg.setAdapter(adapterOld);
            adapterOld.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    transition(view, position, imgUrl);
                }
            });
            tvImg.setVisibility(View.VISIBLE);
            vImgLine.setVisibility(View.VISIBLE);
        } else {
            tvImg.setVisibility(View.GONE);
            vImgLine.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(customer.getImages())) {
            // 设置不同分割的样式
            GridLayoutManager managerOld = new GridLayoutManager(mContext, 3);
            rvAttachment.setLayoutManager(managerOld);
            final String[] imgUrl = customer.getImages().split(";");
            ImageAdapter adapterOld = new ImageAdapter(R.layout.item_image, Arrays.asList(imgUrl));
            rvAttachment.setAdapter(adapterOld);
            adapterOld.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Unlike the grid above, this attachment grid and the contract grid check
                    // permission before opening the viewer.
                    if (checkPermission(customer))
                        transition(view, position, imgUrl);
                }
            });
            tvAttachment.setVisibility(View.VISIBLE);
            vAttachLine.setVisibility(View.VISIBLE);
        } else {
            tvAttachment.setVisibility(View.GONE);
            vAttachLine.setVisibility(View.GONE);
        }
    }

    /**
     * 显示拒绝理由
     *
     * @param customer
     */
    private void setReason(CustomerBean customer) {
        if (customer.getRefuseReasonList().isEmpty()) {
            tvReason.setVisibility(View.GONE);
            vReasonLine.setVisibility(View.GONE);
        } else {
            vReasonLine.setVisibility(View.VISIBLE);
            tvReason.setVisibility(View.VISIBLE);
            rvReason.setLayoutManager(new LinearLayoutManager(mContext));
            RefusedReasonAdapter adapter = new RefusedReasonAdapter(R.layout.item_refused_reason);
            rvReason.setAdapter(adapter);
            adapter.setNewData(customer.getRefuseReasonList());

        }
    }

    /**
     * 显示签约公司&合同相关
     *
     * @param detail
     */
    private void setSignBody(final DetailList detail) {
        // 直客的时候
        if ("直客".equals(detail.getCustomer().getAttribute())) {
            llSignBody.setVisibility(View.GONE);
        } else {
            llSignBody.setVisibility(View.VISIBLE);
        }
        // The sign body name is set even when the row is hidden for a direct customer ("直客").
        // getSignBody() and getContracts() must not be null here, and the same holds for
        // getRefuseReasonList() in setReason.
        llSignBody.setText(detail.getSignBody().getName());
        if (detail.getSignBody().getContracts().isEmpty()) {
            vSignLine.setVisibility(View.GONE);
            tvSignBody.setVisibility(View.GONE);
        } else {
            // 设置不同分割的样式
            GridLayoutManager managerOld = new GridLayoutManager(mContext, 3);
            rvSignBody.setLayoutManager(managerOld);
            List<SignBody.ContractsBean> sign = detail.getSignBody().getContracts();
            List<String> signUrl = new ArrayList<>();
            for (int i = 0; i < sign.size(); i++) {
                signUrl.add(sign.get(i).getUrl());
            }
            ImageAdapter adapterOld = new ImageAdapter(R.layout.item_image, signUrl);
            rvSignBody.setAdapter(adapterOld);
            adapterOld.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (checkPermission(detail.getCustomer()))
                        transition(view, position, (String[]) adapter.getData().toArray(new String[adapter.getData().size()]));
                }
            });
            tvSignBody.setVisibility(View.VISIBLE);
            vSignLine.setVisibility(View.VISIBLE);
        }
    }

    private boolean checkPermission(CustomerBean customer) {
        // Attachment and contract images can be opened by an admin always, and by anyone else only
        // when the customer status is not 2 (the ocean report case). mbAdmin is set in
        // setCheckState, so this check depends on onRefreshData having run before any image tap.
        return mbAdmin || customer.getStatus() != 2;
    }

    /**
     * 通过审核成功回调
     *
     * @param entity
     */
    @Override
    public void onResult(BaseEntity entity) {
        showToast(entity.getMsg());
        // After a pass succeeds, the detail reloads to show the new status, and the passed list
        // (1018) and the all (1014) and pending (1016) review lists are told to refresh.
        loadData();
        // 刷新基本数据界面
        EventBus.getDefault().post(new MsgEvent<String>(1, 1018, "刷新已通过界面"));
        EventBus.getDefault().post(new MsgEvent<String>(1, 1014, "刷新报备审核全部"));
        EventBus.getDefault().post(new MsgEvent<String>(1, 1016, "刷新报备审核待审核"));
    }


    @Override
    public void onError(String errorCode, String errorMsg) {
        showToast(errorMsg);
        // The loading layout shows an error state only while the contact list is empty; once data
        // has been shown, a failed reload only shows the toast. "noNetwork" maps to status 3 and
        // every other code maps to 2.
        if (mAdapter.getData().size() == 0) {
            switch (errorCode) {
                case "noNetwork":
                    llLoading.setStatus(3);
                    break;
                case "syntaxError":
                case "timeOut":
                case "error":
                default:
                    llLoading.setStatus(2);
                    break;
            }

        }
    }

    /**
     * 设置过度效果
     *
     * @param view
     * @param position
     * @param img
     */
    private void transition(View view, int position, String[] img) {
        // Below API 21 there is no shared-element transition, so the viewer opens through
        // AppManager.jump; from 21 up it is started with a scene transition keyed on the tapped
        // view under the name "test". Both paths pass the same "img" array and "position" extras,
        // so PictureActivity must read these two keys either way.
        if (Build.VERSION.SDK_INT < 21) {
            Map<String, Serializable> map = new ArrayMap<>();
            map.put("img", img);
            map.put("position", position);
            AppManager.jump(PictureActivity.class, map);
        } else {
            Intent intent = new Intent(PreviewDetailActivity.this, PictureActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(PreviewDetailActivity.this, view, "test");
            intent.putExtra("img", img);
            intent.putExtra("position", position);
            startActivity(intent, options.toBundle());
        }
    }

    @Subscribe
    public void onEvent(MsgEvent msg) {
        int request = msg.getRequest();
        int type = msg.getType();
        // Only events with request 1 are handled. Type 1013 closes this page and 1027 reloads it,
        // and all other events are ignored.
        if (request == 1 && type == 1013) {
            finish();
        } else if (request == 1 && type == 1027) {
            loadData();
        }
    }
}
