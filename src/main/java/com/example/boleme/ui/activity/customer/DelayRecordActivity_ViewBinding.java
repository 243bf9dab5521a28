/*
 * Finds DelayRecordActivity's loading layout, refresh layout and record list under a root view and
 * assigns them to its fields. unbind nulls all three and throws on a second call; no click
 * listeners are set.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.example.boleme.ui.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DelayRecordActivity_ViewBinding implements Unbinder {
  private DelayRecordActivity target;

  @UiThread
  public DelayRecordActivity_ViewBinding(DelayRecordActivity target) {
    // Looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelayRecordActivity_ViewBinding(DelayRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoading'", LoadingLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mDelayRecordRv = Utils.findRequiredViewAsType(source, R.id.rv_delay_record, "field 'mDelayRecordRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelayRecordActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mRefreshLayout = null;
    target.mDelayRecordRv = null;
  }
}
