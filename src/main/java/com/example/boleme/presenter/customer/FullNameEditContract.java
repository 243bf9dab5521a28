/*
 * Defines the view and presenter for the full-name edit screen: the presenter checks storage
 * permissions and uploads image paths, and the view receives the permission result, the upload
 * results or errors.
 */
package com.example.boleme.presenter.customer;

import android.app.Activity;
import android.content.Context;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.customer.ImagesListBean;

import java.util.List;

public interface FullNameEditContract {
    interface FullNameEditView extends BaseView {
        void onCheckResult();

        void onOSSError(String msg);

        void onError(String errorCode, String errorMsg);

        void onUpLoadResult(List<ImagesListBean> imagesList);
    }

    interface FullNameEditPresenter {

        void checkPermission(Activity activity);

        void upLoadImg(Context context, List<String> imgList, int type);
    }
}
