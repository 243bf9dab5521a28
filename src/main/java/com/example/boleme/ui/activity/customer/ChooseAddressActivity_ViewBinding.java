/*
 * Connects ChooseAddressActivity's bound fields and click handlers to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * the root. Each required lookup fails if its view is missing, and unbind can run only once: a
 * second call throws IllegalStateException.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.boleme.R;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
  private ChooseAddressActivity target;

  private View view2131296600;

  private View view2131296332;

  @UiThread
  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.lvLocation = Utils.findRequiredViewAsType(source, R.id.lv_location_position, "field 'lvLocation'", ListView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_location_load_bar, "field 'pbLoad'", ProgressBar.class);
    // The img_location_back_origin view supplies both the ivLocationBack field and the onClick
    // handler, and it is kept in view2131296600 so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.img_location_back_origin, "field 'ivLocationBack' and method 'onClick'");
    target.ivLocationBack = Utils.castView(view, R.id.img_location_back_origin, "field 'ivLocationBack'", ImageView.class);
    view2131296600 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing a click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left_back_ver_1, "method 'back'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mMapView = null;
    target.lvLocation = null;
    target.pbLoad = null;
    target.ivLocationBack = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
