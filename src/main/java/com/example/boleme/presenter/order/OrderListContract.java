/*
 * Pairs the order list screen's callbacks with the presenter call that fetches one page of a
 * customer's orders.
 */
package com.example.boleme.presenter.order;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.order.OrderListModel;

public class OrderListContract {
    public interface OrderListView extends BaseView {
        void refreshData(OrderListModel mModel);
        void onError(String errorCode, String errorMsg);
    }

    public interface OrderListPresenter {
        void getData(int customerId,int pageNo, int pageSize);
    }
}
