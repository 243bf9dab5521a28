/*
 * Shows one exported point file, downloads it to local storage and then lets the user share it.
 * init takes the file URL from the launching intent and shows its last path segment as the name. A
 * tap on the download area hides that area, shows the progress bar and hands the URL and target
 * directory to the presenter. The presenter reports back through onProgress, onError and
 * onSuccess, which drive the bar and status text. onSuccess stores the saved path in mSuccessPath,
 * and the share tap needs that path before it does anything.
 */
package com.example.boleme.ui.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.presenter.home.ExportPointContract;
import com.example.boleme.presenter.home.ExportPointPresenterImpl;
import com.example.utils.FileUtils;

import java.io.File;

public class ExportPointActivity extends BaseActivity<ExportPointPresenterImpl> implements ExportPointContract.ExportPointView {
    public static final String TAG = "ExportPointActivity";
    @BindView(R.id.name_export_point)
    TextView mExportPointName;
    @BindView(R.id.download_area)
    TextView mDownloadArea;
    @BindView(R.id.download_point_pb)
    ProgressBar mDownloadPb;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.download_tv)
    TextView mDownloadProcessTv;
    @BindView(R.id.shared_area)
    TextView mShareAreaTv;
    @BindView(R.id.btn_back)
    ImageButton mBack;

    /**
     * Progress is shown as a percentage, so the bar's full value is 100.
     */
    public static final int FULL_PROGRESS = 100;
    public static final String DIR = "boleme";
    /**
     * Set once in init from the intent and read by the download tap.
     */
    String mPointFileURL = null;
    /**
     * Stays null until a download succeeds, and the share tap does nothing while it is empty.
     */
    String mSuccessPath = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export_point;
    }

    @Override
    protected ExportPointPresenterImpl createPresenter() {
        return new ExportPointPresenterImpl(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        mPointFileURL = intent.getStringExtra("pointFileURL");
        // The name is everything after the last slash, so a URL ending in export/points.xlsx shows
        // points.xlsx. With no slash the index is -1 and the whole string is shown.
        int indexLast = mPointFileURL.lastIndexOf("/");
        mExportPointName.setText(mPointFileURL.substring(indexLast+1));

        mTitleTv.setText(R.string.export_point_title);
    }


    @OnClick({R.id.download_area, R.id.shared_area, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download_area:
                String path = FileUtils.getFilePath(DIR);
                // The area is hidden while the bar shows, so it cannot be tapped again until
                // onError restores it.
                mDownloadArea.setVisibility(View.GONE);
                mDownloadPb.setVisibility(View.VISIBLE);
                mPresenter.downloadFile(mPointFileURL, path);
                Log.d(TAG, "点击下载， FileURL: "+mPointFileURL +", path: "+path);
                break;
            case R.id.shared_area:
                Log.d(TAG, "点击分享转发， mSuccessPath: "+mSuccessPath);
                if (!TextUtils.isEmpty(mSuccessPath)) {
                    Uri uri = FileUtils.getLccalfileUri(this, mSuccessPath);
                    mPresenter.sendShareAction(this, uri, getString(R.string.export_point_share_title));
                    Log.d(TAG, "点击分享转发， uri: "+uri);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(float total, float current, boolean isDownload, String progress) {
        // Computed in float, then truncated: current 1 of total 3 gives 100*1/3 = 33.3, shown as
        // 33.
        int currentProgress = (int)(FULL_PROGRESS * current / total);
        mDownloadPb.setProgress(currentProgress);
        mDownloadProcessTv.setText(getString(R.string.export_point_download, currentProgress));
    }

    @Override
    public void onError(Throwable error) {
        Log.e(TAG, "下载失败 onError， error: "+error.getMessage());
        showToast(error.getMessage());
        // Puts the download area back and hides the bar so the user can retry.
        mDownloadProcessTv.setText(R.string.export_point_download_retry);
        mDownloadArea.setVisibility(View.VISIBLE);
        mDownloadPb.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(File file) {
        Log.d(TAG, "下载成功 onSuccess， file: "+file.getAbsolutePath());
        mSuccessPath = file.getAbsolutePath();
        FileUtils.refreshfile(this, mSuccessPath);
        showToast(mSuccessPath);
        mDownloadPb.setProgress(FULL_PROGRESS);
        mDownloadProcessTv.setText(R.string.export_point_share);
        // The share area appears only here, so sharing is offered only after a successful
        // download.
        mShareAreaTv.setVisibility(View.VISIBLE);
        mDownloadPb.setVisibility(View.GONE);
    }

}
