/*
 * Contract for one customer's detail screen. The presenter loads the customer, its detail list and
 * more data, reacts to tab clicks, and deletes, transfers or hands over the customer by id. The
 * view gets one callback for each kind of result, plus errors.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerDetail;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.MoreDetail;

public interface CustomerDetailContract {

    interface CustomerDetailView extends BaseView{

        void onError(String code, String msg);

        void refreshData(CustomerDetail customerDetail);

        void onDetailResult(DetailList detailList);

        void onMoreResult(MoreDetail moreDetail);

        void onDelResult(BaseEntity result);

        void onTransferResult(BaseEntity result);

        void onTransOtherResult(BaseEntity result);
    }

    interface CustomerDetailPresenter {

        void refresh(String customerId);

        void getDetail(String customerId);

        void getMore(String customerId);

        /**
         * Takes an int type rather than a customer id, unlike every other call in this presenter.
         */
        void tabClickEvent(int type);

        void clear(String customerId);

        void delCustomer(String customerId);

        void transferToOcean(String customerId);

        void transToOther(String customerId);
    }
}
