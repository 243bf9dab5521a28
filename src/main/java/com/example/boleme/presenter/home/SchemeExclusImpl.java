/*
 * Loads one PlanModel for the exclusion picker by passing seven filters to
 * HomeMapParameter.getPlan, and hands the result or the error straight to the view.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.home.PlanModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;

public class SchemeExclusImpl extends BasePresenter<SchemeExclusContract.SchemeExclusView> implements
        SchemeExclusContract.SchemeExclusPresenter {
    public SchemeExclusImpl(SchemeExclusContract.SchemeExclusView mView) {
        super(mView);
    }

    @Override
    public void getData(int status, int pagesize, int type, String city, String excludeid, String noids,String orderIdInt) {
        new RetrofitUtils("http://bapp.planner.example/svc/").createService(HomeApiService.class).getPlanData(HomeMapParameter.getPlan(status, pagesize, type, city, excludeid, noids,orderIdInt))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<PlanModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(PlanModel planModel) {
                        mView.refreshData(planModel);
                    }

                });
    }
}
