/*
 * Fetches the map screens' filter options (cities, distances, building types, city areas, extra
 * filters, crowd conditions and sort labels) and stores each result in the app-wide ACache under a
 * fixed key. Each method builds a new service for MAP_BASE_URL, sends the common header map (plus
 * a city code where one is needed), and applies the view's bindToLife and DefaultTransformer. It
 * then subscribes with an ApiSubscriber that marks default options as checked before caching.
 * Success reaches the ContionData listener as a bare getDataSuccess with no payload, so callers
 * must read the data back from the cache by key. Methods taking a Constant.CONDITION write to a
 * different key for MAP, SCHEMEMAP and AKEYPOINT, so each of those screens keeps its own copy.
 */
package com.example.boleme.presenter.home.uilayer;

import android.annotation.SuppressLint;

import com.example.boleme.base.BaseView;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.home.BaiduSortLabelModel;
import com.example.boleme.model.home.BuidingTypeModel;
import com.example.boleme.model.home.CityAreaModel;
import com.example.boleme.model.home.CityModel;
import com.example.boleme.model.home.CrowedAnlyzModel;
import com.example.boleme.model.home.CrowedDatasBase;
import com.example.boleme.model.home.DistanceModel;
import com.example.boleme.model.home.MapMoreChilde;
import com.example.boleme.model.home.MapMoreModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.ACache;

import java.util.Map;

public class MapPrecondition {
    /**
     * Base address shared by every request in this class.
     */
    private static final String MAP_BASE_URL = "https://api.mapdata.example/";

    /**
     * Listener told when a request finishes; it may be null, so every callback checks it before
     * use.
     */
    private ContionData contionData;
    public MapPrecondition(ContionData contionData) {
        this.contionData = contionData;
    }

