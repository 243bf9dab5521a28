/*
 * Pairs the callbacks an order detail screen must implement with the presenter call that fetches
 * one order by its integer id.
 */
package com.example.boleme.presenter.order;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.order.OrderDetailModel;

public class OrderDetailContract {
    public interface OrderDetailView extends BaseView {
        void refreshData(OrderDetailModel mModel);
        void onError(String errorCode, String errorMsg);
    }

    interface OrderDetailPresenter {
        void getData(int orderid);
    }
}
