/*
 * Connects ReportExamineActivity's tab bar and pager fields and its two click handlers to views
 * found by id; the one-argument constructor searches the window's decor view.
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

public class ReportExamineActivity_ViewBinding implements Unbinder {
  private ReportExamineActivity target;

  private View view2131296528;

  private View view2131296332;

  @UiThread
  public ReportExamineActivity_ViewBinding(ReportExamineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportExamineActivity_ViewBinding(final ReportExamineActivity target, View source) {
    this.target = target;

    View view;
    target.tlReport = Utils.findRequiredViewAsType(source, R.id.tl_report, "field 'tlReport'", SlidingTabLayout.class);
    target.vpReport = Utils.findRequiredViewAsType(source, R.id.vp_report, "field 'vpReport'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'clickToSearch'");
    view2131296528 = view;
    // The click is forwarded to clickToSearch through a DebouncingOnClickListener, and the view is
    // kept in a field so unbind can detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_btn, "method 'back'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportExamineActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the binding's references to the activity and its
    // views.
    target.tlReport = null;
    target.vpReport = null;

    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
