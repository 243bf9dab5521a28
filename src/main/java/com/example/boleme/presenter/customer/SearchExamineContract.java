/*
 * Pairs a presenter and a view for searching report and delay lists by a single condition string,
 * and adds a customer preview detail.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.customer.DelayListData;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.ReportData;

public interface SearchExamineContract {
    interface SearchExaminePresenter{
        void loadReportData(String condition,  int pageSize, int pageNum, boolean refresh);
        /**
         * Unlike ReportContract, paging here is passed as ints together with a user id and a
         * condition instead of separate filter fields.
         */
        void loadDelayData(String userId,String condition,  int pageSize, int pageNum, boolean refresh);
        void getPreviewDetail(String customerId);
    }

    interface SearchExamineView extends BaseView{

        void onLoadResult(ReportData reportData, boolean isRefresh);

        void onLoadDelayResult(DelayListData delayListData,boolean isRefresh);

        void onError(String errorCode,String errorMessage);

        void onLoadDetailResult(DetailList previewDetail);

    }
}
