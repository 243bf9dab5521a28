/*
 * Fetches one order's detail over HTTP and passes the result or the error to the view given at
 * construction. Each getData call builds a new Retrofit service from a fixed base URL and binds
 * the request to the view's lifecycle. It then applies the shared transformer, sends a success to
 * refreshData and sends any failure to onError.
 */
package com.example.boleme.presenter.order;

import android.annotation.SuppressLint;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.order.OrderDetailModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;

/**
 * 订单详细页数据
 */

public class OrderDetailImpl extends BasePresenter<OrderDetailContract.OrderDetailView> implements OrderDetailContract.OrderDetailPresenter {

    public OrderDetailImpl(OrderDetailContract.OrderDetailView mView) {
        super(mView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getData(int orderid) {
        HomeApiService apiService = new RetrofitUtils("http://app-api.example/app/").createService(HomeApiService.class);
        // The integer id is turned into a string before it is packed into the request parameters.
        // The returned subscription is not kept, which is what the CheckResult lint suppression on
        // this method covers.
        apiService.getOrderDetailData(HomeMapParameter.getOrderInfo(orderid + ""))
                .compose(mView.<OrderDetailModel>bindToLife())
                .compose(DefaultTransformer.<OrderDetailModel>transform())
                .subscribeWith(new ApiSubscriber<OrderDetailModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(OrderDetailModel entity) {
                        mView.refreshData(entity);
                    }
                });
    }
}
