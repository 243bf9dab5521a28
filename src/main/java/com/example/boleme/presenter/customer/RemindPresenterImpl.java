/*
 * Loads one page of reminders for a customer and passes it, with the caller's refresh flag, to the
 * view unless the view has detached. Errors are forwarded without that check.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.customer.RemindEntity;
import com.example.boleme.model.request.RemindRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;

public class RemindPresenterImpl extends BasePresenter<RemindContract.RemindView> implements RemindContract.RemindPresenter {

    public RemindPresenterImpl(RemindContract.RemindView view) {
        super(view);
    }

    @Override
    public void getRemindInfo(final boolean isRefresh, String... values) {

        RemindRequest remindRequest = new RemindRequest();
        remindRequest.setCustomerId(values[0]);//CustomerId
        remindRequest.setPageSize(values[1]);//PageSize
        remindRequest.setPageNum(values[2]);//PageNum

        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getRemind(remindRequest)
                .compose(mView.<RemindEntity>bindToLife())
                .compose(DefaultTransformer.<RemindEntity>transform())
                .subscribeWith(new ApiSubscriber<RemindEntity>() {

                    @Override
                    public void onNext(RemindEntity remindEntity) {
                        if (isViewAttached()){
                            // isRefresh is never sent to the server; it only travels back with the
                            // result.
                            mView.onRemindResult(remindEntity,isRefresh);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }
}
