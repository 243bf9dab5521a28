/*
 * Connects SignAddActivity's fields and click handlers to its layout. The constructor looks up the
 * name text, the image list and the save button, stores the first two in the activity, and routes
 * clicks on the name and save views to chooseName and save through debounced listeners. unbind
 * reverses all of this and may run only once.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class SignAddActivity_ViewBinding implements Unbinder {
  private SignAddActivity target;

  private View tvNameView;

  private View btnSaveView;

  @UiThread
  public SignAddActivity_ViewBinding(SignAddActivity target) {
    // Uses the window's decor view as the root when searching for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignAddActivity_ViewBinding(final SignAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'chooseName'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseName();
      }
    });
    target.rvAddImg = Utils.findRequiredViewAsType(source, R.id.rv_addImg, "field 'rvAddImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignAddActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rvAddImg = null;

    // Removing the listeners drops their references to the activity.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
