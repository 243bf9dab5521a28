/*
 * Declares the contract for a delay-reason screen. The presenter checks storage permission,
 * uploads images, looks up customer and delay-time data, and submits either a reason-based
 * application or a delay record. The view receives each of those results plus errors.
 */
package com.example.boleme.presenter.customer;

import android.app.Activity;
import android.content.Context;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DelayTimeData;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.customer.ProtectionDetail;
import com.example.boleme.model.request.DelaySaveRequest;

import java.util.List;

public interface DelayReasonContract {

    /**
     * Each presenter action has its own view callback. Both submit and delaySave report success
     * through onAddResult.
     */
    interface DelayReasonView extends BaseView {

        void onPermissionResult();

        void onUpLoadResult(List<ImagesListBean> imageUrl);

        void onOSSError(String msg);

        void updateUI(BaseEntity<ProtectionDetail> protectionDetailBaseEntity);

        void updateDelayTimeGroup(BaseEntity<DelayTimeData> delayTimeDataBaseEntity);

        void onAddResult(BaseEntity baseEntity);

        /**
         * Receives the error code and message for any failed request.
         */
        void onError(String code, String errMsg);
    }

    interface DelayReasonPresenter{

        // 获取权限
        void checkPermission(Activity activity);

        // 上传图片
        void upLoadImg(Context context, List<String> list, int type);

        // 提交
        void submit(String customerId, String reason, List<String> url, int dayNumber);

        // 延保流程的上传
        void delaySave(int customerId, int dayNumber,List<DelaySaveRequest.AttachmentInfo> customerDelayAttachmentList);

        // 查询用户信息
        void queryCustomer(String customerId);

        // 查询延保时长
        void queryDelayTime();
    }
}
