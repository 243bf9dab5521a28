/*
 * Connects the main screen's tab bar, radio buttons, container and add button to the activity's
 * fields and routes add-button clicks to showPopMenu. The constructor looks up each required view
 * in the root view and assigns it, and unbind clears those fields and the listener. Each binding
 * may be unbound only once.
 */
package com.example.boleme.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewImgAdd;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the window's decor view is searched, so any view in the activity layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing, and the quoted text names the field in that
    // error.
    target.rgHomeTab = Utils.findRequiredViewAsType(source, R.id.rgHomeTab, "field 'rgHomeTab'", RadioGroup.class);
    target.rbMedia = Utils.findRequiredViewAsType(source, R.id.rb_media, "field 'rbMedia'", RadioButton.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbCustomer = Utils.findRequiredViewAsType(source, R.id.rb_customer, "field 'rbCustomer'", RadioButton.class);
    target.rbUser = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rbUser'", RadioButton.class);
    target.clView = Utils.findRequiredViewAsType(source, R.id.cl_view, "field 'clView'", ConstraintLayout.class);
    View view;
    // The add button is found as a plain view first so the same object can be cast to the field
    // type and also get the click listener.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'showPopMenu'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    // The view is kept so unbind can take its listener off again.
    viewImgAdd = view;
    // The debouncing listener drops repeat clicks in quick succession, so one tap opens the popup
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopMenu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgHomeTab = null;
    target.rbMedia = null;
    target.rbHome = null;
    target.rbCustomer = null;
    target.rbUser = null;
    target.clView = null;
    target.imgAdd = null;

    // Clearing the listener means the button no longer holds the anonymous class, which in turn
    // holds the activity.
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
  }
}
