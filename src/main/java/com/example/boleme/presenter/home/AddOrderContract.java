/*
 * Declares the add-order view, which receives add results, a customer's order data, order-prompt
 * data or errors. It also declares a presenter that submits a customer id, name, price and task
 * type.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.CustomModel;
import com.example.boleme.model.home.SucessModel;

public class AddOrderContract {
    public interface AddOrderView extends BaseView {
        void refreshData(SucessModel sucessModel);
        void refreshOrderData(CustomModel sucessModel);
        void orderPromptData(SucessModel sucessModel);
        void onError(String code, String msg);
    }

    interface AddOrderPresenter {
        void getData(String customid, String name, String price, int taskType);
    }

}
