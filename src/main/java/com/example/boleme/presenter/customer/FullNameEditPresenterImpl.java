/*
 * Asks for storage permissions through RxPermissions and uploads local image paths through the
 * OssService singleton, then reports both outcomes to FullNameEditView.
 */
package com.example.boleme.presenter.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.utils.OssService;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FullNameEditPresenterImpl extends BasePresenter<FullNameEditContract.FullNameEditView>
        implements FullNameEditContract.FullNameEditPresenter {
    public FullNameEditPresenterImpl(FullNameEditContract.FullNameEditView mView) {
        super(mView);
    }


    @Override
    public void checkPermission(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEachCombined folds both storage permissions into one Permission, so granted is
        // true only when both are granted.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE ,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {


                        if (permission.granted == true) {
                            mView.onCheckResult();
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            mView.showToast("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                        }
                    }
                });
    }

    @Override
    public void upLoadImg(Context context, List<String> imgList, int type) {
        // The type and path list go straight to OssService, and results return through the
        // listener, which calls the view without an isViewAttached() check.
        OssService.getInstance().upload(context, type, imgList, new OssService.OnUploadListener() {
            @Override
            public void onProgress(int progress, int total) {

            }

            @Override
            public void onSuccess(List<String> uploadPath, List<ImagesListBean> imagesList) {
                mView.onUpLoadResult(imagesList);
            }

            @Override
            public void onFailure(String errorMessage) {

                mView.onOSSError(errorMessage);
            }
        });
    }
}
