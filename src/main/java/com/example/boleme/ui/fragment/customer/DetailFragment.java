/*
 * Shows the detail page for one customer, whose id is handed in through getCustomerId before
 * loading. init sets up the loading view, pull-to-refresh and the contacts list. fetchData and a
 * pull both ask DetailPresenterImpl to refresh with the stored id, and the presenter answers
 * through refreshData with a DetailList or through onError with an error code. refreshData fills
 * the header and fixed fields, showContent hides each optional row whose value is empty, and the
 * contacts are handed to ContactDetailAdapter.
 */
package com.example.boleme.ui.fragment.customer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.boleme.R;
import com.example.boleme.base.BaseLazyFragment;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.customer.ActionBean;
import com.example.boleme.model.customer.CustomerBean;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.presenter.customer.DetailContract;
import com.example.boleme.presenter.customer.DetailPresenterImpl;
import com.example.boleme.ui.adapter.customer.ContactDetailAdapter;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.TextSetLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the DetailView callbacks refreshData and onError. DetailPresenterImpl, built in
 * createPresenter with this fragment, calls them with its results.
 */
public class DetailFragment extends BaseLazyFragment<DetailPresenterImpl> implements DetailContract.DetailView {

    @BindView(R.id.tv_full_name)
    TextView tvFullName;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_source)
    TextView tvSource;
    /**
     * A custom row that takes its text through setText. refreshData shows it only when the
     * customer's attribute equals the proxy string.
     */
    @BindView(R.id.ll_signBody)
    TextSetLinearLayout llSignBody;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_child_company)
    TextView tvChildCompany;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_submit_plan)
    TextView tvSubmitPlan;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;
    @BindView(R.id.tv_executor_tel)
    TextView tvTel;
    /**
     * Optional fields come in pairs: an ll_ container that is hidden when the value is empty, and
     * the tv_ view inside it that receives the text.
     */
    @BindView(R.id.ll_customer_content)
    LinearLayout llCustomerContent;
    @BindView(R.id.tv_customer_content)
    TextView tvCustomerContent;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_follow_status)
    LinearLayout llFollowStatus;
    @BindView(R.id.tv_follow_status)
    TextView tvFollowStatus;
    @BindView(R.id.ll_duty_person)
    LinearLayout llDutyPerson;
    @BindView(R.id.tv_duty_person)
    TextView tvDutyPerson;
    @BindView(R.id.ll_duty_department)
    LinearLayout llDutyDepartment;
    @BindView(R.id.tv_duty_department)
    TextView tvDutyDepartment;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.ll_attitude)
    LinearLayout llAttitude;
    @BindView(R.id.ll_nine_operation)
    LinearLayout llNineOperation;
    @BindView(R.id.tv_attitude)
    TextView tvAttitude;
    @BindView(R.id.ll_meet)
    LinearLayout llMeet;
    @BindView(R.id.tv_meet)
    TextView tvMeet;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.ll_dinner)
    LinearLayout llDinner;
    @BindView(R.id.tv_dinner)
    TextView tvDinner;
    @BindView(R.id.ll_send_flower)
    LinearLayout llSendFlower;
    @BindView(R.id.tv_send_flower)
    TextView tvSendFlower;
    @BindView(R.id.ll_office)
    LinearLayout llOffice;
    @BindView(R.id.tv_office)
    TextView tvOffice;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.ll_advertise)
    LinearLayout llAdvertise;
    @BindView(R.id.tv_advertise)
    TextView tvAdvertise;
    @BindView(R.id.ll_submit_plan)
    LinearLayout llSubmitPlan;
    @BindView(R.id.ll_deal)
    LinearLayout llDeal;
    @BindView(R.id.ll_introduce)
    LinearLayout llIntroduce;

    private ContactDetailAdapter mAdapter;
    /**
     * Set only by getCustomerId. Every refresh request sends this value, so it must be set before
     * fetchData runs or a pull happens.
     */
    private String mCustomerId;
    /**
     * Holds the latest DetailList from the presenter and is replaced on each refreshData.
     */
    private DetailList mDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected DetailPresenterImpl createPresenter() {
        return new DetailPresenterImpl(this);
    }

    @Override
    protected void init() {
        // 4: loading status of LoadingLayout
        llLoading.setStatus(4);
        // Reloading from the error view shows the loading status again and repeats the same
        // request.
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                fetchData();
            }
        });
        // Only pull-to-refresh is offered; load-more is turned off.
        srlRefresh.setEnableLoadmore(false);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull calls the presenter directly. The refresh animation is stopped later in
                // refreshData or onError.
                mPresenter.refresh(mCustomerId);
            }
        });

        // Registration needs at least one @Subscribe method on this class, which onEvent provides.
        EventBus.getDefault().register(this);
        rvCustomer.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ContactDetailAdapter(R.layout.item_frag_detail);
        rvCustomer.setAdapter(mAdapter);
    }


    @Override
    public void refreshData(DetailList detail) {
        // Status 0 replaces the loading status once data arrives, and any pending pull-refresh is
        // finished.
        llLoading.setStatus(0);
        if (srlRefresh.isRefreshing()) {
            srlRefresh.finishRefresh();
        }

        mDetail = detail;
        CustomerBean customerBean = detail.getCustomer();
        String area = customerBean.getArea();
        // replace removes every occurrence of 市 in the area, so an area ending in 市 is shown
        // without it.
        if (area != null && area.contains("市")) {
            area = area.replace("市", "");
        }
        String attribute = customerBean.getAttribute();
        String PROXY = getString(R.string.proxy);
        // The attribute is kept only when it equals the proxy string resource. Any other value,
        // including null, becomes empty text.
        if (!PROXY.equals(attribute)) {
            attribute = "";
        }
        String headquartersCode = "1";
        // Headquarters code "1" puts a fixed prefix before the area and attribute. Both branches
        // fill the same brand_name_set format, with the brand as the first argument.
        if (headquartersCode.equals(customerBean.getHeadquarters())) {
            String headquarter = "全国投放" + area + attribute;
            tvBrandName.setText(String.format(getString(R.string.brand_name_set), customerBean.getBrand(), headquarter));
        } else {
            String mArea = area + attribute;
            tvBrandName.setText(String.format(getString(R.string.brand_name_set), customerBean.getBrand(), mArea));
        }
        tvFullName.setText(customerBean.getCustomerCompany());

        // This proxy test uses the raw attribute from the bean, not the local copy that may have
        // been blanked above.
        llSignBody.setVisibility(PROXY.equals(customerBean.getAttribute()) ? View.VISIBLE : View.GONE);
        llSignBody.setText(detail.getSignBody().getName());

        tvIndustry.setText(customerBean.getIndustry());
        tvChildCompany.setText(customerBean.getOrganizationId());
        tvUpdateTime.setText(customerBean.getUpdateTime());
        tvCreateTime.setText(customerBean.getCreateTime());

        // The phone row is hidden when the phone is empty, but the phone text is set either way.
        llTel.setVisibility(TextUtils.isEmpty(customerBean.getPhone()) ? View.GONE : View.VISIBLE);
        tvTel.setText(customerBean.getPhone());

        showContent(customerBean, detail.getAction());

        // Replaces the whole contact list with the contacts from this reply.
        mAdapter.setNewData(detail.getContacts());
    }

    private void showContent(CustomerBean customerBean, ActionBean action) {
        // When the source is empty its view is hidden; otherwise the source is formatted through
        // customer_source_set.
        if (TextUtils.isEmpty(customerBean.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setText(String.format(getString(R.string.customer_source_set), customerBean.getSource()));
        }
        checkContentVisible(customerBean.getCustomerSummary(), llCustomerContent, tvCustomerContent);
        checkContentVisible(customerBean.getCompanyAddress(), llAddress, tvAddress);
        checkContentVisible(customerBean.getLevel(), llLevel, tvLevel);
        checkContentVisible(customerBean.getExpectMoney(), llMoney, tvMoney);
        checkContentVisible(customerBean.getFollowStatus(), llFollowStatus, tvFollowStatus);
        checkContentVisible(customerBean.getUserName(), llDutyPerson, tvDutyPerson);
        checkContentVisible(customerBean.getDepartment(), llDutyDepartment, tvDutyDepartment);
        checkContentVisible(customerBean.getAttitude(), llAttitude, tvAttitude);

        // Without an action record the whole action block is hidden and none of its rows are
        // touched.
        if (action == null) {
            llNineOperation.setVisibility(View.GONE);
        } else {
            checkContentVisible(action.getMeet(), llMeet, tvMeet);
            checkContentVisible(action.getWechat(), llWx, tvWx);
            checkContentVisible(action.getDinner(), llDinner, tvDinner);
            checkContentVisible(action.getGifts(), llSendFlower, tvSendFlower);
            checkContentVisible(action.getOffice(), llOffice, tvOffice);
            checkContentVisible(action.getHome(), llHome, tvHome);
            checkContentVisible(action.getAdvertisement(), llAdvertise, tvAdvertise);

            checkContentVisible(action.getSubmitPlan(), llSubmitPlan, tvSubmitPlan);
            checkContentVisible(action.getDeal(), llDeal, tvDeal);
            checkContentVisible(action.getIntroduce(), llIntroduce, tvIntroduce);
        }
    }

    /**
     * Only hides rows and never sets VISIBLE, so a row hidden by one reply is not shown again by
     * this method. Non-empty text is trimmed, so a value of only spaces keeps its row and shows
     * blank.
     */
    private void checkContentVisible(String content, View rootView, TextView detailView) {
        if (TextUtils.isEmpty(content)) {
            rootView.setVisibility(View.GONE);
        } else {
            detailView.setText(content.trim());
        }
    }

    @Override
    public void onError(String errorCode, String message) {
        // Any pending pull-refresh is stopped, and the message is shown as a toast on every error.
        if (srlRefresh.isRefreshing()) {
            srlRefresh.finishRefresh();
        }
        showToast(message);
        // The full-page error status is used only while no contacts are loaded; with contacts on
        // screen, the toast alone reports the failure. noNetwork maps to status 3, and every other
        // code, listed or not, maps to status 2.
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

    @Override
    public void fetchData() {
        // Makes the same call as a pull-to-refresh, using the stored customer id.
        mPresenter.refresh(mCustomerId);
    }

    /**
     * This handler ignores every MsgEvent. It exists so that the register call in init finds a
     * subscriber method on this class.
     */
    @Subscribe
    public void onEvent(MsgEvent event) {
    }

    public void getCustomerId(String customerId) {
        // Only stores the id; it starts no request.
        mCustomerId = customerId;
    }
}
