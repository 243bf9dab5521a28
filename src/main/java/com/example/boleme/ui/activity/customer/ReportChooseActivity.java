/*
 * Lets the user choose whether a new report is for a local or a national customer, then opens
 * AddCustomerActivity with a matching "type" extra. The local path is gated by a stored
 * preference, and init only sets a title with back enabled.
 */
package com.example.boleme.ui.activity.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.utils.AppManager;
import com.example.utils.PreferencesUtils;

/**
 * 报备新增-选择客户
 */
public class ReportChooseActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_choose;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.report),true);
    }

    @OnClick({R.id.tv_localCustomer, R.id.tv_nationalCustomer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_localCustomer:
                //本地来客
                String preCustomer = PreferencesUtils.getString(BoLeMeApp.AppContext,"preCustomer","");
                // Local entry is refused only when the stored "preCustomer" value is exactly
                // "not_local"; a missing, empty or any other value lets the user through with type
                // 7.
                if(TextUtils.isEmpty(preCustomer) || !preCustomer.equals("not_local")) {
                    AppManager.jump(AddCustomerActivity.class,"type",7);
                } else {
                    //没有本地来客权限
                    showToast("很抱歉，你没有权限");
                }
                break;
            case R.id.tv_nationalCustomer:
                //全国来客
                AppManager.jump(AddCustomerActivity.class,"type",1);
                break;
            default:
        }
    }
}
