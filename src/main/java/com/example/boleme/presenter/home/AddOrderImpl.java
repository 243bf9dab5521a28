/*
 * Runs three requests against one API base URL for the order screen: adding an order, fetching a
 * customer's order details, and fetching an order prompt for that customer. Each builds its
 * parameters through HomeMapParameter and composes the stream with bindToLife and
 * DefaultTransformer. Each routes success to its own view callback, while every failure is logged
 * and sent to the shared onError.
 */
package com.example.boleme.presenter.home;

import android.annotation.SuppressLint;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.home.CustomModel;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.orhanobut.logger.Logger;

public class AddOrderImpl extends BasePresenter<AddOrderContract.AddOrderView> implements AddOrderContract.AddOrderPresenter {

    public AddOrderImpl(AddOrderContract.AddOrderView addOrderView) {
        super(addOrderView);
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribeWith is not kept;
     * nothing here disposes the request.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getData(String customid, String name, String price, int taskType) {
        // The four arguments go straight into HomeMapParameter.getAddOrder, and a success reply
        // reaches refreshData.
        new RetrofitUtils("http://api.app.example/blm/")
                .createService(HomeApiService.class)
                .getAddOrderData(HomeMapParameter.getAddOrder(customid,name,price,taskType))
                .compose(mView.<SucessModel>bindToLife())
                .compose(DefaultTransformer.<SucessModel>transform())
                .subscribeWith(new ApiSubscriber<SucessModel>() {
                    // Only the message is logged; both code and message then go to the view.
                    @Override
                    protected void onError(String code, String msg) {
                        Logger.e(msg);
                        mView.onError(code,msg);
                    }

                    @Override
                    public void onNext(SucessModel sucessModel) {
                        mView.refreshData(sucessModel);
                    }
                });
    }

    /**
     *  获取客户下订单的所有信息
     * @param customid
     */
    @SuppressLint("CheckResult")
    public void getCustomOrderData(String customid) {
        // Uses the same getCustomOrder parameters as getOrderPromptData below. Only the endpoint
        // and the callback differ: here a CustomModel goes to refreshOrderData.
        new RetrofitUtils("http://api.app.example/blm/")
                .createService(HomeApiService.class)
                .getCustomOrderData(HomeMapParameter.getCustomOrder(customid))
                .compose(mView.<CustomModel>bindToLife())
                .compose(DefaultTransformer.<CustomModel>transform())
                .subscribeWith(new ApiSubscriber<CustomModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        Logger.e(msg);
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(CustomModel sucessModel) {
                        mView.refreshOrderData(sucessModel);
                    }
                });
    }

    /**
     * 获取提醒客户下订单的所有信息
     *
     * @param customid
     */
    @SuppressLint("CheckResult")
    public void getOrderPromptData(String customid) {
        // The reply is a SucessModel sent to orderPromptData, which keeps it apart from the
        // add-order result that refreshData receives.
        new RetrofitUtils("http://api.app.example/blm/")
                .createService(HomeApiService.class)
                .getOrderPromptData(HomeMapParameter.getCustomOrder(customid))
                .compose(mView.<SucessModel>bindToLife())
                .compose(DefaultTransformer.<SucessModel>transform())
                .subscribeWith(new ApiSubscriber<SucessModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        Logger.e(msg);
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(SucessModel sucessModel) {
                        mView.orderPromptData(sucessModel);
                    }
                });
    }

}
