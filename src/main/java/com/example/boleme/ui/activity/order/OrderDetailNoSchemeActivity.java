/*
 * Supplies only the activity_orderdetail_noscheme layout: createPresenter returns null and init
 * does nothing, so no data is loaded.
 */
package com.example.boleme.ui.activity.order;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;

public class OrderDetailNoSchemeActivity  extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderdetail_noscheme;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {

    }
}
