/*
 * Contract for one customer's cooperator list. The presenter pages the list, deletes a cooperator
 * and opens the add screen, and the view receives pages, delete results and errors.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CooperatorList;

public interface CoordinatorContract {

    interface CoordinatorView extends BaseView{

        void onError(String code, String msg);

        void refreshData(CooperatorList oceanData, boolean isRefresh);

        void onDelResult(BaseEntity result);
    }

    interface CoordinatorPresenter {

        /**
         * Takes pageSize before pageNum, the reverse of the paging order in
         * ChooseCustomerContract.
         */
        void refresh(String customerId, String userName, int pageSize, int pageNum, boolean isRefresh);

        void del(String id, String customerId, String cooperateId);

        void toAddCooperatorActivity(String customerId, int num);
    }
}
