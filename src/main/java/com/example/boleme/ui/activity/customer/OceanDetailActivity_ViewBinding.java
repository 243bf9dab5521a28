/*
 * Binds OceanDetailActivity's annotated view fields by finding each id under a root view and
 * checking its type. It also wires clicks on btn_rob and tv_title_text to onViewClicked and back
 * through debouncing listeners. unbind reverses this: it clears the target's view fields, removes
 * both click listeners and drops its own references, so a second call fails.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.TextSetLinearLayout;

public class OceanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private OceanDetailActivity target;

  /**
   * The two clickable views are kept only so that unbind can detach their listeners.
   */
  private View btnRobView;
  private View backView;

  @UiThread
  public OceanDetailActivity_ViewBinding(OceanDetailActivity target) {
    // Uses the activity's window decor view as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OceanDetailActivity_ViewBinding(final OceanDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing or the view is not the stated class. The quoted text
    // names the field in that error.
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_customerContent, "field 'tvContent'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.tv_follow_status, "field 'tvFollowStatus'", TextView.class);
    target.tvAdvertise = Utils.findRequiredViewAsType(source, R.id.tv_advertise, "field 'tvAdvertise'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.imgRed = Utils.findRequiredViewAsType(source, R.id.img_red_line, "field 'imgRed'", ImageView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    // btn_rob is needed both as a field and as a click target, so it is found once, cast
    // separately, and its view is kept.
    view = Utils.findRequiredView(source, R.id.btn_rob, "field 'btnRob' and method 'onViewClicked'");
    target.btnRob = Utils.castView(view, R.id.btn_rob, "field 'btnRob'", Button.class);
    btnRobView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat taps, so a quick double tap does
    // not send two rob-detail requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llSignBody = Utils.findRequiredViewAsType(source, R.id.ll_signBody, "field 'llSignBody'", TextSetLinearLayout.class);
    target.llCustomerContent = Utils.findRequiredViewAsType(source, R.id.ll_customer_content, "field 'llCustomerContent'", LinearLayout.class);
    target.llSource = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'llSource'", LinearLayout.class);
    target.llFollowStatus = Utils.findRequiredViewAsType(source, R.id.ll_follow_status, "field 'llFollowStatus'", LinearLayout.class);
    target.llAdvertise = Utils.findRequiredViewAsType(source, R.id.ll_advertise, "field 'llAdvertise'", LinearLayout.class);
    target.llCreateTime = Utils.findRequiredViewAsType(source, R.id.ll_create_time, "field 'llCreateTime'", LinearLayout.class);
    target.llLastTime = Utils.findRequiredViewAsType(source, R.id.ll_last_time, "field 'llLastTime'", LinearLayout.class);
    target.llFullName = Utils.findRequiredViewAsType(source, R.id.ll_full_name, "field 'llFullName'", LinearLayout.class);
    // The title text has no field, only a click method, so it is stored just in backView.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OceanDetailActivity target = this.target;
    // A second unbind on the same binding throws here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrandName = null;
    target.tvFullName = null;
    target.tvContent = null;
    target.tvSource = null;
    target.tvFollowStatus = null;
    target.tvAdvertise = null;
    target.tvCreateTime = null;
    target.tvLastTime = null;
    target.imgRed = null;
    target.llLoading = null;
    target.btnRob = null;
    target.llSignBody = null;
    target.llCustomerContent = null;
    target.llSource = null;
    target.llFollowStatus = null;
    target.llAdvertise = null;
    target.llCreateTime = null;
    target.llLastTime = null;
    target.llFullName = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    btnRobView.setOnClickListener(null);
    btnRobView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
