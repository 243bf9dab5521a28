/*
 * Binds the three header views of a NoJurisdictionActivity and sends btn_back clicks to its
 * onViewClicked. unbind reverses this once: it nulls the fields and removes the listener, and a
 * second call throws.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class NoJurisdictionActivity_ViewBinding implements Unbinder {
  private NoJurisdictionActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's btnBack field has been
   * nulled.
   */
  private View btnBackView;

  @UiThread
  public NoJurisdictionActivity_ViewBinding(NoJurisdictionActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view is
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoJurisdictionActivity_ViewBinding(final NoJurisdictionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on; onViewClicked only acts when its id is btn_back.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // btnOther is required in the layout but gets no listener, so its clicks are never forwarded.
    target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoJurisdictionActivity target = this.target;
    // Nulling the target first makes a repeated unbind throw here rather than touch fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnOther = null;

    // The listener captures the final target, so removing it keeps the view from holding on to the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
