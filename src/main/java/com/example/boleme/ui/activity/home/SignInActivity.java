/*
 * Runs the sign-in screen. On start it requests location, phone-state and storage permissions, may
 * run a version check once, restores a saved login from preferences, and jumps straight to
 * MainActivity when a token is present. Otherwise the user either goes to DingDingActivity or
 * opens a full-screen popup to log in with a phone number and SMS code; that popup's buttons call
 * the presenter's getCode and getData. The presenter answers through getCodeData, which starts a
 * 60-second countdown on the code button, through refreshData, which stores the user, posts a
 * sticky event and opens MainActivity, and through onError. The static Constant fields token,
 * dingId and mIsNeedCheckVersion are the state this screen shares with the rest of the app.
 */
package com.example.boleme.ui.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BaseVersionCheck;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.constant.Constant;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.DinDinModel;
import com.example.boleme.model.home.VersionModel;
import com.example.boleme.presenter.home.SignInContract;
import com.example.boleme.presenter.home.SignInImpl;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.StatusBarUtils;
import com.example.boleme.utils.Utils;
import com.example.utils.PreferencesUtils;
import com.example.utils.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.functions.Consumer;

import java.util.NoSuchElementException;

import org.greenrobot.eventbus.EventBus;

public class SignInActivity extends BaseActivity<SignInImpl> implements SignInContract.SignInView, BaseVersionCheck {

    @BindView(R.id.image_logo)
    ImageView imageLogo;

    /**
     * Besides switching to phone login, this view serves as the anchor whose window the login
     * popup is shown in.
     */
    @BindView(R.id.logine_switch)
    TextView tvLoginSwitch;

    @BindView(R.id.textView)
    TextView textView;

