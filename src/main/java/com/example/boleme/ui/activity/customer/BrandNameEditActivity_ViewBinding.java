/*
 * Binds BrandNameEditActivity's four text views and choose button to its fields and routes button
 * taps to onViewClicked. Lookups throw with the field name when a view is missing or has the wrong
 * type. unbind nulls every field and removes the listener, and a second call throws.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class BrandNameEditActivity_ViewBinding implements Unbinder {
  private BrandNameEditActivity target;

  /**
   * Kept only so unbind can detach the click listener from this button.
   */
  private View view2131296344;

  @UiThread
  public BrandNameEditActivity_ViewBinding(BrandNameEditActivity target) {
    // Roots the lookups at the decor view, which needs the content view set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandNameEditActivity_ViewBinding(final BrandNameEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.etBrandName = Utils.findRequiredViewAsType(source, R.id.et_brandName, "field 'etBrandName'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chooseBrand, "field 'btnChooseBrand' and method 'onViewClicked'");
    target.btnChooseBrand = Utils.castView(view, R.id.btn_chooseBrand, "field 'btnChooseBrand'", Button.class);
    view2131296344 = view;
    // The debouncing listener skips a click arriving too soon after one it has handled, so
    // onViewClicked does not fire twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandNameEditActivity target = this.target;
    // target is nulled right after this check, so calling unbind twice always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrandName = null;
    target.etBrandName = null;
    target.tvTips = null;
    target.tvTips1 = null;
    target.btnChooseBrand = null;

    // Clearing the listener releases the anonymous class's hold on the activity.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
