/*
 * Defines the contract for a customer's paged follow-up record list and for deleting a single
 * record.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerRecord;

public interface ProcessContract {
    interface ProcessPresenter{
        void refresh(String customerId,int pageSize,int pageNum,boolean tag);
        void delRecord(String id);
    }
    interface ProcessView extends BaseView{
        /**
         * The tag given to refresh is returned unchanged with the page it produced.
         */
        void refreshData(CustomerRecord ocean, boolean tag);

        void onError(String errorCodeOne,String errorMsgOne);

        void onDelSuccess(BaseEntity entity);
    }
}
