/*
 * Runs the scheme map screen. It reads the user's filter choices from the on-disk ACache, turns
 * them into request parameters, and fetches building markers and plan data through Retrofit,
 * handing every result back to the view. Each cached filter is read first under a scheme-map
 * "save" key and, when that is absent, under a fallback "cache" key. The last marker list fetched
 * by getData or getAdoptApproval is kept in mapMarkerModel, and addMarkToMap and onFinish later
 * draw it onto the view's marker overlay. It also drives a one-shot device location request: the
 * client starts, the first fix goes to the view, and the client is stopped.
 */
package com.example.boleme.presenter.home;

import android.annotation.SuppressLint;
import android.graphics.Region;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.callbacks.cachecallback.onCacheListener;
import com.example.boleme.constant.Constant;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.AddPointSucessModel;
import com.example.boleme.model.home.BuidingTypeModel;
import com.example.boleme.model.home.CityAreaModel;
import com.example.boleme.model.home.ConditionCache;
import com.example.boleme.model.home.DistanceModel;
import com.example.boleme.model.home.MapDetailModel;
import com.example.boleme.model.home.MapExportSalePointModel;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.model.home.MapMoreChilde;
import com.example.boleme.model.home.MapMoreModel;
import com.example.boleme.model.home.SchemePointModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.widget.PathView;
import com.example.boleme.utils.ACache;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as three things at once: the presenter for the scheme map view, the listener PathView
 * calls when a drawn shape is finished, and the receiver of location fixes from the location
 * client.
 */
public class SchemeMapImpl extends BasePresenter<SchemeMapContract.SchemeMapView> implements SchemeMapContract.SchemeMapPresenter, PathView.OnFinishListener, BDLocationListener {

    /**
     * Holds the latest marker result from getData or getAdoptApproval, whichever finished last,
     * and is shared with addMarkToMap and onFinish. It stays null until one of those requests
     * succeeds.
     */
    private MapMarkerModel mapMarkerModel;
    /**
     * Created only by initLocationService, either directly or through requestLocation. Until then
     * it is null, which requestLocation and stopLocation both check.
     */
    private LocationClient mLocClient;

    public SchemeMapImpl(SchemeMapContract.SchemeMapView mSchemeMapView) {
        super(mSchemeMapView);
    }

