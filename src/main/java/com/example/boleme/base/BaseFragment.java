/*
 * Base fragment for the MVP screens. The presenter follows the fragment itself: it is made in
 * onCreate and detached in onDestroy. The views follow the fragment's view: they are bound in
 * onCreateView and unbound in onDestroyView. Because init runs from onViewCreated, it runs again
 * each time the view is rebuilt. Streams composed with bindToLife end when the view is destroyed,
 * not when the fragment is, and the loading dialog is made only on first use.
 */
package com.example.boleme.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.boleme.ui.widget.LoadingDialog;
import com.example.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.processors.PublishProcessor;

/**
 * Base of the fragments: inflates getLayoutId(), binds the views and calls init() once the view
 * exists. The presenter is made in onCreate and let go in onDestroy.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Kept across view rebuilds, since it is created once per fragment instance.
     */
    protected P mPresenter;
    /**
     * Set in onAttach, so it is null until the fragment is attached.
     */
    protected Context mContext;

    /**
     * Created lazily by showLoading with the attached context; stays null if loading is never
     * shown.
     */
    private LoadingDialog mLoadingDialog;
    private Unbinder mUnbinder;
    /**
     * Fires in onDestroyView; bindToLife ends streams on it.
     */
    private final PublishProcessor<Object> mDestroyViewEvent = PublishProcessor.create();

    protected abstract int getLayoutId();

    /**
     * May return null when the fragment has no presenter.
     */
    protected abstract P createPresenter();

    protected abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound to the inflated view and unbound in onDestroyView, so bound fields are only usable
        // while the view exists.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view gets init again, for example when the fragment comes back from the back
        // stack.
        init();
    }

    @Override
    public void onDestroyView() {
        // Streams tied to the view stop before its views are unbound.
        mDestroyViewEvent.onNext(this);
        // init registers subscribers each time the view is made, so they go with the view
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // dismissLoading does nothing if the dialog was never made.
        dismissLoading();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // This check again catches a registration still present when the fragment itself ends.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public <T> FlowableTransformer bindToLife() {
        return new FlowableTransformer<Object, Object>() {
            @Override
            public Publisher<Object> apply(Flowable<Object> upstream) {
                // The trigger is the view event, so work started in init stops with the view even
                // though the fragment may live on.
                return upstream.takeUntil(mDestroyViewEvent);
            }
        };
    }

    @Override
    public void showLoading() {
        // mContext must already be set by onAttach when this runs.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        // Uses the attached context, so it must be called while the fragment is attached.
        ToastUtils.show(mContext, msg);
    }
}
