/*
 * Contract for recording and uploading a spoken work report: the presenter prepares audio, stops
 * recording, uploads it and requests permission, and the view hears back through callbacks such as
 * onUploadResult, which carries a RecordResult.
 */
package com.example.boleme.presenter.customer;

import android.app.Activity;
import android.content.Context;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.customer.RecordResult;

public interface WorkReportContract {

    interface WorkReportPresenter {
        void prepareAudio(Context context);

        void stopRecording(boolean isSuc);

        void uploadRecord();

        void clear(String title);

        void getPermission(Activity activity);
    }

    interface WorkReportView extends BaseView {
        void onUploadResult(RecordResult result);

        void onPermissionResult();

        void onError(String code, String errorMsg);

        void onStopRecordResult();
    }
}
