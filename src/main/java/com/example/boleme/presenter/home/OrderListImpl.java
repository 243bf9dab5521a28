/*
 * Presenter for the order list. getData sends one page request built from page number, page size
 * and type, and forwards the OrderListModel or the error to the view.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.order.OrderListModel;
import com.example.boleme.presenter.order.OrderListContract;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;

public class OrderListImpl extends BasePresenter<OrderListContract.OrderListView> implements
        OrderListContract.OrderListPresenter {
    public OrderListImpl(OrderListContract.OrderListView mView) {
        super(mView);
    }

    @Override
    public void getData(int pagenum, int pagesize, int type) {
        // No paging state is kept here. Each call is a separate request, so the caller must track
        // pagenum and decide whether a result replaces or extends what is shown.
        new RetrofitUtils("http://bapp.planner.example/svc/").createService(HomeApiService.class).getOrderListeSendData(HomeMapParameter.getOrderList(pagenum, pagesize, type))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<OrderListModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(OrderListModel model) {
                        mView.refreshData(model);
                    }

                });
    }
}
