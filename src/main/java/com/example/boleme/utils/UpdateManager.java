/*
 * Decides from a server version record whether to prompt for an update or to show the notes for
 * the running version, then drives the download and install of the new package.
 * parseVersionCheckResult is the entry point. It stores the record and the force flag, compares
 * versions through needUpdate, and opens showDialog in mode 1 (update) or mode 2 (notes). The
 * update button leads to showDialogDownload, which reuses the customDialog created by showDialog,
 * swaps in a progress view and starts DownloadUtil. Its callbacks update the progress views, then
 * either install the file or delete it. In force mode the dialogs cannot be cancelled, and
 * declining, cancelling or installing exits the app.
 */
package com.example.boleme.utils;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BaseVersionCheck;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.constant.Constant;
import com.example.boleme.download.DownloadUtil;
import com.example.boleme.download.FileCallback;
import com.example.boleme.model.home.VersionModel;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.utils.AppUtils;
import com.example.utils.FileUtils;
import com.example.utils.StringUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

public class UpdateManager {
    /**
     * Version record from the last parse; the update button and requestWriteSDCard read it to
     * start the download.
     */
    private VersionModel mVersionModel;

    //是否强制更新
    private boolean isForceUpdating = false;

    //是否取消下载
    private boolean mIsCanceled = false;

    /**
     * One downloader per manager; the download dialog's back button calls cancel() on it.
     */
    private DownloadUtil downLoading = new DownloadUtil();

    private BaseVersionCheck mBaseVersionCheck;

    /**
     * Only showDialog assigns this field; showDialogDownload reuses the same instance, so
     * showDialog must run first.
     */
    private CustomDialog customDialog;//版本更新及下载时显示的弹窗


    /**
     * info, ks and progressBar are bound by showDialogDownload and written from its onProgress
     * callback.
     */
    private TextView info;
    private TextView ks;
    private ProgressBar progressBar;
    /**
     * Holds the directory handed to the download; cancel and error both pass this same value to
     * FileUtils.deleteFile.
     */
    private String path; //下载到本地的地址

    /**
     * Each call returns a fresh manager with no shared state; checkVersion creates one per version
     * result.
     */
    public static UpdateManager newInstance() {
        return new UpdateManager();
    }

