/*
 * Declares the callbacks of the customer info detail view and the presenter actions that load,
 * rob, transfer or delete a customer record.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.InfoDetail;
import com.example.boleme.model.customer.MoreDetail;

public interface InfoDetailContract {
    interface InfoDetailView extends BaseView {
        void refreshData(InfoDetail homeEntity);

        void onTransferResult(BaseEntity baseEntity);

        void onOtherResult(BaseEntity baseEntity);

        /**
         * The implementation sends both the rob and the delete responses here.
         */
        void dealResult(BaseEntity baseEntity);

        void onMoreResult(MoreDetail list);

        void onError(String errorCode, String errorMsg);

    }

    interface InfoDetailPresenter {
        void refresh(String customerId);

        void robCustomerInfo(String customerId);

        /**
         * Takes positional strings; the implementation reads the first two.
         */
        void getInfoMore(String... data);

        void transfer();

        void transferToOther(String customerId);

        void delInfo();

    }
}
