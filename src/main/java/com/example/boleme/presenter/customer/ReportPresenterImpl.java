/*
 * Fetches three kinds of data from the CRM gateway for a report screen: a filtered report page, a
 * filtered delay-list page and one customer's preview detail. Each method copies its arguments
 * into a request object, builds a fresh Retrofit service and composes the view's bindToLife and
 * DefaultTransformer. It then calls exactly one view method on success or onError on failure. Only
 * the detail call shows and dismisses a loading indicator. None of the callbacks checks whether
 * the view is still attached.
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

public class ReportPresenterImpl extends BasePresenter<ReportContract.ReportView> implements ReportContract.ReportPresenter {

    public ReportPresenterImpl(ReportContract.ReportView view) {
        super(view);
    }


    @Override
    public void loadReportData(String zt, String hy, String kh, int pageSize, int pageNum, final boolean refresh) {
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.setStatusExamine(zt);
        reportRequest.setIndustryApp(hy);
        reportRequest.setPageNum(pageNum);
        reportRequest.setPageSize(pageSize);
        reportRequest.setType(kh);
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
                        // The page is delivered without checking whether the view is attached,
                        // unlike the record and remind presenters.
                        mView.onLoadResult(reportData, refresh);
                    }
                });
    }

    @Override
    public void loadDelayData(String pageNum, String pageSize, String approvalType,
                              String status, String industry,String remark, final boolean refresh) {
        DelayListRequest delayListRequest = new DelayListRequest();
        delayListRequest.setPageNum(pageNum);
        delayListRequest.setPageSize(pageSize);
        delayListRequest.setUserId(approvalType);
        delayListRequest.setStatusExamine(status);
        delayListRequest.setIndustry(industry);
        delayListRequest.setType(remark);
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

        // The single customer id is sent through RobCustomerRequest's setCustomersId.
        RobCustomerRequest robCustomerRequest = new RobCustomerRequest();
        robCustomerRequest.setCustomersId(customerId);

        // The indicator is shown only once the request object exists, and each callback dismisses
        // it before forwarding the result or the error.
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
