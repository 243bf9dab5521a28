/*
 * Validates record form fields passed in as plain strings, turns up to five free-text action
 * descriptions into per-job action beans, and sends either an update (refresh) or a new record
 * (addRecord) through the CRM API, reporting each outcome to the view. Both submit paths run the
 * same required-field checks and the same deal-status consistency check built from getNum. A key
 * fetched by getKey is kept in a field and stamped onto new records by fillNewRecord, so getKey's
 * response must arrive before addRecord for that key to be set. The class also loads an existing
 * record, requests storage permissions, uploads photos through OssService and queries deal
 * permission for a customer.
 */
package com.example.boleme.presenter.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.FollowRecord;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.customer.KeyEntity;
import com.example.boleme.model.request.BaseRequest;
import com.example.boleme.model.request.DealRequest;
import com.example.boleme.model.request.RecordEditRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.ApiTransformer;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.OssService;
import com.example.utils.StringUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecordEditPresenterImpl extends BasePresenter<RecordEditContract.RecordEditView>
        implements RecordEditContract.RecordEditPresenter {
    /**
     * Holds the key from the last successful getKey response; it is null until then and stays
     * unchanged when getKey fails, because that error callback is empty.
     */
    private String key;

    public RecordEditPresenterImpl(RecordEditContract.RecordEditView mView) {
        super(mView);
    }

    @Override
    public void getKey() {
        // The response is stored rather than passed to the view, and failures are swallowed, so a
        // caller cannot tell whether key was filled.
        new RetrofitUtils("https://gateway.api.example/crm/api/")
                .createService(ApiService.class)
                .getAddRecordKey()
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<KeyEntity>() {
                    @Override
                    public void onNext(KeyEntity data) {
                        key = data.getKey();
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                    }
                });
    }

    @Override
    public void getFollowRecordInfo(String id) {
        // The record id travels in a BaseRequest; the loaded record goes to onGetResult and
        // failures to onGetError, with no loading indicator shown.
        BaseRequest request = new BaseRequest();
        request.setRecordId(id);
        new RetrofitUtils("https://gateway.api.example/crm/api/")
                .createService(ApiService.class)
                .getFollowInfo(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<FollowRecord>() {
                    @Override
                    public void onNext(FollowRecord data) {
                        mView.onGetResult(data);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onGetError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Updates an existing record. Fields are checked in a fixed order (visit, trackType, content,
     * content length, result, status, time), and the first failure shows a toast and ends the
     * call, so each attempt shows at most one message.
     */
    @Override
    public void refresh(String id, String customersId, String visit, String trackType, String content,
                        String result, String url, String time, String status, String notifierId,
                        String notifier, String creator, String action1, String action2, String action3,
                        String action4, String action5, String followId1, String followId2, String followId3
            , String followId4, String followId5) {
        if (StringUtils.isEmpty(visit)) {
            mView.showToast("\"*\"" + "为必填项");
        } else if (StringUtils.isEmpty(trackType)) {
            mView.showToast("\"*\"" + "为必填项");
        } else if (StringUtils.isEmpty(content)) {
            mView.showToast("\"*\"" + "为必填项");
        } else if (content.length() < 30) {
            mView.showToast("沟通内容至少填写30个字");
        } else if (StringUtils.isEmpty(result)) {
            mView.showToast("\"*\"" + "为必填项");
        } else if (StringUtils.isEmpty(status)) {
            mView.showToast("\"*\"" + "为必填项");
        } else if (StringUtils.isEmpty(time)) {
            mView.showToast("\"*\"" + "为必填项");
        } else {
            // Each non-empty action string becomes one entry whose job is its argument position, 1
            // to 5, and which carries the matching followIdN; empty actions are skipped, so giving
            // only actions 1 and 3 yields jobs 1 and 3.
            List<RecordEditRequest.FollowActionsBean> actionList = new ArrayList<>();
            if (!TextUtils.isEmpty(action1)) {
                RecordEditRequest.FollowActionsBean.ActionsBean previewAction = setAction(action1);
                RecordEditRequest.FollowActionsBean followAction = setEditFollowAction(previewAction, 1, followId1);
                actionList.add(followAction);
            }
            if (!TextUtils.isEmpty(action2)) {
                RecordEditRequest.FollowActionsBean.ActionsBean previewAction = setAction(action2);
                RecordEditRequest.FollowActionsBean followAction = setEditFollowAction(previewAction, 2, followId2);
                actionList.add(followAction);
            }
            if (!TextUtils.isEmpty(action3)) {
                RecordEditRequest.FollowActionsBean.ActionsBean previewAction = setAction(action3);
                RecordEditRequest.FollowActionsBean followAction = setEditFollowAction(previewAction, 3, followId3);
                actionList.add(followAction);
            }
            if (!TextUtils.isEmpty(action4)) {
                RecordEditRequest.FollowActionsBean.ActionsBean previewAction = setAction(action4);
                RecordEditRequest.FollowActionsBean followAction = setEditFollowAction(previewAction, 4, followId4);
                actionList.add(followAction);
            }
            if (!TextUtils.isEmpty(action5)) {
                RecordEditRequest.FollowActionsBean.ActionsBean previewAction = setAction(action5);
                RecordEditRequest.FollowActionsBean followAction = setEditFollowAction(previewAction, 5, followId5);
                actionList.add(followAction);
            }
            // getNum runs on all five strings, including empty ones, which give 0.
            int num1 = getNum(action1);
            int num2 = getNum(action2);
            int num3 = getNum(action3);
            int num4 = getNum(action4);
            int num5 = getNum(action5);
            // ORing the per-action bits leaves 0, 1, 2 or 4 only when every action that names a
            // deal status names the same one, or none does; for example 1 from one action and 4
            // from another give 5, which is rejected with a toast and nothing is sent.
            int num = num1 | num2 | num3 | num4 | num5;
            if (num == 0 || num == 1 || num == 2 || num == 4) {
                RecordEditRequest request = new RecordEditRequest();
                request.setId(id);
                request.setCustomersId(customersId);
                request.setVisit(visit);
                request.setTrackType(trackType);
                request.setContent(content);
                request.setResult(result);
                request.setUrl(url);
                request.setTime(time);
                request.setStatus(status);
                request.setNotifierId(notifierId);
                request.setNotifier(notifier);
                request.setCreator(creator);
                request.setFollowActions(actionList);
                // showLoading is paired with dismissLoading in both callbacks, so the indicator is
                // cleared on success and on failure.
                mView.showLoading();
                // This call sets its threads directly: the request runs on the io scheduler and
                // the callbacks run on the Android main thread, where view updates are allowed.
                new RetrofitUtils("https://gateway.api.example/crm/api/")
                        .createService(ApiService.class)
                        .upLoadRecordInfo(request)
                        .compose(mView.bindToLife())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<BaseEntity>() {
                            @Override
                            protected void onError(String errorCode, String errorMsg) {
                                mView.dismissLoading();
                                mView.onError(errorCode, errorMsg);
                            }

                            @Override
                            public void onNext(BaseEntity data) {
                                mView.dismissLoading();
                                mView.refreshData(data);
                            }
                        });
            } else {
                mView.showToast("请保持所有职务【成交】状态一致");
            }
        }
    }

    /**
     * Builds a new-record request without any validation, so callers must check the fields first,
     * as addRecord does. Actions are mapped as in refresh but without follow ids. The key field is
     * copied in as it stands at call time, which is null if getKey has not yet succeeded.
     */
    public RecordEditRequest fillNewRecord(String id, String customersId, String visit, String trackType, String content,
                                           String result, String url, String time, String status, String notifierId,
                                           String notifier, String creator, String action1, String action2,
                                           String action3, String action4, String action5) {
        List<RecordEditRequest.FollowActionsBean> actionList = new ArrayList<>();
        if (!TextUtils.isEmpty(action1)) {
            RecordEditRequest.FollowActionsBean.ActionsBean previewAction = setAction(action1);
            RecordEditRequest.FollowActionsBean followAction = setFollowAction(previewAction, 1);
            actionList.add(followAction);
        }
        if (!TextUtils.isEmpty(action2)) {
            RecordEditRequest.FollowActionsBean.ActionsBean previewAction = setAction(action2);
            RecordEditRequest.FollowActionsBean followAction = setFollowAction(previewAction, 2);
            actionList.add(followAction);
        }
        if (!TextUtils.isEmpty(action3)) {
            RecordEditRequest.FollowActionsBean.ActionsBean previewAction = setAction(action3);
            RecordEditRequest.FollowActionsBean followAction = setFollowAction(previewAction, 3);
            actionList.add(followAction);
        }
        if (!TextUtils.isEmpty(action4)) {
            RecordEditRequest.FollowActionsBean.ActionsBean previewAction = setAction(action4);
            RecordEditRequest.FollowActionsBean followAction = setFollowAction(previewAction, 4);
            actionList.add(followAction);
        }
        if (!TextUtils.isEmpty(action5)) {
            RecordEditRequest.FollowActionsBean.ActionsBean previewAction = setAction(action5);
            RecordEditRequest.FollowActionsBean followAction = setFollowAction(previewAction, 5);
            actionList.add(followAction);
        }
        RecordEditRequest request = new RecordEditRequest();
        request.setId(id);
        request.setCustomersId(customersId);
        request.setVisit(visit);
        request.setTrackType(trackType);
        request.setContent(content);
        request.setResult(result);
        request.setUrl(url);
        request.setTime(time);
        request.setStatus(status);
        request.setNotifierId(notifierId);
        request.setNotifier(notifier);
        request.setCreator(creator);
        request.setFollowActions(actionList);
        request.setKey(key);
        return request;
    }

    /**
     * Applies the same checks and deal-status rule as refresh, then posts a new record built by
     * fillNewRecord; success goes to onAddResult instead of refreshData.
     */
    @Override
    public void addRecord(String id, String customersId, String visit, String trackType, String content,
                          String result, String url, String time, String status, String notifierId,
                          String notifier, String creator, String action1, String action2, String action3,
                          String action4, String action5) {
        if (StringUtils.isEmpty(visit)) {
            mView.showToast("\"*\"" + "为必填项");
        } else if (StringUtils.isEmpty(trackType)) {
            mView.showToast("\"*\"" + "为必填项");
        } else if (StringUtils.isEmpty(content)) {
            mView.showToast("\"*\"" + "为必填项");
        } else if (content.length() < 30) {
            mView.showToast("沟通内容至少填写30个字");
        } else if (StringUtils.isEmpty(result)) {
            mView.showToast("\"*\"" + "为必填项");
        } else if (StringUtils.isEmpty(status)) {
            mView.showToast("\"*\"" + "为必填项");
        } else if (StringUtils.isEmpty(time)) {
            mView.showToast("\"*\"" + "为必填项");
        } else {
            // The consistency check runs before the request is built, so a rejected form never
            // reaches fillNewRecord.
            int num1 = getNum(action1);
            int num2 = getNum(action2);
            int num3 = getNum(action3);
            int num4 = getNum(action4);
            int num5 = getNum(action5);
            int num = num1 | num2 | num3 | num4 | num5;
            // Same rule as in refresh: mixed deal statuses across actions, such as bits 2 and 4
            // giving 6, stop the submission here.
            if (num == 0 || num == 1 || num == 2 || num == 4) {
                RecordEditRequest request = fillNewRecord(id, customersId, visit, trackType, content, result,
                        url, time, status, notifierId, notifier, creator, action1, action2, action3, action4, action5);
                mView.showLoading();
                new RetrofitUtils("https://gateway.api.example/crm/api/")
                        .createService(ApiService.class)
                        .addRecordInfo(request)
                        .compose(mView.bindToLife())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<BaseEntity>() {
                            @Override
                            protected void onError(String errorCode, String errorMsg) {
                                mView.dismissLoading();
                                mView.onError(errorCode, errorMsg);
                            }

                            @Override
                            public void onNext(BaseEntity data) {
                                mView.dismissLoading();
                                mView.onAddResult(data);
                            }
                        });
            } else {
                mView.showToast("请保持所有职务【成交】状态一致");
            }
        }
    }

    /**
     * Requests storage write and read access for the given activity and reports the combined
     * outcome to the view.
     */
    @Override
    public void checkPermission(Activity mActivity) {
        final RxPermissions rxPermissions = new RxPermissions(mActivity);
        // requestEachCombined emits once for both permissions, so onPermissionResult fires once.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            mView.onPermissionResult();
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            mView.showToast("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                        }
                    }
                });
    }

    /**
     * Hands the photo paths and requestCode to the OssService singleton. On success only the
     * ImagesListBean list reaches the view and the list of uploaded paths is not used; progress
     * updates are ignored.
     */
    @Override
    public void upLoadImg(Context context, List<String> photoList, int requestCode) {
        OssService.getInstance().upload(context, requestCode, photoList,
                new OssService.OnUploadListener() {
                    @Override
                    public void onSuccess(List<String> fileSuccess, final List<ImagesListBean> imageUrl) {
                        mView.onUpLoadResult(imageUrl);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onOSSError(msg);
                    }

                    @Override
                    public void onProgress(int currentSize, int totalSize) {

                    }
                });
    }

    /**
     * Sends the customer id in a DealRequest while a loading indicator shows; the result goes to
     * onDealPermissionResult, while an error only shows its message as a toast instead of reaching
     * onError.
     */
    @Override
    public void getDealPermission(String customersId) {
        DealRequest request = new DealRequest();
        request.setCustomerId(customersId);
        mView.showLoading();
        new RetrofitUtils("https://gateway.api.example/crm/api/")
                .createService(ApiService.class)
                .getDealPermission(request)
                .compose(mView.bindToLife())
                .compose(ApiTransformer.create())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity data) {
                        mView.dismissLoading();
                        mView.onDealPermissionResult(data);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.showToast(errorMsg);
                    }
                });
    }


    /**
     * Sets a flag to "1" for each known phrase found in the action text. One text may hold several
     * phrases and so set several flags, and flags for absent phrases are left untouched.
     */
    private RecordEditRequest.FollowActionsBean.ActionsBean setAction(String str) {
        RecordEditRequest.FollowActionsBean.ActionsBean a1Action = new RecordEditRequest.FollowActionsBean.ActionsBean();
        if (str.contains("见面")) {
            a1Action.setMeet("1");
        }
        if (str.contains("加微信")) {
            a1Action.setWechat("1");
        }
        if (str.contains("吃饭")) {
            a1Action.setDinner("1");
        }
        if (str.contains("送花")) {
            a1Action.setGifts("1");
        }
        if (str.contains("家安屏")) {
            a1Action.setHome("1");
        }
        if (str.contains("送广告")) {
            a1Action.setAdvertisement("1");
        }
        if (str.contains("提交方案")) {
            a1Action.setSubmitPlan("1");
        }
        if (str.contains("转介绍")) {
            a1Action.setIntroduce("1");
        }
        if (str.contains("办公环境（客户办公室内）")) {
            a1Action.setOfficeIn("1");
        }
        if (str.contains("办公楼（写字楼电梯内外）")) {
            a1Action.setOfficeOut("1");
        }
        // The longer phrase contains the shorter one, so it is tested first, and the else keeps it
        // from also being read as deal "0". The deal values here are "0", "1" and "2", separate
        // from getNum's bit values.
        if (str.contains("未合作已赠送")) {
            a1Action.setDeal("1");
        } else {
            if (str.contains("未合作")) {
                a1Action.setDeal("0");
            }
            if (str.contains("已合作")) {
                a1Action.setDeal("2");
            }
        }
        return a1Action;
    }

    /**
     * Pairs an action bean with its job position; used only when building new records.
     */
    @NonNull
    private RecordEditRequest.FollowActionsBean setFollowAction(RecordEditRequest.FollowActionsBean.ActionsBean action, int job) {
        RecordEditRequest.FollowActionsBean a1ActionBean = new RecordEditRequest.FollowActionsBean();
        a1ActionBean.setActions(action);
        a1ActionBean.setJob(job);
        return a1ActionBean;
    }

    /**
     * Same as setFollowAction but also carries the follow id supplied for that job; used by
     * refresh.
     */
    @NonNull
    private RecordEditRequest.FollowActionsBean setEditFollowAction(RecordEditRequest.FollowActionsBean.ActionsBean action, int job, String id) {
        RecordEditRequest.FollowActionsBean a1ActionBean = new RecordEditRequest.FollowActionsBean();
        a1ActionBean.setActions(action);
        a1ActionBean.setJob(job);
        a1ActionBean.setId(id);
        return a1ActionBean;
    }

    /**
     * Maps a deal phrase to a single bit (1, 2 or 4) so that refresh and addRecord can OR the five
     * results and detect mixed statuses; text with no deal phrase gives 0.
     */
    private int getNum(String str) {
        int num = 0;
        // Checked first for the same containment reason as in setAction; otherwise the longer
        // phrase would yield 1.
        if (str.contains("未合作已赠送")) {
            num = 2;
        } else if (str.contains("未合作")) {
            num = 1;
        } else if (str.contains("已合作")) {
            num = 4;
        }
        return num;
    }
}
