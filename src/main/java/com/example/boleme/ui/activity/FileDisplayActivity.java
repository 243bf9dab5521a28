package com.example.boleme.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.download.DownloadUtil;
import com.example.boleme.download.FileCallback;
import com.example.utils.FileUtils;

import java.io.File;

/**
 * 查看报表文件：按 "key_file_url" 下载到SD卡boleme文件夹，显示进度，下载完用系统里能打开该类型的应用打开
 */
public class FileDisplayActivity extends BaseActivity {

    @BindView(R.id.rl_tbsView)
    RelativeLayout layout;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progressBar_download)
    ProgressBar progressBar;
    @BindView(R.id.tv_download)
    TextView tvDownloadStatus;

    private DownloadUtil mDownloadUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_display;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        String fileUrl = getIntent().getStringExtra("key_file_url");
        if (TextUtils.isEmpty(fileUrl)) {
            showToast("文件地址为空");
            return;
        }
        final String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        tvTitle.setText(fileName);
        final String path = FileUtils.getFilePath("boleme");
        mDownloadUtil = new DownloadUtil();
        mDownloadUtil.download(fileUrl, path, fileName, new FileCallback() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
                tvDownloadStatus.setVisibility(View.VISIBLE);
                tvDownloadStatus.setText("开始下载...");
            }

            @Override
            public void onProgress(float total, float progress, boolean done, String rate) {
                if (total > 0) {
                    progressBar.setProgress((int) (progress * 100 / total));
                }
                tvDownloadStatus.setText("下载中 " + rate);
            }

            @Override
            public void onSuccess(File file) {
                progressBar.setVisibility(View.GONE);
                tvDownloadStatus.setText("下载完成，保存路径：" + file.getAbsolutePath());
                openFile(file);
            }

            @Override
            public void onError(Throwable e) {
                progressBar.setVisibility(View.GONE);
                tvDownloadStatus.setText("下载失败");
                showToast("下载失败");
            }
        });
    }

    private void openFile(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUtils.getLccalfileUri(this, file.getAbsolutePath()),
                mimeType == null ? "*/*" : mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("没有可以打开该文件的应用");
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mDownloadUtil != null) {
            mDownloadUtil.cancel();
        }
        super.onDestroy();
    }
}
