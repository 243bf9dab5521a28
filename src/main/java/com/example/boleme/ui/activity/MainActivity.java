/*
 * Hosts the app's four tab fragments and the quick-action popup. init builds the fragment list in
 * tab order and hooks the radio group, and each tab change goes through switchPage. switchPage
 * adds a fragment the first time, then shows or hides it, and tracks the visible one in mFrom. The
 * customer tab and the popup actions check the current user's roles and permission paths before
 * they navigate. Each resume asks the presenter to log in again, and a "logout" event returns to
 * the home page.
 */
package com.example.boleme.ui.activity;

import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BaseFragment;
import com.example.boleme.base.BaseVersionCheck;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.home.VersionModel;
import com.example.boleme.ui.activity.customer.AddCustomerActivity;
import com.example.boleme.ui.activity.customer.AddInfoActivity;
import com.example.boleme.ui.activity.customer.CustomerRecordActivity;
import com.example.boleme.ui.activity.home.SelectCustomActivity;
import com.example.boleme.ui.fragment.customer.CustomerFragment;
import com.example.boleme.ui.fragment.home.HomeFragment;
import com.example.boleme.ui.fragment.media.MediaFragment;
import com.example.boleme.ui.fragment.user.UserFragment;
import com.example.boleme.ui.widget.MoreWindow;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.StatusBarUtils;
import com.example.boleme.utils.Utils;
import com.example.utils.PreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenterImpl>
        implements MainContract.MainView, BaseVersionCheck {
    /**
     * Index of the page shown first by init; 0 is HomeFragment.
     */
    public int position = 0;
    @BindView(R.id.rgHomeTab)
    RadioGroup rgHomeTab;
    @BindView(R.id.rb_media)
    public RadioButton rbMedia;
    @BindView(R.id.rb_home)
    public RadioButton rbHome;
    @BindView(R.id.rb_customer)
    RadioButton rbCustomer;
    @BindView(R.id.rb_user)
    RadioButton rbUser;
    @BindView(R.id.cl_view)
    ConstraintLayout clView;
    @BindView(R.id.img_add)
    ImageView imgAdd;

    /**
     * Order matters: switchPage indexes this list, so home is 0, media 1, customer 2 and user 3.
     */
    private List<BaseFragment> mFrags;
    /**
     * Fragment currently shown; it stays null until the first switchPage call.
     */
    private BaseFragment mFrom;
    /**
     * Created on the first tap of the add button, then reused until onDestroy.
     */
    private MoreWindow mMoreWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenterImpl createPresenter() {
        return new MainPresenterImpl(this);
    }

    @Override
    protected void init() {
        mFrags = new ArrayList<>();
        mFrags.add(new HomeFragment());
        mFrags.add(new MediaFragment());
        mFrags.add(new CustomerFragment());
        mFrags.add(new UserFragment());
        rgHomeTab.setOnCheckedChangeListener(tabListener);
        // Showing the first page calls switchPage directly, because setting a listener does not
        // fire it.
        switchPage(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first launch.
        mPresenter.loginCrm(this); // 从新登录
    }

    private RadioGroup.OnCheckedChangeListener tabListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {

            // Maps the checked button id to a fragment index; ids not listed leave the page
            // unchanged.
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.rb_home:
                    switchPage(0);
                    break;
                case R.id.rb_media:
                    switchPage(1);
                    break;
                case R.id.rb_customer:
                    // The customer page opens only when a user object exists and has at least one
                    // role; otherwise a no-permission toast appears and the earlier fragment stays
                    // visible.
                    if (BoLeMeApp.getUser_2() != null){
                        if (BoLeMeApp.getUser_2().getRole() != null && BoLeMeApp.getUser_2().getRole().size() != 0){
                            switchPage(2);
                        } else {
                            showToast(getString(R.string.no_permission));
                        }
                    } else {
                        showToast(getString(R.string.no_permission));
                    }
                    break;
                case R.id.rb_user:
                    switchPage(3);
                    break;
                default:
                    break;
            }
        }
    }

            ;



    /**
     * Runs the version check on every call, even when the same page is chosen again. Fragments are
     * added once and afterwards only shown or hidden, so their state lasts across tab changes.
     */
    public void switchPage(int pos) {

        checkVersion();

        // pos must be from 0 to 3; any other value throws from the list lookup.
        BaseFragment to = mFrags.get(pos);
        // Moving from home to user: the user fragment is not yet added, so it is added to
        // flContent, home is hidden, the change is committed and mFrom becomes the user fragment.
        // Choosing the current page does nothing.
        if (to != mFrom) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (to.isAdded()) {
                transaction.show(to);
            } else {
                transaction.add(R.id.flContent, to);
            }

            if (null != mFrom) {
                transaction.hide(mFrom);
            }
            transaction.commit();
            mFrom = to;
        }
    }

    //检查app新版本
    private void checkVersion() {
        Utils.checkVersion(this);

    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    public void onBackPressed() {
        // The first press only shows a toast. When AppManager.exitTwice reports a second press,
        // the version-check flag is set again and the app exits.
        if (AppManager.exitTwice()) {
            Constant.mIsNeedCheckVersion = true;
            AppManager.exitApp();
        } else {
            showToast("再按一次退出程序");
        }
    }


    @Override
    public void checkSuccessful(VersionModel versionModel, boolean isNeedUpdate) {

    }

    @Override
    public void checkFailed(String errorCode, String errorMsg) {
        // Sets the version-check flag again after a failed check.
        Constant.mIsNeedCheckVersion = true;
    }
    @Override
    public void onError(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }
    @OnClick(R.id.img_add)
    public void showPopMenu() {
        // The analytics event is recorded before the popup opens, whatever the user picks next.
        MobclickAgent.onEvent(getApplicationContext(), "shortcut");
        showMoreWindow(imgAdd);
    }

    private void showMoreWindow(View view) {
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(this);
            mMoreWindow.init();
        }
        // The callback is set again on every show. Each action dismisses the popup only after it
        // navigates, so a failed permission check leaves the popup open behind the toast.
        mMoreWindow.setPickCallback(new MoreWindow.PickCallback() {
            @Override
            public void onRecordClick() {
                // 跟进过程
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "shortcut_gjgc", "快捷_跟进过程");
                // Needs three checks to pass in order: a user exists, it has at least one role,
                // and its permissions include "/record/getRecordByUserId".
                if (BoLeMeApp.getUser_2() != null){
                    if (BoLeMeApp.getUser_2().getRole() != null && BoLeMeApp.getUser_2().getRole().size() != 0){
                        if (BoLeMeApp.getUser_2().getPermission() != null && BoLeMeApp.getUser_2().getPermission().contains("/record/getRecordByUserId")){
                            AppManager.jump(CustomerRecordActivity.class);
                            mMoreWindow.dismiss();
                        } else {
                            showToast(getString(R.string.no_permission));
                        }
                    } else {
                        showToast(getString(R.string.no_permission));
                    }
                } else {
                    showToast(getString(R.string.no_permission));
                }
            }

            @Override
            public void onLocalCustomer() {

                if (BoLeMeApp.getUser_2().getRole() != null && BoLeMeApp.getUser_2().getRole().size() != 0){
                    // A stored "preCustomer" value of exactly "not_local" blocks this action with
                    // a different message, even when the add permission is present, because it is
                    // checked first.
                    String str = PreferencesUtils.getString(BoLeMeApp.AppContext,"preCustomer","");
                    if (!TextUtils.isEmpty(str) && str.equals("not_local")){
                        showToast(getString(R.string.sorry_no_permission));
                    } else if (BoLeMeApp.getUser_2().getPermission() != null && BoLeMeApp.getUser_2().getPermission().contains("/preCustomer/add")){
                        // Opens the same add-customer screen as onCustomerClick, but with type 7
                        // instead of 1.
                        AppManager.jump(AddCustomerActivity.class,"type",7);
                        mMoreWindow.dismiss();
                    } else {
                        showToast(getString(R.string.no_permission));
                    }
                } else {
                    showToast(getString(R.string.no_permission));
                }

            }


            @Override
            public void onCustomerClick() {
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "shortcut_xzkh", "快捷_新增客户");
                if (BoLeMeApp.getUser_2().getRole() != null && BoLeMeApp.getUser_2().getRole().size() != 0){
                    if (BoLeMeApp.getUser_2().getPermission() != null && BoLeMeApp.getUser_2().getPermission().contains("/preCustomer/add")){
                        // type 1 marks the plain new-customer entry; the int is passed as is.
                        AppManager.jump(AddCustomerActivity.class,"type",1);
                        mMoreWindow.dismiss();
                    } else {
                        showToast(getString(R.string.no_permission));
                    }
                } else {
                    showToast(getString(R.string.no_permission));
                }

            }

            @Override
            public void onInfoClick() {
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "shortcut_xzxs", "快捷_新增线索");
                if (BoLeMeApp.getUser_2().getRole() != null && BoLeMeApp.getUser_2().getRole().size() != 0){
                    if ( BoLeMeApp.getUser_2().getPermission() != null && BoLeMeApp.getUser_2().getPermission().contains("/clew/add")) {
                        // Here the type goes to AddInfoActivity as the string "0", not as an int.
                        AppManager.jump(AddInfoActivity.class, "type", "0");
                        mMoreWindow.dismiss();
                    } else {
                        showToast(getString(R.string.no_permission));
                    }
                } else {
                    showToast(getString(R.string.no_permission));
                }


            }

            @Override
            public void onNewOrderClick() {
                newOrderClick();
            }
        });
        // The full-screen flag is set before the popup is shown, so it applies when the popup is
        // laid out.
        fitPopupWindowOverStatusBar(true);
        mMoreWindow.showMoreWindow(view);
    }

    /**
     * Opens customer selection with no role or permission check, then closes the popup.
     */
    private void newOrderClick() {

        AppManager.jump(SelectCustomActivity.class);
        mMoreWindow.dismiss();
    }

    /**
     * PopupWindow覆盖状态栏的方法
     **/
    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        // On API 21 and above, sets PopupWindow's private mLayoutInScreen field by reflection so
        // the popup can cover the status bar. mMoreWindow must already exist, which showMoreWindow
        // ensures. If the field is missing or cannot be set, the stack trace is printed and the
        // popup shows in its normal position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(mMoreWindow, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup exists only if the add button was tapped, so it is destroyed only in that
        // case.
        if (mMoreWindow != null) {
            mMoreWindow.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLogoutMsg(String threadMsg) {

        if (threadMsg.equals("logout")) {
            switchPage(0);
        }
    }
}
