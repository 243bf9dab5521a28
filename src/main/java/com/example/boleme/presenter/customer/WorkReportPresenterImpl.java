/*
 * Records a voice note from the microphone into a file named from the current time, then lets the
 * view stop, cancel or upload it; it also asks for the needed permissions and marks a message as
 * read. The fields are shared state. prepareAudio sets mCurrentFilePath and creates mRecorder,
 * stopRecording releases mRecorder and nulls it, and cancel deletes the file and nulls the path.
 * uploadRecord reads the path left by the last prepareAudio. Results reach the view through mView
 * callbacks or toasts.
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
import com.example.boleme.model.home.MessageModel;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WorkReportPresenterImpl extends BasePresenter<WorkReportContract.WorkReportView>
        implements WorkReportContract.WorkReportPresenter {
    private String mDirString;
    /**
     * Absolute path of the latest recording. It is set before the recorder starts, so it stays set
     * even if recording fails, and only cancel clears it.
     */
    private String mCurrentFilePath;
    /**
     * The active recorder, or null when none is open. Only stopRecording releases it and resets it
     * to null.
     */
    private MediaRecorder mRecorder;

    public WorkReportPresenterImpl(WorkReportContract.WorkReportView workReportView) {
        super(workReportView);
    }

    /**
     * Asks for microphone and storage-write permission together. A grant calls the view's
     * onPermissionResult, and a denial shows a toast asking the user to enable the permissions.
     */
    @Override
    public void getPermission(Activity context){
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
     * Builds a new output path from the current time, releases any recorder still open so only one
     * holds the microphone, then configures and starts a fresh one.
     */
    @Override
    public void prepareAudio(Context context) {
        try {
            mDirString = getAppRecordDir(context).toString();
            File dir = new File(mDirString);
            String fileNameString = generalFileName();
            File file = new File(dir, fileNameString);
            mCurrentFilePath = file.getAbsolutePath();
            // Without this, a second call would leave the earlier MediaRecorder unreleased.
            // Passing false keeps the view from being told about a stop.
            if (null != mRecorder) {
                stopRecording(false);
            }
            mRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start. Calling them out of order throws IllegalStateException.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(file.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();  //开始录制
        }catch (IllegalStateException e) {
            e.printStackTrace();
            stopRecording(false);
            mView.showToast("录音失败");
        } catch (IOException e) {
            e.printStackTrace();
            stopRecording(false);
            mView.showToast("录音失败");
        }
    }

    /**
     * With isUpload true, the view hears onStopRecordResult only when stop returns without
     * throwing.
     */
    @Override
    public void stopRecording(boolean isUpload) {
        if (mRecorder != null) {
            try {
                // Listeners are cleared first so no error or info callback reaches this presenter
                // during teardown.
                mRecorder.setOnErrorListener(null);
                mRecorder.setOnInfoListener(null);
                mRecorder.setPreviewDisplay(null);
                // stop throws a RuntimeException when no valid audio was captured, for example
                // right after start. The catches below only log it.
                mRecorder.stop();
                if (isUpload) {
                    mView.onStopRecordResult();
                }
            } catch (IllegalStateException e) {
                Log.e("Exception",Log.getStackTraceString(e)+"123");
            } catch (RuntimeException e) {
                Log.e("Exception",Log.getStackTraceString(e)+"123");
            } catch (Exception e) {
                Log.e("Exception",Log.getStackTraceString(e)+"123");
            }
            // Release and reset run whether or not stop threw, so the native recorder is freed and
            // the next prepareAudio starts clean.
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Sends the file at mCurrentFilePath as form field "file", named after the file, and hands the
     * RecordResult to the view.
     */
    @Override
    public void uploadRecord() {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(mCurrentFilePath));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", new File(mCurrentFilePath).getName(), requestFile);
        new RetrofitUtils("http://upload.app.example/").createService(ApiService.class)
                .upload(body)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<RecordResult>transform())
                .subscribeWith(new ApiSubscriber<RecordResult>() {
                    @Override
                    public void onNext(RecordResult recordResult) {
                        // Success is delivered only while the view is attached; errors are
                        // forwarded without this check.
                        if (isViewAttached()) {
                            mView.onUploadResult(recordResult);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    /**
     * Marks the message with this id as read; both the reply and any error are ignored.
     */
    @Override
    public void clear(String id) {
        new RetrofitUtils("http://api.app.example/blm/").createService(HomeApiService.class)
                .markMessageRead(HomeMapParameter.getRederMessage(id))
                .compose(mView.<MessageModel>bindToLife())
                .compose(DefaultTransformer.<MessageModel>transform())
                .subscribeWith(new ApiSubscriber<MessageModel>() {
                    @Override
                    public void onNext(MessageModel messageModel) {
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                    }
                });
    }

    /**
     * 语音取消
     */
    public void cancel() {
        // isUpload is false, so the view is not notified; then the recorded file is removed.
        stopRecording(false);
        if (mCurrentFilePath != null) {
            File file = new File(mCurrentFilePath);
            file.delete();    // 删除已录音文件
            mCurrentFilePath = null;
        }
    }


    /**
     * 根据当前时间生成文件的名称
     */
    private String generalFileName() {
        // Fields are joined with no separators or zero padding. Calendar.MONTH is zero-based,
        // hence month + 1, so January gives "1" and minute 5 gives "5".
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        return String.valueOf(year) + String.valueOf(month + 1) + String.valueOf(day) + String.valueOf(hour)
                + String.valueOf(min) + ".wav";
    }

    /**
     * mkdir makes only the "record" level, which works because getAppDir has already created the
     * parent.
     */
    public static File getAppRecordDir(Context context){
        File appDir = getAppDir(context);
        File recordDir = new File(appDir.getAbsolutePath(),"record/");
        if (!recordDir.exists()){
            recordDir.mkdir();
        }
        return recordDir;
    }

    /**
     * Uses a "CRM" folder at the external storage root when storage is mounted and the root
     * exists. Otherwise it uses the app's internal files directory, and mkdirs creates any missing
     * levels.
     */
    public static File getAppDir(Context context) {
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()); // SD卡是否存在
        boolean hasExternalDir = Environment.getExternalStorageDirectory().exists();// SD卡根路径是否存在
        String dirPath;
        if (sdCardExist && hasExternalDir) {
            dirPath = String.format("%s/%s/",
                    Environment.getExternalStorageDirectory().getAbsolutePath(),
                    "CRM/");
        } else {
            dirPath = String.format("%s/%s/", context.getApplicationContext()
                    .getFilesDir().getAbsolutePath(), "CRM/");
        }
        File appDir = new File(dirPath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }
}
