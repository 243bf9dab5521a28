/*
 * Drives adding a signing record. checkPermission gates on storage access, upLoadImg sends local
 * images to OSS and hands the resulting ImagesListBean list to the view, and dealImgData pairs
 * uploaded urls with names before either saving or updating the record. Save and update build the
 * same SignAddRequest and differ only in the ApiService call. Both report success through
 * onSaveResult and show failures as a toast.
 */
package com.example.boleme.presenter.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.request.SignAddRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.ApiTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.OssService;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SignAddPresenterImpl extends BasePresenter<SignAddContract.SignAddView> implements SignAddContract.SignAddPresenter {

    public SignAddPresenterImpl(SignAddContract.SignAddView mView) {
        super(mView);
    }
@Override
    public void checkPermission(Activity activity) {

            RxPermissions rxPermission = new RxPermissions(activity);
            // requestEachCombined emits a single Permission for both storage permissions together,
            // which is granted only if both are.
            rxPermission.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                mView.onCheckResult();
                            } else if (!permission.shouldShowRequestPermissionRationale) {
                                mView.showToast("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                            }
                        }
                    });

    }

    @Override
    public void upLoadImg(Context context, List<String> list, int maxCount) {
        OssService.getInstance().upload(context, maxCount, list, new OssService.OnUploadListener() {
            @Override
            public void onProgress(int position, int currentSize) {
            }

            @Override
            public void onSuccess(List<String> imgUrls, List<ImagesListBean> urlList) {
                mView.onUpLoadResult(urlList);
            }

            @Override
            public void onFailure(String imgUrl) {
                mView.onOSSError(imgUrl);
            }
        });
    }

    @Override
    public void dealImgData(List<String> imgUrls, List<String> imgNames, String... data) {
        List<SignAddRequest.ContractsBean> urlList = new ArrayList<>();
        // Pairs entries by index, so imgNames needs at least as many entries as imgUrls, or get
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < imgUrls.size(); i++) {
            urlList.add(new SignAddRequest.ContractsBean(imgNames.get(i), imgUrls.get(i)));
        }
        // data needs four entries; e.g. {"n", "12", "1", "0"} saves a new record, while any other
        // flag such as "1" or null takes the update path.
        if ("0".equals(data[3])) {
            saveSignBody(urlList, data[0], data[1], data[2]);
        } else {
            updateSignBody(urlList, data[0], data[1], data[2]);
        }


    }

    @Override
    public void saveSignBody(List<SignAddRequest.ContractsBean> urlList, String... params) {
        SignAddRequest addRequest = new SignAddRequest();
        addRequest.setName(params[0]);
        addRequest.setCustomerId(params[1]);
        addRequest.setContractType(params[2]);
        addRequest.setContracts(urlList);
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .saveSignBody(addRequest)
                .compose(mView.bindToLife())
                .compose(ApiTransformer.<BaseEntity>create())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onSaveResult(baseEntity.getMsg());
                    }

                    // Failures go to showToast rather than mView.onError, so the error code is not
                    // passed on.
                    @Override
                    protected void onError(String code, String errorMsg) {
                        mView.dismissLoading();
                        mView.showToast(errorMsg);
                    }
                });
    }

    /**
     * Mirror of saveSignBody sent to updateSignBody; it is not part of SignAddPresenter, so
     * callers holding the interface reach it only through dealImgData.
     */
    public void updateSignBody(List<SignAddRequest.ContractsBean> urlList, String... params) {
        SignAddRequest addRequest = new SignAddRequest();
        addRequest.setName(params[0]);
        addRequest.setCustomerId(params[1]);
        addRequest.setContractType(params[2]);
        addRequest.setContracts(urlList);
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .updateSignBody(addRequest)
                .compose(mView.bindToLife())
                .compose(ApiTransformer.<BaseEntity>create())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onSaveResult(baseEntity.getMsg());
                    }

                    @Override
                    protected void onError(String code, String errorMsg) {
                        mView.dismissLoading();
                        mView.showToast(errorMsg);
                    }
                });
    }

}
