package com.example.boleme.download;

import java.io.File;

/**
 * 下载回调
 *
 */

public interface FileCallback {
    void onSuccess(File file);

    void onStart();

    /**
     * @param progress 下载进度
     * @param total    文件总大小
     */
    void onProgress(float total, float progress, boolean done1,String rate);

    void onError(Throwable e);
}
