/*
 * Declares the contract for the customer ocean screen. The presenter side loads and reloads filter
 * choices, moves chosen items into the request's customer and action beans, loads pages of ocean
 * customers, grabs customers, loads a detail list, marks messages read and records filter clicks.
 * The view side receives the choices, a reset of the choices, a page of customers, the grab
 * result, the detail list, or an error code and message.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerChoose;
import com.example.boleme.model.customer.CustomerOcean;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.request.CustomerListRequest;

import java.util.List;

/**
 * 客户公海契约
 */

public interface CustomerOceanContract {

    interface CustomerOceanPresenter {

        void getChoose();

        void setRequestChooseData(CustomerListRequest.CustomerBean customerBean, CustomerListRequest.ActionBean actionBean
                , List<CustomerChoose.ListBean> list);

        /**
         * index is passed as a String and action as an int, alongside both the child items and the
         * full list of choice groups.
         */
        void selectContent(List<CustomerChoose.ListBean.ChildBean> dataChild, List<CustomerChoose.ListBean>
                mListBean, String index, int action);

        void reGetChooseData();

        /**
         * Paging is given as int page and pageSize, the ids travel as one string, and
         * isResetActionData is a flag passed with the filter beans.
         */
        void refresh(CustomerListRequest.CustomerBean customerBean, CustomerListRequest.ActionBean actionBean
                , int page, int pageSize, String ids, boolean isResetActionData);

        /**
         * Takes the customers to grab as a single ids string rather than a list.
         */
        void robCustomer(String ids);

        void getDetail(String customerId);

        void clear(String messageId);

        void popChooseEventClick(String name);

    }

    interface CustomerOceanView extends BaseView {

        void setChooseData(CustomerChoose mCustomerChoose);

        void refreshData(CustomerOcean customerOcean, boolean isRefresh);

        void onError(String errorCode, String msg);

        void robCustomerResult(BaseEntity baseEntity);

        void onDetailResult(DetailList list);

        void resetChooseData(CustomerChoose choose);

    }
}
