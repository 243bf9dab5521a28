/*
 * Loads the city list for the city map screen and runs single location fixes when asked. getData
 * sends a fixed uid, a key and the current Constant.token, caches the returned CityModel in ACache
 * under citydata, and then passes it to the view. The presenter is itself the Baidu location
 * listener: requestLocation creates, restarts or reuses mLocClient, and each fix is forwarded to
 * the view before the client is stopped.
 */
package com.example.boleme.presenter.home;

import android.util.ArrayMap;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.home.CityModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.ACache;

import java.util.Map;

public class MapCityPresenterImpl extends BasePresenter<MapCityContract.MapCityView> implements MapCityContract.MapCityPresenter, BDLocationListener {

    /**
     * Null until initLocationService runs. After that it is restarted rather than recreated.
     */
    private LocationClient mLocClient;

    public MapCityPresenterImpl(MapCityContract.MapCityView mapCityView) {
        super(mapCityView);
    }

    @Override
    public void getData() {
        Map<String, String> params = new ArrayMap<>();
        params.put("uid","6");
        params.put("key","YOUR_API_KEY");
        params.put("token", Constant.token);
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://app.company.example/");
        HomeApiService homerApi = retrofitUtils.createService(HomeApiService.class);
        homerApi.getCityData(params)
                .compose(mView.<CityModel>bindToLife())
                .compose(DefaultTransformer.<CityModel>transform())
                .subscribeWith(new ApiSubscriber<CityModel>(){

                    @Override
                    public void onNext(CityModel homeEntity) {
                        // The list is cached before the view is refreshed, so the stored copy is
                        // written first.
                        ACache.get(BoLeMeApp.AppContext).put("citydata", homeEntity);
                        mView.refreshData(homeEntity);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                });
    }

    /**
     * There are three cases. A running client gets a new request. A stopped client, for example
     * one stopped by onReceiveLocation, is restarted and then asked. A null client is created and
     * started by initLocationService, with no explicit requestLocation call.
     */
    public void requestLocation() {
        //如果locClient已经启动，调用该方法可执行一次定位请求
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.requestLocation();
            //未启动则先启动再请求定位
        } else if (mLocClient != null && mLocClient.isStarted() == false) {
            mLocClient.start();
            mLocClient.requestLocation();
            //为空则初始化定位服务
        } else {
            initLocationService();
            Log.d("log", "locClient is null or not started");
        }
    }

    public void initLocationService() {
        //开始定位
        mLocClient = new LocationClient(BoLeMeApp.AppContext);
        // The presenter registers itself, so onReceiveLocation below handles every fix.
        mLocClient.registerLocationListener(this); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");//使用百度经纬度坐标
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public void stopLocation(){
        if(mLocClient != null && mLocClient.isStarted()){
            mLocClient.stop();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // The fix is passed on without a null check. Stopping the client afterwards makes each
        // request a single fix.
        mView.locationCallback(bdLocation);
        stopLocation();
    }
}
