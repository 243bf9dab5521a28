/*
 * Displays a fixed contact screen: init only sets the header title, and the one bound click
 * handler closes the activity when the back button is pressed.
 */
package com.example.boleme.ui.activity.user;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;

public class CallMeActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_callme;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText("联系我们");
    }


    /**
     * Takes no View argument because only the back button is bound to it.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
