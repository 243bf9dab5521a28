/*
 * Shows a screen titled "投放报告" (delivery report) that binds a list, a refresh layout and a
 * container from activity_report, and closes when the back button is tapped.
 */
package com.example.boleme.ui.activity.user;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_report_main)
    LinearLayout llReportMain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, so nothing here loads data into the bound list.
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText("投放报告");

    }

    /**
     * Only the back button has a handler; it closes the screen.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
