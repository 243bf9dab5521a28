/*
 * Loads a plan's report and saves its photo settings, each through one Retrofit call. Each result
 * goes to the matching SchemeReportView callback and failures go to onError. Both calls build a
 * fresh RetrofitUtils, compose the view's bindToLife, and pass through DefaultTransformer.
 */
package com.example.boleme.presenter.home;

import android.annotation.SuppressLint;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.home.SchemeReportModel;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;

public class SchemeReportImpl extends BasePresenter<SchemeReportContract.SchemeReportView>
        implements SchemeReportContract.SchemeReportPresenter{
    public SchemeReportImpl(SchemeReportContract.SchemeReportView view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getData(String planid) {
        new RetrofitUtils("http://app.service.example/api/").createService(HomeApiService.class)
                .getReportPlanData(HomeMapParameter.getPlanIdInfo(planid))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<SchemeReportModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(SchemeReportModel schemeReportModel) {
                        mView.refreshData(schemeReportModel);
                    }
                });
    }

    /**
     * This method is not declared in SchemeReportPresenter, so callers need the concrete
     * SchemeReportImpl to save. The six strings go to getReportPlanInfo unchanged and in this
     * order, and swapping two of them still compiles.
     */
    @SuppressLint("CheckResult")
    public void getSaveReportData(String planKey, String photoRequire,
                                  String reportPhoto, String packPhotoKey,
                                  String upPhoto, String downPhoto) {
        new RetrofitUtils("http://app.service.example/api/").createService(HomeApiService.class)
                .getSaveReportPlanData(HomeMapParameter.getReportPlanInfo(planKey,photoRequire,reportPhoto,
                        packPhotoKey,upPhoto,downPhoto))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<SucessModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(SucessModel schemeReportModel) {
                        // The save result arrives as a SucessModel and goes to saveReportData, not
                        // refreshData, so a save never replaces the report the view is showing.
                        mView.saveReportData(schemeReportModel);
                    }
                });
    }
}
