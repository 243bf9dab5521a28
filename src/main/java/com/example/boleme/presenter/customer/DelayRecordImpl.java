/*
 * Presenter for a customer's delay records. It requests report data, loads the first page of delay
 * entries for a customer and cancels a delay. Each call builds a request object, calls ApiService
 * through a RetrofitUtils instance for the CRM gateway and sends the result back to the
 * DelayRecordView. Every call is tied to the view's lifecycle through bindToLife(), and success
 * callbacks check isViewAttached() before touching the view. The presenter holds no state of its
 * own beyond the view kept by BasePresenter.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DelayListNewData;
import com.example.boleme.model.customer.ReportData;
import com.example.boleme.model.request.CancelDelayRequest;
import com.example.boleme.model.request.DelayListNewRequest;
import com.example.boleme.model.request.ReportRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.ApiTransformer;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DelayRecordImpl extends BasePresenter<DelayRecordContract.DelayRecordView>
        implements DelayRecordContract.DelayRecordPresenter {
    public DelayRecordImpl(DelayRecordContract.DelayRecordView view) {
        super(view);
    }

    @Override
    public void refresh() {
        // Always asks for page 1 with 20 rows; this method never requests a later page.
        ReportRequest request = new ReportRequest();
        request.setPageNum(1);
        request.setPageSize(20);
        new RetrofitUtils("http://api-gateway.example/crm/api/")
                .createService(ApiService.class)
                .getReportData(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<ReportData>() {

                    // Errors go to the view without the isViewAttached() check that onNext uses.
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(ReportData homeEntity) {
                        if (isViewAttached()) {


                        }
                    }
                });
    }

    @Override
    public void getDelayList(int userId) {
        // The userId argument is sent as the customer id, and paging is fixed at the first 20
        // entries.
        DelayListNewRequest request = new DelayListNewRequest();
        request.setPageNum(1);
        request.setPageSize(20);
        request.setCustomerId(userId);
        new RetrofitUtils("http://api-gateway.example/crm/api/")
                .createService(ApiService.class)
                .delayList(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<DelayListNewData>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);

                    }

                    @Override
                    public void onNext(DelayListNewData homeEntity) {
                        if (isViewAttached()) {
                            // The second argument is always true for this call.
                            mView.refreshData(homeEntity, true);
                        }
                    }
                });
    }

    @Override
    public void cancelDelay(int userId, int postponeId, int customerId, int operator) {
        // postponeId becomes the request's id, while userId, customerId and operator go into
        // fields of the same name.
        CancelDelayRequest request = new CancelDelayRequest();
        request.setCustomerId(customerId);
        request.setId(postponeId);
        request.setUserId(userId);
        request.setOperator(operator);
        new RetrofitUtils("http://api-gateway.example/crm/api/")
                .createService(ApiService.class)
                .cancelDelay(request)
                .compose(mView.bindToLife())
                .compose(ApiTransformer.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseEntity<String>>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // Hides the loading indicator before reporting the error.
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity<String> baseEntity) {
                        if (isViewAttached()) {
                            mView.canceledUpdate(baseEntity);
                        }

                    }
                });
    }
}
