package com.example.boleme.ui.activity.customer;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;

/**
 * 红线客户：客户页入口（tv_redCustomer）打开的说明页，内容全部在布局里，无数据请求.
 */
public class RedLineActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_line;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        setTitle("红线客户", true);
    }
}
