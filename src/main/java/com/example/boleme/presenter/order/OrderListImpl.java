/*
 * Fetches one page of a customer's orders over HTTP and passes the result or the error to the view
 * given at construction. Each getData call builds a new Retrofit service and binds the request to
 * the view's lifecycle. It then applies the shared transformer, sends a success to refreshData and
 * sends a failure to onError.
 */
package com.example.boleme.presenter.order;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.order.OrderListModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;

/**
 * 类描述：订单列表数据
 */

public class OrderListImpl extends BasePresenter<OrderListContract.OrderListView> implements OrderListContract.OrderListPresenter {

    public OrderListImpl(OrderListContract.OrderListView mView) {
        super(mView);
    }

    @Override
    public void getData(int customerId,int pageNo, int pageSize) {
        HomeApiService apiService = new RetrofitUtils("http://app-api.example/app/").createService(HomeApiService.class);
        // The customer id and paging values go into the request parameters unchanged, so whether
        // pages start at 0 or 1 is decided by HomeMapParameter and the server.
        apiService.getOrderListeData(HomeMapParameter.getOrderList(customerId,pageNo, pageSize))
                .compose(mView.<OrderListModel>bindToLife())
                .compose(DefaultTransformer.<OrderListModel>transform())
                .subscribeWith(new ApiSubscriber<OrderListModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(OrderListModel entity) {
                        mView.refreshData(entity);
                    }
                });
    }
}
