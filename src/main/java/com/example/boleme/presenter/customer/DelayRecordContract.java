/*
 * Declares the delay-record list contract: the presenter refreshes, pages through and cancels
 * delay records, and the view receives list data, cancel results and errors.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DelayListNewData;

public interface DelayRecordContract {
    interface DelayRecordView extends BaseView {
        void canceledUpdate(BaseEntity<String> o);

        void onError(String errorCode, String toastMsg);

        void refreshData(DelayListNewData delayListNewData, boolean isInit);
    }

    interface DelayRecordPresenter {
        void refresh();

        /**
         * 请求延保列表数据
         */
        void getDelayList(int mPage);

        /**
         * 取消
         */
        void cancelDelay(int reasonId, int reasonType, int approvalResultType, int type);
    }
}
