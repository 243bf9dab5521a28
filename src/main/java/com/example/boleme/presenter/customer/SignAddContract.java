/*
 * Contract for adding a signing record: the view requests storage permission, uploads images, then
 * saves the record, and the presenter answers each step through these callbacks.
 */
package com.example.boleme.presenter.customer;

import android.app.Activity;
import android.content.Context;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.request.SignAddRequest;

import java.util.List;

public interface SignAddContract {

    interface SignAddPresenter {
 void checkPermission(Activity activity);
        void upLoadImg(Context context, List<String> list, int upLoadType);

        /**
         * data carries name, customer id, contract type and a save/update flag, in that order.
         */
        void dealImgData(List<String> imgUrls, List<String> imgNames, String... data);

        void saveSignBody(List<SignAddRequest.ContractsBean> imgUrls, String... params);
    }

    interface SignAddView extends BaseView {
        void onError(String code, String errorMsg);

        void onSaveResult(String msg);

        void onOSSError(String baseUrl);

        void onUpLoadResult(List<ImagesListBean> imgUrls);
void onCheckResult();
    }
}