    /**
     * The subscriber returned by subscribeWith is not kept, and this annotation suppresses the
     * lint warning about that unused result.
     */
    @SuppressLint("CheckResult")
    public void getCityData(BaseView mView) {
        // On success the whole CityModel is stored under "cachecitydata", and only then is the
        // listener told.
        new RetrofitUtils(MAP_BASE_URL).createService(HomeApiService.class)
                .getCityData(HomeMapParameter.getHeader())
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<CityModel>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // Failures pass the subscriber's error code and message straight to the
                        // listener.
                        if (contionData!=null)contionData.getDataFailed(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(CityModel cityModel) {
                        ACache.get(BoLeMeApp.AppContext).put("cachecitydata", cityModel);
                        if (contionData!=null)contionData.getDataSuccess();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getDistanceData(BaseView mView) {
        new RetrofitUtils(MAP_BASE_URL).createService(HomeApiService.class)
                .getMapDistanceData(HomeMapParameter.getHeader())
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<DistanceModel>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        if (contionData!=null)contionData.getDataFailed(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(DistanceModel distanceModel) {
                        // Checks only the first value whose code equals the default code, because
                        // the break stops the loop there. For example, with codes "a", "b", "b"
                        // and a default of "b", only the second entry is checked. If no code
                        // matches, nothing is checked.
                        for (DistanceModel.ValueBean valueBean : distanceModel.getValues()) {
                            if (valueBean.getCode().equals(distanceModel.getDefaultCode())) {
                                valueBean.setChecked(true);
                                break;
                            }
                        }
                        // Caching comes after the marking, so the stored model already holds the
                        // default selection.
                        ACache.get(BoLeMeApp.AppContext).put("cachedistancedata", distanceModel);
                        if (contionData!=null)contionData.getDataSuccess();
                    }
                });
    }
    @SuppressLint("CheckResult")
    public void getBuidingTypeData(BaseView mView) {
        new RetrofitUtils(MAP_BASE_URL).createService(HomeApiService.class)
                .getMapBuidingTypeData(HomeMapParameter.getHeader())
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<BuidingTypeModel>() {

                    // A failure here does not call the listener, so the caller hears from this
                    // request only when it succeeds.
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                    }

                    @Override
                    public void onNext(BuidingTypeModel buidingTypeModel) {

                        // The first building type becomes the preselected option before the model
                        // is cached.
                        buidingTypeModel.getValues().get(0).setChecked(true);
                        ACache.get(BoLeMeApp.AppContext).put("cachebuidingtypedata", buidingTypeModel);
                        if (contionData!=null)contionData.getDataSuccess();
                    }
                });
    }
    @SuppressLint("CheckResult")
    public void getMapCityAreaData(BaseView mView, String citycode, Constant.CONDITION condition) {
        // The city code is added to the header map, so the area list returned belongs to that
        // city.
        Map<String, String> map = HomeMapParameter.getHeader();
        map.put("city", citycode);
        new RetrofitUtils(MAP_BASE_URL).createService(HomeApiService.class)
                .getMapCityAreaData(map)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<CityAreaModel>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        if (contionData!=null)contionData.getDataFailed(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(CityAreaModel cityAreaModel) {
                        // The first area is pre-checked, whichever condition the list is stored
                        // for.
                        cityAreaModel.getValue().get(0).setChecked(true);
                        // The condition chooses the cache key. For a condition not listed here
                        // nothing is cached, but getDataSuccess still fires.
                        switch (condition) {
                            case MAP:
                                // For MAP, the old area list and the saved area choice
                                // "mapsavecityarea" are both removed before the new list is
                                // stored, so a selection made for an earlier city does not carry
                                // over. The other conditions only overwrite their own list key.
                                ACache.get(BoLeMeApp.AppContext).remove("cachecityareadata");
                                ACache.get(BoLeMeApp.AppContext).remove("mapsavecityarea");
                                ACache.get(BoLeMeApp.AppContext).put("cachecityareadata", cityAreaModel);
                                break;
                            case SCHEMEMAP:
                                ACache.get(BoLeMeApp.AppContext).put("schemecachecityareadata", cityAreaModel);
                                break;
                            case AKEYPOINT:
                                ACache.get(BoLeMeApp.AppContext).put("akeycachecityareadata", cityAreaModel);
                                break;
                        }
                        if (contionData!=null)contionData.getDataSuccess();
                    }
                });
    }
    /**
     * 显示更多
     *
     */
    @SuppressLint("CheckResult")
    public void getMapMoreData(BaseView mView, String citycode, Constant.CONDITION condition) {
        Map<String, String> map = HomeMapParameter.getHeader();
        map.put("city", citycode);
        new RetrofitUtils(MAP_BASE_URL).createService(HomeApiService.class)
                .getMapMoreData(map)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<MapMoreModel>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        if (contionData!=null)contionData.getDataFailed(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(MapMoreModel mapMoreModel) {
                        // Each of the six extra-filter lists gets its first entry checked as the
                        // default.
                        mapMoreModel.getBuildingType().get(0).setChecked(true);
                        mapMoreModel.getBuildingAge().get(0).setChecked(true);
                        mapMoreModel.getOccupancyRate().get(0).setChecked(true);
                        mapMoreModel.getParkingNum().get(0).setChecked(true);
                        mapMoreModel.getPremiseAvgFee().get(0).setChecked(true);
                        mapMoreModel.getPropertyRent().get(0).setChecked(true);
                        switch (condition) {
                            case MAP:
                                // As with areas, MAP clears both the cached list and the saved
                                // choice "mapsavemore"; SCHEMEMAP and AKEYPOINT just overwrite.
                                ACache.get(BoLeMeApp.AppContext).remove("cachecitymoredata");
                                ACache.get(BoLeMeApp.AppContext).remove("mapsavemore");
                                ACache.get(BoLeMeApp.AppContext).put("cachecitymoredata", mapMoreModel);
                                break;
                            case SCHEMEMAP:
                                ACache.get(BoLeMeApp.AppContext).put("schemecachecitymoredata", mapMoreModel);
                                break;
                            case AKEYPOINT:
                                ACache.get(BoLeMeApp.AppContext).put("akeycachecitymoredata", mapMoreModel);
                                break;
                        }
                        if (contionData!=null)contionData.getDataSuccess();
                    }
                });
    }

    /**
     * 获取人流相关条件
     */

    public void getMapCrowdCondition(BaseView mView) {
        // Only the common header is sent; crowd conditions take no city code.
        Map<String, String> map = HomeMapParameter.getHeader();
        new RetrofitUtils(MAP_BASE_URL).createService(HomeApiService.class)
                .getMapCrowdCondition(map)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<CrowedAnlyzModel>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // Unlike the other requests, a failure here goes to the view as a toast
                        // rather than to the listener.
                        mView.showToast(errorMsg);
                    }

                    @Override
                    public void onNext(CrowedAnlyzModel crowedAnlyzCondition) {

                        // The old condition data and the saved crowd selection are cleared before
                        // the new data is stored, so an earlier selection cannot refer to options
                        // that have been replaced.
                        ACache.get(BoLeMeApp.AppContext).remove("cachecrowedanlayzedatas");
                        ACache.get(BoLeMeApp.AppContext).remove("savecrowedanalayze");
                        // The first option in each of the four crowd lists (sex, age, property
                        // level, education) is marked as the default.
                        crowedAnlyzCondition.getValues().getU_sex().get(0).setChecked(true);
                        crowedAnlyzCondition.getValues().getU_age().get(0).setChecked(true);
                        crowedAnlyzCondition.getValues().getProperty_level().get(0).setChecked(true);
                        crowedAnlyzCondition.getValues().getU_education().get(0).setChecked(true);
                        ACache.get(BoLeMeApp.AppContext).put("cachecrowedanlayzedatas", crowedAnlyzCondition);
                        if (contionData!=null)contionData.getDataSuccess();
                    }
                });

    }

    /**
     * Sort labels are cached as received under "cachebaidusortdata", with no default marked.
     */
    public void getSortData(BaseView mView) {
        new RetrofitUtils(MAP_BASE_URL).createService(HomeApiService.class)
                .getBaiduSortLabel(HomeMapParameter.getHeader())
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<BaiduSortLabelModel>() {

                    // Failures are ignored, and the listener is not called.
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                    }

                    @Override
                    public void onNext(BaiduSortLabelModel baiduSortLabelModel) {
                        ACache.get(BoLeMeApp.AppContext).put("cachebaidusortdata", baiduSortLabelModel);
                        if (contionData!=null)contionData.getDataSuccess();
                    }
                });

    }

    /**
     * A caller that starts several requests on one instance gets one getDataSuccess per successful
     * request, with nothing saying which request it was.
     */
    public interface ContionData{
        void getDataSuccess();
        void getDataFailed(String errorCode,String errorMsg);
    }
}
