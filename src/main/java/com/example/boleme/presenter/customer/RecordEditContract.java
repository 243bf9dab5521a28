/*
 * Pairs the follow-record edit screen with its presenter. Each presenter request returns nothing
 * and answers through a matching view callback, for example getFollowRecordInfo through
 * onGetResult or onGetError, and addRecord through onAddResult. For image attachments,
 * checkPermission comes first, then upLoadImg. The returned image list is then passed on as the
 * url text of addRecord or refresh.
 */
package com.example.boleme.presenter.customer;

import android.app.Activity;
import android.content.Context;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.FollowRecord;
import com.example.boleme.model.customer.ImagesListBean;

import java.util.List;

/**
 * Contract between the follow-record edit screen and its presenter. The same screen adds a new
 * record (addRecord) or edits a loaded one (getFollowRecordInfo, then refresh).
 */
public interface RecordEditContract {
    /**
     * The presenter calls back on these methods with the outcome of each request it was asked to
     * make.
     */
    interface RecordEditView extends BaseView {
        /**
         * The record loaded by getFollowRecordInfo.
         */
        void onGetResult(FollowRecord record);

        /**
         * Loading the record failed.
         */
        void onGetError(String errorCode, String errorMsg);

        /**
         * Result of saving an edited record (refresh).
         */
        void refreshData(BaseEntity entity);

        /**
         * Result of adding a new record (addRecord).
         */
        void onAddResult(BaseEntity entity);

        /**
         * Result of getDealPermission; its data is a boolean telling whether the customer has a
         * deal.
         */
        void onDealPermissionResult(BaseEntity entity);

        /**
         * Storage permission granted.
         */
        void onPermissionResult();

        /**
         * Delivers the images that upLoadImg sent, as ImagesListBean entries.
         */
        void onUpLoadResult(List<ImagesListBean> urlList);

        /**
         * Carries a failure as an error code and a message, in the same shape that ApiSubscriber
         * produces.
         */
        void onError(String errorCode, String errorMsg);

        /**
         * An upload failure comes with a message only and no code.
         */
        void onOSSError(String errorMsg);
    }

    /**
     * Presenter-side requests; none of them returns a value, and each answers through
     * RecordEditView.
     */
    interface RecordEditPresenter {
        /**
         * Fetches the key sent with a new record.
         */
        void getKey();

        /**
         * Loads the record with this id for editing.
         */
        void getFollowRecordInfo(String id);

        /**
         * Saves an edited record. action1..action5 are the ';'-joined action texts of the five
         * positions (chairman to staff member); followId1..followId5 their existing row ids.
         */
        void refresh(String id, String customersId, String visit, String trackType, String content,
                     String result, String url, String time, String status, String notifierId,
                     String notifier, String creator, String action1, String action2, String action3,
                     String action4, String action5, String followId1, String followId2, String followId3,
                     String followId4, String followId5);

        /**
         * Adds a new record; the arguments are those of refresh without the follow ids.
         */
        void addRecord(String id, String customersId, String visit, String trackType, String content,
                       String result, String url, String time, String status, String notifierId,
                       String notifier, String creator, String action1, String action2, String action3,
                       String action4, String action5);

        /**
         * Asks for storage permission on behalf of the given activity.
         */
        void checkPermission(Activity activity);

        /**
         * Uploads the photos at these local paths and answers with onUpLoadResult or onOSSError.
         */
        void upLoadImg(Context context, List<String> photoList, int requestCode);

        /**
         * Asks whether this customer has a deal, and the answer comes back through
         * onDealPermissionResult.
         */
        void getDealPermission(String customersId);
    }
}
