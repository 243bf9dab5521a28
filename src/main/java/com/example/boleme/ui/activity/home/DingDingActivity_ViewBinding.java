/*
 * Connects a DingDingActivity to its layout. The constructor looks up the back button, title text
 * and web view by id in the root view and stores them in the activity's fields. It also routes
 * debounced back-button clicks to onViewClicked, and unbind undoes all of this once.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class DingDingActivity_ViewBinding implements Unbinder {
  private DingDingActivity target;

  private View view2131296332;

  @UiThread
  public DingDingActivity_ViewBinding(DingDingActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingDingActivity_ViewBinding(final DingDingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // Kept only so unbind can detach the click listener from the same view.
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webviews = Utils.findRequiredViewAsType(source, R.id.webviews, "field 'webviews'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingDingActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.webviews = null;

    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
