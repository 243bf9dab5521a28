/*
 * Drives the customer detail screen by sending one network request per user action and passing
 * each result or error to the attached view. Every request method builds a request object, calls a
 * service made by RetrofitUtils, ties the stream to the view through bindToLife and, in its
 * subscriber, dismisses loading and forwards the outcome; each one except clear also shows loading
 * first. refresh stores the customer id in a field that transToOther later reads, so refresh has
 * to run before transToOther. tabClickEvent sends no request and only records analytics events.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerDetail;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.MoreDetail;
import com.example.boleme.model.home.MessageModel;
import com.example.boleme.model.request.RecordEditRequest;
import com.example.boleme.model.request.RobCustomerRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CustomerDetailPresenterImpl extends BasePresenter<CustomerDetailContract.CustomerDetailView> implements
        CustomerDetailContract.CustomerDetailPresenter {

    /**
     * Customer id from the latest refresh call; transToOther sends it as the customer id, so it
     * stays null until refresh has run at least once.
     */
    private String customerId;

    public CustomerDetailPresenterImpl(CustomerDetailContract.CustomerDetailView view) {
        super(view);
    }

    @Override
    public void refresh(String customersId) {
        // Stored before the request is sent, so the id is kept even when this load fails or is
        // still pending.
        customerId = customersId;
        RobCustomerRequest detailRequest = new RobCustomerRequest();
        detailRequest.setCustomersId(customersId);
        mView.showLoading();
        // Each call builds a new RetrofitUtils with the CRM gateway base; every method in this
        // class uses that base except clear.
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getCustomerDetail(detailRequest)
                .compose(mView.<CustomerDetail>bindToLife())
                .compose(DefaultTransformer.<CustomerDetail>transform())
                .subscribeWith(new ApiSubscriber<CustomerDetail>() {
                    @Override
                    public void onNext(CustomerDetail customerDetail) {
                        // Loading is dismissed before the attach check, but the result reaches
                        // refreshData only while the view is still attached.
                        mView.dismissLoading();
                        if (isViewAttached())
                            mView.refreshData(customerDetail);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void transferToOcean(String customersId) {
        RobCustomerRequest detailRequest = new RobCustomerRequest();
        detailRequest.setCustomersId(customersId);
        mView.showLoading();
        // Unlike refresh, this chain skips DefaultTransformer and sets threads itself: the request
        // runs on the io scheduler and callbacks arrive on the Android main thread.
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .transferToOcean(detailRequest)
                .compose(mView.<BaseEntity>bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        // The raw BaseEntity is handed over unchecked, so the view decides from
                        // its content whether the transfer worked.
                        mView.onTransferResult(baseEntity);
                    }
                });
    }

    @Override
    public void delCustomer(String customersId) {
        RobCustomerRequest delRequest = new RobCustomerRequest();
        delRequest.setCustomersId(customersId);
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .delCustomer(delRequest)
                .compose(mView.<BaseEntity>bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseEntity>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onDelResult(baseEntity);
                    }
                });
    }

    @Override
    public void getDetail(String customerId) {
        RobCustomerRequest delRequest = new RobCustomerRequest();
        delRequest.setCustomersId(customerId);
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getDetail(delRequest)
                .compose(mView.<DetailList>bindToLife())
                .compose(DefaultTransformer.<DetailList>transform())
                .subscribeWith(new ApiSubscriber<DetailList>() {
                    @Override
                    public void onNext(DetailList list) {
                        mView.dismissLoading();
                        mView.onDetailResult(list);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void getMore(String id) {
        // This request carries a record id through RecordEditRequest.setId, not a customer id.
        RecordEditRequest recordRequest = new RecordEditRequest();
        recordRequest.setId(id);
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getMoreDetail(recordRequest)
                .compose(mView.<MoreDetail>bindToLife())
                .compose(DefaultTransformer.<MoreDetail>transform())
                .subscribeWith(new ApiSubscriber<MoreDetail>() {
                    @Override
                    public void onNext(MoreDetail moreDetail) {
                        mView.dismissLoading();
                        if (isViewAttached())
                            mView.onMoreResult(moreDetail);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        // Failures here show only the message as a toast; the error code is
                        // dropped and onError on the view is not called.
                        mView.showToast(errorMsg);
                    }
                });
    }

    @Override
    public void transToOther(String transId) {
        RobCustomerRequest request = new RobCustomerRequest();
        // The customer comes from the field set by refresh, and only the target transId comes from
        // the caller.
        request.setCustomersId(customerId);
        request.setTransId(transId);
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .transferDetailToOther(request)
                .compose(mView.<BaseEntity>bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.dismissLoading();
                        if (isViewAttached())
                            mView.onTransOtherResult(entity);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void clear(String messageId) {
        // Uses a different base and HomeApiService, shows no loading indicator, and ignores both
        // success and error, so the screen shows nothing whatever the outcome.
        new RetrofitUtils("http://app-api.example/app/")
                .createService(HomeApiService.class)
                .markMessageRead(
                        HomeMapParameter.getRederMessage(messageId))
                .compose(mView.<MessageModel>bindToLife())
                .compose(DefaultTransformer.<MessageModel>transform())
                .subscribeWith(new ApiSubscriber<MessageModel>() {
                    @Override
                    public void onNext(MessageModel messageModel) {

                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * 友盟
     */
    @Override
    public void tabClickEvent(int position) {
        // Positions 0 to 4 each send one Umeng event, with its id and label, through the
        // application context; any other position records nothing. For example position 3 sends
        // the event id customer_details_fj.
        switch (position) {
            case 0://跟进过程
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_details_gjgc", "客户_客户详情_跟进过程");
                break;
            case 1:
                //详情
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_details_xx", "客户_客户详情_详情");
                break;
            case 2:
                //协作人
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_details_xzr", "客户_客户详情_协作人");
                break;
            case 3:
                //附件
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_details_fj", "客户_客户详情_附件");
                break;
            case 4:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_details_tx", "客户_客户详情_提醒");
                break;
            default:
                break;
        }
    }
}