    /**
     * Created by showPhoneSignIn; refreshData and the popup's close button dismiss it.
     */
    private CustomPopupWindow customPopupWindow;
    /**
     * Reassigned each time the popup is built, so the countdown timer and onError update whichever
     * code button was inflated last.
     */
    private TextView tvCode;//获取验证码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    protected SignInImpl createPresenter() {
        return new SignInImpl(this);
    }


    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        // requestEach emits one Permission per requested permission, so the consumer runs once for
        // each of the four; only a permission denied with no rationale shown gets the toast.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(
                Manifest.permission.ACCESS_COARSE_LOCATION,     // 大致位置
                Manifest.permission.READ_PHONE_STATE,    // 设备信息
                Manifest.permission.WRITE_EXTERNAL_STORAGE,    // 读写内存卡
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            showToast("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                        }
                    }
                });

        // Clearing the static flag makes the version check run once per process; onBackPressed on
        // exit and checkFailed set it back to true so the check runs again.
        if (Constant.mIsNeedCheckVersion) {
            Constant.mIsNeedCheckVersion = false;
            Utils.checkVersion(this);
        }
        StatusBarUtils.setTranslucentForImageViewInFragment(SignInActivity.this, 0, null);
        // A non-empty "login" preference holds the DinDinModel JSON written by refreshData; it is
        // put back into BoLeMeApp, and its token and dingId are copied into Constant before push
        // registration.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(getApplicationContext(), "login", ""))) {
            // The uid is read from the user BoLeMeApp holds before the saved JSON replaces it.
            String uid = BoLeMeApp.getUser_2().getId();
            BoLeMeApp.setUser(new Gson().fromJson(PreferencesUtils.getString(getApplicationContext(), "login", ""), DinDinModel.class));
            Constant.token = BoLeMeApp.getUser_2().getToken();
            Constant.dingId = BoLeMeApp.getUser_2().getDingId();
            registerJPush(uid);
        }

        // Any non-empty token, whether restored just above or set earlier in this process, skips
        // the sign-in screen entirely.
        if (!StringUtils.isEmpty(Constant.token)) {
            AppManager.jumpAndFinish(MainActivity.class);
        }

        // 创建CountDownTimer对象
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setText(millisUntilFinished / 1000 + "秒后获取验证码");
                tvCode.setClickable(false);
                tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
            }

            @Override
            public void onFinish() {
                tvCode.setText("获取验证码");
                tvCode.setClickable(true);
                tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        };
    }

    /**
     * Initialises JPush, stores its registration ID under the key held in
     * R.string.jpush_registerid, resumes push and sets uid as the alias; the Mi push RegId is only
     * logged.
     */
    private void registerJPush(String uid) {
        Logger.d("uid: " + uid);
        //注册极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        String registrationID = JPushInterface.getRegistrationID(this);
        Logger.d("JpushReceiver RegisterId:" + registrationID);
        PreferencesUtils.putString(this, getResources().getString(R.string.jpush_registerid), registrationID);
        JPushInterface.resumePush(BoLeMeApp.AppContext);
        JPushInterface.setAlias(BoLeMeApp.AppContext, 0, uid);
        /**
         * 获取小米推送 RegId
         */
        String miRegId = MiPushClient.getRegId(getApplicationContext());
        Log.d("SignInActivity", "init 小米 miRegId：" + miRegId);
    }

    private CountDownTimer countDownTimer;

    /**
     * Only when AppManager.exitTwice reports a second press does the app exit, and the
     * version-check flag is reset first so the next launch checks again; a first press just shows
     * a hint.
     */
    @Override
    public void onBackPressed() {
        if (AppManager.exitTwice()) {
            Constant.mIsNeedCheckVersion = true;
            AppManager.exitApp();
        } else {
            showToast("再按一次退出程序");
        }
    }

    /**
     * logine_switch opens the phone popup. logine_layout goes to DingDingActivity through
     * AppManager.jump, and if that throws NoSuchElementException the activity is started directly
     * with an Intent instead.
     */
    @OnClick({R.id.logine_layout, R.id.logine_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logine_switch:
                showPhoneSignIn();
                break;
            case R.id.logine_layout:
                try {
                    AppManager.jump(DingDingActivity.class);
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                    startActivity(new Intent(this, DingDingActivity.class));
                }
                break;
        }
    }


    //弹出登录框（POP）
    public void showPhoneSignIn() {
        try {
            // Builds a match-parent popup from popu_singin and wires the close, code and login
            // controls in getChildView before create(); any exception while building or showing is
            // only printed, and no popup appears.
            customPopupWindow = new CustomPopupWindow.Builder(SignInActivity.this).setView(R.layout.popu_singin).setWidthAndHeight(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                @Override
                public void getChildView(View view, int layoutResId) {
                    ImageView close = (ImageView) view.findViewById(R.id.image_close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customPopupWindow.dismiss();
                        }
                    });
                    EditText phone = (EditText) view.findViewById(R.id.logine_account);
                    EditText password = (EditText) view.findViewById(R.id.logine_code);
                    tvCode = (TextView) view.findViewById(R.id.getCodebtn);
                    TextView btnLogin = (TextView) view.findViewById(R.id.logineBtn);
                    // The login button starts unclickable; the code field's watcher below enables
                    // it only when both fields hold non-blank text.
                    btnLogin.setClickable(false);
                    tvCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A code request needs a non-blank phone that passes
                            // StringUtils.checkCellPhone; the button is disabled while the request
                            // runs and is re-enabled by onError, or by the countdown's onFinish
                            // after success.
                            if (phone.getText().toString().trim().isEmpty()) {
                                showToast("请输入手机号");
                            } else if (!StringUtils.checkCellPhone(phone.getText().toString().trim())) {
                                showToast("手机号码不正确");
                            } else {
                                showLoading();
                                tvCode.setClickable(false);
                                mPresenter.getCode(phone.getText().toString().trim());
                            }
                        }
                    });

                    btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Login uses the same phone checks as the code button, plus a
                            // non-blank code, before handing both trimmed values to the presenter.
                            if (phone.getText().toString().trim().isEmpty()) {
                                showToast("请输入手机号");
                            } else if (!StringUtils.checkCellPhone(phone.getText().toString().trim())) {
                                showToast("手机号码不正确");
                            } else if (password.getText().toString().trim().isEmpty()) {
                                showToast("请输入验证码");
                            } else {
                                showLoading();
                                mPresenter.getData(phone.getText().toString().trim(), password.getText().toString().trim());
                            }
                        }
                    });

                    password.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Only edits to the code field run this check, so changing the phone
                            // field afterwards does not re-evaluate the button state.
                            if (!phone.getText().toString().trim().isEmpty() && !password.getText().toString().trim().isEmpty()) {
                                btnLogin.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                btnLogin.setClickable(true);
                            } else {
                                btnLogin.setTextColor(0x70ffffff);
                                btnLogin.setClickable(false);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                }
            }).setOutsideTouchable(true).create();
            customPopupWindow.showAtLocation(tvLoginSwitch, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCodeData(AddHousesSchemeModel addHousesSchemeModel) {
        // The returned model is not read; success just starts the countdown, which keeps tvCode
        // disabled for 60 seconds.
        dismissLoading();
        showToast("获取验证码成功");
        countDownTimer.start();
    }

    @Override
    public void refreshData(DinDinModel entity) {
        BoLeMeApp.setUser(entity);
        // The full JSON stored under "login" is what init reads back on the next launch; the
        // single-field keys below are stored separately.
        PreferencesUtils.putString(getApplicationContext(), "login", new Gson().toJson(entity));
        // Concatenating with "" stores a null field as the text "null" rather than skipping the
        // key.
        PreferencesUtils.putString(getApplicationContext(), "uid", "" + entity.getId());
        PreferencesUtils.putString(getApplicationContext(), "token", "" + entity.getToken());
        PreferencesUtils.putString(getApplicationContext(), "name", "" + entity.getUsername());
        PreferencesUtils.putString(getApplicationContext(), "department", "" + entity.getDepartment());
        PreferencesUtils.putString(getApplicationContext(), "phone", "" + entity.getPhone());
        PreferencesUtils.putString(getApplicationContext(), "email", "" + entity.getEmail());
        PreferencesUtils.putString(getApplicationContext(), "jobSn", "" + entity.getJobnumber());
        PreferencesUtils.putString(getApplicationContext(), "position", "" + entity.getPosition());
        PreferencesUtils.putString(getApplicationContext(), "dingId", "" + entity.getUnionid());
        String uid = BoLeMeApp.getUser_2().getId();
        Constant.token = entity.getToken();
        Constant.dingId = entity.getDingId();
        customPopupWindow.dismiss();
        // Posted sticky, so a subscriber that registers after this call, once the next screen is
        // up, still receives it.
        MsgEvent<String> msgEvent = new MsgEvent<String>(5, MsgConstant.TYPE__MEDIA_REFRESH, "登录成功!");
        EventBus.getDefault().postSticky(msgEvent);
        AppManager.jumpAndFinish(MainActivity.class);
        dismissLoading();
        showToast("登录成功");
        registerJPush(uid);
        finish();
    }

    @Override
    public void onError(String errorCode, String errorBody) {
        // Hides the loading state, shows the server's error text, and re-enables the code button
        // so the user can request another code.
        dismissLoading();
        Log.e("error", errorBody);
        showToast(errorBody);
        tvCode.setClickable(true);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtils.setTranslucentForImageView(this, 10, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to tvCode after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void checkSuccessful(VersionModel versionModel, boolean isNeedUpdate) {

    }

    @Override
    public void checkFailed(String errorCode, String errorMsg) {
        // Re-arms the flag so the next init retries the version check.
        Constant.mIsNeedCheckVersion = true;
    }
}
