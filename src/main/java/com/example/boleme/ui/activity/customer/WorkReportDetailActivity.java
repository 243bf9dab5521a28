/*
 * Hosts a web-based work report page in a WebView and bridges it to native features: the page
 * calls methods exposed under the JavaScript name android to open files, open customer details or
 * record audio, and it receives the uploaded recording back through a JavaScript call. Recording
 * runs as a chain: startRecording opens a bottom dialog, a tap asks the presenter for permission,
 * onPermissionResult starts a one-second counter thread and the audio capture, and stopping leads
 * through onStopRecordResult and uploadRecord to onUploadResult. The counter thread and the dialog
 * share isRecord and mTime, and the thread reports only through message codes sent to mHandler.
 * Web file inputs are served by the picture selector, and the picked images are returned to the
 * pending WebView callback in onActivityResult.
 */
package com.example.boleme.ui.activity.customer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.model.customer.RecordResult;
import com.example.boleme.presenter.customer.WorkReportContract;
import com.example.boleme.presenter.customer.WorkReportPresenterImpl;
import com.example.boleme.ui.activity.FileDisplayActivity;
import com.example.boleme.utils.AppManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * Acts as the view for WorkReportPresenterImpl, which drives permission, audio capture and upload,
 * and reports back through the WorkReportView callbacks below.
 */
public class WorkReportDetailActivity extends BaseActivity<WorkReportPresenterImpl> implements WorkReportContract.WorkReportView {

    @BindView(R.id.wv_report)
    WebView wvReport;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    private String url;

    /**
     * Single-Uri file callback; when set, onActivityResult hands it the intent's data URI, or null
     * on cancel.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-Uri callback from onShowFileChooser, kept until the picker result arrives and
     * then answered once and cleared.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    private Dialog mDialog;
    private TextView tvMsg;
    private TextView tvTime;
    private ImageView imgRecord;
    /**
     * Elapsed recording seconds, reset in onPermissionResult and incremented only by TimeThread;
     * its final value is sent to the page with the upload.
     */
    private int mTime = 0;

