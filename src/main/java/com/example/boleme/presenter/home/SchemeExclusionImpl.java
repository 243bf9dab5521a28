/*
 * Loads and saves the excluded points of one plan. getData fetches the ExclusionModel with the
 * same plan-id parameter builder NewSchemeImpl uses. saveExclusion posts a plan id together with a
 * point-id string. Each result goes to its own view callback, and both share onError. Nothing here
 * reloads the list after a save.
 */
package com.example.boleme.presenter.home;

import android.annotation.SuppressLint;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.home.ExclusionModel;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;

public class SchemeExclusionImpl extends BasePresenter<SchemeExclusionContract.SchemeExclusionView> implements
        SchemeExclusionContract.SchemeExclusionPresenter {
    public SchemeExclusionImpl(SchemeExclusionContract.SchemeExclusionView mView) {
        super(mView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getData(int planid) {
        // planid + "" turns the int into its decimal text (42 becomes "42") because getPlanIdInfo
        // takes a String.
        new RetrofitUtils("http://bapp.planner.example/svc/").createService(HomeApiService.class).getMyCustomPlanData(HomeMapParameter.getPlanIdInfo(planid + ""))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<ExclusionModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(ExclusionModel model) {
                        mView.refreshData(model);
                    }

                });

    }

    /**
     * saveExclusion is not declared in the presenter interface, so it must be called on the
     * concrete class.
     */
    @SuppressLint("CheckResult")
    public void saveExclusion(String planid, String pointids) {
        // planid is already a String, so + "" leaves it unchanged, except that null becomes the
        // text "null". pointids is sent as given.
        new RetrofitUtils("http://bapp.planner.example/svc/").createService(HomeApiService.class).getSaveExclusionPlanData(HomeMapParameter.getSaveExcluInfo(planid + "", pointids))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<SucessModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(SucessModel model) {
                        mView.saveExclusion(model);
                    }

                });
    }
}