    //对比当前版本和服务器版本的差别
    protected boolean parseVersionCheckResult(VersionModel data, BaseVersionCheck baseVersionCheck) {
        // Returns true only when the update dialog was shown. The notes dialog and the normal path
        // both return false, and so does any exception.
        boolean hasUpdate = false;
        mVersionModel = data;
        mBaseVersionCheck = baseVersionCheck;
        // A flag of 1 means a forced update; any other value makes it optional.
        isForceUpdating = data.getFlag() == 1 ? true : false;

        try {
            // Any exception from here on, such as a null version string or a non-numeric part
            // thrown out of needUpdate, is caught below. The method then returns false without
            // recording the last version.
            String appVersion = AppUtils.getVersion(BoLeMeApp.AppContext);
            String serverVersion = data.getVersion();

            Log.d("UpdateManager", "parseVersionCheckResult, appVersion: " + appVersion + ", serverVersion: " + serverVersion);
            //显示版本更新对话框
            if (!appVersion.equals(serverVersion) && needUpdate(appVersion.split("\\."), serverVersion.split("\\."))) {
                // Reached only when the strings differ and needUpdate finds the server higher; for
                // example, app 1.2.9 against server 1.3 gives true. Returning here skips
                // setLastVersion, so the notes dialog waits until the new version runs.
                showDialog(data, 1); // 版本更新
                hasUpdate = true;
                return hasUpdate;
            }
            // A stored last version that differs from the running one means the first start after
            // a version change, so the notes dialog is shown.
            if (!BoLeMeApp.getLastVersion().equals(appVersion)) {
                showDialog(data, 2); //新版本说明
            }
            // Recording the running version makes the notes dialog appear only once per version.
            BoLeMeApp.setLastVersion(appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasUpdate;
    }

    /**
     * Inflates the dialog into the current activity. Mode 1 hides the single-button row and wires
     * back and update; any other mode hides the two-button row and wires only the acknowledge
     * button.
     */
    private void showDialog(VersionModel data, int requestType) {
        final Activity activity = AppManager.getCurrentActivity();

        View conentView = LayoutInflater.from(activity).inflate(R.layout.dialog_upversion, null);
        TextView version = (TextView) conentView.findViewById(R.id.version);
        LinearLayout layout = (LinearLayout) conentView.findViewById(R.id.layout);
        TextView textversioninfo = (TextView) conentView.findViewById(R.id.textversioninfo);
        TextView textversioninfo1 = (TextView) conentView.findViewById(R.id.textversioninfo1);
        TextView textversioninfo2 = (TextView) conentView.findViewById(R.id.textversioninfo2);
        TextView textversioninfo3 = (TextView) conentView.findViewById(R.id.textversioninfo3);
        TextView textversioninfo4 = (TextView) conentView.findViewById(R.id.textversioninfo4);

        View singleLayout = conentView.findViewById(R.id.fl_single_btn);
        View multipleLayout = conentView.findViewById(R.id.fl_multiple_btn);

        ImageView img = (ImageView) conentView.findViewById(R.id.image);

        if (requestType == 1) {
            img.setImageResource(R.mipmap.img_update_top);
            singleLayout.setVisibility(View.GONE);

            TextView back = (TextView) conentView.findViewById(R.id.back);
            TextView btn = (TextView) conentView.findViewById(R.id.btn_update);
            // In force mode the back button becomes an exit button.
            if (isForceUpdating) {
                back.setText("退出");
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first. In force mode it sets Constant.mIsNeedCheckVersion before
                    // exiting the app.
                    customDialog.dismiss();
                    if (isForceUpdating) {
                        Constant.mIsNeedCheckVersion = true;
                        // 立即退出程序
                        AppManager.exitApp();
                    }
                }
            });
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked before dismissing, so the dialog stays open and only a toast
                    // appears. The cast requires the current activity to be a BaseActivity,
                    // otherwise a ClassCastException is thrown.
                    if (!FileUtils.isCanWriteSdcard()) {
                        //打开存储SD卡权限
                        ((BaseActivity) AppManager.getCurrentActivity()).showToast("请手动开启应用存储SD卡权限");
                        return;
                    }
                    // Dismissed before showDialogDownload puts new content into the same
                    // customDialog.
                    customDialog.dismiss();
                    showDialogDownload(mVersionModel);//更新
                }
            });

        } else {
            img.setImageResource(R.mipmap.img_update_content);
            multipleLayout.setVisibility(View.GONE);

            View btn = conentView.findViewById(R.id.btn_i_know);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
        }

        // The content string is split on the full-width semicolon into at most five lines. For
        // example, three segments fill the first three views and make them visible, and the other
        // two are left untouched; segments past the fifth are dropped.
        TextView[] textViews = {textversioninfo, textversioninfo1, textversioninfo2, textversioninfo3, textversioninfo4};
        version.setText(data.getVersion());
        if (data.getContent() != null) {
            if (!data.getContent().isEmpty()) {
                layout.setVisibility(View.VISIBLE);
                String[] contents = data.getContent().split("；");
                for (int i = 0; i < contents.length && i < textViews.length; i++) {
                    textViews[i].setText(contents[i]);
                    textViews[i].setVisibility(View.VISIBLE);
                }
            }
        }
        // A new dialog per call replaces the field. It is cancellable only when the update is not
        // forced.
        customDialog = new CustomDialog.Builder(AppManager.getCurrentActivity()).create();
        customDialog.setCancelable(isForceUpdating ? false : true);
        customDialog.setContentView(conentView);
        customDialog.show();
    }

    /**
     * 判断当前版本是否需要更新
     */
    private boolean needUpdate(String[] currentVersionArray, String[] serverVersionArray) {
        // Compares part by part over the longer array as integers. A missing part reads as 0
        // because the out-of-range catch leaves the reset value. For example, 1.2 against 1.2.1
        // ends with 0 against 1, so it returns true. The first differing part decides the result,
        // and all-equal parts give false. A non-numeric part throws NumberFormatException, which
        // propagates to the caller.
        int currentVersionItem = 0;
        int serverVersionItem = 0;
        int maxLength;
        maxLength = currentVersionArray.length >= serverVersionArray.length ? currentVersionArray.length : serverVersionArray.length;
        for (int i = 0; i < maxLength; i++) {
            try {
                currentVersionItem = Integer.parseInt(currentVersionArray[i]);
            } catch (ArrayIndexOutOfBoundsException arrayE) {
                arrayE.printStackTrace();
            }
            try {
                serverVersionItem = Integer.parseInt(serverVersionArray[i]);
            } catch (ArrayIndexOutOfBoundsException arrayE) {
                arrayE.printStackTrace();
            }
            //当前版本号低于服务器版本号则更新
            if (currentVersionItem != serverVersionItem) {
                return currentVersionItem < serverVersionItem;
            }
            // Resetting here makes a missing part in the next round read as 0 instead of the
            // previous round's value.
            currentVersionItem = 0;
            serverVersionItem = 0;
        }
        return false;
    }

    private void showDialogDownload(VersionModel data) {
        // Views found here are stored in fields so the download callbacks can update them.
        mIsCanceled = false;
        final Activity activity = AppManager.getCurrentActivity();
        View conentView = LayoutInflater.from(activity).inflate(R.layout.dialog_updown, null);
        TextView versionName = (TextView) conentView.findViewById(R.id.versionname);
        info = (TextView) conentView.findViewById(R.id.info);
        ks = (TextView) conentView.findViewById(R.id.ks);
        progressBar = (ProgressBar) conentView.findViewById(R.id.pb_progressbar);
        TextView back = (TextView) conentView.findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel order: flag, dismiss, delete the download directory, exit if forced, then
                // stop the downloader.
                mIsCanceled = true;

                customDialog.dismiss();
                FileUtils.deleteFile(path);
                if (isForceUpdating) {
                    Constant.mIsNeedCheckVersion = true;
                    // 立即退出程序
                    AppManager.exitApp();
                }
                if (downLoading != null) {
                    downLoading.cancel();
                }
            }
        });

        // Depends on customDialog already existing from showDialog. It is made non-cancellable so
        // only the back button stops the download.
        customDialog.setCancelable(false);
        customDialog.setContentView(conentView);
        customDialog.show();

        // The file name is the last URL path segment; for example, a/b/app.apk gives app.apk.
        String filename = data.getUrl().substring(data.getUrl().lastIndexOf("/") + 1, data.getUrl().length());
        path = FileUtils.getFilePath("boleme");
        downLoading.download(data.getUrl(), path, filename, new FileCallback() {
            @Override
            public void onError(Throwable e) {
                FileUtils.deleteFile(path);
            }

            @Override
            public void onSuccess(File file) {
                mIsCanceled = false;
                if (file.isFile()) {
                    // Installs the file built from path and filename, not the callback's file. It
                    // passes the application context, which is why installApk adds
                    // FLAG_ACTIVITY_NEW_TASK.
                    Utils.installApk(new File(path, filename), BoLeMeApp.AppContext);
                }
                // A forced update exits right after launching the installer.
                if (isForceUpdating) {
                    Constant.mIsNeedCheckVersion = true;
                    // 立即退出程序
                    AppManager.exitApp();
                }
            }

            @Override
            public void onStart() {
                mIsCanceled = false;
            }

            @Override
            public void onProgress(float total, float progress, boolean isdownload, String size) {
                // When isdownload is true the dialog is dismissed. Otherwise the percentage is
                // computed; for example, progress 512 of total 2048 gives 25.
                if (isdownload) {
                    customDialog.dismiss();
                } else {
                    progressBar.setProgress((int) ((progress * 100) / total));
                    ks.setText(size);
                    info.setText(StringUtils.getDataSize((long) progress) + "/" + StringUtils.getDataSize((long) total));
                }
            }
        });
    }

    /**
     * Requests both storage permissions one at a time and counts each grant. When the count
     * reaches 2 it swaps the prompt for the download dialog. A denial, with or without a
     * rationale, does nothing.
     */
    private void requestWriteSDCard(Activity context) {
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .requestEach("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            countPermisiion += 1;
                            if (countPermisiion == 2) {  //只有当SD卡的读写权限都申请成功
                                if (mVersionModel != null && customDialog != null) {
                                    customDialog.dismiss();
                                    showDialogDownload(mVersionModel);
                                }
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                        }
                    }
                });
    }

    /**
     * Grant counter for requestWriteSDCard; it starts at 0 for each manager.
     */
    int countPermisiion;
}
