/*
 * Shows a "recommend to friends" screen whose share button opens a share popup from
 * MapViewUILayer, passing a fixed title and a download address, and whose back button closes the
 * screen.
 */
package com.example.boleme.ui.activity.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.presenter.home.uilayer.MapViewUILayer;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAppActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.shareBtn)
    TextView shareBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shareapp;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the screen only reacts to two taps.
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText("推荐好友");


    }

    @OnClick({R.id.btn_back, R.id.shareBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.shareBtn:
                // A new MapViewUILayer is made on each tap. All four UMShareListener callbacks are
                // empty, so start, success, error and cancel of a share produce no feedback on
                // this screen.
                new MapViewUILayer().showSharePopu(ShareAppActivity.this, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }, "示例应用", "http://download.example/static/download/");
                break;
        }
    }

}
