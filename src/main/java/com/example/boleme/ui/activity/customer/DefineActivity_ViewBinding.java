/*
 * Binds DefineActivity's views. The constructor looks up rvUse and rvAdd by id into the activity's
 * fields and puts a debounced click listener on the back icon that calls back(). unbind clears
 * those fields and detaches the listener.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class DefineActivity_ViewBinding implements Unbinder {
  private DefineActivity target;

  /**
   * Keeps the back icon so unbind can detach its listener.
   */
  private View view2131296332;

  @UiThread
  public DefineActivity_ViewBinding(DefineActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefineActivity_ViewBinding(final DefineActivity target, View source) {
    this.target = target;

    View view;
    target.rvUse = Utils.findRequiredViewAsType(source, R.id.rv_use, "field 'rvUse'", RecyclerView.class);
    target.rvAdd = Utils.findRequiredViewAsType(source, R.id.rv_add, "field 'rvAdd'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_define_back, "method 'back'");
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
    DefineActivity target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUse = null;
    target.rvAdd = null;

    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
