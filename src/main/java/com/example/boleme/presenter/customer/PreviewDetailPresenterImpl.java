/*
 * Backs the preview-detail screen with three independent requests. The details are fetched from
 * the CRM API, a pass is sent for a customer, and a message is marked read on a separate app API.
 * Each request builds its own RetrofitUtils and is bound to the view's lifecycle, and results and
 * errors go straight to the view.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.home.MessageModel;
import com.example.boleme.model.request.RobCustomerRequest;
import com.example.boleme.model.request.SaveReasonRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.ApiTransformer;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;

public class PreviewDetailPresenterImpl extends BasePresenter<PreviewDetailContract.PreviewDetailView> implements PreviewDetailContract.PreviewDetailPresenter{
    public PreviewDetailPresenterImpl(PreviewDetailContract.PreviewDetailView view) {
        super(view);
    }

    @Override
    public void onRefresh(String customerId) {
        RobCustomerRequest rob = new RobCustomerRequest();
        rob.setCustomersId(customerId);
        // No loading indicator is shown for this request, and the view is called without an
        // attached check.
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://crm.example/crm/api/");
        retrofitUtils.createService(ApiService.class)
                .getPreviewDetail(rob)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<DetailList>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(DetailList previewDetail) {
                        mView.onRefreshData(previewDetail);
                    }
                });
    }


    @Override
    public void customerPass(String id) {
        SaveReasonRequest request = new SaveReasonRequest();
        // The id must be numeric. Integer.parseInt throws NumberFormatException before any loading
        // is shown or any request is sent.
        request.setId(Integer.parseInt(id));
        mView.showLoading();
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://crm.example/crm/api/");
        retrofitUtils.createService(ApiService.class)
                .customerPass(request)
                .compose(mView.bindToLife())
                .compose(ApiTransformer.create())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.dismissLoading();
                        mView.onResult(entity);
                    }
                });
    }
    @Override
    public void clear(String messageId) {
        // Sent to a different base URL and service, with parameters built by HomeMapParameter.
        // Both callbacks are empty, so the result and any failure are ignored.
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://app.example/app/");
        retrofitUtils.createService(HomeApiService.class)
                .markMessageRead(HomeMapParameter.getRederMessage(messageId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<MessageModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onNext(MessageModel messageModel) {

                    }
                });
    }

}
