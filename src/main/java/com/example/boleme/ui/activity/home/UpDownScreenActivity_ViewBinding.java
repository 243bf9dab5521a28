/*
 * Connects UpDownScreenActivity's annotated fields to views in an inflated hierarchy and routes
 * taps on five of them to its onViewClicked. The constructor looks up each id, casts the view to
 * the field's type and stores it on the target. Clickable views are also kept in fields here, so
 * unbind can detach their listeners after the target's fields are cleared. Binding must run before
 * init touches the fields, and unbind may be called only once.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class UpDownScreenActivity_ViewBinding implements Unbinder {
  private UpDownScreenActivity target;

  private View viewBtnBack;

  private View viewTypeinfo;

  private View viewImgTypetop;

  private View viewImgTypebottom;

  private View viewBtnYes;

  @UiThread
  public UpDownScreenActivity_ViewBinding(UpDownScreenActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpDownScreenActivity_ViewBinding(final UpDownScreenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout, and
    // castView throws when the view is of a different class.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onViewClicked,
    // which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are bound by a single lookup-and-cast call and need no separate
    // view field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnOther = Utils.findRequiredViewAsType(source, R.id.btnOther, "field 'btnOther'", TextView.class);
    target.btnIcon = Utils.findRequiredViewAsType(source, R.id.btnIcon, "field 'btnIcon'", ImageView.class);
    target.rlTopTitle = Utils.findRequiredViewAsType(source, R.id.rlTopTitle, "field 'rlTopTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.typeinfo, "field 'typeinfo' and method 'onViewClicked'");
    target.typeinfo = Utils.castView(view, R.id.typeinfo, "field 'typeinfo'", TextView.class);
    viewTypeinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_typetop, "field 'imgTypetop' and method 'onViewClicked'");
    target.imgTypetop = Utils.castView(view, R.id.img_typetop, "field 'imgTypetop'", ImageView.class);
    viewImgTypetop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_typebottom, "field 'imgTypebottom' and method 'onViewClicked'");
    target.imgTypebottom = Utils.castView(view, R.id.img_typebottom, "field 'imgTypebottom'", ImageView.class);
    viewImgTypebottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgTypetopbottomall = Utils.findRequiredViewAsType(source, R.id.img_typetopbottomall, "field 'imgTypetopbottomall'", ImageView.class);
    target.tvChooseinfo = Utils.findRequiredViewAsType(source, R.id.tv_chooseinfo, "field 'tvChooseinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", Button.class);
    viewBtnYes = view;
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
    UpDownScreenActivity target = this.target;
    // A second call throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnOther = null;
    target.btnIcon = null;
    target.rlTopTitle = null;
    target.typeinfo = null;
    target.imgTypetop = null;
    target.imgTypebottom = null;
    target.imgTypetopbottomall = null;
    target.tvChooseinfo = null;
    target.btnYes = null;

    // Listeners are removed through the saved views because the target's fields are already null
    // here; this also drops the listeners' references back to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTypeinfo.setOnClickListener(null);
    viewTypeinfo = null;
    viewImgTypetop.setOnClickListener(null);
    viewImgTypetop = null;
    viewImgTypebottom.setOnClickListener(null);
    viewImgTypebottom = null;
    viewBtnYes.setOnClickListener(null);
    viewBtnYes = null;
  }
}
