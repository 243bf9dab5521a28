/*
 * Implements the delay-detail presenter as three independent network calls, each composed with the
 * view's bindToLife transformer. onRefresh loads a DelayDetailData by id and hands it to the view.
 * customerPass parses its argument to an int and posts an approval, with a loading indicator shown
 * around it. clear calls a separate home service to mark a message read and ignores both the
 * result and any error.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DelayDetailData;
import com.example.boleme.model.home.MessageModel;
import com.example.boleme.model.request.DelayItemRequest;
import com.example.boleme.model.request.SaveReasonRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.ApiTransformer;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;

public class DelayDetailPresenterImpl extends BasePresenter<DelayDetailContract.DelayDetailView> implements DelayDetailContract.DelayDetailPresent {

    public DelayDetailPresenterImpl(DelayDetailContract.DelayDetailView v) {
        super(v);
    }

    @Override
    public void onRefresh(String id) {
        // No loading indicator is shown for this load, so neither callback dismisses one.
        DelayItemRequest delayItemRequest = new DelayItemRequest();
        delayItemRequest.setId(id);
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getDelayDetail(delayItemRequest)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<DelayDetailData>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(DelayDetailData delayDetailData) {
                        mView.onRefreshData(delayDetailData);
                    }
                });
    }

    @Override
    public void customerPass(String customerId) {
        SaveReasonRequest request = new SaveReasonRequest();
        // Integer.parseInt throws NumberFormatException on a null or non-numeric string, so bad
        // input fails here, before showLoading and before any request. For example, "42" becomes
        // id 42.
        request.setId(Integer.parseInt(customerId));
        mView.showLoading();
        // This chain uses ApiTransformer instead of the DefaultTransformer that the other two
        // calls use.
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .delayPass(request)
                .compose(mView.bindToLife())
                .compose(ApiTransformer.create())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onResult(baseEntity);
                    }
                });
    }

    @Override
    public void clear(String messageId) {
        // This call goes to a different base URL and service interface from the other two. Its
        // parameters come from HomeMapParameter.getRederMessage built from the message id.
        new RetrofitUtils("http://home.example/app/")
                .createService(HomeApiService.class)
                .markMessageRead(HomeMapParameter.getRederMessage(messageId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<MessageModel>() {
                    // Both callbacks are empty, so the view is never told whether the message was
                    // cleared.
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                    }

                    @Override
                    public void onNext(MessageModel messageModel) {
                    }
                });
    }

}
