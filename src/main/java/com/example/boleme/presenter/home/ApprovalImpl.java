/*
 * Submits a plan approval with an explanation text and at most one image. sendFilePoint uploads
 * the image first and passes its returned address to getData, so the approval request goes out
 * only after a successful upload. getData can also be called on its own with an empty address when
 * there is no image. Results and failures reach the ApprovalView through refreshData and onError.
 */
package com.example.boleme.presenter.home;

import android.annotation.SuppressLint;
import android.content.Context;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.OssService;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交审批：文字说明加一张图片，图片先上传，再把返回的地址随审批一起提交
 */
public class ApprovalImpl extends BasePresenter<ApprovalContract.ApprovalView> implements ApprovalContract.ApprovalPresenter {

    public ApprovalImpl(ApprovalContract.ApprovalView approvalView) {
        super(approvalView);
    }

    /**
     * @param planid  方案id
     * @param type    图片地址，没有图片时为空串
     * @param message 审批说明
     */
    @SuppressLint("CheckResult")
    @Override
    public void getData(String planid, String type, String message) {
        // getApproval takes the message before the image address, so the argument order here
        // differs from getData's own parameters; swapping them would send the text as the image.
        new RetrofitUtils("http://service.example/api/").createService(HomeApiService.class)
                .getSchemeApprovalData(HomeMapParameter.getApproval(planid, message, type))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<SucessModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(SucessModel sucessModel) {
                        // Reached only when DefaultTransformer saw code "000" with non-null data,
                        // and any other answer goes to onError.
                        mView.refreshData(sucessModel);
                    }
                });
    }

    /**
     * 上传审批图片，成功后提交审批
     */
    public void sendFilePoint(String filePath, Context context, final String planId, final String message) {
        // The upload takes a list, so the single file is wrapped in a one-item list.
        List<String> pathList = new ArrayList<>();
        pathList.add(filePath);
        OssService.getInstance().upload(context, 0, pathList, new OssService.OnUploadListener() {
            @Override
            public void onSuccess(List<String> fileName, List<ImagesListBean> result) {
                // Only the first result is read, because exactly one path was sent, and its img
                // address replaces the image argument of getData.
                getData(planId, result.get(0).getImg(), message);
            }

            @Override
            public void onFailure(String mag) {
                // The listener's text is passed as errorCode, and a fixed upload-failed text is
                // passed as errorMsg.
                mView.onError(mag, "图片上传失败");
            }

            @Override
            public void onProgress(int index, int progress) {

            }
        });
    }
}
