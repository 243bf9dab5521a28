/*
 * Drives the customer info detail screen. It loads the detail for a customer id, fetches extra
 * detail for a record, and sends rob, delete and transfer requests, each through ApiService on a
 * RetrofitUtils instance for the CRM gateway, bound to the view's lifecycle. refresh() stores the
 * customer id in a field that delInfo(), transfer() and transferToOther() read later, so refresh
 * must run before those actions. Action calls show a loading indicator before the request and hide
 * it on success or error; each result then goes to its own view callback.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.InfoDetail;
import com.example.boleme.model.customer.MoreDetail;
import com.example.boleme.model.request.RecordEditRequest;
import com.example.boleme.model.request.RobCustomerRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InfoDetailPresenterImpl extends BasePresenter<InfoDetailContract.InfoDetailView>
        implements InfoDetailContract.InfoDetailPresenter {
    /**
     * Set only by refresh(), so it stays null until then. After that it holds the last id
     * refreshed, and later actions act on that customer.
     */
    private String customerId;

    public InfoDetailPresenterImpl(InfoDetailContract.InfoDetailView view) {
        super(view);
    }

    @Override
    public void refresh(String customerId) {
        // Stored before the request is made, so the id is kept even if this load fails.
        this.customerId = customerId;
        RobCustomerRequest request = new RobCustomerRequest();
        request.setCustomersId(customerId);
        // This load goes through DefaultTransformer, while the rob, delete and transfer actions
        // set the io and main-thread schedulers themselves and receive the raw BaseEntity.
        new RetrofitUtils("http://api-gateway.example/crm/api/")
                .createService(ApiService.class)
                .getInfoDetail(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<InfoDetail>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // No loading indicator is shown for this load, so the error path only
                        // forwards the code and message.
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(InfoDetail homeEntity) {
                        if (isViewAttached()) {
                            mView.refreshData(homeEntity);

                        }
                    }
                });
    }

    @Override
    public void robCustomerInfo(String customerId) {
        // Uses the id passed in rather than the stored field, and does not update that field.
        RobCustomerRequest request = new RobCustomerRequest();
        request.setCustomersId(customerId);
        // Shown on the calling thread before the request; both callbacks below hide it.
        mView.showLoading();
        new RetrofitUtils("http://api-gateway.example/crm/api/")
                .createService(ApiService.class)
                .robCustomerInfo(request)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity ocean) {
                        // Dismissed before the attachment check, so the indicator is cleared
                        // whatever the view state.
                        mView.dismissLoading();
                        if (isViewAttached()) {
                            // delInfo sends its response to this same dealResult callback, so the
                            // view receives rob and delete results through one method.
                            mView.dealResult(ocean);
                        }

                    }
                });
    }

    @Override
    public void delInfo() {
        RobCustomerRequest request = new RobCustomerRequest();
        // Uses the customer from the last refresh; before any refresh this passes null to the
        // request.
        request.setCustomersId(customerId);
        mView.showLoading();
        new RetrofitUtils("http://api-gateway.example/crm/api/")
                .createService(ApiService.class)
                .delInfo(request)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity ocean) {
                        mView.dismissLoading();
                        if (isViewAttached()) {
                            mView.dealResult(ocean);
                        }

                    }
                });
    }

    // data[0] is the record id, data[1] the ocean flag
    @Override
    public void getInfoMore(String... data) {
        RecordEditRequest request = new RecordEditRequest();
        // Fewer than two arguments throws ArrayIndexOutOfBoundsException here, before any loading
        // indicator is shown.
        request.setId(data[0]);
        request.setIsOcean(data[1]);
        mView.showLoading();
        // Unlike the other actions, this one goes through DefaultTransformer, so the subscriber
        // receives MoreDetail rather than a BaseEntity.
        new RetrofitUtils("http://api-gateway.example/crm/api/")
                .createService(ApiService.class)
                .getInfoMoreDetail(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<MoreDetail>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // Dismissed on failure as well, so a failed request also clears the
                        // indicator.
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(MoreDetail homeEntity) {
                        mView.dismissLoading();
                        if (isViewAttached()) {
                            mView.onMoreResult(homeEntity);

                        }
                    }
                });
    }

    @Override
    public void transfer() {
        RobCustomerRequest request = new RobCustomerRequest();
        // Sends the customer from the last refresh to transferToPool.
        request.setCustomersId(customerId);
        mView.showLoading();
        new RetrofitUtils("http://api-gateway.example/crm/api/")
                .createService(ApiService.class)
                .transferToPool(request)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity ocean) {
                        // Hidden before the attachment check, as in the other actions.
                        mView.dismissLoading();
                        if (isViewAttached()) {
                            mView.onTransferResult(ocean);
                        }

                    }
                });
    }

    @Override
    public void transferToOther(String transferId) {
        RobCustomerRequest request = new RobCustomerRequest();
        // The customer comes from the stored field, and the argument is sent as the transfer
        // target id.
        request.setCustomersId(customerId);
        request.setTransId(transferId);
        mView.showLoading();
        new RetrofitUtils("http://api-gateway.example/crm/api/")
                .createService(ApiService.class)
                .transferInfoToOther(request)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity ocean) {
                        mView.dismissLoading();
                        if (isViewAttached()) {
                            mView.onOtherResult(ocean);
                        }

                    }
                });
    }
}
