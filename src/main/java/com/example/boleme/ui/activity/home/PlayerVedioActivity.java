/*
 * Plays a single video case passed in the "model" extra and shows its area, industry, play count
 * and share count. init reads the case and sizes the player; initPlayer then hides the player's
 * own controls and mirrors its progress onto this screen's seek bar, time labels and play/pause
 * icon. Long-pressing the player area offers a save. The share popup downloads the file, reports
 * the share to the PlayeVedioImpl presenter and then offers to open an external app. Updated play
 * and share counts from the presenter refresh the labels and are posted as sticky EventBus events
 * carrying the case id.
 */
package com.example.boleme.ui.activity.home;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.download.DownloadUtil;
import com.example.boleme.download.FileCallback;
import com.example.boleme.model.home.PlayNumModel;
import com.example.boleme.model.home.ShareNumModel;
import com.example.boleme.model.home.VedioCaseModel;
import com.example.boleme.presenter.home.PlayeVedioImpl;
import com.example.boleme.presenter.home.PlayerVedioContract;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.ui.widget.JzVideoPlayerStandCustom;
import com.example.boleme.ui.widget.ProgressView;
import com.example.boleme.utils.StatusBarUtils;
import com.example.boleme.utils.Utils;
import com.example.utils.FileUtils;
import com.example.utils.ScreenUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class PlayerVedioActivity extends BaseActivity<PlayeVedioImpl> implements PlayerVedioContract.PlayerView {

    @BindView(R.id.rlTopTitle)
    RelativeLayout rltitleTop;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.jzplayer)
    JzVideoPlayerStandCustom jzPlayer;
    /**
     * Although named ivLongClick, this is the RelativeLayout over the player that takes both taps
     * and long presses.
     */
    @BindView(R.id.rl_onclick)
    RelativeLayout ivLongClick;
    @BindView(R.id.iv_control)
    ImageView ivControl;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_timepercent)
    TextView tvTimepercent;
    @BindView(R.id.tv_timetotal)
    TextView tvTimetotal;
    @BindView(R.id.pb_seekbar)
    SeekBar seekBar;
    @BindView(R.id.tv_industry) TextView tvIndustry;
    @BindView(R.id.tv_counts) TextView tvCounts;
    /**
     * The case being shown, read once in init. The counters, download and share calls all read it,
     * and refreshShareNum writes its share count back.
     */
    private VedioCaseModel.ListBean model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_vedio;
    }

    @Override
    protected PlayeVedioImpl createPresenter() {
        return new PlayeVedioImpl(this);
    }

    @Override
    protected void init() {
        rltitleTop.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        // The title is only set when the extra is present.
        model = (VedioCaseModel.ListBean) getIntent().getSerializableExtra("model");
        if (model != null) {
            setTitle(model.getTitle(), true);
        }
        int screenWidth = ScreenUtils.getScreenWidth(this);
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.911));
        linearParams.topMargin = Utils.dp2px(this, 50);
        rlPlay.setLayoutParams(linearParams);
        Glide.with(this).load(model.getFirst_frame_img()).into(jzPlayer.thumbImageView);
        // Shows "--" only when the area name string is empty; otherwise the name is shown as
        // returned.
        tvCity.setText((model.getAreaname() + "").length() == 0 ? "--" : "" + model.getAreaname());
        tvIndustry.setText("" + model.getTnamestr());
        tvCounts.setText(model.getPlay_num() + "次");
        tvShare.setText(model.getShare_num() + "次");
        // Gives the player the case's mp4 URL; the thumbnail loaded above is shown until playback
        // starts.
        jzPlayer.setUp(model.getElevator_mp4(), 0);
        initPlayer();
    }

    private void initPlayer() {
        // The built-in progress bar, fullscreen button, time labels and bottom bar are hidden
        // because this screen draws its own seek bar and time texts.
        jzPlayer.progressBar.setVisibility(View.INVISIBLE);
        jzPlayer.fullscreenButton.setVisibility(View.INVISIBLE);
        jzPlayer.currentTimeTextView.setVisibility(View.INVISIBLE);
        jzPlayer.totalTimeTextView.setVisibility(View.INVISIBLE);
        // The seek bar uses the player's progress scale, so onPercentTime can copy the player's
        // progress value across unchanged.
        seekBar.setMax(jzPlayer.progressBar.getMax());
        jzPlayer.bottomProgressBar.setVisibility(View.INVISIBLE);
        seekBar.setFocusableInTouchMode(false);
        jzPlayer.setOnPlayerStateLisenler(new JzVideoPlayerStandCustom.onPlayerStateLisenler() {
            @Override
            public void onNumsaddPlayer() {
                // Asks the presenter to count a play for this case; the new total arrives through
                // refreshData.
                mPresenter.PlayerVedioAddNums(model.getCaseid() + "");
            }

            @Override
            public void onEndTime(String endTime) {
                tvTimetotal.setText(endTime);
            }

            @Override
            public void onPercentTime(String percentTime) {
                tvTimepercent.setText(percentTime);
                seekBar.setProgress(jzPlayer.progressBar.getProgress());
            }

            @Override
            public void onStatePause() {
                // The control icon shows the start image when paused or finished and the pause
                // image while playing, so it offers the next action.
                ivControl.setImageResource(R.mipmap.icon_onstart);
            }

            @Override
            public void onStatePlaying() {
                ivControl.setImageResource(R.mipmap.icon_onpause);
            }

            @Override
            public void onPlayComplete() {
                ivControl.setImageResource(R.mipmap.icon_onstart);
            }
        });

        ivLongClick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The save sheet is rebuilt on every long press. Save closes it and downloads with
                // isShare false, which ends in a toast instead of the jump dialog.
                final CustomDialog dwonloadDialog = new CustomDialog(PlayerVedioActivity.this, R.style.Dialog_Style_bottom);
                View view = View.inflate(PlayerVedioActivity.this, R.layout.dialog_bottom_download, null);
                Button btnSave = (Button) view.findViewById(R.id.btn_save);
                Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dwonloadDialog.dismiss();
                        showdownlaod(false);
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dwonloadDialog.dismiss();
                    }
                });

                dwonloadDialog.setContentView(view);
                dwonloadDialog.show();
                /***使用下面的代码,可以解决宽度不是全屏的问题*/
                Window dialogWindow = dwonloadDialog.getWindow();
                // Gravity pins the sheet to the bottom edge. The attributes are changed after
                // show() and pushed back with setAttributes so they take effect.
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // 获取对话框当前的参数值
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                // Returning false leaves the long press unconsumed, so the click listener below
                // can still fire when the finger lifts.
                return false;
            }
        });


        //点击播放
        ivLongClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the overlay are forwarded to the player's own start button, the same
                // action as the control icon.
                jzPlayer.startButton.performClick();
            }
        });

    }

    @OnClick({R.id.iv_control, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_control:
                jzPlayer.startButton.performClick();
                break;
            case R.id.tv_share:
                showSharePop();
                break;
        }
    }

    private void showSharePop() {
        View view = LayoutInflater.from(this).inflate(R.layout.share_pop_play, null);
        final CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder(this)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimUp)//动画
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(true)
                .create();
        // The popup spans the screen width at the bottom, dims the background to half and closes
        // on an outside touch.
        customPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.share_wx_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both share targets follow the same steps. Each starts a download with isShare
                // true, reports the share to the presenter with its channel label, and closes the
                // popup. The download then continues in its own dialog.
                showdownlaod(true);
                mPresenter.ShareVedioAddNums(model.getCaseid() + "", "微信");
                customPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.share_wx_circle_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdownlaod(true);
                mPresenter.ShareVedioAddNums(model.getCaseid() + "", "朋友圈");
                customPopupWindow.dismiss();
            }
        });

    }


    private void showdownlaod(final boolean isShare) {
        View view = View.inflate(this, R.layout.dialog_dowload_vedio, null);
        final CustomDialog dialog = new CustomDialog(this, R.style.custom_dialog2);
        final ProgressView progressView = (ProgressView) view.findViewById(R.id.progress_dowload);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        // Only the extension of the URL's last path segment is kept, prefixed by the title and the
        // current millis. For example, ".../v/clip.mp4" titled "Ad" at 1700000000000 becomes
        // "Ad1700000000000.mp4", so repeated saves get distinct names.
        String filename = model.getElevator_mp4().substring(model.getElevator_mp4().lastIndexOf("/") + 1, model.getElevator_mp4().length());
        filename = model.getTitle() + System.currentTimeMillis() + filename.substring(filename.lastIndexOf("."));
        // The directory comes from FileUtils.getFilePath("boleme"), and the same value is passed
        // to deleteFile on error.
        final String path = FileUtils.getFilePath("boleme");
        DownloadUtil downloadUtil = new DownloadUtil();
        downloadUtil.download(model.getElevator_mp4(), path, filename, new FileCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float total, float current, boolean isdownload, String speed) {
                // The division happens in float before scaling, so 512 of 2048 gives 0.25 * 100 =
                // 25, then truncates to int.
                int percent = (int) (current / total * 100);
                progressView.setmProgress(percent);
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the save directory is passed to FileUtils.deleteFile, the loading
                // indicator and progress dialog are closed, and a failure toast is shown.
                FileUtils.deleteFile(path);
                dismissLoading();
                showToast("下载失败");
                dialog.dismiss();
            }

            @Override
            public void onSuccess(File file) {
                // refreshfile is given the saved file's path so it can be found from the gallery,
                // as the success toast tells the user.
                FileUtils.refreshfile(PlayerVedioActivity.this, file.getAbsolutePath());
                if (!isShare) {
                    showToast("保存成功，请到系统相册查看");
                } else {
                    // For a share, a 250×180 dp dialog asks the user to acknowledge before
                    // jumpWeiChat launches the external app. The progress dialog is closed in both
                    // branches.
                    final CustomDialog jumpdialog = new CustomDialog(PlayerVedioActivity.this, R.style.custom_dialog2);
                    View jumpview = View.inflate(PlayerVedioActivity.this,R.layout.dialog_jump_wexin,null);
                    jumpdialog.setContentView(jumpview);
                    jumpdialog.findViewById(R.id.tv_sure_know).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpdialog.dismiss();
                            jumpWeiChat();
                        }
                    });
                    jumpdialog.show();
                    WindowManager.LayoutParams layoutParams = jumpdialog.getWindow().getAttributes();
                    layoutParams.width = Utils.dp2px(PlayerVedioActivity.this,250);
                    layoutParams.height = Utils.dp2px(PlayerVedioActivity.this,180);
                    jumpdialog.getWindow().setAttributes(layoutParams);
                }
                dialog.dismiss();
            }
        });
        // The progress dialog is shown after the download is started and sized to 220×150 dp. The
        // error and success callbacks close it.
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = Utils.dp2px(this, 220);
        layoutParams.height = Utils.dp2px(this, 150);
        dialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On leaving, keep-screen-on is turned off through the application context and all videos
        // are released, stopping playback.
        Utils.keepScreenOnAlive(BoLeMeApp.AppContext, false);
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void setStatusBarColor() {
        // The status bar is painted black to match the title bar colour set in init.
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.black), 0);
    }

    private void jumpWeiChat() {
        try {
            // This is an explicit launcher intent for com.tencent.mm, started in a new task. If
            // starting it throws, the exception is caught and a toast asks the user to install the
            // app.
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            showToast("检查到您手机没有安装微信,请安装后使用该功能");
        }
    }

    @Override
    public void onError(String errcode, String msg) {
        // Presenter errors are only shown as a toast with the message.
        showToast(msg);
    }

    @Override
    public void refreshData(PlayNumModel shareModel) {
        if (shareModel != null) {
            // Only the play count label changes here. The sticky event with codes 6 and 601
            // carries the case id, so subscribers that register later still receive the latest
            // one.
            tvCounts.setText(shareModel.getPlay_num() + "次");
            MsgEvent<String> msgEvent = new MsgEvent<>(6, 601, "" + model.getCaseid());
            EventBus.getDefault().postSticky(msgEvent);
        }
    }

    @Override
    public void refreshShareNum(ShareNumModel numModel) {
        // The share count is stored back into model as a string, so the label and later reads
        // agree. Its sticky event uses codes 6 and 602.
        model.setShare_num(numModel.getShare_num() + "");
        tvShare.setText(model.getShare_num() + "次");
        MsgEvent<String> msgEvent = new MsgEvent<>(6, 602, "" + model.getCaseid());
        EventBus.getDefault().postSticky(msgEvent);
    }
}
