/*
 * Defines the contract between the ocean-customer detail screen and its presenter. Presenter calls
 * load, claim, delete or transfer a customer, and the view receives each result through its own
 * callback or through onError.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.MoreDetail;
import com.example.boleme.model.customer.OceanDetail;

public interface OceanDetailContract {
    interface OceanDetailPresenter{

    void refresh(String customerId);
    void getOceanMore(String id);
    void robCustomer(String customerId);
    void delOceanCustomer(String id);
    /**
     * The argument is the transfer target. The customer being transferred is the one last passed
     * to refresh.
     */
    void transToOther(String id);
    void getDetail(String customerId);
    void getRobDetail(String customerId);
    }
    interface OceanDetailView extends BaseView {

        void refreshData(OceanDetail ocean);
        void onError(String errorCode,String errorMsg);

        void onMoreResult(MoreDetail detail);

        void robCustomerResult(BaseEntity data);

        void onDelResult(BaseEntity data);

        void onTransResult(BaseEntity data);

        /**
         * Used for both the getDetail and getRobDetail results.
         */
        void onDetailResult(DetailList customerDetail);
    }
}
