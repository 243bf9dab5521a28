package com.example.boleme.ui.activity.customer;

import android.text.TextUtils;

import com.example.boleme.constant.Constant;

/**
 * 工作报告：报告列表网页（Constant.WORK_REPORT，由客户页取得地址后打开）.
 * <p>
 * A message or push may open a given report page instead: extra "url", and "messageId" of the
 * message, which is then marked read. Loading, the JS bridge (voice input, customer detail,
 * Excel files) and back handling are those of WorkReportDetailActivity.
 */
public class WorkReportActivity extends WorkReportDetailActivity {

    @Override
    protected void init() {
        if (TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            getIntent().putExtra("url", Constant.WORK_REPORT);
        }
        super.init();
        String messageId = getIntent().getStringExtra("messageId");
        if (!TextUtils.isEmpty(messageId)) {
            mPresenter.clear(messageId);
        }
    }
}
