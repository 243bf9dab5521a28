/*
 * Drives the plan detail screen with one server call per user action. Each method builds a
 * service, sends the plan id, unwraps the envelope through DefaultTransformer and hands the data
 * to one ProgramDetailView callback. Exports run in two steps: one method fetches a key, and a
 * second method polls with that key and the plan id. A Constant.POSTFILE tag passed with the
 * results tells the view which file flow an answer or failure belongs to.
 */
package com.example.boleme.presenter.home;

import android.annotation.SuppressLint;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.AddPointSucessModel;
import com.example.boleme.model.home.SchemePointInfoModel;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;

/**
 * 方案详情：详情、删除、撤销确认、分享给客户、查看/导出可售点位、导出已选点位
 */
public class ProgramDetailImpl extends BasePresenter<ProgramDetailContract.ProgramDetailView> implements ProgramDetailContract.ProgramDetailPresenter {

    public ProgramDetailImpl(ProgramDetailContract.ProgramDetailView programDetailView) {
        super(programDetailView);
    }

    /**
     * Builds a new Retrofit and service on every call; all of them share RetrofitUtils' single
     * OkHttpClient, so only the Retrofit object is fresh.
     */
    private HomeApiService getService() {
        return new RetrofitUtils("http://service.example/api/").createService(HomeApiService.class);
    }

    /**
     * CheckResult is suppressed because the Disposable from subscribeWith is dropped; ending the
     * call when the view goes away relies on bindToLife.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getData(int planId) {
        // planId arrives as an int here and is turned into text by concatenation, for example 42
        // becomes "42"; the other methods take it as a String already.
        getService().getPlanPointInfoData(HomeMapParameter.getPlanIdInfo(planId + ""))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<SchemePointInfoModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // A null tag marks a failure that is not part of a file step, while the
                        // polling methods pass EXPORTSALE or POSTFILE instead.
                        mView.onError(errorCode, errorMsg, null);
                    }

                    @Override
                    public void onNext(SchemePointInfoModel schemePointInfoModel) {
                        mView.refreshData(schemePointInfoModel);
                    }
                });
    }

    /**
     * 撤销确认
     */
    @SuppressLint("CheckResult")
    public void getRevokeCustom(String planId) {
        // Revoking shares the getSendPhone callback with getSendCustomYesDetail, so the view
        // cannot tell the two outcomes apart by the callback alone.
        getService().getRevokeData(HomeMapParameter.getPlanIdInfo(planId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<SucessModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg, null);
                    }

                    @Override
                    public void onNext(SucessModel sucessModel) {
                        mView.getSendPhone(sucessModel);
                    }
                });
    }

    /**
     * 分享给客户成功后通知服务端
     */
    @SuppressLint("CheckResult")
    public void getSendCustomYesDetail(String planId) {
        getService().getSendCustomData(HomeMapParameter.getPlanIdInfo(planId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<SucessModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg, null);
                    }

                    @Override
                    public void onNext(SucessModel sucessModel) {
                        mView.getSendPhone(sucessModel);
                    }
                });
    }

    /**
     * 删除方案
     */
    @SuppressLint("CheckResult")
    public void getDeletPlanid(String planId) {
        // On success the deleted plan's answer goes to deletPlanData.
        getService().getDeletPlanData(HomeMapParameter.getPlanIdInfo(planId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddHousesSchemeModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg, null);
                    }

                    @Override
                    public void onNext(AddHousesSchemeModel addHousesSchemeModel) {
                        mView.deletPlanData(addHousesSchemeModel);
                    }
                });
    }

    /**
     * 查看销售点位（可售楼盘数、点位数）
     */
    @SuppressLint("CheckResult")
    public void getExportSalePoint(String planId) {
        // Fetches the counts only, with no file, and the answer goes to sendSaleData.
        getService().getSalePoint(HomeMapParameter.getPlanIdInfo(planId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddHousesSchemeModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg, null);
                    }

                    @Override
                    public void onNext(AddHousesSchemeModel addHousesSchemeModel) {
                        mView.sendSaleData(addHousesSchemeModel);
                    }
                });
    }

    /**
     * 导出已选点位，返回下载地址
     */
    @SuppressLint("CheckResult")
    public void getSelectPointFirst(String planId) {
        // Unlike the sale export, this is a single step: it builds its parameters with
        // getSelectPlanId, and the answer goes straight to sendFileForData tagged EXPORTSELECT,
        // with no key polling.
        getService().getSelectPlanData(HomeMapParameter.getSelectPlanId(planId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddPointKeyModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // A failure here carries a null tag rather than EXPORTSELECT.
                        mView.onError(errorCode, errorMsg, null);
                    }

                    @Override
                    public void onNext(AddPointKeyModel addPointKeyModel) {
                        mView.sendFileForData(addPointKeyModel, Constant.POSTFILE.EXPORTSELECT);
                    }
                });
    }

    /**
     * 导出可售点位第一步：取key，之后由 getExportSalePointKeyFor 轮询结果。
     * 与 {@link SchemeMapImpl#getExportSalePointKey(String)} 同一流程
     */
    @SuppressLint("CheckResult")
    public void exportVendibility(String planId) {
        // The key goes to sendFileKeyData tagged EXPORTSALE, and the caller then passes it to
        // getExportSalePointKeyFor.
        getService().getSalePointKey(HomeMapParameter.getPlanIdInfo(planId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddPointSucessModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg, null);
                    }

                    @Override
                    public void onNext(AddPointSucessModel addPointSucessModel) {
                        mView.sendFileKeyData(addPointSucessModel, Constant.POSTFILE.EXPORTSALE);
                    }
                });
    }

    /**
     * 导出可售点位第二步：用key轮询，flag为20表示文件未生成。
     * 与 {@link SchemeMapImpl#getExportSalePointKeyFor(String, String)} 同一流程（那里的回调是 SchemeMapView，
     * 这里是 ProgramDetailView，所以不能直接复用）
     */
    @SuppressLint("CheckResult")
    public void getExportSalePointKeyFor(String key, String planId) {
        // Each call sends one request and nothing here repeats it, so polling means calling again
        // while the answer still shows flag 20.
        getService().getSalePointKeyFor(HomeMapParameter.getFileForPlanIdInfo(key, planId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddPointKeyModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // This failure is tagged EXPORTSALE, so the view can end the sale-export
                        // flow instead of treating it as a general error.
                        mView.onError(errorCode, errorMsg, Constant.POSTFILE.EXPORTSALE);
                    }

                    @Override
                    public void onNext(AddPointKeyModel addPointKeyModel) {
                        mView.sendFileForData(addPointKeyModel, Constant.POSTFILE.EXPORTSALE);
                    }
                });
    }

    /**
     * 上传已选点位第二步：用key轮询结果
     */
    @SuppressLint("CheckResult")
    public void fileForData(String key, String planId) {
        // This poll builds its parameters with getSaveForPlanIdInfo and tags both outcomes
        // POSTFILE, which keeps it apart from the export polls.
        getService().getSendPointFileFor(HomeMapParameter.getSaveForPlanIdInfo(key, planId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<AddPointKeyModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg, Constant.POSTFILE.POSTFILE);
                    }

                    @Override
                    public void onNext(AddPointKeyModel addPointKeyModel) {
                        mView.sendFileForData(addPointKeyModel, Constant.POSTFILE.POSTFILE);
                    }
                });
    }
}
