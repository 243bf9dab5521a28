/*
 * Presenter for the new-scheme screen. Each request method builds a Retrofit service for the
 * planner backend, applies the view's bindToLife transformer and then DefaultTransformer, and
 * subscribes with an ApiSubscriber that hands the result to one NewSchemeView callback. Before the
 * view is told, the lookup lists (duration, delivery frequency, industry, screen conditions) are
 * written to ACache under fixed keys for cachetime seconds. setShemeInfo does no network work; it
 * maps a loaded SchemeInfoModel back onto picker indexes through a callback. No request state is
 * kept between calls, so the methods can be called in any order.
 */
package com.example.boleme.presenter.home;

import android.annotation.SuppressLint;
import android.support.v4.util.ArrayMap;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.home.AddSchemeSuccessModel;
import com.example.boleme.model.home.IndustryModel;
import com.example.boleme.model.home.SchemeInfoModel;
import com.example.boleme.model.home.ScreenConditionModel;
import com.example.boleme.model.home.TimeLongModel;
import com.example.boleme.model.request.AddSchemeRequest;
import com.example.boleme.presenter.home.uilayer.PopuSecCell;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.ACache;
import com.google.gson.Gson;

import java.util.Map;

public class NewSchemeImpl extends BasePresenter<NewSchemeContract.NewSchemeView> implements
        NewSchemeContract.NewSchemePresenter {
    //缓存时长：一周（秒）
    private int cachetime = 7 * 24 * 60 * 60;

    /**
     * The view is stored by BasePresenter and read as mView. Every request calls
     * mView.bindToLife() right away, so a null view fails before any request is made.
     */
    public NewSchemeImpl(NewSchemeContract.NewSchemeView mView) {
        super(mView);
    }

    @Override
    @SuppressLint("CheckResult")
    public void getData(String planId) {
        // Loads an existing scheme by planId. On success the whole SchemeInfoModel goes to
        // refreshData; on failure the code and message go to onError unchanged.
        new RetrofitUtils("http://bapp.planner.example/svc/").createService(HomeApiService.class).getPlanInfoData(HomeMapParameter.getPlanIdInfo(planId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<SchemeInfoModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(SchemeInfoModel model) {
                        mView.refreshData(model);
                    }

                });
    }

    /**
     * issave is final because the anonymous subscriber captures it. It is passed untouched to
     * addSchemeSuccess, so the view gets back the same flag it sent.
     */
    @SuppressLint("CheckResult")
    public void sendAddScheme(AddSchemeRequest httpData, final boolean issave) {
        Map<String, String> parame = new ArrayMap<>();
        // The whole request object is serialized by Gson into one JSON string under "params", not
        // sent as separate fields.
        parame.put("params", new Gson().toJson(httpData));
        // getUser_2() must return a user here, or getId() throws before the request is built.
        parame.put("userId", BoLeMeApp.getUser_2().getId());
        parame.put("token", Constant.token);

        new RetrofitUtils("http://bapp.planner.example/svc/").createService(HomeApiService.class).getAddSchemeDataNew(parame)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddSchemeSuccessModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(AddSchemeSuccessModel model) {
                        mView.addSchemeSuccess(model, issave);
                    }

                });
    }

    @SuppressLint("CheckResult")
    public void getTimeLong() {
        new RetrofitUtils("http://bapp.planner.example/svc/").createService(HomeApiService.class).getTimeLongData(HomeMapParameter.getHeader())
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<TimeLongModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(TimeLongModel model) {
                        // The cache is written before the view callback, under "cacheintimelong".
                        ACache.get(BoLeMeApp.AppContext).put("cacheintimelong", model, cachetime);
                        // Duration and delivery-frequency lists both arrive as TimeLongModel
                        // through the same view method. The Constant.TYPE tag is the only thing
                        // that tells them apart.
                        mView.refreshTimeLongData(model, Constant.TYPE.TIMELONG);
                    }

                });
    }


    @SuppressLint("CheckResult")
    public void getDeliveryFre() {
        new RetrofitUtils("http://bapp.planner.example/svc/").createService(HomeApiService.class).getDeliveryFreData(HomeMapParameter.getHeader())
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<TimeLongModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(TimeLongModel model) {
                        // Same flow as getTimeLong, but the model is cached under
                        // "cachedeliverfre" and tagged DELIVERFRE.
                        ACache.get(BoLeMeApp.AppContext).put("cachedeliverfre", model, cachetime);
                        mView.refreshTimeLongData(model, Constant.TYPE.DELIVERFRE);
                    }

                });
    }

    /**
     * The three name arrays in Constant are scanned in turn (screen type, sale type, delivery
     * mode). For each field, the first index whose name equals the model's value is reported to
     * pickCallback with that value and a type tag. For example, a sale type equal to
     * salestypename[2] leads to onInfoClick(value, 2, SALESTYPE). A value that matches no entry,
     * including null, gives no callback for that field. Because of break, only the first match
     * counts if a name repeats.
     */
    public void setShemeInfo(SchemeInfoModel schemeInfoModel, PopuSecCell.PickCallback pickCallback) {
        //屏幕类型
        for (int i = 0; i < Constant.screentypename.length; i++) {
            if (Constant.screentypename[i].equals(schemeInfoModel.getType())) {
                pickCallback.onInfoClick(schemeInfoModel.getType(), i, Constant.TYPE.SCREENTYPE);
                break;
            }
        }

        //销售类型
        for (int i = 0; i < Constant.salestypename.length; i++) {
            if (Constant.salestypename[i].equals(schemeInfoModel.getSaleType())) {
                pickCallback.onInfoClick(schemeInfoModel.getSaleType(), i, Constant.TYPE.SALESTYPE);
                break;
            }
        }


        //投放方式
        for (int i = 0; i < Constant.deliverymodename.length; i++) {
            if (Constant.deliverymodename[i].equals(schemeInfoModel.getDeliveryMode())) {
                pickCallback.onInfoClick(schemeInfoModel.getDeliveryMode(), i, Constant.TYPE.DELIVERMODE);
                break;
            }
        }
    }

    @SuppressLint("CheckResult")
    public void getIndustry() {
        new RetrofitUtils("http://bapp.planner.example/svc/").createService(HomeApiService.class).getIndustyInfoData(HomeMapParameter.getHeader())
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<IndustryModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                    }

                    @Override
                    public void onNext(IndustryModel model) {
                        ACache.get(BoLeMeApp.AppContext).put("cacheindustry", model, cachetime);
                        mView.onIndustryResult(model);
                    }

                });
    }

    @SuppressLint("CheckResult")
    public void getScreenCondition() {
        new RetrofitUtils("http://bapp.planner.example/svc/").createService(HomeApiService.class).getScreenCondition(HomeMapParameter.getHeader())
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<ScreenConditionModel>() {
                    @Override
                    public void onNext(ScreenConditionModel screenConditionModel) {
                        // Cached under "screenConditionModel" like the other lookup lists. On
                        // failure, the empty onError below means nothing reaches the cache or the
                        // view.
                        ACache.get(BoLeMeApp.AppContext).put("screenConditionModel", screenConditionModel, cachetime);
                        mView.onScreenConditionResult(screenConditionModel);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {

                    }
                });
    }
}
