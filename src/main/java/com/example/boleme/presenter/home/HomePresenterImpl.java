/*
 * Drives the home screen: getData loads the home payload, updateUserInfo refreshes the signed-in
 * user and saves every field to preferences, and getLocationAddress starts a Baidu location fix
 * whose listener matches the current city against a cached city list. Both network calls pass
 * through the view's bindToLife and then DefaultTransformer, and report back through mView. The
 * listener uses the context, mLocClient and isFirstLocation fields set up by getLocationAddress,
 * so that method must run before any location callback can use them. Matching results are written
 * under the cacheCity, cacheLat, cacheLng and cacheCode preference keys.
 */
package com.example.boleme.presenter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.home.CityModel;
import com.example.boleme.model.home.DinDinModel;
import com.example.boleme.model.home.HomeModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.ACache;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.Map;

public class HomePresenterImpl extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter{
    /**
     * A new client is created on every getLocationAddress call, and the listener stops it after
     * the first usable fix.
     */
    private LocationClient mLocClient;
    /**
     * Lets only the first usable fix write city preferences. Nothing sets it back to true, so
     * later getLocationAddress calls on the same presenter skip that block.
     */
    private boolean isFirstLocation = true;
    /**
     * Set by getLocationAddress so the listener can write preferences later. It is null until that
     * method runs.
     */
    private Context context;
    public HomePresenterImpl(HomeContract.HomeView view) {
        super(view);
    }
    @SuppressLint("CheckResult")
    @Override
    public void getData() {
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://api.company.example/api/");
        HomeApiService homerApi = retrofitUtils.createService(HomeApiService.class);
        // The response goes through the view's bindToLife transformer and then DefaultTransformer.
        // ApiSubscriber then splits it into refreshData on success and onError with the
        // subscriber's code and message.
        homerApi.getHome(HomeMapParameter.getHeader())
                .compose(mView.<HomeModel>bindToLife())
                .compose(DefaultTransformer.<HomeModel>transform())
                .subscribeWith(new ApiSubscriber<HomeModel>(){

                    @Override
                    public void onNext(HomeModel homeEntity) {
                        mView.refreshData(homeEntity);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                });
    }

    @Override
    public void getLocationAddress(Context context){
        // Stored before the client starts so the listener, which runs later, has a context for its
        // preference writes.
        this.context = context;
        //开始定位
        mLocClient = new LocationClient(context);
        // Registered before start() so that the first fix reaches LocationListener.
        mLocClient.registerLocationListener(new LocationListener()); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");//使用百度经纬度坐标
        // Address data is requested because the listener decides everything from
        // location.getCity().
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 获取并保存用户信息
     */
    @Override
    public void updateUserInfo(){
        // The userId comes from the uid preference, which this method rewrites on success. With no
        // stored uid, an empty string is sent.
        Map<String, String> params = new ArrayMap<>();
        params.put("token", Constant.token);
        params.put("userId", PreferencesUtils.getString(BoLeMeApp.AppContext, "uid",""));
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://api.company.example/api/");
        HomeApiService homerApi = retrofitUtils.createService(HomeApiService.class);
        homerApi.updateUserInfo(params)
                .compose(mView.<DinDinModel>bindToLife())
                .compose(DefaultTransformer.<DinDinModel>transform())
                .subscribeWith(new ApiSubscriber<DinDinModel>(){

                    @Override
                    public void onNext(DinDinModel entity) {
                        // A null entity, or an empty value in any of the nine fields checked
                        // below, leaves the stored user, the preferences and the Constant values
                        // unchanged.
                        if (entity != null){
                            String token = entity.getToken();
                            String uid = entity.getId();
                            String name = entity.getUsername();
                            String department = entity.getDepartment();
                            String mobile = entity.getPhone();
                            String email = entity.getEmail();
                            String jobSn = entity.getJobnumber();
                            String position = entity.getPosition();
                            String dingId = entity.getUnionid();
                            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid)
                                    && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(department)
                                    && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(email)
                                    && !TextUtils.isEmpty(jobSn) && !TextUtils.isEmpty(position)
                                    && !TextUtils.isEmpty(dingId)){
                                // The user is saved three ways: as the in-memory user, as the
                                // whole entity in JSON under "login", and as each field under its
                                // own key.
                                BoLeMeApp.setUser(entity);
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"login",new Gson().toJson(entity));
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"uid",entity.getId()+"");
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"token",entity.getToken()+"");
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"name",entity.getUsername()+"");
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"department",entity.getDepartment()+"");
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"phone",entity.getPhone()+"");
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"email",entity.getEmail()+"");
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"jobSn",entity.getJobnumber()+"");
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"position",entity.getPosition()+"");
                                // The dingId preference holds getUnionid, the value checked above.
                                // Constant.dingId below takes getDingId, which the check does not
                                // cover.
                                PreferencesUtils.putString(BoLeMeApp.AppContext,"dingId",entity.getUnionid()+"");
                                // Constant.token is replaced after the preferences are written, so
                                // later requests that read Constant.token, including this method's
                                // next call, send the new token.
                                Constant.token = entity.getToken();
                                Constant.dingId = entity.getDingId();
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {

                    }

                });
    }
    /**
     * 定位结果回调，首次定位后保存城市信息并停止定位
     */
    public class LocationListener implements BDLocationListener{
        @Override
        public void onReceiveLocation(BDLocation location) {
            // With no usable fix, the listener falls back to the first cached city whose name
            // contains 北京. It then returns without stopping the client or clearing
            // isFirstLocation, so a later callback can still take the first-fix path.
            if (location == null || location.getCity() == null) {
                // The city list is read from ACache under cachecitydata as a CityModel. If nothing
                // is cached, no preference is written.
                CityModel cityInformationModel = (CityModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachecitydata");
                if (cityInformationModel != null){
                    for (CityModel.ValueBean cig : cityInformationModel.getValue()){
                        if (cig.getName().contains("北京")){
                            Logger.e(cig.getName() + "sssssss");
                            PreferencesUtils.putString(context,"cacheCity",cig.getName());
                            PreferencesUtils.putString(context,"cacheLat",cig.getLat());
                            PreferencesUtils.putString(context,"cacheLng",cig.getLng());
                            PreferencesUtils.putString(context,"cacheCode",cig.getID());
                            break;
                        }
                    }
                }
                return;
            }
            // Only the first usable fix is processed. After that, callbacks do nothing.
            if (isFirstLocation) {
                Logger.e(location.getCity());
                // The located city is always stored, before any matching is done.
                PreferencesUtils.putString(context,"locationCity",location.getCity());
                // Matching is skipped when the located city already contains the stored cacheCity.
                // For example, a located "上海市" with a stored "上海" rewrites nothing. With no stored
                // value, getString returns the given default.
                if (!location.getCity().contains(PreferencesUtils.getString(context,"cacheCity","缓存失败"))){
                    CityModel cityInformationModel = (CityModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachecitydata");
                    if (cityInformationModel != null){
                        // The first entry whose name is contained in the located city wins: it
                        // stores the device coordinates and returns. A 北京 entry met earlier is
                        // written as a fallback, overwritten if a match follows, and kept if none
                        // does.
                        for (CityModel.ValueBean cig : cityInformationModel.getValue()){
                            if (location.getCity().contains(cig.getName())){
                                PreferencesUtils.putString(context,"cacheCity",cig.getName());
                                PreferencesUtils.putString(context,"cacheLat",location.getLatitude() + "");
                                PreferencesUtils.putString(context,"cacheLng",location.getLongitude() + "");
                                PreferencesUtils.putString(context,"cacheCode",cig.getID() + "");
                                // Set here as well because the return skips the shared stop at the
                                // end.
                                isFirstLocation = false;
                                mLocClient.stop();
                                return;
                            } else if (cig.getName().contains("北京")){
                                PreferencesUtils.putString(context,"cacheCity",cig.getName());
                                PreferencesUtils.putString(context,"cacheLat",cig.getLat());
                                PreferencesUtils.putString(context,"cacheLng",cig.getLng());
                                PreferencesUtils.putString(context,"cacheCode",cig.getID() + "");
                            }
                        }
                    } else {
                        // With no cached city list, the fix is stored under the location keys
                        // rather than the cache keys, so cacheCity keeps its earlier value.
                        PreferencesUtils.putString(context,"locationCity",location.getCity());
                        PreferencesUtils.putString(context,"locationLat",location.getLatitude() + "");
                        PreferencesUtils.putString(context,"locationLng",location.getLongitude() + "");
                    }
                }
                // Every path that reaches this point without returning ends location updates after
                // one usable fix.
                isFirstLocation = false;
                mLocClient.stop();
            }
        }
    }

}
