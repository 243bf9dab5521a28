/*
 * Signs in by phone using two separate requests: getCode asks for a verification code for the
 * phone, and getData submits the phone together with that code. Each request builds its own
 * RetrofitUtils and composes the view's bindToLife. Failures of either request go to the same
 * onError callback, so the view cannot tell by callback which step failed.
 */
package com.example.boleme.presenter.home;

import android.annotation.SuppressLint;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.DinDinModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;

public class SignInImpl extends BasePresenter<SignInContract.SignInView>
        implements SignInContract.SignInPresenter {
    public SignInImpl(SignInContract.SignInView view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getData(String phone, String code) {
        // A successful sign-in arrives as a DinDinModel and is forwarded unchanged to refreshData.
        new RetrofitUtils("http://app.service.example/api/").createService(HomeApiService.class)
                .getSendSinginData(HomeMapParameter.getSendSingin(phone,code))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<DinDinModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(DinDinModel dinDinModel) {
                        mView.refreshData(dinDinModel);
                    }
                });
    }

    /**
     * 获取验证码
     */
    @SuppressLint("CheckResult")
    public void getCode(String phone){
        // This method is not declared in SignInPresenter, so callers need the concrete SignInImpl.
        // Its success result is an AddHousesSchemeModel, the same model the scheme delete call
        // returns, and it goes to getCodeData.
        new RetrofitUtils("http://app.service.example/api/").createService(HomeApiService.class)
                .getSinginCodeData(HomeMapParameter.getPhoneCode(phone))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddHousesSchemeModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(AddHousesSchemeModel addHousesSchemeModel) {
                        mView.getCodeData(addHousesSchemeModel);
                    }
                });
    }
}
