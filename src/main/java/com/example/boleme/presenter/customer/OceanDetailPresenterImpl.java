/*
 * Loads, claims, deletes and transfers an ocean customer through the CRM API, passing each
 * response to the view. Every call builds a new RetrofitUtils for the CRM base URL, creates an
 * ApiService and ties the request to the view's lifecycle with bindToLife. Calls that show a
 * loading indicator dismiss it in both the success and the error callback. refresh stores the
 * customer id that transToOther later sends, so refresh must run before a transfer.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.MoreDetail;
import com.example.boleme.model.customer.OceanDetail;
import com.example.boleme.model.request.RecordEditRequest;
import com.example.boleme.model.request.RobCustomerRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OceanDetailPresenterImpl extends BasePresenter<OceanDetailContract.OceanDetailView> implements OceanDetailContract.OceanDetailPresenter {
    /**
     * Set only by refresh and read only by transToOther. It stays null until refresh has been
     * called.
     */
    private String customerId;
    public OceanDetailPresenterImpl(OceanDetailContract.OceanDetailView view) {
        super(view);
    }

    @Override
    public void refresh(String customerId) {
        this.customerId = customerId;
        RobCustomerRequest rob = new RobCustomerRequest();
        rob.setCustomersId(customerId);
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://crm.example/crm/api/");
        retrofitUtils.createService(ApiService.class)
                .getOceanDetail(rob)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<OceanDetail>() {
                    @Override
                    public void onNext(OceanDetail list) {
                        // Data goes to the view only while it is attached, but errors reach the
                        // view without that check.
                        if (isViewAttached()) {
                            mView.refreshData(list);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }
    @Override
    public void robCustomer(String customerId) {
        RobCustomerRequest rob = new RobCustomerRequest();
        rob.setCustomersId(customerId);
        // The loading indicator shown here is dismissed in both callbacks, so the screen does not
        // stay blocked after a failure.
        mView.showLoading();
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://crm.example/crm/api/");
        retrofitUtils.createService(ApiService.class)
                .robCustomer(rob)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.robCustomerResult(baseEntity);
                    }
                });
    }

    @Override
    public void getOceanMore(String id) {
        RecordEditRequest recordEditRequest = new RecordEditRequest();
        recordEditRequest.setId(id);
        mView.showLoading();
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://crm.example/crm/api/");
        retrofitUtils.createService(ApiService.class)
                .getOceanMoreDetail(recordEditRequest)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<MoreDetail>() {
                    @Override
                    public void onNext(MoreDetail detail) {
                        // Loading is dismissed before the attached check, so it is cleared even
                        // when the result is dropped.
                        mView.dismissLoading();
                        if (isViewAttached()) {
                            mView.onMoreResult(detail);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        // Failures for this call appear as a toast with the server message, not
                        // through onError.
                        mView.showToast(errorMsg);

                    }
                });
    }

    @Override
    public void delOceanCustomer(String customerId) {
        RobCustomerRequest rob = new RobCustomerRequest();
        rob.setCustomersId(customerId);
        mView.showLoading();
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://crm.example/crm/api/");
        retrofitUtils.createService(ApiService.class)
                .delOcean(rob)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity ocean) {
                        mView.dismissLoading();
                        if (isViewAttached()) {
                            mView.onDelResult(ocean);
                        }
                    }
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }
    @Override
    public void transToOther(String transferId) {
        RobCustomerRequest rob = new RobCustomerRequest();
        // The customer id comes from the field stored by refresh, while the method's argument is
        // sent as the transfer id.
        rob.setCustomersId(customerId);
        rob.setTransId(transferId);
        mView.showLoading();
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://crm.example/crm/api/");
        retrofitUtils.createService(ApiService.class)
                .transferOceanToOther(rob)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity ocean) {
                        mView.dismissLoading();
                        if (isViewAttached()) {
                            mView.onTransResult(ocean);
                        }                    }
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }

    @Override
    public void getDetail(String customerId) {
        RobCustomerRequest rob = new RobCustomerRequest();
        rob.setCustomersId(customerId);
        mView.showLoading();
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://crm.example/crm/api/");
        retrofitUtils.createService(ApiService.class)
                .getPreOceanDetail(rob)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<DetailList>() {
                    @Override
                    public void onNext(DetailList list) {
                        mView.dismissLoading();
                        mView.onDetailResult(list);

                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }

    @Override
    public void getRobDetail(String customerId) {
        RobCustomerRequest rob = new RobCustomerRequest();
        rob.setCustomersId(customerId);
        mView.showLoading();
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://crm.example/crm/api/");
        retrofitUtils.createService(ApiService.class)
                .robOceanDetail(rob)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<DetailList>() {
                    @Override
                    public void onNext(DetailList list) {
                        mView.dismissLoading();
                        mView.onDetailResult(list);

                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }
}
