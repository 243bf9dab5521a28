/*
 * Declares the contract for a delay-detail screen: the presenter loads one record by id, approves
 * it and clears a message, and the view receives the record, the approval result and any error.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DelayDetailData;

public interface DelayDetailContract {

    interface DelayDetailView extends BaseView {

        void onRefreshData(DelayDetailData delayDetailData);

        void onResult(BaseEntity baseEntity);

        void onError(String code, String errMsg);

    }

    interface DelayDetailPresent {

        void onRefresh(String id);

        void customerPass(String protectionId);

        void clear(String messageId);
    }
}
