/*
 * Pairs a presenter and a view for a screen that loads report lists and delay lists page by page
 * and opens a customer preview detail. Each load returns through its own view callback.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.customer.DelayListData;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.ReportData;

public interface ReportContract {

    interface ReportPresenter{
        /**
         * In ReportPresenterImpl, zt, hy and kh fill the status, industry-app and type fields of
         * the request.
         */
        void loadReportData(String zt, String hy, String kh, int pageSize, int pageNum,boolean refresh);
        void loadDelayData(String pageNum,String pageSize,String approvalType,
                           String status,String industry,String remark,boolean refresh);
        void getPreviewDetail(String customerId);
    }

    interface ReportView extends BaseView {

        void onLoadResult(ReportData reportData, boolean isRefresh);

        void onLoadDelayResult(DelayListData delayListData,boolean isRefresh);

        void onError(String errorCode,String errorMessage);

        void onLoadDetailResult(DetailList previewDetail);
    }
}
