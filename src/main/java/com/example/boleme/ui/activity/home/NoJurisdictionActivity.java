/*
 * Shows a screen titled "权限受限" (access restricted) whose only action is leaving it, either by the
 * header back button or by the system back key. No presenter is created, so the screen loads no
 * data.
 */
package com.example.boleme.ui.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;

/**
 * 权限受限
 */
public class NoJurisdictionActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_other)
    TextView btnOther;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nojurisdiction;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
    // The title is made visible before the text is set, so it does not depend on the layout's
    // default visibility.
    tvTitle.setVisibility(View.VISIBLE);
    tvTitle.setText("权限受限");
    }
    /**
     * Only btn_back is wired. btnOther is bound but has no click handler here, so taps on it do
     * nothing.
     */
    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
