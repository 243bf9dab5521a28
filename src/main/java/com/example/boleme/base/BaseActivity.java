/*
 * Gives every page the same lifecycle: onCreate sets the layout and status bar, binds the views,
 * creates the loading dialog and presenter, then hands over to the page's init. onDestroy undoes
 * this in a fixed order: it first signals the destroy event that ends streams composed with
 * bindToLife, then closes the dialog, detaches the presenter, unregisters the EventBus subscriber
 * and unbinds the views. The title-bar helpers look up fixed view ids, so they only work on
 * layouts that contain those views.
 */
package com.example.boleme.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.ui.widget.LoadingDialog;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.StatusBarUtils;
import com.example.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.processors.PublishProcessor;

/**
 * Base of every page: sets the layout, binds the views, makes the presenter, then calls init().
 * The page's title bar (when it has one) uses the ids iv_back (back), tv_title and btn_other (right
 * button).
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Null when createPresenter returns null; its view is detached in onDestroy.
     */
    protected P mPresenter;
    protected Context mContext;
    /**
     * Made in onCreate before the presenter and init, so both can call showLoading right away.
     */
    protected LoadingDialog mLoadingDialog;

    private Unbinder mUnbinder;
    /**
     * Fires once in onDestroy; bindToLife ends streams on it.
     */
    private final PublishProcessor<Object> mDestroyEvent = PublishProcessor.create();

    /**
     * Must name a layout containing every view the subclass binds, because binding follows
     * setContentView.
     */
    protected abstract int getLayoutId();

    /**
     * May return null when the page has no presenter.
     */
    protected abstract P createPresenter();

    /**
     * Runs last in onCreate, after the views are bound and the presenter exists.
     */
    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Paired with removeActivity in onDestroy, so AppManager holds the page only while it is
        // alive.
        AppManager.addActivity(this);
        setContentView(getLayoutId());
        setStatusBarColor();
        // Binding has to come after setContentView, because the views it assigns come from the
        // content just set.
        mUnbinder = ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(this);
        mPresenter = createPresenter();
        init();
    }

    /**
     * Status bar in the app colour; pages with a picture under the status bar override this.
     */
    protected void setStatusBarColor() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
    }

    @Override
    protected void onDestroy() {
        // The event fires first so that bound streams are cancelled before the presenter loses its
        // view.
        mDestroyEvent.onNext(this);
        // A dialog still showing when the page is destroyed would outlive its window.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // The check lets pages that never registered with EventBus pass through.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mUnbinder.unbind();
        AppManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public <T> FlowableTransformer bindToLife() {
        return new FlowableTransformer<Object, Object>() {
            @Override
            public Publisher<Object> apply(Flowable<Object> upstream) {
                // takeUntil completes the stream and cancels its upstream when mDestroyEvent
                // emits; a stream subscribed after destruction does not see the event.
                return upstream.takeUntil(mDestroyEvent);
            }
        };
    }

    @Override
    public void showLoading() {
        // No dialog is shown on a page that is already finishing, and a second show is skipped
        // while one is up.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Sets the title bar text; with back true the back button closes the page, otherwise the page
     * handles its back button itself.
     */
    public void setTitle(String title, boolean back) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // With back false, no listener is set here, so a tap on iv_back does nothing unless the
        // page sets its own; the layout must contain tv_title.
        if (back) {
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * btn_other only becomes visible through this method or setTitleImageBtn.
     */
    public void setTitleRightBtn(String text, View.OnClickListener listener) {
        TextView right = findViewById(R.id.btn_other);
        right.setText(text);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }

    /**
     * Shows an icon instead of text on the title bar's right button.
     */
    public void setTitleImageBtn(int resId, View.OnClickListener listener) {
        TextView right = findViewById(R.id.btn_other);
        right.setText("");
        // The text is cleared so that only the icon shows; the icon goes on the left side, and the
        // zeros mean no drawable on the other sides.
        right.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }

    /**
     * Opens the dialer with the given number.
     */
    public void call(String phone) {
        // ACTION_DIAL only fills in the dialer and does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public void closeKeyboard() {
        // peekDecorView returns null before the window has its decor view, and then there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
