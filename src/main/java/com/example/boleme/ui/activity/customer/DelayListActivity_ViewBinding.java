/*
 * Fills the activity's tab layout and view pager fields by looking up their ids in a root view,
 * and routes clicks on the search view to clickToSearch through a debouncing listener. unbind
 * reverses this by clearing the fields and the listener.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DelayListActivity_ViewBinding implements Unbinder {
  private DelayListActivity target;

  private View view2131296528;

  @UiThread
  public DelayListActivity_ViewBinding(DelayListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelayListActivity_ViewBinding(final DelayListActivity target, View source) {
    this.target = target;

    View view;
    target.mDelayTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_delay, "field 'mDelayTabLayout'", SlidingTabLayout.class);
    target.mDelayViewPager = Utils.findRequiredViewAsType(source, R.id.vp_delay, "field 'mDelayViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'clickToSearch'");
    // Kept so unbind can remove the click listener from this view.
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DelayListActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelayTabLayout = null;
    target.mDelayViewPager = null;

    view2131296528.setOnClickListener(null);
    view2131296528 = null;
  }
}
