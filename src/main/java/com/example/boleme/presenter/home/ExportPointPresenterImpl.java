/*
 * Downloads an exported file into a given folder and shares a file through the system share sheet.
 * downloadFile takes the file name from the URL and relays DownloadUtil's success, error and
 * progress callbacks straight to the view. sendShareAction builds a ShareLocal request for any
 * content type.
 */
package com.example.boleme.presenter.home;

import android.app.Activity;
import android.net.Uri;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.download.DownloadUtil;
import com.example.boleme.download.FileCallback;
import com.example.boleme.utils.ShareLocal;

import java.io.File;

/**
 * @description 客户地图导出
 */

public class ExportPointPresenterImpl extends BasePresenter<ExportPointContract.ExportPointView> implements
        ExportPointContract.ExportPointPresent {

    /**
     * Request code given to ShareLocal's setOnActivityResult for the share.
     */
    private static final int REQUEST_SHARE_FILE_CODE = 120;

    public ExportPointPresenterImpl(ExportPointContract.ExportPointView baseView) {
        super(baseView);
    }

    @Override
    public void sendShareAction(Activity activity, Uri fileUri, String title) {
        ShareLocal.Builder builder = new ShareLocal.Builder(activity)
                .setContentType("*/*")
                .setShareFileUri(fileUri)
                .setTitle(title)
                .setOnActivityResult(REQUEST_SHARE_FILE_CODE);
        builder.build().shareBySystem();
    }

    @Override
    public void downloadFile(String fileURL, final String saveDir) {
        // Takes the text after the last slash, so ".../export/points.xlsx" gives "points.xlsx".
        // With no slash, lastIndexOf returns -1, and -1 + 1 = 0 keeps the whole string.
        String filename = fileURL.substring(fileURL.lastIndexOf("/") + 1);
        DownloadUtil downLoading = new DownloadUtil();
        downLoading.download(fileURL, saveDir, filename, new FileCallback() {
            @Override
            public void onSuccess(File file) {
                mView.onSuccess(file);
            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e);
            }

            @Override
            public void onProgress(float sumSize, float totalSize, boolean done, String fileUrl) {
                mView.onProgress(sumSize, totalSize, done, fileUrl);
            }

            // The download start is not reported to the view.
            @Override
            public void onStart() {

            }
        });
    }
}