    @Override
    public void getData(String citycode, String Lat, String Lon, String groupid, int conditiontype) {
        // This default is sent whenever no distance option is checked, and it is always sent in
        // area mode.
        String distancecode = "000";
        List<String> listcityarea = new ArrayList<>();
        if (conditiontype == 0) {
            //获取到距离的条件
            DistanceModel distanceModel = (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavedistance");
            if (distanceModel == null) {
                //没有缓存记录一下
                distanceModel = (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachedistancedata");
                if (distanceModel == null) {
                    return;
                }
            }
            // Only the first checked option is used. For example, if options A and C are both
            // checked, only A's code is sent.
            for (DistanceModel.ValueBean item : distanceModel.getValues()) {
                if (item.isChecked()) {
                    distancecode = item.getCode();
                    break;
                }
            }
            // In distance mode the area list holds the single code "000", so it serializes as
            // ["000"].
            listcityarea.add("000");
        } else {
            //获取到区域的条件
            CityAreaModel cityAreaModel = (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavecityarea");
            if (cityAreaModel == null) {
                //没有缓存记录一下
                cityAreaModel = (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schemecachecityareadata");
                if (cityAreaModel == null) {
                    return;
                }
            }
            // Every checked area ID is collected. If none is checked, the area parameter is sent
            // as an empty JSON array "[]".
            for (CityAreaModel.ValueBean item : cityAreaModel.getValue()) {
                if (item.isChecked()) {
                    listcityarea.add(item.getID());
                }
            }
        }
        List<String> listbuildingType = new ArrayList<>();
        //获取楼宇类型的条件
        BuidingTypeModel buidingTypeModel = (BuidingTypeModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavebudingtype");
        if (buidingTypeModel == null) {
            //没有缓存记录一下
            buidingTypeModel = (BuidingTypeModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachebuidingtypedata");
            if (buidingTypeModel == null) {
                return;
            }
        }
        // Codes of all checked building types are collected here. This list may be replaced below
        // by the more-options building types.
        for (BuidingTypeModel.ValueBean item : buidingTypeModel.getValues()) {
            if (item.isChecked()) {
                listbuildingType.add(item.getCode());
            }
        }
        //获取到其他条件
        List<MapMoreChilde> listPremiseAvgFee = new ArrayList<>();
        List<MapMoreChilde> listOccupancyRate = new ArrayList<>();
        List<MapMoreChilde> listBuildingAge = new ArrayList<>();
        List<MapMoreChilde> listParkingNum = new ArrayList<>();
        List<MapMoreChilde> listPropertyRent = new ArrayList<>();
        MapMoreModel mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavemore");
        if (mapMoreModel == null) {
            //没有缓存记录一下
            mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schemecachecitymoredata");
        }
        if (mapMoreModel != null) {
            //楼宇均价
            for (MapMoreChilde mapMoreChilde : mapMoreModel.getPremiseAvgFee()) {
                if (mapMoreChilde.isChecked()) {
                    listPremiseAvgFee.add(mapMoreChilde);
                }
            }
            //入住率
            for (MapMoreChilde mapMoreChilde : mapMoreModel.getOccupancyRate()) {
                if (mapMoreChilde.isChecked()) {
                    listOccupancyRate.add(mapMoreChilde);
                }
            }
            //楼龄
            for (MapMoreChilde mapMoreChilde : mapMoreModel.getBuildingAge()) {
                if (mapMoreChilde.isChecked()) {
                    listBuildingAge.add(mapMoreChilde);
                }
            }
            //车位数
            for (MapMoreChilde mapMoreChilde : mapMoreModel.getParkingNum()) {
                if (mapMoreChilde.isChecked()) {
                    listParkingNum.add(mapMoreChilde);
                }
            }
            //物业租金
            for (MapMoreChilde mapMoreChilde : mapMoreModel.getPropertyRent()) {
                if (mapMoreChilde.isChecked()) {
                    listPropertyRent.add(mapMoreChilde);
                }
            }
            //更多条件里有楼宇类型时替换前面的楼宇类型
            if (mapMoreModel.getBuildingType().size() > 0) {
                listbuildingType.clear();
                for (MapMoreChilde mapMoreChilde : mapMoreModel.getBuildingType()) {
                    if (mapMoreChilde.isChecked()) {
                        listbuildingType.add(mapMoreChilde.getFlag());
                    }
                }
            }
        } else {
            return;
        }
        // Each list is serialized to a JSON array string with Gson. The MapMoreChilde lists are
        // serialized as whole objects, not as single codes.
        Map<String, String> params = new ArrayMap<>(14);
        params.put("longitude", Lon);
        params.put("latitude", Lat);
        params.put("city", citycode);
        params.put("area", new Gson().toJson(listcityarea));
        params.put("distance", distancecode);
        params.put("buildType", new Gson().toJson(listbuildingType));
        params.put("premiseAvgFee", new Gson().toJson(listPremiseAvgFee));
        params.put("occupancyRate", new Gson().toJson(listOccupancyRate));
        params.put("buildingAge", new Gson().toJson(listBuildingAge));
        params.put("parkingNum", new Gson().toJson(listParkingNum));
        params.put("propertyRent", new Gson().toJson(listPropertyRent));
        //方案
        params.put("planId", groupid);
        // When the in-memory token is empty, it is reloaded from the "login" preference and kept
        // in Constant.token for later calls.
        if (TextUtils.isEmpty(Constant.token)) {
            Constant.token = PreferencesUtils.getString(BoLeMeApp.AppContext, "login", "");
        }
        params.put("token", Constant.token);
        //下面为网络请求
        new RetrofitUtils("http://api.example/app/").createService(HomeApiService.class).getHomeMapList(params)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribe(new ApiSubscriber<MapMarkerModel>() {
                    @Override
                    public void onNext(MapMarkerModel mRentModel) {
                        mapMarkerModel = mRentModel;
                        mView.refreshData(mapMarkerModel);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg, null);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getDataChoosed(String planid) {
        new RetrofitUtils("http://api.example/app/").createService(HomeApiService.class).getHousesSchemePointInfo(HomeMapParameter.getPlanIdInfo(planid))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<SchemePointModel>() {

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        //错误不提示
                    }

                    @Override
                    public void onNext(SchemePointModel sucessModel) {
                        mView.onChooseResult(sucessModel);
                    }
                });
    }

    /**
     * Loads the adopt/approval marker list for a plan. Like getData, it replaces mapMarkerModel on
     * success, so whichever of the two requests finishes last decides what addMarkToMap and
     * onFinish draw.
     */
    public void getAdoptApproval(String planId) {
        //下面为网络请求
        new RetrofitUtils("http://api.example/app/").createService(HomeApiService.class).getHomeMapAdoptList(HomeMapParameter.getPlanIdInfo(planId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribe(new ApiSubscriber<MapMarkerModel>() {
                    @Override
                    public void onNext(MapMarkerModel mRentModel) {
                        mapMarkerModel = mRentModel;
                        mView.refreshData(mapMarkerModel);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg, null);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getMarkerDetail(String pid, String planId) {
        //下面为网络请求
        new RetrofitUtils("http://api.example/app/").createService(HomeApiService.class).getMapDetailData(HomeMapParameter.getMarkerInfo(pid, planId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<MapDetailModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg, null);
                    }

                    @Override
                    public void onNext(MapDetailModel mapDetailModel) {
                        mView.mapDetailData(mapDetailModel);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getAddHousesScheme(String groupId, List<MapMarkerModel.ValuesBean> pids) {
        //下面为网络请求
        List<String> housesBeanList = new ArrayList<>();
        for (MapMarkerModel.ValuesBean valuesBean : pids) {
            if (valuesBean.isIschoose()) {
                housesBeanList.add(valuesBean.getPid());
            }
        }
        new RetrofitUtils("http://api.example/app/").createService(HomeApiService.class).getAddHousesScheme(HomeMapParameter.getAddHousesScheme(groupId, housesBeanList))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddHousesSchemeModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg, null);
                    }

                    @Override
                    public void onNext(AddHousesSchemeModel addHousesSchemeModel) {
                        // The view is told first. The same pid list is then posted on EventBus
                        // under MsgConstant.TYPE_BUILDING_ADD for any subscribers.
                        mView.addHouses(addHousesSchemeModel);
                        MsgEvent<List<String>> msgEvent = new MsgEvent<>(3, MsgConstant.TYPE_BUILDING_ADD, housesBeanList);
                        EventBus.getDefault().post(msgEvent);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getExportSalePointKey(String planid) {
        //获取导出售点的key
        new RetrofitUtils("http://api.example/app/").createService(HomeApiService.class).getSalePointKey(HomeMapParameter.getPlanIdInfo(planid))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddPointSucessModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg, null);
                    }

                    @Override
                    public void onNext(AddPointSucessModel addHousesSchemeModel) {
                        mView.sendFileKeyData(addHousesSchemeModel, Constant.POSTFILE.EXPORTSALE);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getExportSalePointKeyFor(String key, String planId) {
        //下面为网络请求
        new RetrofitUtils("http://api.example/app/").createService(HomeApiService.class).getSalePointKeyFor(HomeMapParameter.getFileForPlanIdInfo(key, planId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddPointKeyModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg, Constant.POSTFILE.EXPORTSALE);
                    }

                    @Override
                    public void onNext(AddPointKeyModel model) {
                        mView.sendFileForData(model, Constant.POSTFILE.EXPORTSALE);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void exportAvaliableSalePointKey(String groupid) {
        //导出可售点位
        new RetrofitUtils("http://api.example/app/").createService(HomeApiService.class).exportSaleAvaliablePoint(HomeMapParameter.getPlanIdInfo(groupid))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<MapExportSalePointModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg, null);
                    }

                    @Override
                    public void onNext(MapExportSalePointModel exportSalePointModel) {
                        mView.exportSalePointForData(exportSalePointModel, Constant.POSTFILE.EXPORTSALE);
                    }
                });
    }

    /**
     * Pushes the last fetched markers to the overlay. Call it only after getData or
     * getAdoptApproval has delivered; before that, null is passed.
     */
    public void addMarkToMap() {
        mView.getMarkerOverlay().setMapMarkerModel(mapMarkerModel);
    }

    @Override
    public void onFinish(Region path, Region circle) {
        Region region;
        if (mView.getPathStatues()) {//外框
            region = path;
        } else {
            region = circle;
        }
        mView.getMarkerOverlay().addMardkCircleToOerlay(mapMarkerModel, region);
        mView.getCirclePoint();
    }

    public void initLocationService() {
        // Registers this presenter as the listener before start, so the first fix reaches
        // onReceiveLocation. The options request bd09ll coordinates, address details and GPS.
        mLocClient = new LocationClient(BoLeMeApp.AppContext);
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Has three cases. A started client is asked for a fix. A stopped client, for example one
     * stopped by onReceiveLocation, is restarted and then asked. A client that was never created
     * is only created and started, with no explicit request call.
     */
    public void requestLocation() {
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.requestLocation();
        } else if (mLocClient != null && !mLocClient.isStarted()) {
            mLocClient.start();
            mLocClient.requestLocation();
        } else {
            initLocationService();
            Log.d("log", "locClient is null or not started");
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        mView.locationCallback(bdLocation);
        stopLocation();
    }

    public void stopLocation() {
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }

    /**
     * Uses the saved distance and area only as a pair. If either one is missing, both are read
     * from the fallback keys, so a saved distance is set aside when the saved area is absent.
     * Either value given to the listener may still be null.
     */
    public void getCaches(@NonNull onCacheListener cacheListener) {
        DistanceModel distanceModel = (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavedistance");
        CityAreaModel cityAreaModel = (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavecityarea");
        if (distanceModel == null || cityAreaModel == null) {
            //没有缓存记录一下
            distanceModel = (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachedistancedata");
            cityAreaModel = (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schemecachecityareadata");
        }
        ConditionCache cityArea = new ConditionCache();
        cityArea.setDistanceModel(distanceModel);
        cityArea.setCityAreaModel(cityAreaModel);
        cacheListener.onCacheResult(cityArea);
    }

    /**
     * Returns the saved building types, or else the fallback entry. The listener may receive a
     * null model when neither key is cached.
     */
    public void getBuildeType(@NonNull onCacheListener cacheListener) {
        BuidingTypeModel buidingTypeModel = (BuidingTypeModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavebudingtype");
        if (buidingTypeModel == null) {
            //没有缓存记录一下
            buidingTypeModel = (BuidingTypeModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachebuidingtypedata");
        }
        cacheListener.onCacheResult(new ConditionCache().setBuidingTypeModel(buidingTypeModel));
    }

    /**
     * Falls back the same way for the more-options model. Unlike getData, it still calls the
     * listener when both keys are empty.
     */
    public void getMoreCache(@NonNull onCacheListener cacheListener) {
        MapMoreModel mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schememapsavemore");
        if (mapMoreModel == null) {
            //没有缓存记录一下
            mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schemecachecitymoredata");
        }
        cacheListener.onCacheResult(new ConditionCache().setMapMoreModel(mapMoreModel));
    }

    /**
     * Reads only the fallback cache keys and ignores any saved scheme-map selections. It delivers
     * all four models together, and any of them may be null.
     */
    public void getALLCache(@NonNull onCacheListener<ConditionCache> cacheListener) {
        DistanceModel distanceModel = (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachedistancedata");
        BuidingTypeModel buidingTypeModel = (BuidingTypeModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachebuidingtypedata");
        CityAreaModel cityAreaModel = (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schemecachecityareadata");
        MapMoreModel mapMoreModel = (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("schemecachecitymoredata");
        ConditionCache conditionCache = new ConditionCache();
        conditionCache.setBuidingTypeModel(buidingTypeModel)
                .setCityAreaModel(cityAreaModel)
                .setDistanceModel(distanceModel)
                .setMapMoreModel(mapMoreModel);
        cacheListener.onCacheResult(conditionCache);
    }
}
