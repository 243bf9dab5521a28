/*
 * Connects DelayReasonActivity's three bound fields to views found under a root view and sends
 * clicks on the submit button to onViewClicked through a debouncing listener. unbind clears the
 * fields and that listener, and throws if it is called a second time.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class DelayReasonActivity_ViewBinding implements Unbinder {
  private DelayReasonActivity target;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view2131296368;

  @UiThread
  public DelayReasonActivity_ViewBinding(DelayReasonActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelayReasonActivity_ViewBinding(final DelayReasonActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.mAddImageRv = Utils.findRequiredViewAsType(source, R.id.rv_add_img, "field 'mAddImageRv'", RecyclerView.class);
    // The submit button is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSaveButton' and method 'onViewClicked'");
    target.mSaveButton = Utils.castView(view, R.id.btn_submit, "field 'mSaveButton'", Button.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimeGroup = Utils.findRequiredViewAsType(source, R.id.rg_choose, "field 'mTimeGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelayReasonActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddImageRv = null;
    target.mSaveButton = null;
    target.mTimeGroup = null;

    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
