/*
 * Signs the user in through the DingTalk login page shown in a WebView. setWebView configures the
 * view, registers a JavaScript object named "bolemo" and loads the page. The loading dialog is
 * shown when each page starts and hidden when it finishes. The page then calls either
 * returnDDLogin or notPermissions. returnDDLogin receives the user as JSON, stores it in
 * preferences, Constant and the application, posts a sticky event, opens MainActivity, registers
 * with JPush and closes the sign-in screen. notPermissions replaces this screen with
 * NoJurisdictionActivity.
 */
package com.example.boleme.ui.activity.home;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.constant.Constant;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.model.home.DinDinModel;
import com.example.boleme.ui.activity.MainActivity;
import com.example.boleme.utils.AppManager;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class DingDingActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webviews)
    WebView webviews;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dingding;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // Opened before anything loads. onPageFinished or an SSL error closes it.
        showLoading();
        tvTitle.setText("钉钉登录");
        setWebView(webviews, "https://login.dingtalk.com/login/index.htm?goto=https%3A%2F%2Foapi.dingtalk.com%2Fconnect%2Foauth2%2Fsns_authorize%3Fappid%3DYOUR_DINGTALK_APP_ID%26response_type%3Dcode%26scope%3Dsnsapi_login%26state%3DSTATE%26redirect_uri%3Dhttp%3A%2F%2Fapi.example%2FgetDingData.php");
    }

    @RequiresApi(api = Build.VERSION_CODES.ECLAIR_MR1)
    private void setWebView(WebView webview, final String url) {
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBlockNetworkImage(false); //解决图片不显示
        // 设置自适应屏幕，两者合用
        webview.getSettings().setUseWideViewPort(true); // 将图片调整到适合webView的大小
        webview.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webview.getSettings().setDefaultFontSize(15); //设置默认字体大小
        webview.getSettings().setJavaScriptEnabled(true); // 支持js
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置缓存优先，无缓存时加载网络数据
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // setWebContentsDebuggingEnabled exists only from API 19 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            webview.setWebContentsDebuggingEnabled(true);
        }
        // 其他细节操作
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        // Consuming the long press suppresses the WebView's default selection and context
        // behaviour.
        webview.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The bridge is registered before loadUrl so that the first page load already exposes
        // "bolemo" to its scripts.
        setWebViewJava(webview);
        webview.loadUrl(url);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load, and the dialog is hidden here so the
                // screen is not left blocked.
                handler.cancel();
                dismissLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                showLoading();
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bridge methods can finish the activity, so the dialog is dismissed only
                // while the activity is still alive.
                if (! DingDingActivity.this.isFinishing()) {
                    dismissLoading();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
    }

    private void setWebViewJava(WebView webViewJava) {
        // Only methods marked @JavascriptInterface can be called from the page, under the name
        // given as the second argument.
        webViewJava.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void returnDDLogin(String json) {

                // Null or empty JSON ends with a toast and closes this screen without storing
                // anything.
                if (json != null && !json.equals("")) {
                    // The dialog is made non-dismissable so it cannot be cancelled while the
                    // session is stored and the screens switch.
                    mLoadingDialog.setCancelable(false);
                    mLoadingDialog.setCanceledOnTouchOutside(false);
                    Gson gson = new Gson();
                    DinDinModel user = gson.fromJson(json, DinDinModel.class);
                    // The "login" key holds the whole model serialized again. In the lines below,
                    // string concatenation turns each field into text, so a null field is stored
                    // as "null".
                    PreferencesUtils.putString(getApplicationContext(), "login", new Gson().toJson(user));
                    PreferencesUtils.putString(getApplicationContext(), "uid", user.getId() + "");
                    PreferencesUtils.putString(getApplicationContext(), "token", user.getToken() + "");
                    PreferencesUtils.putString(getApplicationContext(), "name", user.getUsername() + "");
                    PreferencesUtils.putString(getApplicationContext(), "department", user.getDepartment() + "");
                    PreferencesUtils.putString(getApplicationContext(), "phone", user.getPhone() + "");
                    PreferencesUtils.putString(getApplicationContext(), "email", user.getEmail() + "");
                    PreferencesUtils.putString(getApplicationContext(), "jobSn", user.getJobnumber() + "");
                    PreferencesUtils.putString(getApplicationContext(), "dingId", user.getUnionid() + "");
                    PreferencesUtils.putString(getApplicationContext(), "position", user.getPosition() + "");

                    // Constant.dingId comes from getDingId, while the stored "dingId" preference
                    // holds getUnionid.
                    Constant.token = user.getToken();
                    BoLeMeApp.setUser(user);
                    Constant.dingId = user.getDingId();

                    String msg = new String("登录成功!");
                    MsgEvent<String> msgEvent = new MsgEvent<>(5, MsgConstant.TYPE__MEDIA_REFRESH, msg);
                    // Posted as sticky so that a subscriber which registers after this call still
                    // receives the event.
                    EventBus.getDefault().postSticky(msgEvent);// post
                    AppManager.jumpAndFinish(MainActivity.class);
                    //做推送注册
                    JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
                    // JPush starts only after a successful login. The registration id it reports
                    // is logged and stored under the key from the jpush_registerid string
                    // resource.
                    JPushInterface.init(getApplicationContext());     // 初始化 JPush
                    String id = JPushInterface.getRegistrationID(getApplicationContext());
                    Logger.d("JpushReceiver RegisterId:" + id);
                    PreferencesUtils.putString(getApplicationContext(), getResources().getString(R.string.jpush_registerid), id);
                    // Also finishes SignInActivity through AppManager, after this screen has
                    // already handed over to MainActivity.
                    AppManager.finishTargetActivity(SignInActivity.class);

                } else {
                    showToast("登录数据出现错误，请重新登录");
                    finish();
                }
            }

            @JavascriptInterface
            public void notPermissions() {

                // Closes this screen and opens NoJurisdictionActivity, and no login data is stored
                // on this path.
                finish();
                AppManager.jump(NoJurisdictionActivity.class);
            }
        }, "bolemo");
    }


    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
