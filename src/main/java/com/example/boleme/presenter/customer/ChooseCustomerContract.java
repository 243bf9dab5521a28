/*
 * Contract between the cooperator-picking screen and its presenter. The presenter loads pages of
 * TotalCooperate and submits the chosen cooperators, and the view receives pages, the add result,
 * errors and the joined id string.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.TotalCooperate;

import java.util.List;

public interface ChooseCustomerContract {

    interface ChooseCustomerView extends BaseView{

        void onError(String code, String msg);

        void refreshData(TotalCooperate oceanData, boolean isRefresh);

        void onAddResult(BaseEntity result);

        /**
         * Receives the comma-separated ids of the checked entries, built by addRequestData.
         */
        void onRequest(String ids);
    }

    interface ChooseCustomerPresenter {

        void refresh(String customerId, String userName, String pageNum, String pageSize, boolean isRefresh);

        void add(String customerId ,String cooperates);

        void addRequestData(List<TotalCooperate.ListBean> data);
    }
}
