/*
 * Shows a static about screen: init sets the header title and fills the version label from
 * AppUtils.getVersion, and a single click handler sends the back button to finish, the agreement
 * row to WebViewActivity with a title and address, and the contact row to CallMeActivity.
 */
package com.example.boleme.ui.activity.user;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.utils.AppManager;
import com.example.utils.AppUtils;

import java.io.Serializable;
import java.util.Map;

public class AboutMeActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_xieyi)
    LinearLayout llxieyi;
    @BindView(R.id.ll_callme)
    LinearLayout ll_callme;
    @BindView(R.id.version)
    TextView version;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutme;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText("关于我们");
        // The version text is read from AppUtils.getVersion with the application context, so it
        // replaces whatever the layout shows.
        version.setText(AppUtils.getVersion(getApplicationContext()));

    }

    /**
     * One handler serves all three bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.btn_back, R.id.ll_xieyi,R.id.ll_callme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_xieyi:
                // WebViewActivity receives its page title under "title" and its address under
                // "url"; both are Strings, which fit the map's Serializable value type.
                Map<String, Serializable> params = new ArrayMap<>();
                params.put("title","用户服务协议");
                params.put("url", "http://portal.example/api.php?m=User&a=agreement");
                AppManager.jump(WebViewActivity.class,params);
                break;
            case R.id.ll_callme:
                AppManager.jump(CallMeActivity.class);
                break;
        }
    }
}
