/*
 * Drives the customer attachment screen: paging the attachment list, deleting and adding
 * attachment records, requesting storage permission and uploading images. Upload and record
 * creation are separate steps. upLoadImg sends files through OssService and gives onUpLoadResult
 * semicolon-joined url and name strings, which have the same shape as the arguments addAttachment
 * sends. Each server call builds a new RetrofitUtils service, binds to the view's lifecycle and
 * reports to a matching view callback. Delete and add show a loading indicator, but list refresh
 * does not.
 */
package com.example.boleme.presenter.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.Attachment;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.request.AddAttachment;
import com.example.boleme.model.request.AttachmentRequest;
import com.example.boleme.model.request.RobCustomerRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.OssService;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AttachmentPresenterImpl extends BasePresenter<AttachmentContract.AttachmentView> implements AttachmentContract.AttachmentPresenter {

    public AttachmentPresenterImpl(AttachmentContract.AttachmentView view) {
        super(view);
    }

    @Override
    public void refresh(String customerId, int pageSize, int pageNum, boolean isRefresh) {

        RobCustomerRequest robRequest = new RobCustomerRequest();
        robRequest.setCustomersId(customerId);
        robRequest.setPageNum(String.valueOf(pageNum));
        robRequest.setPageSize(String.valueOf(pageSize));

        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .queryAttachment(robRequest)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<Attachment>() {
                    @Override
                    public void onNext(Attachment ocean) {
                        mView.refreshData(ocean, isRefresh);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void del(String id) {
        AttachmentRequest request = new AttachmentRequest();
        request.setId(id);

        mView.showLoading();
        // Loading is shown before the call and dismissed in both callbacks.
        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .delAttachment(request)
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
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onDelResult(baseEntity);
                    }
                });
    }

    /**
     * 检查并申请读写存储权限
     */
    @Override
    public void checkPermission(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEachCombined emits one combined Permission for both storage permissions, and it
        // is granted only if both are granted.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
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
     * 上传图片
     */
    @Override
    public void upLoadImg(Context context, List<String> imgList, int maxCount) {
        // maxCount and the path list are passed to OssService as given. onProgress is ignored, so
        // the view hears only of final success or failure.
        OssService.getInstance().upload(context, maxCount ,imgList, new OssService.OnUploadListener() {
            @Override
            public void onProgress(int currentIndex, int progress) {
                // 不处理上传进度
            }

            @Override
            public void onSuccess(List<String> uploadPath, List<ImagesListBean> imageUrl) {
                StringBuilder sb = new StringBuilder();
                StringBuilder sbName = new StringBuilder();
                // Builds two parallel semicolon-separated strings, adding a separator before every
                // item except the first. For example, images a and b named x and y give "a;b" and
                // "x;y", and an empty list gives two empty strings.
                for (int i = 0; i < imageUrl.size(); i++) {
                    if (sb.length() > 0) {
                        sb.append(";");
                    }
                    if (sbName.length() > 0) {
                        sbName.append(";");
                    }
                    sb.append(imageUrl.get(i).getImg());
                    sbName.append(imageUrl.get(i).getName());
                }
                mView.onUpLoadResult(sb.toString(), sbName.toString());
            }

            @Override
            public void onFailure(String errorMsg) {
                mView.onOSSError(errorMsg);
            }
        });
    }

    @Override
    public void addAttachment(String url, String name, String customId) {
        // The request fields are set straight from the arguments, with no empty-value checks.
        AddAttachment request = new AddAttachment();
        request.setCustomersId(customId);
        request.setUrl(url);
        request.setName(name);

        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .addAttachment(request)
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
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.addResult(baseEntity);
                    }
                });
    }
}
