/*
 * Wires the duplicate-check search screen's views into a CheckRepeatActivity, routes their clicks
 * back to it, and later undoes that wiring. The constructor looks up each required view by id and
 * stores typed references on the activity's fields. It also attaches click listeners that call
 * onViewClicked, onClicked or back. Every view that carries a listener is also kept in a private
 * field, so unbind can detach it. unbind may run once after construction; a second call throws.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.example.boleme.ui.widget.ClearEditText;

public class CheckRepeatActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings. unbind sets it to null, and that null marks the bindings
   * as already cleared.
   */
  private CheckRepeatActivity target;

  /**
   * Each of these holds a view that has a click listener, kept only so unbind can remove it. The
   * back, brand, area and search views have no field on the activity, so this is the only
   * reference to them.
   */
  private View rlBrandDelView;
  private View rlAreaDelView;
  private View tvIndustryView;
  private View rlIndustryDelView;
  private View backView;
  private View rlBrandView;
  private View rlAreaView;
  private View btnSearchView;

  @UiThread
  public CheckRepeatActivity_ViewBinding(CheckRepeatActivity target) {
    // Searches the whole window content. The activity's content view must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckRepeatActivity_ViewBinding(final CheckRepeatActivity target, View source) {
    this.target = target;

    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    View view;
    // A view with both a field and a handler is looked up once. It is cast for the activity field
    // and also kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.rl_brand_del, "field 'rlBrandDel' and method 'onViewClicked'");
    target.rlBrandDel = Utils.castView(view, R.id.rl_brand_del, "field 'rlBrandDel'", RelativeLayout.class);
    rlBrandDelView = view;
    // The debouncing listener ignores a click that follows another too closely, so a rapid double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_area_del, "field 'rlAreaDel' and method 'onViewClicked'");
    target.rlAreaDel = Utils.castView(view, R.id.rl_area_del, "field 'rlAreaDel'", RelativeLayout.class);
    rlAreaDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", ClearEditText.class);
    target.rbNull = Utils.findRequiredViewAsType(source, R.id.rb_null, "field 'rbNull'", RadioButton.class);
    target.rbProxy = Utils.findRequiredViewAsType(source, R.id.rb_proxy, "field 'rbProxy'", RadioButton.class);
    target.rbCustom = Utils.findRequiredViewAsType(source, R.id.rb_custom, "field 'rbCustom'", RadioButton.class);
    target.rgChoose = Utils.findRequiredViewAsType(source, R.id.rg_choose, "field 'rgChoose'", RadioGroup.class);
    target.rgWholeCountry = Utils.findRequiredViewAsType(source, R.id.rg_wholeCountry, "field 'rgWholeCountry'", RadioGroup.class);
    target.rbUnlimited = Utils.findRequiredViewAsType(source, R.id.rb_unlimited, "field 'rbUnlimited'", RadioButton.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    // The industry controls call onClicked. The brand, area and search controls call
    // onViewClicked, each passing the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_indistry, "field 'tvIndustry' and method 'onClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_indistry, "field 'tvIndustry'", TextView.class);
    tvIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_industryDel, "field 'rlIndustryDel' and method 'onClicked'");
    target.rlIndustryDel = Utils.castView(view, R.id.rl_industryDel, "field 'rlIndustryDel'", RelativeLayout.class);
    rlIndustryDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.etSignBody = Utils.findRequiredViewAsType(source, R.id.et_sign_body, "field 'etSignBody'", ClearEditText.class);
    // back takes no view argument and has no activity field, so only the listener reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_brand, "method 'onViewClicked'");
    rlBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onViewClicked'");
    rlAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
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
    // target is copied to a local and the field is nulled first, so a repeated call hits the
    // exception instead of clearing things twice.
    CheckRepeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null.
    target.tvBrandName = null;
    target.rlBrandDel = null;
    target.tvAreaName = null;
    target.rlAreaDel = null;
    target.etCustomerName = null;
    target.rbNull = null;
    target.rbProxy = null;
    target.rbCustom = null;
    target.rgChoose = null;
    target.rgWholeCountry = null;
    target.rbUnlimited = null;
    target.rbYes = null;
    target.rbNo = null;
    target.tvIndustry = null;
    target.rlIndustryDel = null;
    target.etSignBody = null;

    // The anonymous listeners capture the activity. Each one is detached before its reference is
    // dropped, so the views no longer keep the activity reachable.
    rlBrandDelView.setOnClickListener(null);
    rlBrandDelView = null;
    rlAreaDelView.setOnClickListener(null);
    rlAreaDelView = null;
    tvIndustryView.setOnClickListener(null);
    tvIndustryView = null;
    rlIndustryDelView.setOnClickListener(null);
    rlIndustryDelView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlBrandView.setOnClickListener(null);
    rlBrandView = null;
    rlAreaView.setOnClickListener(null);
    rlAreaView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
