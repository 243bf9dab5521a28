/*
 * Declares the presenter and view pair for the customer info list: the presenter loads filtered
 * pages, filter choices and a pool list, grabs a customer and opens a detail, and the view
 * receives each result or an error code and message.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerChoose;
import com.example.boleme.model.customer.CustomerInfo;
import com.example.boleme.model.customer.PopInfoList;

public interface CustomerInfoContract {

    interface CustomerInfoPresenter {

        /**
         * The values are positional; the implementation reads seven of them in a fixed order.
         */
        void refresh(boolean isRefresh, String... params);

        void getChoose();

        void getInfoPool();

        void robCustomerInfo(String customerId);

        void getInfoDetail(String customerId);

    }

    interface CustomerInfoView extends BaseView {


        void setChooseData(CustomerChoose chooseData);

        void refreshData(CustomerInfo customerInfo, boolean isRefresh);

        void onError(String errorCode, String msg);

        void onPoolResult(PopInfoList popInfoList);

        void robResult(BaseEntity baseEntity);

    }

}
