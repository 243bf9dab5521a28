/*
 * Shows the addcontract layout with no presenter and no setup of its own.
 */
package com.example.boleme.ui.activity.home;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;

public class AddContractActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_addcontract;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {

    }
}
