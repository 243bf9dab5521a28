/*
 * Presenter for the duplicate-customer check screen. It turns the view's inputs into requests,
 * sends them through a Retrofit ApiService and hands the results back to the CheckRepeatView.
 * refresh posts the search and passes the page, with its refresh flag, to refreshData. getDetail
 * loads a DetailList for onDetailResult, getInfoDetail loads an InfoDetail and opens
 * AddCustomerActivity with it, and robCustomerInfo posts a claim for one customer. Every call
 * builds a fresh service and ties its stream to the view through bindToLife.
 */
package com.example.boleme.presenter.customer;

import android.support.v4.util.ArrayMap;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CheckRepeat;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.InfoDetail;
import com.example.boleme.model.request.CheckRepeatRequest;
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

/**
 * 重复查验
 */

public class CheckRepeatPresenterImpl extends BasePresenter<CheckRepeatContract.CheckRepeatView> implements CheckRepeatContract.CheckRepeatPresenter {

    public CheckRepeatPresenterImpl(CheckRepeatContract.CheckRepeatView view) {
        super(view);
    }

    /**
     * The varargs are positional and at least nine are required, otherwise the indexing throws
     * ArrayIndexOutOfBoundsException: 0 area, 1 brand, 2 attribute, 3 customer company, 4 page
     * number, 5 page size, 6 industry, 7 headquarters, 8 contract. isRefresh is final so the
     * anonymous subscriber can read it and pass it back unchanged.
     */
    @Override
    public void refresh(final boolean isRefresh, String... strings) {
        CheckRepeatRequest checkRepeatRequest = new CheckRepeatRequest();
        CheckRepeatRequest.CustomerBean customerBean = new CheckRepeatRequest.CustomerBean();
        customerBean.setAttribute(strings[2]);
        customerBean.setBrand(strings[1]);
        customerBean.setArea(strings[0]);
        customerBean.setCustomerCompany(strings[3]);
        customerBean.setIndustry(strings[6]);
        customerBean.setHeadquarters(strings[7]);
        customerBean.setContract(strings[8]);
        // Paging goes on the outer request, while every filter field goes into the nested
        // CustomerBean attached below.
        checkRepeatRequest.setPageNum(strings[4]);
        checkRepeatRequest.setPageSize(strings[5]);
        checkRepeatRequest.setCustomer(customerBean);
        // A new RetrofitUtils and service are created on each call, and nothing is kept in the
        // presenter between calls. No scheduler is set in this chain itself, so whatever
        // DefaultTransformer applies decides the threads.
        new RetrofitUtils("http://crm-gateway.example/crm/api/").createService(ApiService.class)
                .getCheckData(checkRepeatRequest)
                .compose(mView.<CheckRepeat>bindToLife())
                .compose(DefaultTransformer.<CheckRepeat>transform())
                .subscribeWith(new ApiSubscriber<CheckRepeat>() {

                    @Override
                    public void onNext(CheckRepeat checkRepeat) {
                        mView.refreshData(checkRepeat, isRefresh);
                    }

                    // Errors go straight to the view, with no check that it is still attached.
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void robCustomerInfo(String string) {
        RobCustomerRequest robCustomerRequest = new RobCustomerRequest();
        robCustomerRequest.setCustomersId(string);
        // The loading indicator is shown before the request and dismissed in both onNext and
        // onError, so either outcome clears it.
        mView.showLoading();
        // Unlike refresh, this chain sets its threads itself: it subscribes on the io scheduler
        // and delivers results on the Android main thread, where the view callbacks run.
        new RetrofitUtils("http://crm-gateway.example/crm/api/").createService(ApiService.class)
                .robCustomerInfo(robCustomerRequest)
                .compose(mView.<BaseEntity>bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {

                    @Override
                    public void onNext(BaseEntity checkRepeat) {
                        mView.dismissLoading();
                        if (!isViewAttached()) {
                        } else {
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        mView.dismissLoading();
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getInfoDetail(String string) {
        // The claim request type is reused here only to carry the customer id.
        RobCustomerRequest robCustomerRequest = new RobCustomerRequest();
        robCustomerRequest.setCustomersId(string);
        mView.showLoading();
        new RetrofitUtils("http://crm-gateway.example/crm/api/").createService(ApiService.class)
                .getInfoDetail(robCustomerRequest)
                .compose(mView.<InfoDetail>bindToLife())
                .compose(DefaultTransformer.<InfoDetail>transform())
                .subscribeWith(new ApiSubscriber<InfoDetail>() {
                    @Override
                    public void onNext(InfoDetail list) {
                        mView.dismissLoading();
                        // Loading is dismissed either way, but the jump to AddCustomerActivity
                        // happens only while the view is still attached.
                        if (!isViewAttached()) {
                        } else {
                            toAddCustomerAty(list);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        mView.dismissLoading();
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getDetail(String string) {
        RobCustomerRequest robCustomerRequest = new RobCustomerRequest();
        robCustomerRequest.setCustomersId(string);
        mView.showLoading();
        // This uses the robOceanDetail endpoint, and the resulting DetailList goes to
        // onDetailResult as received.
        new RetrofitUtils("http://crm-gateway.example/crm/api/").createService(ApiService.class)
                .robOceanDetail(robCustomerRequest)
                .compose(mView.<DetailList>bindToLife())
                .compose(DefaultTransformer.<DetailList>transform())
                .subscribeWith(new ApiSubscriber<DetailList>() {

                    @Override
                    public void onNext(DetailList list) {
                        mView.dismissLoading();
                        mView.onDetailResult(list);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        mView.dismissLoading();
                        mView.onError(code, msg);
                    }
                });
    }


    /**
     * 添加客户
     */
    private void toAddCustomerAty(InfoDetail detail) {
        // The extras are keyed by name: type is fixed at 4 and the whole InfoDetail, which must be
        // Serializable to fit the map's value type, goes to AppManager.jump with the target
        // activity.
        Map<String, Serializable> map = new ArrayMap<>();
        map.put("type", 4);
        map.put("customer", detail);
        AppManager.jump(AddCustomerActivity.class, map);
    }
}
