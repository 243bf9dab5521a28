/*
 * Drives the home map screen: it builds point-query parameters from cached filter selections,
 * sends them through Retrofit and hands the returned markers to the view, and it also fetches
 * point details and export links and runs Baidu location to choose the working city. getData and
 * getNewDataCommon both rebuild the shared map field from the same cached radius, area and filter
 * models. getExportPoint later resends whatever map the last build left. The last marker model is
 * kept so addMarkToMap and onFinish can redraw without a request, and location fixes are used only
 * while isFirstLocation is true.
 */
package com.example.boleme.presenter.home;

import android.annotation.SuppressLint;
import android.graphics.Region;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.BaiduSortLabelModel;
import com.example.boleme.model.home.CityAreaModel;
import com.example.boleme.model.home.CityModel;
import com.example.boleme.model.home.CrowedAnlyzModel;
import com.example.boleme.model.home.CrowedDatasBase;
import com.example.boleme.model.home.DistanceModel;
import com.example.boleme.model.home.MapDetailModel;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.model.home.MapMoreChilde;
import com.example.boleme.model.home.MapMoreModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.activity.home.ExportPointActivity;
import com.example.boleme.ui.widget.PathView;
import com.example.boleme.utils.ACache;
import com.example.boleme.utils.AppManager;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.disposables.Disposable;

/**
 *地图加载页
 */
