/*
 * Sends the caller's parameter map to the one-key order endpoint and hands the reply to the view:
 * a SucessModel goes to refreshData, and a failure's code and message go to onError.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.RetrofitUtils;

import java.util.Map;

/**
 * @description 一键取点
 */

public class AKeyPointImpl extends BasePresenter<AKeyPointContract.AKeyPointView>  implements
        AKeyPointContract.AKeyPointPresenter {

    public AKeyPointImpl(AKeyPointContract.AKeyPointView aKeyPointView) {
        super(aKeyPointView);
    }

    /**
     * The map is passed unchanged. The stream is composed with the view's bindToLife and then
     * DefaultTransformer before ApiSubscriber receives it. Neither callback checks whether the
     * view is still attached.
     */
    @Override
    public void getData(Map<String, String> map) {
        new RetrofitUtils("http://api.app.example/blm/")
                .createService(HomeApiService.class)
                .getAKeyOrderData(map)
                .compose(mView.<SucessModel>bindToLife())
                .compose(DefaultTransformer.<SucessModel>transform())
                .subscribeWith(new ApiSubscriber<SucessModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code,msg);
                    }

                    @Override
                    public void onNext(SucessModel sucessModel) {
                        mView.refreshData(sucessModel);
                    }
                });
    }
}
