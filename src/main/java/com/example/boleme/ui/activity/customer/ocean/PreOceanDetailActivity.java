/*
 * Shows the detail of one customer record. It reads a customer id from the launching intent,
 * requests the detail through a Retrofit ApiService, and fills labeled rows, a source line and a
 * contact list from the reply. init sets up the loading overlay, the list and its adapter, then
 * makes the first request; getDetail sends it and routes the reply to either onRefreshData or
 * error. The adapter's data is the shared state: onRefreshData fills it, and error checks its size
 * to decide whether the overlay covers the screen. A retry from the overlay reruns getDetail with
 * the same id.
 */
package com.example.boleme.ui.activity.customer.ocean;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.customer.ActionBean;
import com.example.boleme.model.customer.CustomerBean;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.request.RobCustomerRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.adapter.customer.ContactDetailAdapter;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.TextSetLinearLayout;

public class PreOceanDetailActivity extends BaseActivity {


    @BindView(R.id.ll_fullName)
    TextSetLinearLayout llFullName;
    @BindView(R.id.ll_signBody)
    TextSetLinearLayout llSignBody;
    @BindView(R.id.ll_brand)
    TextSetLinearLayout llBrand;
    @BindView(R.id.ll_area)
    TextSetLinearLayout llArea;
    @BindView(R.id.ll_attribute)
    TextSetLinearLayout llAttribute;
    @BindView(R.id.ll_wholeCountryPush)
    TextSetLinearLayout llWholeCountryPush;
    @BindView(R.id.ll_industry)
    TextSetLinearLayout llIndustry;
    @BindView(R.id.ll_customerContent)
    TextSetLinearLayout llCustomerContent;
    @BindView(R.id.ll_address)
    TextSetLinearLayout llAddress;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.ll_level)
    TextSetLinearLayout llLevel;
    @BindView(R.id.ll_money)
    TextSetLinearLayout llMoney;
    @BindView(R.id.ll_followState)
    TextSetLinearLayout llFollowState;
    @BindView(R.id.ll_childCompany)
    TextSetLinearLayout llChildCompany;
    @BindView(R.id.ll_tel)
    TextSetLinearLayout llTel;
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
    @BindView(R.id.ll_home)
    TextSetLinearLayout llHome;
    @BindView(R.id.ll_advertise)
    TextSetLinearLayout llAdvertise;
    @BindView(R.id.ll_submitPlan)
    TextSetLinearLayout llSubmitPlan;
    @BindView(R.id.ll_deal)
    TextSetLinearLayout llDeal;
    @BindView(R.id.ll_introduce)
    TextSetLinearLayout llIntroduce;
    @BindView(R.id.ll_attitude)
    TextSetLinearLayout llAttitude;
    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;

    private ContactDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_ocean_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the network call is made directly in getDetail.
        return null;
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.ocean_detail),true);
        // getStringExtra yields null when the extra is absent, and the value is passed on
        // unchanged. The reload listener captures it, so every retry asks for the same id.
        String customerId = getIntent().getStringExtra("customerId");
        // 4: loading
        llLoading.setStatus(4);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The overlay goes back to its loading state before the request repeats.
                llLoading.setStatus(4);
                getDetail(customerId);
            }
        });
        // The adapter must exist before the first getDetail, because error reads
        // mAdapter.getData() when a request fails.
        rvCustomer.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ContactDetailAdapter(R.layout.item_frag_detail);
        rvCustomer.setAdapter(mAdapter);
        getDetail(customerId);
    }

    public void getDetail(String customerId) {
        RobCustomerRequest request = new RobCustomerRequest();
        request.setCustomersId(customerId);
        // A new service object is built on each call against a fixed base address.
        ApiService apiService = new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class);
        // On success the parsed DetailList goes to onRefreshData; on failure a code string and a
        // message go to error.
        apiService.getPreOceanDetail(request)
                .compose(bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<DetailList>() {
                    @Override
                    public void onNext(DetailList detail) {
                        onRefreshData(detail);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        error(errorCode, errorMsg);
                    }
                });
    }

    public void onRefreshData(DetailList detail) {
        // 0: success
        llLoading.setStatus(0);
        CustomerBean customer = detail.getCustomer();
        llFullName.setText(customer.getCustomerCompany());
        llBrand.setText(customer.getBrand());
        llArea.setText(customer.getArea());
        llAttribute.setText(customer.getAttribute());
        String proxy = "代理";
        // The sign-body row is shown only when the attribute equals the proxy constant; its text
        // is set either way.
        llSignBody.setVisibility(proxy.equals(customer.getAttribute()) ? View.VISIBLE : View.GONE);
        // TextUtils.isEmpty treats null and "" alike, so a null name is shown as an empty string.
        llSignBody.setText(TextUtils.isEmpty(detail.getSignBody().getName())?"":detail.getSignBody().getName());
        String yes = "1";
        String no = "0";
        // Comparing from the constant side keeps a null headquarters value from throwing. "1" sets
        // yes and "0" sets no; any other value, null included, leaves the row's current text
        // untouched.
        if (yes.equals(customer.getHeadquarters())) {
            llWholeCountryPush.setText(R.string.yes);
        } else if (no.equals(customer.getHeadquarters())) {
            llWholeCountryPush.setText(R.string.no);
        }
        llIndustry.setText(customer.getIndustry());
        llCustomerContent.setText(customer.getCustomerSummary());
        llAddress.setText(customer.getCompanyAddress());
        // The source is inserted into the customer_source_set template with String.format, so that
        // resource needs one placeholder for the value.
        tvSource.setText(String.format(getString(R.string.customer_source_set), customer.getSource()));
        llMoney.setText(customer.getExpectMoney());
        llFollowState.setText(customer.getFollowStatus());
        // The phone row is hidden when the phone is null or empty and shown otherwise; its text is
        // still set from the same value.
        if (TextUtils.isEmpty(customer.getPhone())) {
            llTel.setVisibility(View.GONE);
        } else {
            llTel.setVisibility(View.VISIBLE);
        }
        llTel.setText(customer.getPhone());
        llAttitude.setText(customer.getAttitude());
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
        // The contacts from the reply go to the adapter, and the size of its data later decides
        // how error reacts.
        mAdapter.setNewData(detail.getContacts());
    }

    public void error(String errorCode, String errorMsg) {
        // The message is toasted for every error code.
        showToast(errorMsg);
        // The full-screen status is set only while the list is empty. After a successful load, a
        // failed retry shows just the toast and leaves the earlier data visible.
        if (mAdapter.getData().size() == 0) {
            // 3: no network, 2: error
            switch (errorCode) {
                case "noNetwork":
                    llLoading.setStatus(3);
                    break;
                case "timeOut":
                    llLoading.setStatus(2);
                    break;
                case "syntaxError":
                    llLoading.setStatus(2);
                    break;
                case "error":
                default:
                    llLoading.setStatus(2);
                    break;
            }
        }
    }
}
