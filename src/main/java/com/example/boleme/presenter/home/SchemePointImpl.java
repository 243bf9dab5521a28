/*
 * Loads, saves and deletes the points of one plan, and fetches the key summary shown while adding
 * points. Each of these is one Retrofit request to HomeApiService, and every method builds a fresh
 * RetrofitUtils for the same base URL. The result goes to one SchemePointView callback and
 * failures go to onError. deletPoint is the only method that also posts EventBus messages, so that
 * subscribers elsewhere receive the removed ids and the new totals.
 */
package com.example.boleme.presenter.home;

import android.annotation.SuppressLint;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.AddPointModel;
import com.example.boleme.model.home.AddPointSucessModel;
import com.example.boleme.model.home.SchemePointModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The callbacks below reach the view through the inherited mView, which every success and error
 * path dereferences.
 */
public class SchemePointImpl extends BasePresenter<SchemePointContract.SchemePointView>
        implements SchemePointContract.SchemePointPresenter {
    public SchemePointImpl(SchemePointContract.SchemePointView view) {
        super(view);
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribeWith is discarded,
     * here and in every method of this class.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getData(String planid) {
        // Sends a parameter map built from planid alone. getRetainData sends the same map to
        // another endpoint and feeds the same refreshData callback, so the view cannot tell the
        // two results apart by callback.
        new RetrofitUtils("http://app.service.example/api/").createService(HomeApiService.class)
                .getHousesSchemePointInfo(HomeMapParameter.getPlanIdInfo(planid))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<SchemePointModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(SchemePointModel sucessModel) {
                        mView.refreshData(sucessModel);
                    }
                });
    }

    /**
     * 获取已保存的点位数据
     */
    @SuppressLint("CheckResult")
    public void getRetainData(String planid) {
        // Same pipeline as getData, but against the saved-points endpoint. If both are called,
        // whichever response arrives last decides what refreshData shows.
        new RetrofitUtils("http://app.service.example/api/").createService(HomeApiService.class)
                .getHousesSchemeSavePointInfo(HomeMapParameter.getPlanIdInfo(planid))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<SchemePointModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(SchemePointModel sucessModel) {
                        mView.refreshData(sucessModel);
                    }
                });
    }

    /**
     * pointId and position are final because the anonymous subscriber reads them after the
     * response arrives. position is never sent to the server; it is only handed back to
     * mView.deletPoint with the response.
     */
    @SuppressLint("CheckResult")
    public void deletPoint(String planid, final List<String> pointId, final int position) {
        // planid + "" passes a String to getAddHousesScheme; a null planid becomes the text "null"
        // rather than throwing.
        new RetrofitUtils("http://app.service.example/api/").createService(HomeApiService.class)
                .getDeletHousesScheme(HomeMapParameter.getAddHousesScheme(planid + "", pointId))
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddHousesSchemeModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(AddHousesSchemeModel addHousesSchemeModel) {
                        // The view is updated first, and then two events are posted in this order:
                        // the removed ids under TYPE_BUILDING_REMOVE, then the recomputed totals
                        // under TYPE_SCHEME_POINT_DELETE.
                        mView.deletPoint(addHousesSchemeModel, position);
                        MsgEvent<List<String>> msgEvent = new MsgEvent<>(3,
                                MsgConstant.TYPE_BUILDING_REMOVE, pointId);
                        EventBus.getDefault().post(msgEvent);
                        //删除点的时候同步更新统计数量
                        AddPointKeyModel addPointKeyModel = new AddPointKeyModel();
                        // Copies the three totals from the delete response into an
                        // AddPointKeyModel, the same type addKeyPointData delivers, so delete
                        // subscribers get counts in that shape. The response getter
                        // getTotalPremiseNum feeds the setter setTotalPremisesNum.
                        addPointKeyModel.setTotalJoinNum(addHousesSchemeModel.getTotalJoinNum());
                        addPointKeyModel.setTotalPremisesNum(addHousesSchemeModel.getTotalPremiseNum());
                        addPointKeyModel.setTotalPointNum(addHousesSchemeModel.getTotalPointNum());
                        MsgEvent<AddPointKeyModel> event = new MsgEvent<>(4, MsgConstant.TYPE_SCHEME_POINT_DELETE, addPointKeyModel);
                        EventBus.getDefault().post(event);
                    }
                });
    }

    /**
     * 保存添加点
     */
    @SuppressLint("CheckResult")
    public void addPointData(String planid, List<AddPointModel> list) {
        // Gson serializes the whole list into one JSON string, which is sent alongside planid. An
        // empty list is still sent, as "[]".
        new RetrofitUtils("http://app.service.example/api/").createService(HomeApiService.class)
                .getSaveSchemePointInfo(HomeMapParameter.getSavePlanIdInfo(planid, new Gson().toJson(list)))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddPointSucessModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(AddPointSucessModel sucessModel) {
                        mView.refreshAddPointData(sucessModel);
                    }
                });

    }

    /**
     * 添加点的时候的顶部的key值
     */
    @SuppressLint("CheckResult")
    public void addKeyPointData(String key, String palnId) {
        // Looks up the key summary for key within plan palnId, and delivers it to addPointKey.
        new RetrofitUtils("http://app.service.example/api/").createService(HomeApiService.class)
                .getForSchemePointInfo(HomeMapParameter.getSaveForPlanIdInfo(key, palnId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddPointKeyModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // Every failure of this request is reported with the fixed code "100011"
                        // in place of the received errorCode; only the message is kept.
                        mView.onError("100011", errorMsg);
                    }

                    @Override
                    public void onNext(AddPointKeyModel sucessModel) {
                        mView.addPointKey(sucessModel);
                    }
                });
    }
}
