/*
 * Binds AdoptApprovalMapActivity's annotated fields to views found by id under a root view, and
 * routes clicks on btnBack, btnOther and tv_selectnumber to the activity's onViewClicked through
 * debouncing listeners. unbind reverses the binding: it clears the fields and detaches the three
 * listeners.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.boleme.R;

public class AdoptApprovalMapActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind so a second unbind can be detected.
   */
  private AdoptApprovalMapActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewBack;

  private View viewOther;

  private View viewSelectNumber;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist in the
   * activity's content.
   */
  @UiThread
  public AdoptApprovalMapActivity_ViewBinding(AdoptApprovalMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdoptApprovalMapActivity_ViewBinding(final AdoptApprovalMapActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBack = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOther, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btnOther, "field 'btnOther'", TextView.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnIcon = Utils.findRequiredViewAsType(source, R.id.btnIcon, "field 'btnIcon'", ImageView.class);
    target.rlTopTitle = Utils.findRequiredViewAsType(source, R.id.rlTopTitle, "field 'rlTopTitle'", RelativeLayout.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_selectnumber, "field 'tvSelectnumber' and method 'onViewClicked'");
    target.tvSelectnumber = Utils.castView(view, R.id.tv_selectnumber, "field 'tvSelectnumber'", TextView.class);
    viewSelectNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLayer = Utils.findRequiredView(source, R.id.view_layer, "field 'viewLayer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdoptApprovalMapActivity target = this.target;
    // A second call throws instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnOther = null;
    target.btnIcon = null;
    target.rlTopTitle = null;
    target.mapview = null;
    target.tvSelectnumber = null;
    target.viewLayer = null;

    // Listeners are removed after the fields are nulled, using the views kept from binding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewSelectNumber.setOnClickListener(null);
    viewSelectNumber = null;
  }
}