    /**
     * Value given by the page to startRecording, echoed back unchanged in the string passed to
     * saveRecordingToInput.
     */
    private int type;
    private static final int MSG_TIME_CONTINUE = 10;
    private static final int MSG_TIME_STOP = 11;
    /**
     * Read by TimeThread as its loop condition, so clearing it also stops the counter.
     */
    private boolean isRecord = false;
    private int mMaxRecordTime = 60; //最长录音时长，时间单位：秒，默认60秒
    /**
     * Rebuilt on every showRecordDialog call; TimeThread posts MSG_TIME_CONTINUE and MSG_TIME_STOP
     * to whichever instance is current.
     */
    private Handler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_report_detail;
    }

    @Override
    protected WorkReportPresenterImpl createPresenter() {
        return new WorkReportPresenterImpl(this);
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void init() {
        setTitle("工作报告", false);
        // The page to load comes from the launching intent under the key url.
        url = getIntent().getStringExtra("url");

        setTitleRightBtn("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.jump(NewReportActivity.class);
            }
        });

        wvReport.getSettings().setDefaultTextEncodingName("UTF-8");
        wvReport.getSettings().setLoadWithOverviewMode(true);
        wvReport.getSettings().setUseWideViewPort(true);
        wvReport.getSettings().setBuiltInZoomControls(false);
        wvReport.getSettings().setJavaScriptEnabled(true);
        wvReport.setVerticalScrollBarEnabled(false);
        wvReport.setHorizontalScrollBarEnabled(false);
        // Makes the public JavascriptInterface methods of this activity callable from the page as
        // android.methodName(...).
        wvReport.addJavascriptInterface(this,"android");
        wvReport.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wvReport.loadUrl(url);

        wvReport.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                boolean result = false;
                // Below Android O the link is loaded into this same WebView and reported as
                // handled; from O on, returning false lets the WebView load it itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    result = true;
                }
                return result;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        wvReport.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pbProgress != null) {
                    // Once loading reaches 100 the bar is hidden; intermediate values only move
                    // the bar.
                    if (newProgress == 100) {
                        pbProgress.setVisibility(View.GONE);
                    } else {
                        pbProgress.setProgress(newProgress);
                    }
                }
            }

            /** Android >= 5.0*/
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored so onActivityResultAboveL can deliver the chosen images back to the page.
                mUploadCallbackAboveL = filePathCallback;
                // Opens a gallery for a single non-GIF image with the camera allowed and
                // compression on; 188 is the request code that onActivityResult matches.
                PictureSelector.create(WorkReportDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .isCamera(true)
                        .isGif(false)
                        .compress(true)
                        .sizeMultiplier(0.5f)
                        .forResult(188);
                // Returning true tells the WebView this client will answer filePathCallback
                // itself.
                return true;
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void back() {
        finishWebActivity();
    }

    /**
     * Closes the activity when there is no web history, or when the current URL contains
     * a=report&, treated as the report's top page; otherwise it steps back one page in the
     * WebView.
     */
    private void finishWebActivity() {
        String backUrl=wvReport.getUrl();
        if (wvReport.canGoBack()){
            if (backUrl.contains("a=report&")){
                finish();
            }else {
                wvReport.goBack();
            }
        }else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finishWebActivity();
    }

    /**
     * 跳转查看下载的excel文件
     */
    @JavascriptInterface
    public void jumpToDownLoadExcel(String url,String filename){
        // Opens FileDisplayActivity with the given URL under key_file_url.
        Intent i=new Intent();
        i.setClass(this,FileDisplayActivity.class);
        i.putExtra("key_file_url",url);
        startActivity(i);
    }

    /*Called by JavascriptInterface*/
    @JavascriptInterface
    public void startRecording(int type) {
        // Stored now because the result is only known after the asynchronous stop and upload.
        this.type = type;
        showRecordDialog();
    }

    @JavascriptInterface
    public void gotoCustomerDetail(int customerId){//跳转客户详情页
        AppManager.jump(CustomerDetailActivity.class,"customerId",String.valueOf(customerId));
    }

    private void showRecordDialog() {
        // The dialog, its views and its listeners are built once and reused; later calls only show
        // it again.
        if (mDialog == null) {

            mDialog = new Dialog(this, R.style.BottomSheet);
            View view = LayoutInflater.from(this).inflate(R.layout.dlg_record, null);
            tvMsg = view.findViewById(R.id.tv_msg);
            tvTime = view.findViewById(R.id.tv_time);
            imgRecord = view.findViewById(R.id.img_record);

            mDialog.setContentView(view);
            // Dismissing by an outside touch triggers onDismiss, which cancels the presenter and
            // resets the dialog to its idle state.
            mDialog.setCanceledOnTouchOutside(true);

            Window dialogWindow = mDialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);

            imgRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same button stops when recording and starts otherwise; stopping shows
                    // the processing icon and asks the presenter to stop, which later leads to
                    // onStopRecordResult.
                    if (isRecord) {
                        isRecord = false;
                        mHandler.sendEmptyMessage(MSG_TIME_STOP);
                        tvMsg.setText("音频处理中...");
                        tvTime.setVisibility(View.GONE);
                        mPresenter.stopRecording(true);
                        imgRecord.setImageResource(R.mipmap.ic_deal_record);
                    } else {
                        // Recording does not start here; it starts in onPermissionResult once the
                        // presenter reports that permission was granted.
                        mPresenter.getPermission(WorkReportDetailActivity.this);
                    }
                }
            });
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Cancels any recording or upload in progress and clears isRecord so
                    // TimeThread leaves its loop.
                    mPresenter.cancel();
                    isRecord = false;
                    tvTime.setVisibility(View.GONE);
                    tvMsg.setText("点击开始录音");
                    imgRecord.setImageResource(R.mipmap.ic_prepare_record);
                }
            });
        }
        mDialog.show();
        // Turns TimeThread's message codes into UI changes, so the thread itself never touches
        // views.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TIME_CONTINUE: {
                        // Pads single digits to two, so 7 seconds shows 00:07 and 42 seconds shows
                        // 00:42.
                        if (mTime < 10) {
                            tvTime.setText("00:0" + String.valueOf(mTime));
                        } else {
                            tvTime.setText("00:" + String.valueOf(mTime));
                        }
                    }
                    break;
                    // Same stop steps as a manual tap, reached when TimeThread hits
                    // mMaxRecordTime.
                    case MSG_TIME_STOP: {
                        isRecord = false;
                        tvMsg.setText("音频处理中...");
                        tvTime.setVisibility(View.GONE);
                        mPresenter.stopRecording(true);
                        imgRecord.setImageResource(R.mipmap.ic_deal_record);
                    }
                    break;
                }
                return false;
            }
        });
    }

    @Override
    public void onStopRecordResult() {
        // Stop completed, so the recorded audio is handed to the presenter for upload; the answer
        // comes back in onUploadResult.
        mPresenter.uploadRecord();
    }

    @Override
    public void onPermissionResult() {
        // Set before the thread starts, because TimeThread exits at once if isRecord is false.
        isRecord = true;
        mTime = 0;
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText("00:00");

        // Each start creates a new counter thread; it ends when isRecord turns false or the time
        // limit is reached.
        TimeThread countUpThread = new TimeThread();
        countUpThread.start();

        tvMsg.setText("录音中...");
        imgRecord.setImageResource(R.mipmap.ic_recording);
        // Audio capture starts after the counter, so the shown time and the capture begin
        // together.
        mPresenter.prepareAudio(this);
    }

    @Override
    public void onUploadResult(RecordResult result) {
        // Builds url;type;seconds, for example a type of 2 and 37 seconds gives the uploaded URL
        // followed by ;2;37, and passes it to the page's saveRecordingToInput function.
        String str = result.getUrl() + ";" + type + ";" + mTime;
        wvReport.loadUrl("javascript:saveRecordingToInput('" + str + "')");
        // Dismissing runs onDismiss, which resets the dialog for the next recording.
        mDialog.dismiss();
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Counts recording seconds off the main thread, sleeping one second per step and posting each
     * new count to mHandler.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            // Each pass sleeps first, so a stop can take up to one further second to end the
            // thread.
            while (isRecord) {
                try {
                    // With the default limit of 60, the count stops after 60 increments and
                    // MSG_TIME_STOP is sent once before the loop breaks.
                    if (mTime < mMaxRecordTime) {
                        Thread.sleep(1000);
                        mTime++;
                        mHandler.sendEmptyMessage(MSG_TIME_CONTINUE);
                    } else {
                        mHandler.sendEmptyMessage(MSG_TIME_STOP);
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            // Nothing is waiting for a file, so the result is ignored.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
            // A cancelled picker or missing intent yields null for the single-Uri callback.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Guards against other request codes and an already answered callback.
        if (requestCode != 188 || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        // No intent means the picker was left without a choice, so an empty array is returned.
        if (data == null) {
            results = new Uri[]{};
        } else {
            // Each picked item is mapped to a file URI, using the cropped, compressed or original
            // path.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                results = new Uri[selectList.size()];
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    String path;
                    // Crop without compression uses the crop path; any compressed item uses the
                    // compressed path even if it was cropped; otherwise the original path is used.
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        // 裁剪过
                        path = localMedia.getCutPath();
                    } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = localMedia.getCompressPath();
                    } else {
                        // 原图
                        path = localMedia.getPath();
                    }
                    Uri uri = Uri.fromFile(new File(path));
                    results[i] = uri;
                }
            }
            // When the intent also carries ClipData, its URIs replace the list built from the
            // picker result.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    results[i] = uri;
                }
            }
        }
        // Both branches answer the callback exactly once and clear it, so a later chooser request
        // can store a new one; an empty array stands for no selection.
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            results = new Uri[]{};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }
}
