/*
 * Binds the activity's views found in its window decor view to its fields, and routes clicks on
 * back, search, retry and filter to onViewClicked through ButterKnife's debouncing listeners,
 * which drop rapid repeat clicks. Every clickable view is also kept here so unbind can remove its
 * listener. unbind nulls every bound field and listener, and may be called only once.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VedioCaseListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private VedioCaseListActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View btnBackView;
  private View btnIconView;
  private View tvReloadView;
  private View filterView;

  @UiThread
  public VedioCaseListActivity_ViewBinding(VedioCaseListActivity target) {
    // Looks the views up from the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VedioCaseListActivity_ViewBinding(final VedioCaseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // for that message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnIcon, "field 'btnIcon' and method 'onViewClicked'");
    target.btnIcon = Utils.castView(view, R.id.btnIcon, "field 'btnIcon'", ImageView.class);
    btnIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopTitle = Utils.findRequiredViewAsType(source, R.id.rlTopTitle, "field 'rlTopTitle'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rcy_title = Utils.findRequiredViewAsType(source, R.id.rcy_title, "field 'rcy_title'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linearLayouttitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'linearLayouttitle'", LinearLayout.class);
    target.llNoNetWork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetWork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.no_network_reload_btn, "field 'tv_reload' and method 'onViewClicked'");
    target.tv_reload = Utils.castView(view, R.id.no_network_reload_btn, "field 'tv_reload'", TextView.class);
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNoNetWork = Utils.findRequiredViewAsType(source, R.id.no_network_img, "field 'ivNoNetWork'", ImageView.class);
    target.tvNoDateText = Utils.findRequiredViewAsType(source, R.id.no_network_text, "field 'tvNoDateText'", TextView.class);
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tvtoast, "field 'tvToast'", TextView.class);
    // The filter icon gets a click handler but no field, matching the activity, which only listens
    // to it.
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VedioCaseListActivity target = this.target;
    // A second unbind fails here instead of running again on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnIcon = null;
    target.rlTopTitle = null;
    target.recycleview = null;
    target.rcy_title = null;
    target.refreshLayout = null;
    target.linearLayouttitle = null;
    target.llNoNetWork = null;
    target.tv_reload = null;
    target.ivNoNetWork = null;
    target.tvNoDateText = null;
    target.tvToast = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnIconView.setOnClickListener(null);
    btnIconView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
