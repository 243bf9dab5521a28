/*
 * Defines the new-report view and presenter: the presenter requests permissions, prepares audio,
 * stops recording and uploads the recording, and the view receives the matching results or errors.
 */
package com.example.boleme.presenter.customer;

import android.app.Activity;
import android.content.Context;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.customer.RecordResult;

public interface NewReportContract {
    interface NewReportView extends BaseView {

        void onPermissionResult();

        void onError(String errorCode, String errorMsg);

        void onUploadResult(RecordResult recordResult);

        void onStopRecordResult();
    }

    interface NewReportPresenter {
        void getPermission(Activity activity);

        void stopRecording(boolean isTimeOut);

        void prepareAudio(Context context);

        void uploadRecord();
    }
}
