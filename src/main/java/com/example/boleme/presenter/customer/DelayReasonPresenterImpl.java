/*
 * Runs a delay application screen. checkPermission requests storage read and write access,
 * upLoadImg sends local images through OssService, and four CRM calls submit a reason, save a
 * delay record, load customer data and load delay-time options. Each network call composes the
 * view's bindToLife, then ApiTransformer, then observes on the Android main thread. Each reports
 * success through its own view callback and failure through onError. The methods share no state
 * and nothing here enforces an order between them.
 */
package com.example.boleme.presenter.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.example.boleme.R;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DelayTimeData;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.customer.ProtectionDetail;
import com.example.boleme.model.request.AddDelayApplyRequest;
import com.example.boleme.model.request.DelaySaveRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.ApiTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.OssService;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class DelayReasonPresenterImpl extends BasePresenter<DelayReasonContract.DelayReasonView> implements DelayReasonContract.DelayReasonPresenter {

    public DelayReasonPresenterImpl(DelayReasonContract.DelayReasonView v) {
        super(v);
    }

    /**
     * The Disposable returned by subscribe is not kept, which is what the CheckResult lint would
     * flag.
     */
    @SuppressLint("CheckResult")
    @Override
    public void checkPermission(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEachCombined emits a single Permission for write and read storage together, so
        // the consumer runs once.
        rxPermissions
                .requestEachCombined(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Only a granted result moves the view on, through onPermissionResult.
                        if (permission.granted) {
                            mView.onPermissionResult();
                        } else {
                            // A toast appears only when a rationale should not be shown, as
                            // happens after the user has chosen not to be asked again. A plain
                            // denial where a rationale is still expected does nothing.
                            if (!permission.shouldShowRequestPermissionRationale) {
                                // The message text is read through the application context from
                                // AppManager, not through the passed Activity.
                                mView.showToast(AppManager.appContext().getString(R.string.no_permission_toast));
                            }
                        }
                    }
                });
    }

    @Override
    public void upLoadImg(Context context, List<String> url, int type) {
        // Progress updates are ignored. On success only the ImagesListBean list is passed on and
        // the uploadPath list is dropped, and upload failures go to onOSSError, not onError.
        OssService.getInstance().upload(context, type, url, new OssService.OnUploadListener() {
            @Override
            public void onProgress(int index, int progress) {
            }

            @Override
            public void onSuccess(List<String> uploadPath, List<ImagesListBean> imageUrl) {
                mView.onUpLoadResult(imageUrl);
            }

            @Override
            public void onFailure(String message) {
                mView.onOSSError(message);
            }
        });
    }

    @Override
    public void submit(String customerId, String reason, List<String> url, int dayNumber) {
        // The indicator goes up before the request is built, and both callbacks clear it.
        mView.showLoading();
        AddDelayApplyRequest req = new AddDelayApplyRequest();
        req.setCustomerId(customerId);
        req.setReasonDesc(reason);
        // Attachments are sent here as a plain list of strings, while delaySave sends
        // AttachmentInfo objects.
        req.setAttachmentList(url);
        req.setDayNumber(dayNumber);
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .addDelayApply(req)
                .compose(mView.bindToLife())
                .compose(ApiTransformer.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onAddResult(baseEntity);
                    }
                });
    }

    // 延保流程增加记录
    @Override
    public void delaySave(int customerId, int dayNumber, List<DelaySaveRequest.AttachmentInfo> attachmentInfoList) {
        // Posts a delay record carrying an int customer id, a day count and structured
        // attachments. Like submit, it reports success through onAddResult.
        mView.showLoading();
        DelaySaveRequest req = new DelaySaveRequest();
        req.setCustomerId(customerId);
        req.setDayNumber(dayNumber);
        req.setCustomerDelayAttachmentList(attachmentInfoList);
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .delaySave(req)
                .compose(mView.bindToLife())
                .compose(ApiTransformer.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onAddResult(baseEntity);
                    }
                });
    }

    // 延保流程查询客户信息
    @Override
    public void queryCustomer(String customerId) {
        mView.showLoading();
        AddDelayApplyRequest req = new AddDelayApplyRequest();
        // The user id is taken from the app-wide user returned by BoLeMeApp.getUser_2, alongside
        // the customer id passed in.
        req.setUserId(BoLeMeApp.getUser_2().getId());
        req.setCustomerId(customerId);
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .delayCustomerData(req)
                .compose(mView.bindToLife())
                .compose(ApiTransformer.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseEntity<ProtectionDetail>>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity<ProtectionDetail> protectionDetailBaseEntity) {
                        mView.dismissLoading();
                        mView.updateUI(protectionDetailBaseEntity);
                    }
                });
    }

    @Override
    public void queryDelayTime() {
        // Unlike the other three calls, no showLoading precedes this request, though both
        // callbacks still call dismissLoading.
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .delayTimeData()
                .compose(mView.bindToLife())
                .compose(ApiTransformer.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseEntity<DelayTimeData>>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity<DelayTimeData> delayTimeDataBaseEntity) {
                        mView.dismissLoading();
                        mView.updateDelayTimeGroup(delayTimeDataBaseEntity);
                    }
                });
    }

}
