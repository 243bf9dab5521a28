package com.example.boleme.ui.activity.customer;

import android.widget.TextView;

import butterknife.BindView;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.customer.RemindEntity;

/**
 * 提醒详情：显示一条提醒的日期、时间和内容（extra "data"，RemindEntity.ListBean.ArrayBean）.
 */
public class RemindDetailActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        setTitle("提醒详情", true);
        RemindEntity.ListBean.ArrayBean remind = (RemindEntity.ListBean.ArrayBean) getIntent().getSerializableExtra("data");
        if (remind != null) {
            tvDate.setText(remind.getTime());
            tvTime.setText(remind.getTime1());
            tvContent.setText(remind.getContent());
        }
    }
}
