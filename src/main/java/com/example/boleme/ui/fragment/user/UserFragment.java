/*
 * Provides the "me" tab. Its header shows the name, job and department saved in preferences, and
 * its rows open the user's activities. init sizes the status-bar spacer, fills the header from the
 * preferences "name", "position" and "department", and asks the presenter for data. The presenter
 * answers through refreshData or error, and both of them close the loading indicator.
 */
package com.example.boleme.ui.fragment.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseFragment;
import com.example.boleme.model.home.HomeEntity;
import com.example.boleme.presenter.user.UserContract;
import com.example.boleme.presenter.user.UserPresenterImpl;
import com.example.boleme.ui.activity.user.AboutMeActivity;
import com.example.boleme.ui.activity.user.CallMeActivity;
import com.example.boleme.ui.activity.user.MyInfoActivity;
import com.example.boleme.ui.activity.user.MyMessageActivity;
import com.example.boleme.ui.activity.user.SettingActivity;
import com.example.boleme.ui.activity.user.ShareAppActivity;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.StatusBarUtils;
import com.example.utils.PreferencesUtils;

/**
 * 我的：头部显示登录时保存的姓名、职位、部门，下面是个人信息、我的消息、设置、关于我们、联系我们、推荐好友入口
 */
public class UserFragment extends BaseFragment<UserPresenterImpl> implements UserContract.UserView {
    /**
     * The back button is hidden in init.
     */
    @BindView(R.id.btn_back)
    ImageView btnBack;
    /**
     * A spacer whose height is set to the status bar's height in init.
     */
    @BindView(R.id.view_status_bar)
    View view;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    /**
     * Holds the first character of the name, shown in place of a photo.
     */
    @BindView(R.id.nameavater)
    TextView nameavater;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_callme)
    LinearLayout llCallme;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected UserPresenterImpl createPresenter() {
        return new UserPresenterImpl(this);
    }

    @Override
    protected void init() {
        // The spacer becomes exactly as tall as the status bar, so the title bar below it starts
        // under the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(mContext));
        view.setLayoutParams(layoutParams);
        // Hidden because this page is a tab and has nothing to go back to.
        btnBack.setVisibility(View.GONE);
        tvTitle.setText("我的");
        // Defaults to an empty string, so the header shows blanks rather than failing when no name
        // was saved.
        String name = PreferencesUtils.getString(mContext, "name", "");
        // The avatar shows the first character of the name, as there is no photo.
        nameavater.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
        // For a saved name "张三", the avatar shows "张" and this field shows "张三".
        tvName.setText(name);
        tvJob.setText(PreferencesUtils.getString(mContext, "position", ""));
        tvDepartment.setText(PreferencesUtils.getString(mContext, "department", ""));
        // The result comes back through refreshData or error.
        mPresenter.getData();
    }

    /**
     * Each header or row id maps to one activity, and unknown ids are ignored.
     */
    @OnClick({R.id.ll_header, R.id.rl_message, R.id.ll_setting, R.id.ll_about, R.id.ll_callme, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_header:
                AppManager.jump(MyInfoActivity.class);
                break;
            case R.id.rl_message:
                AppManager.jump(MyMessageActivity.class);
                break;
            case R.id.ll_setting:
                AppManager.jump(SettingActivity.class);
                break;
            case R.id.ll_about:
                AppManager.jump(AboutMeActivity.class);
                break;
            case R.id.ll_callme:
                AppManager.jump(CallMeActivity.class);
                break;
            case R.id.ll_share:
                AppManager.jump(ShareAppActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshData(HomeEntity entity) {
        // The returned entity is not read here, so the only visible effect is closing the loading
        // indicator.
        dismissLoading();
    }

    @Override
    public void error(int statusCode, String error) {
        // The loading indicator is closed first so the error toast is not shown over it.
        dismissLoading();
        showToast(error);
    }
}
