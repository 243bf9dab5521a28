/*
 * A settings screen that shows and toggles push notifications, shows the app version, checks for
 * updates, shows and clears cache size, and logs out. init asks SettingPresenterImpl for the
 * current push status, which comes back through refreshData and sets type. A toggle sends type to
 * the presenter, and refreshSetPushData flips it after success. onResume totals the app folder and
 * cache directory sizes into filesize, and the clear action works from that path and size. The
 * version check reports back through the BaseVersionCheck methods, each of which hides the loading
 * indicator.
 */
package com.example.boleme.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BaseVersionCheck;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.model.home.VersionModel;
import com.example.boleme.presenter.user.SettingContract;
import com.example.boleme.presenter.user.SettingPresenterImpl;
import com.example.boleme.utils.Utils;
import com.example.utils.AppUtils;
import com.example.utils.FileUtils;

import java.io.File;

public class SettingActivity extends BaseActivity<SettingPresenterImpl> implements SettingContract.SettingView, BaseVersionCheck {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.versionlayout)
    LinearLayout versionlayout;
    @BindView(R.id.clearlayout)
    LinearLayout clearlayout;
    String TAG = "SettingActivity";

    private final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";


    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    /**
     * The app folder resolved in onResume; the clear-cache action deletes it.
     */
    private String path;
    /**
     * The push value sent on the next toggle. 2 means push is currently on and the dialog offers
     * to close it; 1 means it is off. It stays at 1 until refreshData reports the real status.
     */
    private int type = 1;
    /**
     * Combined size of the app folder and the cache directory; zero makes the clear-cache row do
     * nothing.
     */
    private long filesize = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenterImpl createPresenter() {
        return new SettingPresenterImpl(this);
    }

    @Override
    protected void init() {
        tvTitle.setText("设置");
        // Requests the current push status; the answer arrives in refreshData, or in error on
        // failure.
        mPresenter.getData();
        version.setText("V" + AppUtils.getVersion(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Sizes are recomputed on every resume. Any exception is only printed, leaving the
            // label as it was.
            path = FileUtils.getFilePath("boleme");
            filesize = FileUtils.getFileSizes(new File(path));
            // The label shows the sum of both folders, e.g. a 2 MB app folder plus a 1 MB cache is
            // formatted from 3 MB.
            filesize += FileUtils.getFileSizes(getCacheDir());
            clear.setText(FileUtils.FormetFileSize(filesize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_exit, R.id.ll_notice, R.id.versionlayout, R.id.clearlayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_exit:
                Utils.newInstance().createCustomeDialog(this, "提示", "确定要退出登录?", new CustomDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        Utils.logout();
                    }
                });
                break;
            case R.id.ll_notice:
                // The dialog wording follows type (close when it is 2, open otherwise). On "是"
                // (yes), type is sent as a string and a loading indicator stays up until
                // refreshSetPushData or error.
                Utils.newInstance().createCustomeDialog(this, "提示", "您确定要" + (type == 2 ? "关闭" : "开启") + "推送么？", "是", "否", new CustomDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        showLoading();
                        mPresenter.getChangePushData(type + "");
                    }
                });
                break;
            case R.id.versionlayout:
                // The loading indicator shown here is dismissed in checkSuccessful or checkFailed.
                showLoading();
                Utils.checkVersion(this);
                break;

            case R.id.clearlayout:
                // With a zero size, no dialog appears and the tap has no effect.
                if (filesize != 0) {
                    Utils.newInstance().createCustomeDialog(this, "提示", "确定要清除缓存?", new CustomDialogListener() {
                        @Override
                        public void onPositiveClick() {
                            // Both deletions must report success for the success toast. Because &&
                            // short-circuits, the cache directory is not deleted if the app
                            // folder's deletion fails.
                            if (FileUtils.deleteFile(path) && FileUtils.deleteFile(BoLeMeApp.AppContext.getCacheDir().getPath())) {
                                showToast("清除成功");
                                try {
                                    clear.setText("0B");
                                    // After clearing, filesize is re-read from the app folder
                                    // only, not the cache directory.
                                    filesize = FileUtils.getFileSizes(new File(path));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showToast("清除失败");
                            }
                        }
                    });

                }
                break;
        }
    }

    @Override
    public void refreshData(SucessModel entity) {
        // A status of 1 means push is on, so type becomes 2 and the next tap offers to turn it
        // off.
        if (entity.getPushStatus() == 1) {
            type = 2;
            tvNotice.setText("已开启");
        } else {
            type = 1;
            tvNotice.setText("已关闭");
        }
    }

    @Override
    public void refreshSetPushData(SucessModel entity) {
        dismissLoading();
        // The new state is derived from what was just sent: sending 1 means push is now on, so
        // type becomes 2 and the label reads on. Sending 2 does the reverse.
        if (type == 1) {
            type = 2;
            tvNotice.setText("已开启");
        } else {
            type = 1;
            tvNotice.setText("已关闭");
        }
        showToast("设置成功！");
    }

    @Override
    public void error(String errorCode, String errorBody) {
        // Shows the error body from the server as a toast and clears the loading indicator.
        dismissLoading();
        showToast(errorBody);
    }

    /**
     * 网络版本信息请求成功，检查是否需要更新版本
     */
    @Override
    public void checkSuccessful(VersionModel versionModel, boolean isNeedUpdate) {
        dismissLoading();
        // Only the up-to-date case shows a toast here; when an update is needed, this method just
        // hides the loading indicator.
        if (!isNeedUpdate) {
            showToast("当前已是最新版本哦");
        }
    }

    @Override
    public void checkFailed(String errorCode, String errorMsg) {
        dismissLoading();

    }
}
