/*
 * Loads a customer's detail as a DetailList by sending the customer id to ApiService.getDetail and
 * handing the result to DetailContract.DetailView, with the call bound to the view's lifecycle.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.request.RobCustomerRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;

public class DetailPresenterImpl extends BasePresenter<DetailContract.DetailView> implements DetailContract.DetailPresenter {
    public DetailPresenterImpl(DetailContract.DetailView view) {
        super(view);
    }

    @Override
    public void refresh(String customerId) {
        RobCustomerRequest request = new RobCustomerRequest();
        // The id string is set on a RobCustomerRequest without any check here.
        request.setCustomersId(customerId);
        new RetrofitUtils("http://api-gateway.example/crm/api/")
                .createService(ApiService.class)
                .getDetail(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<DetailList>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // Errors reach the view without the isViewAttached() check applied on
                        // success.
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(DetailList homeEntity) {
                        // Results that arrive after the view has detached are dropped.
                        if (isViewAttached()) {
                            mView.refreshData(homeEntity);

                        }
                    }
                });
    }
}
