/*
 * Runs the search variants of the report, delay-list and preview-detail calls against the same CRM
 * endpoints as ReportPresenterImpl. It sends a free condition string in place of separate filters.
 * Each method builds a request, creates a fresh Retrofit service, composes bindToLife and
 * DefaultTransformer, and forwards the result or the error to the view. Only the detail call shows
 * a loading indicator.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.customer.DelayListData;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.ReportData;
import com.example.boleme.model.request.DelayListRequest;
import com.example.boleme.model.request.ReportRequest;
import com.example.boleme.model.request.RobCustomerRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;

public class SearchExaminePresenterImpl extends BasePresenter<SearchExamineContract.SearchExamineView> implements SearchExamineContract.SearchExaminePresenter {
    public SearchExaminePresenterImpl(SearchExamineContract.SearchExamineView view) {
        super(view);
    }

    @Override
    public void loadReportData(String condition, int pageSize, int pageNum, final boolean refresh) {
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.setCondition(condition);
        reportRequest.setPageNum(pageNum);
        reportRequest.setPageSize(pageSize);
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getReportData(reportRequest)
                .compose(mView.<ReportData>bindToLife())
                .compose(DefaultTransformer.<ReportData>transform())
                .subscribeWith(new ApiSubscriber<ReportData>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(ReportData reportData) {
                        // No attach check is made before delivering the page.
                        mView.onLoadResult(reportData, refresh);
                    }
                });
    }

    @Override
    public void loadDelayData(String userId, String condition,  int pageSize, int pageNum, final boolean refresh) {
        DelayListRequest delayListRequest = new DelayListRequest();
        delayListRequest.setPageNum(String.valueOf(pageNum));
        delayListRequest.setPageSize(String.valueOf(pageSize));
        delayListRequest.setUserId(userId);
        delayListRequest.setCondition(condition);
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getDelayListData(delayListRequest)
                .compose(mView.<DelayListData>bindToLife())
                .compose(DefaultTransformer.<DelayListData>transform())
                .subscribeWith(new ApiSubscriber<DelayListData>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(DelayListData delayListData) {
                        mView.onLoadDelayResult(delayListData, refresh);
                    }
                });
    }

    @Override
    public void getPreviewDetail(String customerId) {

        RobCustomerRequest robCustomerRequest = new RobCustomerRequest();
        robCustomerRequest.setCustomersId(customerId);

        // The indicator is shown before the call, and both callbacks dismiss it before handing the
        // detail or the error to the view.
        mView.showLoading();

        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getPreviewDetail(robCustomerRequest)
                .compose(mView.<DetailList>bindToLife())
                .compose(DefaultTransformer.<DetailList>transform())
                .subscribeWith(new ApiSubscriber<DetailList>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(DetailList previewDetail) {
                        mView.dismissLoading();
                        mView.onLoadDetailResult(previewDetail);
                    }
                });
    }
}
