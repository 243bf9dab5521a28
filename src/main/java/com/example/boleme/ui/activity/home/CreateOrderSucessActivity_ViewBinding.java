/*
 * Binds CreateOrderSucessActivity's views to their layout ids. Clicks on the back button and the
 * new-scheme button go to the activity's onViewClicked, which switches on view id. The two
 * clickable views are also kept in fields, so unbind can remove their listeners after clearing the
 * activity's references.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class CreateOrderSucessActivity_ViewBinding implements Unbinder {
  private CreateOrderSucessActivity target;

  private View btnBackView;
  private View btnNewschemeView;

  @UiThread
  public CreateOrderSucessActivity_ViewBinding(CreateOrderSucessActivity target) {
    // Searches from the window's decor view, which covers the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderSucessActivity_ViewBinding(final CreateOrderSucessActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the view is needed both as the typed
    // field and as the holder of the listener. A missing id or a wrong type throws, naming the
    // field and method in the quoted text.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrdername = Utils.findRequiredViewAsType(source, R.id.tv_ordername, "field 'tvOrdername'", TextView.class);
    target.tvOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tvOrdernumber'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_new_scheme, "field 'btnNewscheme' and method 'onViewClicked'");
    target.btnNewscheme = Utils.castView(view, R.id.btn_new_scheme, "field 'btnNewscheme'", Button.class);
    btnNewschemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderSucessActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvOrdername = null;
    target.tvOrdernumber = null;
    target.tvOrdertime = null;
    target.btnNewscheme = null;

    // The listeners are detached so the views stop calling into the activity once it is unbound.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNewschemeView.setOnClickListener(null);
    btnNewschemeView = null;
  }
}
