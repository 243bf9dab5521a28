/*
 * Declares the attachment screen's contract. The presenter lists, deletes and adds attachments,
 * requests storage permission and uploads images, and the view receives each result or error
 * through its own callback.
 */
package com.example.boleme.presenter.customer;

import android.app.Activity;
import android.content.Context;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.Attachment;

import java.util.List;

public interface AttachmentContract {

    interface AttachmentView extends BaseView {

        void refreshData(Attachment attachment, boolean isRefresh);

        void onDelResult(BaseEntity baseEntity);

        void onError(String errorCode, String errorMsg);

        void addResult(BaseEntity baseEntity);

        void onOSSError(String errorMsg);

        /**
         * Receives the uploaded images' addresses and names, each joined with semicolons in
         * matching order.
         */
        void onUpLoadResult(String url, String name);

        void onPermissionResult();
    }

    interface AttachmentPresenter {

        void refresh(String customerId, int type, int pageNum,boolean isRefresh);

        void del(String id);

        void addAttachment(String url, String name, String customId);

        void checkPermission(Activity activity);

        void upLoadImg(Context context, List<String> take,int maxSeclect);
    }
}
