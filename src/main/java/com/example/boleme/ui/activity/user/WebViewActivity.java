/*
 * Shows a web page inside an embedded WebView, with the page address and header title taken from
 * the launching intent's "url" and "title" extras, plus a back button and a share icon. init fills
 * the header, reads the address and calls setWebView. setWebView configures the view, loads the
 * address only when it is http or https, and sends page full-screen requests to enterFullScreen
 * and exitFullScreen. Those two methods share currentView, fullscreenContainer and
 * currentCallBack, and a non-null currentView is what marks full screen as active. The back key
 * leaves full screen first, then steps back through page history, then closes the screen.
 */
package com.example.boleme.ui.activity.user;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.presenter.home.uilayer.MapViewUILayer;
import com.example.boleme.ui.widget.FullscreenHolder;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WebViewActivity extends BaseActivity {


    /**
     * Share icon in the header; init makes it visible for every title except one fixed title.
     */
    @BindView(R.id.btnIcon)
    ImageView ivShare;
    @BindView(R.id.webviews)
    WebView webviews;
    /**
     * Read from the intent in init, loaded by setWebView and handed to share().
     */
    private String  url="" ;
    /**
     * Used when the full-screen holder is added to the window's decor view so that it covers the
     * whole window.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private static final int ORIENTAION_LANDSCAPE = 2;
    private static final int ORIENTATION_PORTRAIT = 1;
    /**
     * Set to 2 on entering full screen and to 1 on leaving it.
     */
    private int currentOrientation;
    private FrameLayout fullscreenContainer;
    /**
     * Non-null only while page content is shown full screen; onKeyUp and enterFullScreen branch on
     * it.
     */
    private View currentView;
    /**
     * Callback from the WebView, used to tell it that its full-screen view has been dismissed.
     */
    private WebChromeClient.CustomViewCallback currentCallBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void init() {
        // setWebContentsDebuggingEnabled only exists from API 19, and it is turned on only when
        // the installed app is marked debuggable.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        tvTitle.setText(getIntent().getStringExtra("title"));
        if (!getIntent().getStringExtra("title").equals("城市好楼盘")){
            ivShare.setVisibility(View.VISIBLE);
        }
        ivShare.setImageResource(R.mipmap.icon_share);
        url= getIntent().getStringExtra("url");
        Logger.i("url:"+url);
        // Must run after url is read, because setWebView loads it.
        setWebView();

    }

    @OnClick({R.id.btnBack, R.id.btnIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnIcon:
                share();
                break;
        }
    }

    private void setWebView() {

        webviews.getSettings().setSupportZoom(true);
        webviews.getSettings().setBlockNetworkImage(false);
        webviews.getSettings().setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webviews.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webviews.getSettings().setDefaultFontSize(15);
        webviews.getSettings().setJavaScriptEnabled(true);
        webviews.getSettings().setAllowFileAccess(false);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired and goes to the
        // network only when nothing is cached.
        webviews.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);        //设置 缓存模式
        //自适应屏幕
        webviews.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webviews.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {//加载时的进度视图
                FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                //横向全屏
                enterFullScreen(view, callback);
            }

            @Override
            public void onHideCustomView() {
                exitFullScreen();
            }
        });
        // Returning true consumes the long press, so the WebView's own long-press handling never
        // runs.
        webviews.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;//true禁用长按事件
            }
        });
        // Only an http or https address is loaded; a null or any other scheme leaves the view
        // blank.
        if (isWebUrl(url)) {
            webviews.loadUrl(url);
        }
        // WebClient keeps link navigation inside this view.
        webviews.setWebViewClient(new WebClient());
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 横向全屏
     */
    private void enterFullScreen(View v, WebChromeClient.CustomViewCallback callback) {
        // Stored before the check so that a second request can be refused through its own
        // callback.
        currentCallBack = callback;
        // When a view is already full screen, the new request is dismissed at once and the
        // existing view stays.
        if (currentView != null) {
            currentCallBack.onCustomViewHidden();
        } else {
            webviews.setVisibility(View.GONE);
            // The holder goes on the decor view so it sits above all of the activity's content
            // while the WebView is hidden.
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();

            fullscreenContainer = new FullscreenHolder(this);
            fullscreenContainer.addView(v);
            decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);

            // Marks full screen as active for onKeyUp and for later requests.
            currentView = v;
            //切换成横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ///隐藏状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //隐藏虚拟按键
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            // Hides the navigation bar in addition to the status bar hidden just above.
            decor.setSystemUiVisibility(uiOptions);
            currentOrientation = ORIENTAION_LANDSCAPE;
        }
    }

    /**
     * 退出横向全屏
     */
    private void exitFullScreen() {
        // Lets the WebView drop its custom view. The null check covers a call made before any
        // full-screen request.
        if (currentCallBack != null) {
            currentCallBack.onCustomViewHidden();
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);

        // Clearing both fields returns onKeyUp to history navigation.
        fullscreenContainer = null;
        currentView = null;
        //恢复屏幕方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        //显示状态栏
        webviews.setVisibility(View.VISIBLE);
        // Brings back the status bar hidden by enterFullScreen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        currentOrientation = ORIENTATION_PORTRAIT;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handles the back key on key release, in priority order: leave full screen, go back in
        // page history, close the screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (currentView != null) {
                    exitFullScreen();
                } else {
                    if (webviews.canGoBack()) {
                        webviews.goBack();
                    } else {
                        finish();
                    }
                }
                // The back event is consumed in all three cases.
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; onPause and onResume, which dereference the view, come
        // before destruction in the lifecycle.
        webviews=null;
    }

    public class WebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never loads a link by itself. http and https
            // links are reloaded in this view, and other schemes such as tel: are dropped without
            // any message.
            if (isWebUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity pause to the WebView so that page work it can pause stops while
        // the screen is hidden.
        webviews.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webviews.onResume();
    }

    /**
     * Opens the share popup for the current url through MapViewUILayer and shows a toast on
     * success, failure or cancel; the start event does nothing.
     */
    private void share() {
        MapViewUILayer mapViewUILayer = new MapViewUILayer();
        mapViewUILayer.showSharePopu(this, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(WebViewActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(WebViewActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(WebViewActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        }, "播了么Pro", url );
    }
}
