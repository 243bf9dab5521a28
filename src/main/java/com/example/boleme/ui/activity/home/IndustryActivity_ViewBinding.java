/*
 * Binds IndustryActivity's back button, title and two recycler views from the root view into the
 * activity's fields, and sends debounced back-button clicks to onViewClicked. unbind clears those
 * fields and removes the listener.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class IndustryActivity_ViewBinding implements Unbinder {
  private IndustryActivity target;

  private View view2131296332;

  @UiThread
  public IndustryActivity_ViewBinding(IndustryActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryActivity_ViewBinding(final IndustryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // Held here so unbind can still remove the listener after the activity's fields are cleared.
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.industryLeft = Utils.findRequiredViewAsType(source, R.id.industry_left, "field 'industryLeft'", RecyclerView.class);
    target.industryRight = Utils.findRequiredViewAsType(source, R.id.industry_right, "field 'industryRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryActivity target = this.target;
    // Target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.industryLeft = null;
    target.industryRight = null;

    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
