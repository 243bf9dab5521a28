/*
 * Shows one video case passed in the launching intent and plays its video on a TextureView, along
 * with a title, thumbnail, larger image, data size and duration. init fills the views and
 * registers the activity as the texture listener. When the texture becomes available,
 * onSurfaceTextureAvailable builds the MediaPlay wrapper. The play button, taps on the video and
 * the lifecycle callbacks then drive that wrapper through start, playAgain and pausePlay. Playing
 * over 2g, 3g or wap first asks for confirmation, and isUseGprs remembers a yes. A share button
 * and a full-screen popup of the larger image complete the screen.
 */
package com.example.boleme.ui.activity.home;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.model.home.CustomPlayModel;
import com.example.boleme.presenter.home.uilayer.MapViewUILayer;
import com.example.boleme.receiver.MediaPlay;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.ui.widget.TouchImageView;
import com.example.boleme.utils.Utils;
import com.example.utils.NetWorkUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MediaPlayActivity extends BaseActivity implements TextureView.SurfaceTextureListener {


    @BindView(R.id.texttureview)
    TextureView texttureview;
    @BindView(R.id.play_img)
    ImageView playImg;

    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Holds the first texture only; later textures replace surface but leave this field as it is.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Rebuilt for each new texture and handed to the player.
     */
    private Surface surface;
    /**
     * Stays null until the first texture arrives. A tap on the video or the play button before then
     * does nothing.
     */
    private MediaPlay mediaPlay;
    /**
     * Read from the launching intent in init; every other method that uses it relies on init
     * having run first.
     */
    private CustomPlayModel customPlayModel;
    /**
     * Reused between opens; while it is non-null and showing, showDownImage will not build a
     * second popup.
     */
    private CustomPopupWindow customPopupWindow;
    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.playimg_thum)
    ImageView playimgThum;
    @BindView(R.id.btnIcon)
    ImageView btnIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bg_image)
    ImageView bgImage;
    @BindView(R.id.btn_back)
    ImageButton btnBack;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mediaplay;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // The intent must carry a CustomPlayModel under the key "model"; without it the following
        // calls on customPlayModel throw NullPointerException.
        customPlayModel = (CustomPlayModel) getIntent().getSerializableExtra("model");
        btnIcon.setVisibility(View.VISIBLE);
        btnIcon.setImageResource(R.mipmap.icon_share);

        tvTitle.setText(customPlayModel.getName());

        RequestOptions options = new RequestOptions();
        // The thumbnail shows the same estate image while loading, after a failed load and when
        // getUpimg returns null.
        options.centerCrop()
                .placeholder(R.mipmap.customer_img_estate)
                .error(R.mipmap.customer_img_estate)
                .fallback(R.mipmap.customer_img_estate);
        Glide.with((Context) mContext)
                .load(customPlayModel.getUpimg())
                .apply(options)
                .into(playimgThum);

        // The larger image has no placeholder or error image set.
        Glide.with((Context) mContext)
                .load(customPlayModel.getDownimg())
                .into(image);

        // Player setup waits for onSurfaceTextureAvailable; until the texture exists, mediaPlay
        // stays null.
        texttureview.setSurfaceTextureListener(this);

        tvSize.setText("流量约" + customPlayModel.getVideosize() + "M");
        // The duration is a fixed 00: prefix followed by getVideosc, so a value of 45 is shown as
        // 00:45.
        tvTime.setText("时长:  00:" + customPlayModel.getVideosc());
    }


    /**
     * Set once the user accepts the mobile-data dialog; after that the play button skips the
     * network check for the rest of this activity's life.
     */
    private boolean isUseGprs=false;

    @OnClick({R.id.btn_back, R.id.play_img, R.id.image, R.id.btnIcon, R.id.texttureview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.play_img: {
                if (isUseGprs) {
                    playVideo();
                } else {
                    // Only the names 2g, 3g and wap bring up the confirmation and only wifi plays
                    // directly; any other name shows the network-error toast.
                    String netType = NetWorkUtils.getNetworkTypeName(this);
                    if (netType.equals("2g") || netType.equals("3g") || netType.equals("wap")) {

                        Utils.newInstance().createCustomeDialog(this, "提示", "当前网络非wifi环境，是否要继续播放?",
                                new CustomDialogListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // Both the call and the flag change happen only on the
                                        // positive button, so dismissing the dialog leaves the
                                        // check in place for the next tap.
                                        playVideo();
                                        isUseGprs = true;
                                    }
                                });
                    } else if (netType.equals("wifi")) {
                        playVideo();
                    } else {
                        showToast("网咯异常，请检查网络!");
                    }
                }

            }
            break;
            case R.id.image: {
                showDownImage();
            }
            break;
            case R.id.btnIcon: {

                // The share title is a fixed prefix plus the case name, and the link is shareurl
                // with the case id appended; the listener only reports the outcome in a toast and
                // leaves onStart empty.
                new MapViewUILayer().showSharePopu(this, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(MediaPlayActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(MediaPlayActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(MediaPlayActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();

                    }
                }, "【广告案例】" + customPlayModel.getName(), shareurl + customPlayModel.getId());
            }
            break;
            case R.id.texttureview: {
                // Pauses only while playing; a tap on an already paused video does nothing here,
                // and resuming goes through the play button and playVideo.
                if (mediaPlay != null && mediaPlay.getMediaPlay() != null && mediaPlay.isPlay()) {
                    mediaPlay.pausePlay();
                    // Brings the play button back with the pause icon so the user can resume.
                    playImg.setImageResource(R.mipmap.icon_pause);
                    playImg.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    /**
     * Base of the share link; the share branch of onViewClicked appends the case id to it.
     */
    final String shareurl="http://app.videoshare.example/api.php?m=Home&a=shareCase&id=";
    /**
     * 显示大图
     */
    public void showDownImage() {
        // Returns early while the popup is on screen so repeated taps on the image don't stack
        // popups; once dismissed, the popup is built again from scratch on the next tap.
        if (customPopupWindow != null && customPopupWindow.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popu_playdown, null);
        final TouchImageView touchImageView = (TouchImageView) view.findViewById(R.id.down_image);

        // Loaded with the application context into a SimpleTarget that sets the drawable directly;
        // thumbnail(0.5f) first shows a half-size version of the same image while the full one
        // loads.
        Glide.with(getApplicationContext())
                .load(customPlayModel.getDownimg())
                .thumbnail(0.5f)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        touchImageView.setImageDrawable(resource);
                    }

                });

        customPopupWindow = new CustomPopupWindow.Builder(this)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .create();

        touchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopupWindow.dismiss();
            }
        });
        // Restores full opacity however the popup closes, which undoes setWindowAlpha(0) below.
        customPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
        // Alpha 0 makes the activity window fully transparent and turns on dimming, so the
        // activity is hidden behind the popup until it is dismissed.
        setWindowAlpha(0);
        customPopupWindow.showAtLocation(image, Gravity.CENTER, 0, 0);

    }

    private void setWindowAlpha(float alpha) {
        // Values outside 0 to 1 are ignored rather than clamped; for example, 1.5 leaves the
        // window unchanged.
        if (alpha < 0 || alpha > 1) {
            return;
        }
        WindowManager.LayoutParams windowLP = getWindow().getAttributes();
        windowLP.alpha = alpha;
        // Only full opacity clears FLAG_DIM_BEHIND; any lower value, such as 0 from showDownImage,
        // sets it.
        if (alpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Edits to the attributes apply only when they are passed back through setAttributes.
        getWindow().setAttributes(windowLP);
    }


    private void playVideo(){
        if (mediaPlay == null) {
            return;
        }
        // A player that exists but is not playing is resumed, and the play button is hidden.
        if (mediaPlay.getMediaPlay() != null && !mediaPlay.isPlay()) {
            mediaPlay.playAgain();
            playImg.setImageResource(R.mipmap.icon_play);
            playImg.setVisibility(View.GONE);
        }

        // No inner player yet means playback has never begun, so start() begins it.
        if (mediaPlay.getMediaPlay() == null) {
            mediaPlay.start();
            playImg.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfacetext, int width, int height) {

        // Only the first texture is kept in surfaceTexture; a new Surface is made every time
        // because the old one wrapped the previous texture.
        if (surfaceTexture == null) {
            surfaceTexture = surfacetext;
        }
        surface = new Surface(surfacetext);
        if (mediaPlay == null) {
            // First texture: the wrapper is built from the video URL, the new surface and the
            // thumbnail view.
            mediaPlay = new MediaPlay(customPlayModel.getVideourl(), surface, playimgThum);
        } else if (mediaPlay.getMediaPlay() != null) {
            mediaPlay.getMediaPlay().setSurface(surface);
            mediaPlay.playAgain();
            playImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mediaPlay != null) {
            if (mediaPlay.getMediaPlay() != null) {
                mediaPlay.pausePlay();
            }
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself and leaves
        // that to the activity; the player is only paused so onSurfaceTextureAvailable can
        // reattach it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        surface = null;
        // Only the inner player is stopped and released; the MediaPlay wrapper itself stays
        // referenced.
        if (mediaPlay != null) {
            if (mediaPlay.getMediaPlay() != null) {
                mediaPlay.getMediaPlay().stop();
                mediaPlay.getMediaPlay().release();
            }
        }
        // Turns the keep-screen-on setting off through the application context.
        Utils.keepScreenOnAlive(BoLeMeApp.AppContext, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any exception from the player is printed and swallowed so that a failing pause cannot
        // break the lifecycle call.
        try {
            if (mediaPlay != null) {
                if (mediaPlay.getMediaPlay() != null) {
                    if (mediaPlay.isPlay()) {
                        mediaPlay.pausePlay();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (mediaPlay != null) {
                if (mediaPlay.getMediaPlay() != null) {
                    // Any paused player is resumed here, including one the user paused by tapping
                    // the video, and the thumbnail is hidden; before the first texture arrives
                    // mediaPlay is null and nothing happens.
                    if (!mediaPlay.isPlay()) {
                        mediaPlay.playAgain();
                        playimgThum.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
