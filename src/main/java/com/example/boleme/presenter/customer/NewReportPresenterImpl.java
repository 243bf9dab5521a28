/*
 * Records microphone audio into a file named from the current time, then uploads that file to a
 * media server as a multipart form field, reporting each stage to the view. Permission is
 * requested first, and the view's onPermissionResult is the cue to call prepareAudio.
 * prepareAudio, stopRecording, uploadRecord and cancel share the recorder and the current file
 * path. stopRecording(true) tells the view the file is finished, uploadRecord then sends the file
 * at that path, and cancel stops the recording and deletes the file. Files go under a
 * "CRM/record/" folder on external storage when it is mounted, or in the app's internal files
 * directory otherwise.
 */
package com.example.boleme.presenter.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.customer.RecordResult;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewReportPresenterImpl extends BasePresenter<NewReportContract.NewReportView> implements NewReportContract.NewReportPresenter {
    public NewReportPresenterImpl(NewReportContract.NewReportView view) {
        super(view);
    }

    @Override
    public void getPermission(Activity context) {
        // Microphone and storage-write permissions are requested together. A grant lets the view
        // go on to record, while a denial only shows a toast.
        PermissionHelper mHelper = new PermissionHelper(context);
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音", new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                mView.onPermissionResult();
            }

            @Override
            public void doAfterDenied(String... permission) {
                mView.showToast("请开启权限，否则无法录音");
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The one active recorder. It is null whenever nothing is recording, and stopRecording relies
     * on that to do nothing.
     */
    private MediaRecorder mRecorder;
    private String mDirString;
    /**
     * Path of the latest recording. prepareAudio sets it before recording starts, uploadRecord
     * reads it, and cancel clears it.
     */
    private String mCurrentFilePath;

    @Override
    public void prepareAudio(Context context) {
        try {
            mDirString = getAppRecordDir(context).toString();
            File dir = new File(mDirString);
            String fileNameString = generalFileName();
            File file = new File(dir, fileNameString);

            // The path is stored before the recorder is set up, so cancel can still delete the
            // file if prepare or start fails.
            mCurrentFilePath = file.getAbsolutePath();
            // A recorder left from an earlier call is stopped and released quietly first, so two
            // recorders never hold the microphone.
            if (mRecorder != null) {
                stopRecording(false);
            }
            mRecorder = new MediaRecorder();
            // MediaRecorder needs the source, output format, encoder and output file set in this
            // order before prepare() and start(). Any other order throws IllegalStateException.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(file.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();

        }catch (IllegalStateException e) {
            e.printStackTrace();
            stopRecording(false);
            mView.showToast("录音失败");
        }catch (IOException e) {
            e.printStackTrace();
            stopRecording(false);
            mView.showToast("录音失败");
        }
    }

    @Override
    public void stopRecording(boolean isUpload) {
        if (null != mRecorder){
            try {
                // Listeners and the preview surface are cleared before stop(), so no callback
                // reaches a recorder that is being torn down.
                mRecorder.setOnErrorListener(null);
                mRecorder.setOnInfoListener(null);
                mRecorder.setPreviewDisplay(null);
                mRecorder.stop();
                // The view is told only when the recording is meant for upload, and only after
                // stop() has finished writing the file.
                if (isUpload) {
                    mView.onStopRecordResult();
                }
                mRecorder.release();
                mRecorder = null;
            }catch (IllegalStateException e) {
                Log.e("Exception", Log.getStackTraceString(e)+"123");
            }catch (RuntimeException e) {
                Log.e("Exception", Log.getStackTraceString(e)+"123");
            }catch (Exception e) {
                Log.e("Exception", Log.getStackTraceString(e)+"123");
            } finally {
                // If stop() threw, the release above never ran. This branch releases the recorder
                // instead, so mRecorder is always null when the method returns.
                if (mRecorder != null) {
                    mRecorder.release();
                    mRecorder = null;
                }
            }
        }
    }

    @Override
    public void uploadRecord() {

        // The whole file is sent under the field name "file" with its own file name.
        // mCurrentFilePath must be non-null, so prepareAudio must have run and cancel must not
        // have run since.
        RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(mCurrentFilePath));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", new File(mCurrentFilePath).getName(), imgBody);
        RetrofitUtils retrofitUtils = new RetrofitUtils("http://media.example/");
        retrofitUtils.createService(ApiService.class)
                .upload(body)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<RecordResult>() {
                    @Override
                    public void onNext(RecordResult result) {
                        // A result is delivered only while the view is attached, but errors are
                        // passed on without that check.
                        if (isViewAttached()) {
                            mView.onUploadResult(result);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }
    public void cancel() {
        // The recording is stopped without notifying the view, then its file is deleted. Because
        // the path is set to null, a second cancel skips the delete.
        stopRecording(false);
        if (mCurrentFilePath != null) {
            File file = new File(mCurrentFilePath);
            file.delete();
            mCurrentFilePath = null;
        }
    }
    /**
     * Joins the year, 1-based month, day, hour and minute without padding; for example, month
     * index 0 becomes "1". Recordings started in the same minute get the same name.
     */
    private String generalFileName() {
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int date = mCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minite = mCalendar.get(Calendar.MINUTE);
        return String.valueOf(year) + String.valueOf(month + 1) + String.valueOf(date) + String.valueOf(hour) + String.valueOf(minite) + ".wav";
    }

    /**录音存放地址*/

    public static File getAppRecordDir(Context context) {
        // The record folder sits inside the directory from getAppDir, which already exists, so a
        // single mkdir is enough.
        File dir = getAppDir(context);
        dir = new File(dir.getAbsolutePath(), "record/");
        if (!dir.exists()) dir.mkdir();
        return dir;
    }

    /**
     * External storage is used only when its state is "mounted" and its root exists; otherwise the
     * app's internal files directory is used. Either way the "CRM/" folder is created with mkdirs.
     */
    public static File getAppDir(Context context) {
        String appDir;
        boolean isSDExist = "mounted".equals(Environment
                .getExternalStorageState());
        boolean isRoot = Environment.getExternalStorageDirectory().exists();
        if (isSDExist && isRoot) {
            appDir = String.format("%s/%s/", Environment
                    .getExternalStorageDirectory().getAbsolutePath(), "CRM/");
        } else {
            appDir = String.format("%s/%s/", context
                    .getApplicationContext().getFilesDir()
                    .getAbsolutePath(), "CRM/");
        }
        File dir = new File(appDir);
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }
}