public class MapViewPresenterImpl extends BasePresenter<MapViewContract.MapView> implements MapViewContract.MapViewPresenter,
        PathView.OnFinishListener,BDLocationListener {

    /**
     * Gates onReceiveLocation: a fix is processed only while this is true, and it is cleared after
     * the first usable fix; requesLocation sets it back to true so the next fix is handled again.
     */
    private boolean isFirstLocation = true;
    /**
     * Last marker model delivered by getData or getNewData; addMarkToMap and onFinish read it, and
     * it stays null until one of those requests succeeds.
     */
    private MapMarkerModel mapMarkerModel;
    /** The point request in flight: a newer one drops it, so an older centre's answer cannot arrive last. */
    private Disposable pointRequest;

    /**
     * Created and started by getLocaionAdress; null before that call, so requesLocation checks it
     * first.
     */
    private  LocationClient mLocClient;
    public static Integer TYPE_MARKER;//地图标记气泡布局type
    public static Integer TYPE_LIST_ITEM;//列表点击时布局类型
    /**
     * Parameter map from the most recent getData or getNewDataCommon call; getNewData adds scrType
     * to it, and getExportPoint sends it unchanged, so an export needs one of the builds to have
     * run first.
     */
    private Map<String, String>map;

    public MapViewPresenterImpl(MapViewContract.MapView mapView) {
        super(mapView);
    }

    /**
     * 请求地图点位，里面加了从缓存获取更多获取距离区域判断
     * @param distance 半径缩进代号
     * @param point 中点经纬度
     * @param citycode 地点id
     * @param coditions 筛选条件json
     */
    @Override
    public synchronized void getData(final int distance,final LatLng point,final String citycode,String coditions ) {

        // A null centre reports a network hint to the view and sends nothing.
        if(point==null){
            mView.onError("","请检查网络");
            return;
        }
        // Stays as this default when no distance item is checked, and in area mode, where the
        // distance is not taken from the cache at all.
        String distancecode="000";
        //商圈
        List<String> listcityarea = new ArrayList<>();
        //半径
        if(distance==0){
            // The saved selection under "mapsavedistance" wins; the default list under
            // "cachedistancedata" is the fallback, and with neither the method returns silently,
            // with no request and no error.
            DistanceModel distanceModel= (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavedistance");
            if (distanceModel==null){
                distanceModel= (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachedistancedata");
                if(distanceModel==null) return;
            }
            // Only the first checked item counts: for checked items at positions 1 and 3, the code
            // of position 1 is sent and the loop stops.
            List<DistanceModel.ValueBean> list = distanceModel.getValues();
            for (DistanceModel.ValueBean bean:list){
                if(bean.isChecked()){
                    distancecode=bean.getCode();
                    break;
                }
            }
            // Radius mode always sends a single-element area list, which Gson writes as ["000"].
            listcityarea.add("000");
        }else{
            // Area mode: saved areas first, then the cached defaults; every checked area ID is
            // collected, so several areas can be sent, and none checked gives an empty list that
            // serializes as [].
            CityAreaModel cityAreaModel= (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavecityarea");
            if (cityAreaModel==null){
                cityAreaModel= (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachecityareadata");
                if (cityAreaModel==null) return;
            }
            List<CityAreaModel.ValueBean> list = cityAreaModel.getValue();
            for (CityAreaModel.ValueBean bean:list){
                if(bean.isChecked()){
                    listcityarea.add(bean.getID());
                }
            }
        }

        //筛选条件
        List<String> listbuildingType = new ArrayList<>();
        List<MapMoreChilde> listPremiseAvgFee = new ArrayList<>();
        List<MapMoreChilde> listOccupancyRate= new ArrayList<>();
        List<MapMoreChilde> listBuildingAge= new ArrayList<>();
        List<MapMoreChilde> listParkingNum= new ArrayList<>();
        List<MapMoreChilde> listPropertyRent= new ArrayList<>();
        // Same saved-then-default lookup as above; the further filters are required, so a missing
        // model stops the method before any request is sent.
        MapMoreModel mapMoreModel= (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavemore");
        if (mapMoreModel==null){
            mapMoreModel= (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachecitymoredata");
            if (mapMoreModel==null) return;//没有缓存的更多筛选数据时不请求
        }

        // Building type sends only each checked flag, while the five lists after it keep the whole
        // checked MapMoreChilde objects, so their JSON carries every serialized field of those
        // objects.
        for (MapMoreChilde child: mapMoreModel.getBuildingType()){
            if(child.isChecked())  listbuildingType.add(child.getFlag());
        }
        for (MapMoreChilde child: mapMoreModel.getPremiseAvgFee()){
            if(child.isChecked())  listPremiseAvgFee.add(child);
        }
        for (MapMoreChilde child: mapMoreModel.getOccupancyRate()){
            if(child.isChecked())  listOccupancyRate.add(child);
        }
        for (MapMoreChilde child: mapMoreModel.getBuildingAge()){
            if(child.isChecked())  listBuildingAge.add(child);
        }
        for (MapMoreChilde child: mapMoreModel.getParkingNum()){
            if(child.isChecked())  listParkingNum.add(child);
        }
        for (MapMoreChilde child: mapMoreModel.getPropertyRent()){
            if(child.isChecked())  listPropertyRent.add(child);
        }

         // A new map is assigned each time, so the field always reflects the latest centre and
         // filters; every list value is a JSON string and empty selections are sent as [].
         map = new HashMap<>(12);
        map.put("longitude", point.longitude+"" );
        map.put("latitude", point.latitude+"");
        map.put("city",citycode);
        map.put("area",new Gson().toJson(listcityarea));
        map.put("distance",distancecode);
        map.put("buildType",new Gson().toJson(listbuildingType));
        map.put("premiseAvgFee",new Gson().toJson(listPremiseAvgFee));
        map.put("occupancyRate",new Gson().toJson(listOccupancyRate));
        map.put("buildingAge",new Gson().toJson(listBuildingAge));
        map.put("parkingNum",new Gson().toJson(listParkingNum));
        map.put("propertyRent",new Gson().toJson(listPropertyRent));
        // The token is read from preferences only when the in-memory value is empty, with the
        // current value as the default.
        if (TextUtils.isEmpty(Constant.token))
            Constant.token = PreferencesUtils.getString(AppManager.appContext(),"token",Constant.token) ;
        map.put("token",Constant.token);
        // An empty condition string leaves filterJson out of the request.
        if(!coditions.isEmpty()) map.put("filterJson",coditions);
        // Results feed mapMarkerModel, the marker overlay and the view in that order, so the
        // overlay already holds the new model when refreshData runs.
        new RetrofitUtils("http://api.example/app/").createService(HomeApiService.class)
                .getHomeMapList(map)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribe(new ApiSubscriber<MapMarkerModel>() {
                    // On failure the view is told twice: once so it can reset its point-loading
                    // state, then with the error code and message.
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.requestMapPointDataError();
                        mView.onError(errorCode,errorMsg);
                    }

                    // Stores the model before updating the overlay so later redraws via
                    // addMarkToMap and onFinish use this same result.
                    @Override
                    public void onNext(MapMarkerModel mapMarkerModel) {
                        //请求结果如果返回正确，则跟按量刷新新的点位数据
                        MapViewPresenterImpl.this.mapMarkerModel=mapMarkerModel;
                        mView.getMarkerOverlay().setMapMarkerModel(mapMarkerModel);
                        mView.refreshData(mapMarkerModel);
                    }
                });
    }

    /**
     * 获取地图点位详情
     */
    @SuppressLint("CheckResult")
    public void  getMarkerDetail(String pid) {
        // Detail lookup for one point; the view receives the MapDetailModel, or the error code and
        // message.
        new RetrofitUtils("http://api.example/app/").createService(HomeApiService.class).getMapDetailData(HomeMapParameter.getMarkerInfo(pid,""))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<MapDetailModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(MapDetailModel mapDetailModel) {
                        mView.mapDetailData(mapDetailModel);
                    }
                });
    }

    /**
     * CheckResult is suppressed because the subscriber returned by subscribeWith is not kept, so
     * this request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public void  getExportPoint() {
        // Sends the map left by the last getData or getNewData build, so the export matches the
        // points currently shown.
        new RetrofitUtils("http://api.example/app/").createService(HomeApiService.class).getHomeMapExportList(map)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddPointKeyModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(AddPointKeyModel addPointKeyModel) {
                        // A URL counts as usable only if it is non-null, non-empty and contains
                        // "http"; anything else goes to the error branch.
                        if(addPointKeyModel.getUrl()!=null&&!addPointKeyModel.getUrl().equals("")&&addPointKeyModel.getUrl().contains("http")){
                            mView.onSuccess();
                            // The URL is passed under the key "pointFileURL" to
                            // ExportPointActivity, which AppManager.jump opens.
                            Map<String, Serializable> map = new ArrayMap<>();
                            map.put("pointFileURL",addPointKeyModel.getUrl());
                            AppManager.jump(ExportPointActivity.class,map);
                        }else{
                            // Calls this subscriber's own onError, which forwards a "download
                            // address empty" message to the view.
                            onError("","下载地址为空");
                        }


                    }
                });
    }




    /**
     *刷新地图覆盖物，用于再次进入地图界面初始化点位加载
     */
    public void addMarkToMap(){
        // Reuses the last fetched markers without a network call; before any successful request it
        // only shows a toast.
        if(null!=mapMarkerModel){
            mView.getMarkerOverlay().setMapMarkerModel(mapMarkerModel);
        }else{
            mView.showToast("没有可用点位!");
        }
    }

    /**
     * 绘制地图set的半径，或者闭合区域区域，用于刷新，获取当前半径范围或者区域范围，请求数据
     * @param path
     * @param pathcircle
     */
    @Override
    public void onFinish(Region path, Region pathcircle) {
        //mapMarkerModel可能为空，则需要网络请求处理数据？可能死闭合区域内没有数据？需要再测试中验证
        mView.getMarkerOverlay().addMardkCircleToOerlay(mapMarkerModel,mView.getPathStatues()?path:pathcircle);

        // Runs after the overlay has been given the region, so the view's getCirclePoint sees the
        // updated overlay.
        mView.getCirclePoint();
    }



    /**
     * Listener for every fix the client delivers; with a one-second scan span this is called
     * repeatedly, and isFirstLocation keeps only the first usable fix in effect.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // A missing fix or city falls back to the cached city list, but only when no city has been
        // cached yet.
        if (location == null || location.getCity() == null)  {
            // The default "缓存失败" acts as the marker for nothing cached; once any city is stored
            // this branch does nothing and the stored city stays.
            if(PreferencesUtils.getString(BoLeMeApp.AppContext,"cacheCity","缓存失败").equals("缓存失败")){
                CityModel cityModel= (CityModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachecitydata");
                if(null!=cityModel){
                    for (CityModel.ValueBean cvb:cityModel.getValue()){
                        // Picks the first cached city whose name contains Beijing and writes its
                        // name, coordinates and ID; the break keeps later matches from overwriting
                        // it.
                        if(cvb.getName().contains("北京")) {//没有缓存城市时默认北京
                            PreferencesUtils.putString(BoLeMeApp.AppContext,"cacheCity",cvb.getName());
                            PreferencesUtils.putString(BoLeMeApp.AppContext,"cacheLat",cvb.getLat());
                            PreferencesUtils.putString(BoLeMeApp.AppContext,"cacheLng",cvb.getLng());
                            PreferencesUtils.putString(BoLeMeApp.AppContext,"cacheCode",cvb.getID()+"");
                            break;
                        }
                    }
                }else{
                    // With no cached city list there is nothing to fall back on, so the view gets
                    // a location-failure message.
                    mView.onError("","定位失败");
                }

            }
        }else{

            // The cached city is kept as is when the located city name already contains it; e.g.
            // located "北京市" with cached "北京" skips straight to mView.location.
            if(isFirstLocation){//第一次进入定位
                if(!location.getCity().contains(PreferencesUtils.getString(BoLeMeApp.AppContext,"cacheCity","缓存失败"))){
                    //这里比较定位城市和缓存的城市是否一样，一样重新添加定位城市为缓存中的新城市，不变为旧
                    CityModel cityModel= (CityModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachecitydata");
                    // Walks the enabled cities; a match stores the located coordinates, not the
                    // list's, along with the matched name and ID.
                    if(null!=cityModel){
                        for (CityModel.ValueBean cvb:cityModel.getValue()){
                            // Matching uses contains on the located name, so a list entry "上海"
                            // matches a located "上海市".
                            if(location.getCity().contains(cvb.getName())) {
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"cacheCity",cvb.getName());
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"cacheLat",location.getLatitude()+"");
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"cacheLng",location.getLongitude()+"");
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"cacheCode",cvb.getID()+"");
                                mView.location(location);
                                isFirstLocation=false;
                                //在这里关闭定位客户端
                                mLocClient.stop();
                                // Returning here skips the trailing location call and flag reset,
                                // which this branch has already done.
                                return;
                            }else{
                                // While searching, any Beijing entry is written as the fallback
                                // city, but a later match in the same loop overwrites it; if the
                                // loop ends without a match, the fallback stays and control falls
                                // through.
                                if(cvb.getName().contains("北京")) {//定位城市未开通时默认北京
                                    PreferencesUtils.putString(BoLeMeApp.AppContext,"cacheCity",cvb.getName());
                                    PreferencesUtils.putString(BoLeMeApp.AppContext,"cacheLat",cvb.getLat());
                                    PreferencesUtils.putString(BoLeMeApp.AppContext,"cacheLng",cvb.getLng());
                                    PreferencesUtils.putString(BoLeMeApp.AppContext,"cacheCode",cvb.getID()+"");
                                }
                            }
                        }
                    }else{//从网络请求获取已开通城市不成功兼顾处理
                        // Without a cached city list, the raw located city and coordinates go to
                        // separate locationCity, locationLat and locationLng keys rather than the
                        // cache keys.
                        PreferencesUtils.putString(BoLeMeApp.AppContext,"locationCity",location.getCity());
                        PreferencesUtils.putString(BoLeMeApp.AppContext,"locationLat",location.getLatitude()+"");
                        PreferencesUtils.putString(BoLeMeApp.AppContext,"locationLng",location.getLongitude()+"");
                        mView.onError("","获取开通城市失败");
                    }

                }
                // Reached when the city is unchanged or no list entry matched; the client is not
                // stopped on this path, so later fixes arrive but are ignored until requesLocation
                // resets the flag.
                mView.location(location);//这里以定位城市为数据请求城市
                isFirstLocation=false;
            }

        }
    }


    /**
     * Must be called before requesLocation, since it creates, configures and starts the client and
     * registers this presenter as the listener.
     */
    @Override
    public void getLocaionAdress(){
        mLocClient = new LocationClient(BoLeMeApp.AppContext);
        mLocClient.registerLocationListener( this );
        LocationClientOption option = new LocationClientOption();
        // Requests Baidu bd09ll coordinates with address details, which onReceiveLocation needs
        // for getCity.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        // A scan span of 1000 ms makes the client deliver fixes about once per second until
        // stopped.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void requesLocation(){
        // After onReceiveLocation stops the client on a city match, isStarted is false and this
        // call only logs.
        if (mLocClient != null && mLocClient.isStarted()) {

            //发起定位请求
            mLocClient.requestLocation();
            // Re-arms onReceiveLocation so the next fix updates the cached city again.
            isFirstLocation=true;
        } else {
            Log.d("log", "locClient is null or not started");
        }
    }

    /**
     * Returns null until getLocaionAdress has run.
     */
    public LocationClient getmLocClient() {
        return mLocClient;
    }


    /**
     * 请求地图点位，参考导出点位，将基础参数分开
     * @param distance 半径缩进代号
     * @param point 中点经纬度
     * @param citycode 地点id
     * @param coditions 筛选条件json
     */
    @Override
    public void getNewData(@NonNull int distance, @NonNull LatLng point, @NonNull String citycode,
                           @NonNull String coditions,@NonNull String scrType) {

        // Rebuilds the shared map, including crowd and label tags, before scrType is added and the
        // request is sent.
        getNewDataCommon(distance,point,citycode,coditions);
        // scrType is added after the shared build, so only this request carries it; an export sent
        // afterwards carries it too, since getExportPoint reuses the map.
        map.put("scrType",scrType);
        if (pointRequest != null) pointRequest.dispose();
        // The cast keeps the subscriber returned by subscribeWith as the handle that the next call
        // disposes.
        pointRequest = (Disposable) new RetrofitUtils("http://api.example/app/").createService(HomeApiService.class)
                .getNewPointMapList(map)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<MapMarkerModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.requestMapPointDataError();
                        mView.onError(errorCode,errorMsg);
                    }

                    // Same handling as in getData: store, update the overlay, then refresh the
                    // view.
                    @Override
                    public void onNext(MapMarkerModel mapMarkerModel) {
                        //请求结果如果返回正确，则跟按量刷新新的点位数据
                        MapViewPresenterImpl.this.mapMarkerModel=mapMarkerModel;
                        mView.getMarkerOverlay().setMapMarkerModel(mapMarkerModel);
                        mView.refreshData(mapMarkerModel);
                    }
                });
    }
    //组装点位请求参数，包括人群画像和百度排序标签筛选条件
    private void getNewDataCommon(int distance, LatLng point, String citycode, String coditions) {
        // Shares the early exits of getData: a null centre or a missing cached model ends the
        // method before the map is replaced.
        if(point==null){
            mView.onError("","请检查网络");
            return;
        }
        String distancecode="000";
        //商圈
        List<String> listcityarea = new ArrayList<>();
        //半径
        if(distance==0){
            // Same radius-or-area choice as getData: radius mode sends the first checked distance
            // code with area ["000"]; area mode sends all checked area IDs with distance "000".
            DistanceModel distanceModel= (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavedistance");
            if (distanceModel==null){
                distanceModel= (DistanceModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachedistancedata");
                if(distanceModel==null) return;
            }
            List<DistanceModel.ValueBean> list = distanceModel.getValues();
            for (DistanceModel.ValueBean bean:list){
                if(bean.isChecked()){
                    distancecode=bean.getCode();
                    break;
                }
            }
            listcityarea.add("000");
        }else{
            CityAreaModel cityAreaModel= (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavecityarea");
            if (cityAreaModel==null){
                cityAreaModel= (CityAreaModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachecityareadata");
                if (cityAreaModel==null) return;
            }
            List<CityAreaModel.ValueBean> list = cityAreaModel.getValue();
            for (CityAreaModel.ValueBean bean:list){
                if(bean.isChecked()){
                    listcityarea.add(bean.getID());
                }
            }
        }

        //筛选条件
        List<String> listbuildingType = new ArrayList<>();
        List<MapMoreChilde> listPremiseAvgFee = new ArrayList<>();
        List<MapMoreChilde> listOccupancyRate= new ArrayList<>();
        List<MapMoreChilde> listBuildingAge= new ArrayList<>();
        List<MapMoreChilde> listParkingNum= new ArrayList<>();
        List<MapMoreChilde> listPropertyRent= new ArrayList<>();
        MapMoreModel mapMoreModel= (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavemore");
        if (mapMoreModel==null){
            mapMoreModel= (MapMoreModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachecitymoredata");
            if (mapMoreModel==null) return;//没有缓存的更多筛选数据时不请求
        }

        for (MapMoreChilde child: mapMoreModel.getBuildingType()){
            if(child.isChecked())  listbuildingType.add(child.getFlag());
        }
        for (MapMoreChilde child: mapMoreModel.getPremiseAvgFee()){
            if(child.isChecked())  listPremiseAvgFee.add(child);
        }
        for (MapMoreChilde child: mapMoreModel.getOccupancyRate()){
            if(child.isChecked())  listOccupancyRate.add(child);
        }
        for (MapMoreChilde child: mapMoreModel.getBuildingAge()){
            if(child.isChecked())  listBuildingAge.add(child);
        }
        for (MapMoreChilde child: mapMoreModel.getParkingNum()){
            if(child.isChecked())  listParkingNum.add(child);
        }
        for (MapMoreChilde child: mapMoreModel.getPropertyRent()){
            if(child.isChecked())  listPropertyRent.add(child);
        }

        // A new map replaces the field; the larger initial capacity reflects the extra crowd and
        // label keys added below.
        map = new HashMap<>(20);
        map.put("longitude", point.longitude+"" );
        map.put("latitude", point.latitude+"");
        map.put("city",citycode);
        map.put("area",new Gson().toJson(listcityarea));
        map.put("distance",distancecode);
        map.put("buildType",new Gson().toJson(listbuildingType));
        map.put("premiseAvgFee",new Gson().toJson(listPremiseAvgFee));
        map.put("occupancyRate",new Gson().toJson(listOccupancyRate));
        map.put("buildingAge",new Gson().toJson(listBuildingAge));
        map.put("parkingNum",new Gson().toJson(listParkingNum));
        map.put("propertyRent",new Gson().toJson(listPropertyRent));
        if (TextUtils.isEmpty(Constant.token))
            Constant.token = PreferencesUtils.getString(AppManager.appContext(),"token",Constant.token) ;
        map.put("token",Constant.token);
        // Adds the current user's ID, which getData does not send.
        map.put("userId",BoLeMeApp.getUser_2().getId());
        if(!coditions.isEmpty()) map.put("filterJson",coditions);


        // Crowd filters are optional: without a saved crowd analysis, the four crowd keys are left
        // out of the map entirely.
        CrowedAnlyzModel crowdbean = (CrowedAnlyzModel) ACache.get(BoLeMeApp.AppContext).getAsObject("savecrowedanalayze");
        if(crowdbean!=null){

            List<CrowedDatasBase> u_sex = new ArrayList<>();
            List<CrowedDatasBase> u_age = new ArrayList<>();
            List<CrowedDatasBase> property_level = new ArrayList<>();
            List<CrowedDatasBase> u_education = new ArrayList<>();


            // Each crowd group sends its checked CrowedDatasBase objects as a JSON list, and []
            // when none are checked.
            for (CrowedDatasBase child: crowdbean.getValues().getU_sex()){
                if(child.isChecked())  u_sex.add(child);
            }
            for (CrowedDatasBase child: crowdbean.getValues().getU_age()){
                if(child.isChecked())  u_age.add(child);
            }

            for (CrowedDatasBase child: crowdbean.getValues().getProperty_level()){
                if(child.isChecked())  property_level.add(child);
            }

            for (CrowedDatasBase child: crowdbean.getValues().getU_education()){
                if(child.isChecked())  u_education.add(child);
            }
            map.put("property_level",new Gson().toJson(property_level));
            map.put("u_sex",new Gson().toJson(u_sex));
            map.put("u_age",new Gson().toJson(u_age));
            map.put("u_education",new Gson().toJson(u_education));
        }

        // The label model is optional; when it or its values are absent, only sortFlag "-1" is
        // sent.
        BaiduSortLabelModel baiduSortLabelModel = (BaiduSortLabelModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachesavedbaidusortdata");

        // Sent as is when at least one label is checked; replaced by "-1" otherwise.
        String sortFlag = "20";
        BaiduSortLabelModel.LableValues labelvalus = null;
        if(baiduSortLabelModel!=null){
            labelvalus = baiduSortLabelModel.getValues();//防止没有人群画像筛选
        }
        // Each buffer collects one label group as a comma-separated string; the comma is written
        // only before the second and later items.
        StringBuffer hotSearch = new StringBuffer();
        StringBuffer gender = new StringBuffer();
        StringBuffer marriage = new StringBuffer();
        StringBuffer education = new StringBuffer();
        StringBuffer age = new StringBuffer();
        StringBuffer private_car = new StringBuffer();
        StringBuffer consumption = new StringBuffer();
        StringBuffer income = new StringBuffer();
        // Set by any checked item in any group and decides between sending the full label set and
        // the "-1" flag alone.
        boolean sortChoosed = false;

        if(baiduSortLabelModel!=null&&labelvalus!=null){
            List<MapMoreChilde> hotSearchtrade = labelvalus.getHotSearchTrade();//热门行业
            BaiduSortLabelModel.LableValues.PeopleTag peopleTag = labelvalus.getPeopleTag();

            // Hot trades are identified by list position, not by flag: checked entries at indices
            // 0 and 2 give "0,2".
            for (int i = 0 ; i<hotSearchtrade.size();i++){
                if(hotSearchtrade.get(i).isChecked()){
                    if(hotSearch.length()>0)hotSearch.append(",");
                    hotSearch.append(i);
                    sortChoosed=true;
                }
            }

             // The other seven groups send each checked item's flag, so two checked flags A and B
             // give "A,B".
             List<MapMoreChilde> genderCache = peopleTag.getGender();
             List<MapMoreChilde> marriageCache = peopleTag.getMarriage();
             List<MapMoreChilde> educationCache = peopleTag.getEducation();
             List<MapMoreChilde> ageCache = peopleTag.getAge();
             List<MapMoreChilde> private_carCache= peopleTag.getPrivate_car();
             List<MapMoreChilde> consumptionCache= peopleTag.getConsumption();
             List<MapMoreChilde> incomeCache = peopleTag.getIncome();

            for (MapMoreChilde childe: genderCache){
                if(childe.isChecked()){
                    if(gender.length()>0)gender.append(",");
                    gender.append(childe.getFlag());
                    sortChoosed=true;
                }
            }
            for (MapMoreChilde childe: marriageCache){
                if(childe.isChecked()){
                    if(marriage.length()>0)marriage.append(",");
                    marriage.append(childe.getFlag());
                    sortChoosed=true;
                }
            }
            for (MapMoreChilde childe: educationCache){
                if(childe.isChecked()){
                    if(education.length()>0)education.append(",");
                    education.append(childe.getFlag());
                    sortChoosed=true;
                }
            }

            for (MapMoreChilde childe: ageCache){
                if(childe.isChecked()){
                    if(age.length()>0)age.append(",");
                    age.append(childe.getFlag());
                    sortChoosed=true;
                }
            }

            for (MapMoreChilde childe: private_carCache){
                if(childe.isChecked()){
                    if(private_car.length()>0)private_car.append(",");
                    private_car.append(childe.getFlag());
                    sortChoosed=true;
                }
            }
            for (MapMoreChilde childe: consumptionCache){
                if(childe.isChecked()){
                    if(consumption.length()>0)consumption.append(",");
                    consumption.append(childe.getFlag());
                    sortChoosed=true;
                }
            }

            for (MapMoreChilde childe: incomeCache){
                if(childe.isChecked()){
                    if(income.length()>0)income.append(",");
                    income.append(childe.getFlag());
                    sortChoosed=true;
                }
            }


            // With nothing checked only sortFlag goes out, so the label keys are absent rather
            // than empty.
            if(!sortChoosed){
                sortFlag="-1";
                map.put("sortFlag",sortFlag);
            }else{
                // Once anything is checked, every label key is sent, and groups with nothing
                // checked go as empty strings.
                map.put("sortFlag",sortFlag);
                map.put("gender",gender.toString());
                map.put("marriage",marriage.toString());
                map.put("education",education.toString());
                map.put("age",age.toString());
                map.put("private_car",private_car.toString());
                map.put("consumption",consumption.toString());
                map.put("income",income.toString());
                map.put("focus_industry",hotSearch.toString());
            }

        }else {
            // Covers a missing label cache, so every build from getNewDataCommon always carries a
            // sortFlag.
            sortFlag="-1";
            map.put("sortFlag",sortFlag);
        }

    }

}
