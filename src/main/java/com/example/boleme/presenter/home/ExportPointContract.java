/*
 * Declares the customer-map export contract: the presenter downloads a file and shares a file
 * through the system. The view receives the finished file, an error, or progress updates.
 */
package com.example.boleme.presenter.home;

import android.app.Activity;
import android.net.Uri;

import com.example.boleme.base.BaseView;

import java.io.File;

/**
 * @description 客户地图导出
 */

public interface ExportPointContract {

    interface ExportPointView extends BaseView{
        void onSuccess(File file);
        void onError(Throwable e);
        /**
         * Values are relayed as the download callback reports them, with done and the source
         * fileUrl.
         */
        void onProgress(float sumSize, float totalSize, boolean done, String fileUrl);
    }

    interface ExportPointPresent {
        void sendShareAction(Activity activity, Uri fileUri, String title);
        void downloadFile(final String fileURL, final String saveDir);
    }
}
