/*
 * Binds the views of BrandNameActivity's layout to its fields, wires the brand-choose button to
 * the activity's choose method, and clears all of it again on unbind. The constructor looks up
 * each view by resource id under a root view. A missing view or one of the wrong type throws, and
 * the message names the field. unbind may run only once, because it clears the target reference
 * that its own guard checks.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.ui.widget.LoadingLayout;

public class BrandNameActivity_ViewBinding implements Unbinder {
  private BrandNameActivity target;

  /**
   * Keeps the button so unbind can remove the click listener set on it.
   */
  private View view2131296344;

  @UiThread
  public BrandNameActivity_ViewBinding(BrandNameActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandNameActivity_ViewBinding(final BrandNameActivity target, View source) {
    this.target = target;

    View view;
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    target.tvChooseTips = Utils.findRequiredViewAsType(source, R.id.tv_chooseTips, "field 'tvChooseTips'", TextView.class);
    // The button is looked up untyped first, so the same view can both be cast into the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_chooseBrand, "field 'btnChooseBrand' and method 'choose'");
    target.btnChooseBrand = Utils.castView(view, R.id.btn_chooseBrand, "field 'btnChooseBrand'", Button.class);
    view2131296344 = view;
    // The debouncing listener ignores a click that comes too soon after one already handled, so
    // one double tap runs choose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandNameActivity target = this.target;
    // Because target is cleared just below, any second call to unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrand = null;
    target.etSearch = null;
    target.flSearch = null;
    target.llLoading = null;
    target.llChoose = null;
    target.tvChooseTips = null;
    target.btnChooseBrand = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
