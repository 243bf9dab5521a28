/*
 * Connects CustomerDetailActivity's 16 bound view fields and two click handlers to views found
 * under a root view, and clears them in unbind. The one-argument constructor uses the window's
 * decor view as the root. Every lookup is required, so a layout that lacks any of these ids fails
 * during binding and not later on first use. The tv_reload view is both a field and the
 * clickReload trigger, while img_left_back_ver_1 only triggers back. unbind runs once: it nulls
 * all 16 fields, removes both listeners and sets target to null, so a second call throws
 * IllegalStateException.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses it as its already-cleared
   * marker.
   */
  private CustomerDetailActivity target;

  /**
   * Keeps the tv_reload view so unbind can remove its listener.
   */
  private View view2131297680;

  /**
   * Keeps the img_left_back_ver_1 view, which has no field in the activity, so its listener can
   * still be removed.
   */
  private View view2131296332;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    // The tab layout is looked up by R.id.tl even though the field is named tlCustomer; the quoted
    // text names the field and is used only in the error for a missing view.
    target.tlCustomer = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tlCustomer'", TabLayout.class);
    target.vpCustomer = Utils.findRequiredViewAsType(source, R.id.vp_customer, "field 'vpCustomer'", ViewPager.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDutyPerson = Utils.findRequiredViewAsType(source, R.id.tv_duty_person, "field 'tvDutyPerson'", TextView.class);
    target.tvCooperator = Utils.findRequiredViewAsType(source, R.id.tv_cooperator, "field 'tvCooperator'", TextView.class);
    target.tvSignBody = Utils.findRequiredViewAsType(source, R.id.tv_signBody, "field 'tvSignBody'", TextView.class);
    target.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.tv_follow_status, "field 'tvFollowStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.imgRedLine = Utils.findRequiredViewAsType(source, R.id.img_red_line, "field 'imgRedLine'", ImageView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvStatusInfo = Utils.findRequiredViewAsType(source, R.id.tv_status_info, "field 'tvStatusInfo'", TextView.class);
    // The description names both the field and the method, so a missing tv_reload view reports
    // both uses of it.
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'clickReload'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    view2131297680 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so fast tapping does not start several
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickReload();
      }
    });
    target.llStatusReason = Utils.findRequiredViewAsType(source, R.id.ll_status_reason, "field 'llStatusReason'", LinearLayout.class);
    // Found with findRequiredView and not cast, because only the click handler uses this view.
    view = Utils.findRequiredView(source, R.id.img_left_back_ver_1, "method 'back'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCustomer = null;
    target.vpCustomer = null;
    target.llRoot = null;
    target.tvBrandName = null;
    target.tvFullName = null;
    target.tvAddress = null;
    target.tvDutyPerson = null;
    target.tvCooperator = null;
    target.tvSignBody = null;
    target.tvFollowStatus = null;
    target.tvReason = null;
    target.imgRedLine = null;
    target.llStatus = null;
    target.tvStatusInfo = null;
    target.tvReload = null;
    target.llStatusReason = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes after unbind.
    view2131297680.setOnClickListener(null);
    view2131297680 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
