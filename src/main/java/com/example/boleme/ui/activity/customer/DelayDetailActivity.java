package com.example.boleme.ui.activity.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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
import com.example.boleme.model.customer.DelayDetailData;
import com.example.boleme.model.customer.ProtectionDetail;
import com.example.boleme.presenter.customer.DelayDetailContract;
import com.example.boleme.presenter.customer.DelayDetailPresenterImpl;
import com.example.boleme.ui.adapter.customer.ContactDetailAdapter;
import com.example.boleme.ui.adapter.customer.DelayRefusedReasonAdapter;
import com.example.boleme.ui.adapter.customer.ImageAdapter;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.TextSetLinearLayout;
import com.example.boleme.utils.AppManager;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DelayDetailActivity extends BaseActivity<DelayDetailPresenterImpl> implements DelayDetailContract.DelayDetailView {

    @BindView(R.id.ll_meet)
    TextSetLinearLayout llMeet;
    @BindView(R.id.ll_wx)
    TextSetLinearLayout llWx;
    @BindView(R.id.ll_dinner)
    TextSetLinearLayout llDinner;
    @BindView(R.id.ll_sendFlower)
    TextSetLinearLayout llSendFlower;
    @BindView(R.id.ll_office)
    TextSetLinearLayout llOffice;
    @BindView(R.id.ll_advertise)
    TextSetLinearLayout llAdvertise;
    @BindView(R.id.ll_responsiblePerson)
    TextSetLinearLayout llResponsiblePerson;
    @BindView(R.id.ll_introduce)
    TextSetLinearLayout llIntroduce;
    @BindView(R.id.ll_childCompany)
    TextSetLinearLayout llChildCompany;
    @BindView(R.id.ll_attitude)
    TextSetLinearLayout llAttitude;
    @BindView(R.id.ll_home)
    TextSetLinearLayout llHome;
    @BindView(R.id.ll_submitPlan)
    TextSetLinearLayout llSubmitPlan;
    @BindView(R.id.ll_deal)
    TextSetLinearLayout llDeal;
    @BindView(R.id.ll_fullName)
    TextSetLinearLayout llFullName;
    @BindView(R.id.ll_fullName_detail)
    TextSetLinearLayout llFullNameDetail;
    @BindView(R.id.ll_industry)
    TextSetLinearLayout llIndustry;
    @BindView(R.id.ll_signBody)
    TextSetLinearLayout llSignBody;
    @BindView(R.id.ll_signBody_detail)
    TextSetLinearLayout llDetailSignBody;
    @BindView(R.id.ll_followState)
    TextSetLinearLayout llFollowState;
    @BindView(R.id.ll_customerContent)
    TextSetLinearLayout llCustomerContent;
    @BindView(R.id.ll_address)
    TextSetLinearLayout llAddress;
    @BindView(R.id.ll_level)
    TextSetLinearLayout llLevel;
    @BindView(R.id.ll_money)
    TextSetLinearLayout llMoney;
    @BindView(R.id.rv_refuse_reason)
    RecyclerView rvRefuseReason;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.ll_custom_detail)
    LinearLayout mCustomerDetailLayout;
    @BindView(R.id.delay_reason_tv)
    TextView mDelayReasonTv;
    @BindView(R.id.ll_hide_customer_detail)
    LinearLayout mHideDetailLayout;
    @BindView(R.id.ll_show_customer_detail)
    LinearLayout mShowDetailLayout;
    @BindView(R.id.rv_customer)
    RecyclerView mRvCustomer;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.rv_attachment)
    RecyclerView rvAttachment;
    @BindView(R.id.ll_twoBtn)
    LinearLayout llTwoBtn;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_delay_time)
    TextView mTvDelayTime;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.refuse_reason_layout)
    LinearLayout mReasonLayout;
    @BindView(R.id.ll_customer_source)
    TextSetLinearLayout tvSource;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;


    private String mProtectionId;
    private String mCustomerId;
    private DelayDetailData mDetailList;
    private ContactDetailAdapter mAdapter;
    private List<String> mPermissionList;
    private boolean mbCustomerDeleted = false;
    private boolean mbVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delay_detail;
    }

    @Override
    protected DelayDetailPresenterImpl createPresenter() {
        return new DelayDetailPresenterImpl(this);
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.delay_detail), true);
        mPermissionList = BoLeMeApp.getUser_2().getPermission();
        // Status 4 is the loading state shown before and during each fetch. onRefreshData switches
        // it to 0 when data arrives.
        llLoading.setStatus(4);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                loadData();
            }
        });

        Intent intent = getIntent();
        mProtectionId = intent.getStringExtra("protectionId");
        mCustomerId = intent.getStringExtra("customerId");


        // The message id is present only when the screen is opened from a message. It is cleared
        // so it no longer counts as unread.
        String messageId = getIntent().getStringExtra("messageId");
        if (!TextUtils.isEmpty(messageId)) {
            mPresenter.clear(messageId);
        }

        // Registration is needed so onEvent receives the refresh request of type 1027.
        EventBus.getDefault().register(this);
        mRvCustomer.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ContactDetailAdapter(R.layout.item_frag_detail);
        mRvCustomer.setAdapter(mAdapter);


        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the title button is set again each time, not only once in
        // init. mbVisible is read when the button is clicked, so it reflects the latest loaded
        // detail.
        initPermission();
    }

    /**
     * @Desc: 初始化数据权限
     */
    private void initPermission() {
        if (mPermissionList != null) {
            if (mPermissionList.contains("protection_admin")) {
                setTitleRightBtn(getString(R.string.show_customer), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the customer is blocked until a loaded detail marks it visible
                        // ("1"). Before the first load completes the flag is false.
                        if (!mbVisible) {
                            showToast(getString(R.string.hint_customer_watch_limit));
                        } else {
                            Map<String, Serializable> detailMap = new ArrayMap<>();
                            detailMap.put("customerId", mCustomerId);
                            detailMap.put("from_type", "delay");
                            AppManager.jump(CustomerDetailActivity.class, detailMap);
                        }

                    }
                });
            }
        }
    }

    /**
     * 刷新数据
     */
    private void loadData() {
        mPresenter.onRefresh(mProtectionId);
    }

    @OnClick({R.id.btn_refuse, R.id.btn_pass, R.id.ll_show_customer_detail, R.id.ll_hide_customer_detail, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refuse:
                Map<String, Serializable> refuseMap = new ArrayMap<>();
                refuseMap.put("id", mCustomerId);
                refuseMap.put("protectionId", mProtectionId);
                refuseMap.put("refuse_type", "delay");
                // The refuse flow runs on a separate screen. "refuse_type" tells it this is a
                // delay request, keyed by both the customer id and the protection id.
                AppManager.jump(RefuseReasonActivity.class, refuseMap);
                break;
            case R.id.btn_pass:
                showPassDlg();
                break;
            case R.id.btn_commit:
                // The deleted flag comes from the last loaded detail ("del" == "1"). Resubmitting
                // is blocked only after such a load.
                if (mbCustomerDeleted) {
                    showToast(getString(R.string.hint_customer_deleted));
                } else {
                    Map<String, Serializable> map = new ArrayMap<>();
                    map.put("customerId", mCustomerId);
                    // mDetailList is null until the first load succeeds, so a click before that
                    // passes a null detail.
                    map.put("detail", mDetailList);
                    AppManager.jump(DelayReasonActivity.class, map);
                }

                break;

            case R.id.ll_show_customer_detail:
                mShowDetailLayout.setVisibility(View.GONE);
                mHideDetailLayout.setVisibility(View.VISIBLE);
                mCustomerDetailLayout.setVisibility(View.VISIBLE);
                // The detail section expands above the current position, so the view scrolls back
                // to the top.
                mScrollView.fullScroll(View.FOCUS_UP);
                break;

            case R.id.ll_hide_customer_detail:
                mShowDetailLayout.setVisibility(View.VISIBLE);
                mHideDetailLayout.setVisibility(View.GONE);
                mCustomerDetailLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    private void showPassDlg() {
        new CustomDialog.Builder(this)
                .setMessage(getString(R.string.hint_pass_delay))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed right after the request is sent. The outcome
                        // arrives later through onResult or onError.
                        mPresenter.customerPass(mProtectionId);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel))
                .create().show();
    }


    @Override
    public void onRefreshData(DelayDetailData detail) {
        llLoading.setStatus(0);
        mDetailList = detail;

        CustomerBean customer = detail.getCustomer();
        ProtectionDetail protectionDetail = detail.getProtectionDetail();

        String del = protectionDetail.getDel();
        // The flag is only ever set to true here. A later reload that reports the customer as
        // present does not clear it.
        if ( "1".equals(del) ) {  // 公客已被删除
            mbCustomerDeleted = true;
        }

        llResponsiblePerson.setText(customer.getUserName()); // 负责人
        llFullName.setText(customer.getCustomerCompany()); // 公司名称
        llFullNameDetail.setText(customer.getCustomerCompany()); // 公司名称

        llIndustry.setText(customer.getIndustry());
        // The delay-time field is always blanked. No value from the detail is ever shown in it.
        mTvTime.setText(protectionDetail.getCreateTime());
        mTvDelayTime.setText("");
        tvBrand.setText(customer.getFullBrand());
        setCheckState(detail);

        // 客户详情
        llCustomerContent.setText(customer.getCustomerSummary());
        llAddress.setText(customer.getCompanyAddress());
        tvSource.setText(customer.getSource());
        llLevel.setText(customer.getLevel());
        llMoney.setText(customer.getExpectMoney());
        llFollowState.setText(customer.getFollowStatus()); // 跟进状态
        llChildCompany.setText(customer.getOrganizationId()); // 所属子公司
        llAttitude.setText(customer.getAttitude());
        mDelayReasonTv.setText(protectionDetail.getReasonDesc()); // 延期原因
        setAction(detail);
        mAdapter.setNewData(detail.getContactList());

        setImg(protectionDetail.getAttachmentList());
        setReason(protectionDetail.getProtectionRejectList());
        setSignBody(detail);


        // Any visible value other than "0" or "1" leaves mbVisible unchanged. On a reload it keeps
        // the result of the previous load.
        if ("0".equals(protectionDetail.getVisible())) {
            mbVisible = false;
        } else if ("1".equals(protectionDetail.getVisible())) {
            mbVisible = true;
        }


    }

    /**
     * 设置审核状态
     */
    private void setCheckState(DelayDetailData detail) {
        // Integer.parseInt throws on a null or non-numeric status, so onRefreshData stops partway.
        // Any status other than 1, 2 or 3 leaves the status text and buttons as they were.
        int status = Integer.parseInt(detail.getProtectionDetail().getStatus());
        if (1 == status) { // 待审核
            tvStatus.setText(R.string.check_pending);
        } else if (2 == status) {  // 通过
            tvStatus.setText(R.string.have_passed);
        } else if (3 == status) { // 拒绝
            tvStatus.setText(R.string.have_refused);
        }

        // "protection_verify" is checked first, so a user who also holds "protection_sale" gets
        // only the pass/refuse pair. The commit button is then always hidden.
        if (mPermissionList != null && mPermissionList.contains("protection_verify")) {
            if (status == 1) {
                llTwoBtn.setVisibility(View.VISIBLE);
            } else if (status == 2) {
                llTwoBtn.setVisibility(View.GONE);
            } else if (status == 3) {
                llTwoBtn.setVisibility(View.GONE);
            }

            mBtnCommit.setVisibility(View.GONE);
        } else if (mPermissionList != null && mPermissionList.contains("protection_sale")){
            if (status == 1) {
                mBtnCommit.setVisibility(View.GONE);
            } else if (status == 2) {
                mBtnCommit.setVisibility(View.GONE);
            } else if (status == 3) {
                mBtnCommit.setVisibility(View.VISIBLE);
            }

            llTwoBtn.setVisibility(View.GONE);
        }

    }

    private void setAction(DelayDetailData detail) {
        ActionBean action = detail.getAction();
        llMeet.setText(action.getMeet());
        llWx.setText(action.getWechat());
        llDinner.setText(action.getDinner());
        llSendFlower.setText(action.getGifts());
        llOffice.setText(action.getOffice());
        llHome.setText(action.getHome());
        llAdvertise.setText(action.getAdvertisement());
        llSubmitPlan.setText(action.getSubmitPlan());
        llDeal.setText(action.getDeal());
        llIntroduce.setText(action.getIntroduce());
    }


    /**
     * 设置拒绝原因的适配器
     */
    private void setReason(List<ProtectionDetail.ProtectionReject> rejectList) {
        // Both null and empty lists hide the refusal section. Otherwise a new adapter replaces the
        // old one on every reload.
        if (rejectList == null || rejectList.isEmpty()) {
            mReasonLayout.setVisibility(View.GONE);
        } else {
            mReasonLayout.setVisibility(View.VISIBLE);
            rvRefuseReason.setLayoutManager(new LinearLayoutManager(mContext));
            DelayRefusedReasonAdapter delayAdapter = new DelayRefusedReasonAdapter(R.layout.item_delay_detail_refuse_reason);
            rvRefuseReason.setAdapter(delayAdapter);
            delayAdapter.setNewData(rejectList);
        }
    }


    // 图片集合
    private void setImg(final List<String> imgList) {
        // With a null list the attachment grid keeps its previous adapter. An empty list installs
        // an empty grid of three columns.
        if (null != imgList) {
            GridLayoutManager managerOld = new GridLayoutManager(mContext, 3);
            rvAttachment.setLayoutManager(managerOld);
            final ImageAdapter adapter = new ImageAdapter(R.layout.item_image, imgList);
            rvAttachment.setAdapter(adapter);
            // The URL array is built once, when the adapter is set. A click passes its position
            // into this array, which has the same order as imgList.
            final String[] imgUrl = imgList.toArray(new String[imgList.size()]);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    transition(view, position, imgUrl);
                }
            });
        }
    }

    private void setSignBody(DelayDetailData detail) {
        // 无签约主体
        if (getString(R.string.straight_customer).equals(detail.getCustomer().getAttribute())) {
            llSignBody.setVisibility(View.GONE);
            llDetailSignBody.setVisibility(View.GONE);
        } else {
            llSignBody.setVisibility(View.VISIBLE);
            llDetailSignBody.setVisibility(View.VISIBLE);
            llSignBody.setText(detail.getCustomer().getContract());   // 签约主体
            llDetailSignBody.setText(detail.getCustomer().getContract());   // 签约主体
        }
    }

    @Override
    public void onResult(BaseEntity entity) {
        showToast(entity.getMsg());
        loadData();
        // The pass result invalidates the passed list, the full delay review list and the pending
        // delay review list, so each one is told to refresh (1018, 1014, 1016).
        EventBus.getDefault().post(new MsgEvent<>(1, 1018, "刷新已通过界面"));
        EventBus.getDefault().post(new MsgEvent<>(1, 1014, "刷新延期审核全部"));
        EventBus.getDefault().post(new MsgEvent<>(1, 1016, "刷新延期审核待审核"));
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        showToast(errorMsg);
        // The error page only replaces the screen while the contact list is empty. Once contacts
        // have loaded, a failed reload only shows the toast.
        if (mAdapter.getData().size() == 0) {
            switch (errorCode) {
                // "noNetwork" gets its own state (3). Every other code, listed or not, falls back
                // to the generic error state (2).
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
    }


    private void transition(View view, int position, String[] img) {
        // Shared-element transitions need API 21. Older devices open the viewer through the plain
        // jump with the same "img" and "position" extras.
        if (Build.VERSION.SDK_INT < 21) {
            Map<String, Serializable> map = new ArrayMap<>();
            map.put("img", img);
            map.put("position", position);
            AppManager.jump(PictureActivity.class, map);
        } else {
            Intent intent = new Intent(this, PictureActivity.class);
            // The view's transition name must match "test" in PictureActivity for the
            // shared-element animation to pair up.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "test");
            intent.putExtra("img", img);
            intent.putExtra("position", position);
            startActivity(intent, options.toBundle());
        }
    }

    @Subscribe
    public void onEvent(MsgEvent msg) {
        int request = msg.getRequest();
        int type = msg.getType();

        if (request == 1 && type == 1027) {
            loadData();
        }
    }
}
