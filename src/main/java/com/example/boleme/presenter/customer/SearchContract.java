/*
 * Pairs a presenter and a view for a customer search screen. It covers searching the user's own
 * customers, paging three result kinds, fetching detail and claiming a customer in two ways. Each
 * result kind has its own view callback, and every failure goes to onError with a code and a
 * message.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerInfo;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.model.customer.CustomerOcean;
import com.example.boleme.model.customer.DetailList;

public interface SearchContract {

    interface SearchPresenter{
        /**
         * Takes the keyword and paging values first, then the refresh flag and three filter
         * strings. The refresh flag is returned to the view through onCustomerRefresh's isRefresh.
         */
        void searchMyCustomer(String keyword,int pageSize,int pageNum ,boolean refresh,String zt,String dateTime,String from);
        void getDetail(String customerId);
        void robCustomer(String customerId);
        void getInfoDetail(String customerId);
        void robCustomerInfo(String customerId);
        /**
         * Each of these three refresh methods takes a customerId, paging values and a refresh
         * flag. refreshCustomer adds two filter strings.
         */
        void refreshOcean(String customerId,int pageSize,int pageNum,boolean isRefresh);
        void refreshInfo(String customerId,int pageSize,int pageNum,boolean isRefresh);
        void refreshCustomer(String customerId,int pageSize,int pageNum,boolean isRefresh,String zt,String addTime);

    }

    interface SearchView extends BaseView{
        void onCustomerRefresh(CustomerList list,boolean isRefresh);
        void onOceanRefresh(CustomerOcean ocean,boolean isRefresh);
        void onInfoRefresh(CustomerInfo info,boolean isRefresh);
        /**
         * The two claim calls report separately: robCustomer feeds onRobResult, and
         * robCustomerInfo feeds onInfoRobResult.
         */
        void onRobResult(BaseEntity baseEntity);
        void onInfoRobResult(BaseEntity baseEntity);
        void onDetailResult(DetailList detailList);
        void onError(String errorCode,String errorMsg);
    }

}
