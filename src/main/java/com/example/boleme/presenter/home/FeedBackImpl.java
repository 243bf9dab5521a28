/*
 * Fetches customer feedback for one plan and passes the FeedBackModel to refreshData, or the error
 * code and message to onError.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.home.FeedBackModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;

public class FeedBackImpl extends BasePresenter<FeedBackContract.FeedBackView> implements
        FeedBackContract.FeedBackPresenter {

    public FeedBackImpl(FeedBackContract.FeedBackView feedBackView) {
        super(feedBackView);
    }

    @Override
    public void getData(String planid) {
        // planid + "" leaves a String unchanged but turns null into the text "null" before it
        // reaches HomeMapParameter.getPlanIdInfo.
        new RetrofitUtils("http://api.app.example/blm/")
                .createService(HomeApiService.class)
                .getCustomFeedBackData(HomeMapParameter.getPlanIdInfo(planid+""))
                .compose(mView.<FeedBackModel>bindToLife())
                .compose(DefaultTransformer.<FeedBackModel>transform())
                .subscribeWith(new ApiSubscriber<FeedBackModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code,msg);
                    }

                    @Override
                    public void onNext(FeedBackModel sucessModel) {
                        mView.refreshData(sucessModel);

                    }
                });

    }

}
