/*
 * Fetches data for a single map point and hands each result to the detail view. getData and
 * getCrowdData are the contract's requests. getAddPointData is reachable only through this class
 * and adds one point to a plan. Every call builds its own RetrofitUtils service, applies
 * DefaultTransformer and sends failures to mView.onError.
 */
package com.example.boleme.presenter.home;

import android.annotation.SuppressLint;
import android.support.v4.util.ArrayMap;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.CrowdData;
import com.example.boleme.model.home.MapDetailModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.AppManager;
import com.example.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapDetailImpl extends BasePresenter<MapDetailContract.MapDetailView> implements MapDetailContract.MapDetailPresenter {

    public MapDetailImpl(MapDetailContract.MapDetailView view) {
        super(view);
    }

    @Override
    public void getData(String houseId,String planId){
        // The parameters, including both ids, come from HomeMapParameter.getMarkerInfo.
        Map<String, String> params = HomeMapParameter.getMarkerInfo(houseId,planId);

        RetrofitUtils retrofitUtils = new RetrofitUtils("http://api.company.example/api/");
        HomeApiService homerApi = retrofitUtils.createService(HomeApiService.class);
        homerApi.getMapDetailData(params)
                .compose(mView.<MapDetailModel>bindToLife())
                .compose(DefaultTransformer.<MapDetailModel>transform())
                .subscribeWith(new ApiSubscriber<MapDetailModel>(){

                    @Override
                    public void onNext(MapDetailModel mapDetailModel) {

                        mView.refreshData(mapDetailModel);

                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {

                        // The server's error code is replaced by the fixed code 00001, so every
                        // failure of this request reaches the view with the same code.
                        mView.onError("00001",errorMsg);

                    }

                });
    }

    @Override
    public void getCrowdData(String houseId,String planId){
        Map<String,String> params = new ArrayMap<>();
        // With no stored uid the fallback 1203 is sent, and the token falls back to an empty
        // string. houseId is sent as pid.
        params.put("userId",PreferencesUtils.getString(AppManager.appContext(),"uid","1203"));
        params.put("token",PreferencesUtils.getString(AppManager.appContext(),"token",""));
        params.put("pid",houseId);
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://api.company.example/api/");
        HomeApiService homeApi = retrofitUtils.createService(HomeApiService.class);
        homeApi.getBuildMapPointCrowdDetail(params)
                .compose(mView.<CrowdData>bindToLife())
                .compose(DefaultTransformer.<CrowdData>transform())
                .subscribeWith(new ApiSubscriber<CrowdData>() {
                    @Override
                    public void onNext(CrowdData crowdData) {
                        mView.refreshCrowdData(crowdData);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode,errorMsg);
                    }


                });
    }

    @SuppressLint("CheckResult")
    public void getAddPointData(String addId,String planId){
        // The single id is wrapped in a list because getAddHousesScheme builds its parameters from
        // the plan id and a list of ids.
        List<String> idArrayList = new ArrayList<>();
        idArrayList.add(addId);
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://api.company.example/api/");
        HomeApiService addPointData = retrofitUtils.createService(HomeApiService.class);
        // Unlike the other requests, this chain applies only DefaultTransformer and not
        // mView.bindToLife.
        addPointData.getAddHousesScheme(HomeMapParameter.getAddHousesScheme(planId,idArrayList))
                .compose(DefaultTransformer.<AddHousesSchemeModel>transform())
                .subscribeWith(new ApiSubscriber<AddHousesSchemeModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(AddHousesSchemeModel addHousesSchemeModel) {
                        mView.refreshAddPointData(addHousesSchemeModel);

                    }
                });
    }

}
