/*
 * Fetches a customer's follow-up records page by page and deletes single records through the CRM
 * API. Each call builds its own RetrofitUtils and binds the request to the view's lifecycle.
 * refresh passes its boolean tag back with the data, so the view can tell which request a page
 * answers. delRecord wraps its request in a loading indicator and reports success or error to the
 * view.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerRecord;
import com.example.boleme.model.request.RecordDel;
import com.example.boleme.model.request.RobCustomerRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.ApiTransformer;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;

public class ProcessPresenterImpl extends BasePresenter<ProcessContract.ProcessView> implements ProcessContract.ProcessPresenter {
    public ProcessPresenterImpl(ProcessContract.ProcessView view) {
        super(view);
    }

    @Override
    public void refresh(String customerId, int pageSize, int pageNum, boolean tag) {
        RobCustomerRequest rob = new RobCustomerRequest();
        rob.setCustomersId(customerId);
        // Page number and size are sent as strings. For example, pageNum 2 with pageSize 10 is
        // sent as "2" and "10".
        rob.setPageNum(pageNum+"");
        rob.setPageSize(pageSize+"");
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://crm.example/crm/api/");
        retrofitUtils.createService(ApiService.class)
                .getRecord(rob)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<CustomerRecord>() {
                    @Override
                    public void onNext(CustomerRecord ocean) {
                        if (isViewAttached()) {
                            // Data is delivered only while the view is attached; errors are sent
                            // without that check.
                            mView.refreshData(ocean,tag);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }

    @Override
    public void delRecord(String id){
        // Loading is shown before the request and dismissed in both callbacks.
        mView.showLoading();
        RecordDel request = new RecordDel();
        request.setId(id);
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://crm.example/crm/api/");
        retrofitUtils.createService(ApiService.class)
                .delRecord(request)
                .compose(mView.bindToLife())
                .compose(ApiTransformer.create())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.dismissLoading();
                        mView.onDelSuccess(entity);
                    }
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });

    }
}
