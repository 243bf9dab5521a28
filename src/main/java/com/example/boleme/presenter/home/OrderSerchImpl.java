/*
 * Searches orders by title and delivers the OrderListModel through the same refreshData and
 * onError pair the order list uses.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.order.OrderListModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;

public class OrderSerchImpl extends BasePresenter<OrderSerchContract.OrderSerchView> implements
        OrderSerchContract.OrderSerchPresenter {
    public OrderSerchImpl(OrderSerchContract.OrderSerchView mView) {
        super(mView);
    }

    @Override
    public void getData(String title) {
        // The title goes to HomeMapParameter.getOrderListSerch as given. Nothing here cancels an
        // earlier search, so replies reach refreshData in whatever order they arrive.
        new RetrofitUtils("http://bapp.planner.example/svc/").createService(HomeApiService.class).getOrderListeSerchData(HomeMapParameter.getOrderListSerch(title))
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
