/*
 * Shows the profile values stored in preferences in read-only form: init copies name, position,
 * department, job number, phone and email into their labels, falling back to an empty string for
 * any key that is absent. The only bound click is the back button, which closes the activity.
 */
package com.example.boleme.ui.activity.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.utils.PreferencesUtils;

public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.personinfo_update_avator)
    LinearLayout personinfoUpdateAvator;
    @BindView(R.id.personinfo_update_name)
    RelativeLayout personinfoUpdateName;
    @BindView(R.id.personifo_update_gonghao)
    RelativeLayout personifoUpdateGonghao;
    @BindView(R.id.personifo_update_phone)
    RelativeLayout personifoUpdatePhone;
    @BindView(R.id.personinfo_update_email)
    RelativeLayout personinfoUpdateEmail;
    @BindView(R.id.personifo_update_zhiwei)
    RelativeLayout personifoUpdateZhiwei;
    @BindView(R.id.personifo_update_bumen)
    RelativeLayout personifoUpdateBumen;
    @BindView(R.id.nameavater)
    TextView nameavater;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_destemp)
    TextView tvDestemp;
    @BindView(R.id.tv_gonghao)
    TextView tvGonghao;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.zhiwei)
    TextView zhiwei;
    @BindView(R.id.bumen)
    TextView bumen;
    @BindView(R.id.gonghao)
    TextView gonghao;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myinfo;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText("个人信息");
        // The same "name" preference fills both the avatar text and the name label.
        nameavater.setText(PreferencesUtils.getString(getApplicationContext(), "name", ""));
        tvName.setText(PreferencesUtils.getString(getApplicationContext(), "name", ""));
        tvJob.setText(PreferencesUtils.getString(getApplicationContext(), "position", ""));
        tvDestemp.setText(PreferencesUtils.getString(getApplicationContext(), "department", ""));
        // The job-number label reads the "jobSn" key; each label reads its own key, so a missing
        // key blanks only that label.
        tvGonghao.setText(PreferencesUtils.getString(getApplicationContext(), "jobSn", ""));
        tvPhone.setText(PreferencesUtils.getString(getApplicationContext(), "phone", ""));
        tvEmail.setText(PreferencesUtils.getString(getApplicationContext(), "email", ""));

    }


    /**
     * Only btn_back is bound to this handler, so the switch has one case and any other id would do
     * nothing.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
