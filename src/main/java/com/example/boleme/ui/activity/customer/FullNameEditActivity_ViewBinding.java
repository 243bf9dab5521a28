/*
 * Stores FullNameEditActivity's name input, photo grid and two tip views in its fields, and sends
 * taps on the choose-full-name button to chooseFullName through a debounced listener. That button
 * has no field on the activity, so its view is kept here only so that unbind can detach the
 * listener. unbind nulls the fields and throws IllegalStateException if it is called twice.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class FullNameEditActivity_ViewBinding implements Unbinder {
  private FullNameEditActivity target;

  private View btnChooseFullNameView;

  @UiThread
  public FullNameEditActivity_ViewBinding(FullNameEditActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullNameEditActivity_ViewBinding(final FullNameEditActivity target, View source) {
    this.target = target;

    View view;
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_fullName, "field 'etFullName'", EditText.class);
    target.rvAddImg = Utils.findRequiredViewAsType(source, R.id.rv_addImg, "field 'rvAddImg'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chooseFullName, "method 'chooseFullName'");
    btnChooseFullNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFullName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullNameEditActivity target = this.target;
    // target is cleared first, so any later unbind call fails here before it touches released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFullName = null;
    target.rvAddImg = null;
    target.tvTips = null;
    target.tvTips1 = null;

    btnChooseFullNameView.setOnClickListener(null);
    btnChooseFullNameView = null;
  }
}
