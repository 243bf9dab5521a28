/*
 * Reads and changes the system message push setting through two HTTP calls and reports the results
 * to the view given at construction. getData asks for the current status with header parameters
 * only and reports it through refreshData. getChangePushData sends the requested status string and
 * reports through refreshSetPushData. Both calls build a new Retrofit service, bind to the view's
 * lifecycle, apply the shared transformer and send failures to the view's error method.
 */
package com.example.boleme.presenter.user;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;

/**
 * 类描述：我的设置界面
 */

public class SettingPresenterImpl extends BasePresenter<SettingContract.SettingView> implements SettingContract.SettingPresenter {

    public SettingPresenterImpl(SettingContract.SettingView mView) {
        super(mView);
    }

    //获取系统消息推送状态
    @Override
    public void getData() {
        HomeApiService apiService = new RetrofitUtils("http://app-api.example/app/").createService(HomeApiService.class);
        apiService.getMessageStatusData(HomeMapParameter.getHeader())
                .compose(mView.<SucessModel>bindToLife())
                .compose(DefaultTransformer.<SucessModel>transform())
                .subscribeWith(new ApiSubscriber<SucessModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.error(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(SucessModel entity) {
                        mView.refreshData(entity);
                    }
                });
    }

    //修改系统消息推送状态
    public void getChangePushData(String startus) {
        HomeApiService apiService = new RetrofitUtils("http://app-api.example/app/").createService(HomeApiService.class);
        // The status string is passed on unchanged, so the values it may take are set by
        // HomeMapParameter.getMessageStatus and the server.
        apiService.getChangePushStatusData(HomeMapParameter.getMessageStatus(startus))
                .compose(mView.<SucessModel>bindToLife())
                .compose(DefaultTransformer.<SucessModel>transform())
                .subscribeWith(new ApiSubscriber<SucessModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.error(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(SucessModel entity) {
                        // The reply to a change goes to a different callback from the read, so the
                        // view can tell the two results apart.
                        mView.refreshSetPushData(entity);
                    }
                });
    }
}
