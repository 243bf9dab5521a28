/*
 * Pairs the order-search view callbacks with a presenter that searches orders by a title string.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.order.OrderListModel;

public class OrderSerchContract {
    public interface OrderSerchView extends BaseView {
        void refreshData(OrderListModel model);
        void onError(String code,String msg);
    }
    /**
     * Package-private, so only classes in this package can refer to the presenter type.
     */
    interface OrderSerchPresenter {
        void getData(String title);
    }
}
