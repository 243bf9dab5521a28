/*
 * Loads customer info data from the CRM gateway and reports each outcome to the view. Each method
 * builds a request, runs it through a Retrofit service bound to the view with bindToLife, and
 * hands a result to the view only while it is attached; all methods except refresh also show and
 * dismiss the loading indicator. getInfoDetail is the exception on success: it opens
 * AddCustomerActivity with the detail instead of calling the view. No state is kept between calls.
 */
package com.example.boleme.presenter.customer;

import android.support.v4.util.ArrayMap;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerChoose;
import com.example.boleme.model.customer.CustomerInfo;
import com.example.boleme.model.customer.InfoDetail;
import com.example.boleme.model.customer.PopInfoList;
import com.example.boleme.model.request.BaseRequest;
import com.example.boleme.model.request.CustomerInfoRequest;
import com.example.boleme.model.request.RobCustomerRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.activity.customer.AddCustomerActivity;
import com.example.boleme.utils.AppManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Map;

public class CustomerInfoPresenterImpl extends BasePresenter<CustomerInfoContract.CustomerInfoView> implements CustomerInfoContract.CustomerInfoPresenter {

    public CustomerInfoPresenterImpl(CustomerInfoContract.CustomerInfoView view) {
        super(view);
    }

    @Override
    public void refresh(final boolean isRefresh, String... param) {
        CustomerInfoRequest request = new CustomerInfoRequest();
        request.setIndustry(param[0]);
        request.setArea(param[1]);
        request.setSource(param[2]);
        request.setType(param[3]);
        request.setPageSize(param[4]);
        request.setPageNum(param[5]);
        request.setSort(param[6]);
        // No loading indicator is shown here, and isRefresh is handed back unchanged to
        // refreshData so the view can tell which kind of call this page answers.
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getCustomerInfo(request)
                .compose(mView.<CustomerInfo>bindToLife())
                .compose(DefaultTransformer.<CustomerInfo>transform())
                .subscribeWith(new ApiSubscriber<CustomerInfo>() {
                    @Override
                    public void onNext(CustomerInfo customerInfo) {
                        if (isViewAttached())
                            mView.refreshData(customerInfo, isRefresh);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void robCustomerInfo(String platformId) {
        RobCustomerRequest request = new RobCustomerRequest();
        // The argument, though named platformId, is sent as the customers id of the request.
        request.setCustomersId(platformId);
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .robCustomerInfo(request)
                .compose(mView.<BaseEntity>bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        if (isViewAttached()) {
                            mView.robResult(baseEntity);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void getInfoPool() {
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getInfoPool()
                .compose(mView.<PopInfoList>bindToLife())
                .compose(DefaultTransformer.<PopInfoList>transform())
                .subscribeWith(new ApiSubscriber<PopInfoList>() {
                    @Override
                    public void onNext(PopInfoList list) {
                        mView.dismissLoading();
                        if (isViewAttached())
                            mView.onPoolResult(list);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void getChoose() {
        mView.showLoading();
        BaseRequest request = new BaseRequest();
        // The filter choices are requested with isOcean set to the string "0".
        request.setIsOcean("0");
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getInfoChoose(request)
                .compose(mView.<CustomerChoose>bindToLife())
                .compose(DefaultTransformer.<CustomerChoose>transform())
                .subscribeWith(new ApiSubscriber<CustomerChoose>() {
                    @Override
                    public void onNext(CustomerChoose homeEntity) {
                        mView.dismissLoading();
                        if (isViewAttached())
                            mView.setChooseData(homeEntity);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void getInfoDetail(String customerId) {
        RobCustomerRequest request = new RobCustomerRequest();
        request.setCustomersId(customerId);
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getInfoDetail(request)
                .compose(mView.<InfoDetail>bindToLife())
                .compose(DefaultTransformer.<InfoDetail>transform())
                .subscribeWith(new ApiSubscriber<InfoDetail>() {
                    @Override
                    public void onNext(InfoDetail list) {
                        mView.dismissLoading();
                        if (isViewAttached()) {
                            // On success the view is not called; the app goes straight to the
                            // add-customer screen with the loaded detail.
                            toAddCustomerAty(list);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }
                });

    }

    /**
     * Builds the extras for AppManager.jump: the key type holds 4 as a boxed Integer and the key
     * customer holds the detail, so InfoDetail must be Serializable for this put to compile.
     */
    private void toAddCustomerAty(InfoDetail infoDetail) {
        Map<String, Serializable> map = new ArrayMap<>();
        map.put("type", 4);
        map.put("customer", infoDetail);
        AppManager.jump(AddCustomerActivity.class, map);
    }
}
