/*
 * Shows a customer-category entry for each permission string the current user holds, and opens
 * CustomerActivity with that category's code. init sets the title and then runs updateUI. updateUI
 * only ever makes layouts visible and never hides them, so their starting state comes from the
 * layout. Each click on a category passes its code through jumpWithPermission to AppManager.jump.
 */
package com.example.boleme.ui.activity.customer;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.utils.AppManager;

import java.io.Serializable;
import java.util.Map;

public class CustomerChoseActivity extends BaseActivity {
    @BindView(R.id.master_customer_tv)
    TextView mMasterTv;
    @BindView(R.id.la_customer_tv)
    TextView mLaTv;
    @BindView(R.id.region_customer_tv)
    TextView mRegionTv;
    @BindView(R.id.titleTv)
    TextView mTitleTv;
    @BindView(R.id.la_customer_rl)
    RelativeLayout mLaLayout;
    @BindView(R.id.region_customer_rl)
    RelativeLayout mRegionLayout;
    @BindView(R.id.master_customer_rl)
    RelativeLayout mMasterLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_chose;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        mTitleTv.setText(R.string.customer);
        updateUI();
    }

    private void updateUI() {
        // Each check calls getUser_2() again and tests for its own permission string; the three
        // checks are independent, so a user can see any mix of the three rows.
        if (BoLeMeApp.getUser_2().getPermission().contains("bigCustomer")) {
            mMasterLayout.setVisibility(View.VISIBLE);
        }
        if (BoLeMeApp.getUser_2().getPermission().contains("laCustomer")) {
            mLaLayout.setVisibility(View.VISIBLE);
        }
        if (BoLeMeApp.getUser_2().getPermission().contains("localCustomer")) {
            mRegionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The handlers are bound to the TextViews inside the rows, so a tap on a row outside its
     * TextView does nothing.
     */
    @OnClick({R.id.master_customer_tv, R.id.la_customer_tv, R.id.region_customer_tv, R.id.img_left_back_ver_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //总部客户
            case R.id.master_customer_tv:
                // Codes "1", "2" and "3" go with master, la and region customers in that order;
                // CustomerActivity gets the code, not the permission string.
                jumpWithPermission("1", CustomerActivity.class);
                break;
            //省区客户
            case R.id.la_customer_tv:
                jumpWithPermission("2", CustomerActivity.class);
                break;
            //本地客户
            case R.id.region_customer_tv:
                jumpWithPermission("3", CustomerActivity.class);
                break;

            case R.id.img_left_back_ver_1:
                finish();
                break;
        }
    }

    private void jumpWithPermission(String permission, Class<? extends Activity> aty) {
        // The code travels under the key "key_customer_permission" in a one-entry map that
        // AppManager.jump receives.
        Map<String, Serializable> map = new ArrayMap<>();
        map.put("key_customer_permission", permission);
        AppManager.jump(aty, map);
    }
}
