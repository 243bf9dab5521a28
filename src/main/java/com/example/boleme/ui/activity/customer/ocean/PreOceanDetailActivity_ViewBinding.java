/*
 * Connects each view field of PreOceanDetailActivity to the view with the matching id under a root
 * view, and later clears those fields again. The constructor runs every lookup in field order.
 * unbind nulls the same fields and drops the target, so each binding object can be unbound only
 * once. The activity's layout must be in place before construction, since the lookups search the
 * view tree that exists at that moment.
 */
package com.example.boleme.ui.activity.customer.ocean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.TextSetLinearLayout;

/**
 * Implements Unbinder so the caller can release all the view references with one unbind call.
 */
public class PreOceanDetailActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind, and its null value is what marks the
   * bindings as cleared.
   */
  private PreOceanDetailActivity target;

  @UiThread
  public PreOceanDetailActivity_ViewBinding(PreOceanDetailActivity target) {
    // The window's decor view is the search root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreOceanDetailActivity_ViewBinding(PreOceanDetailActivity target, View source) {
    this.target = target;

    target.llFullName = Utils.findRequiredViewAsType(source, R.id.ll_fullName, "field 'llFullName'", TextSetLinearLayout.class);
    target.llSignBody = Utils.findRequiredViewAsType(source, R.id.ll_signBody, "field 'llSignBody'", TextSetLinearLayout.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", TextSetLinearLayout.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", TextSetLinearLayout.class);
    target.llAttribute = Utils.findRequiredViewAsType(source, R.id.ll_attribute, "field 'llAttribute'", TextSetLinearLayout.class);
    target.llWholeCountryPush = Utils.findRequiredViewAsType(source, R.id.ll_wholeCountryPush, "field 'llWholeCountryPush'", TextSetLinearLayout.class);
    target.llIndustry = Utils.findRequiredViewAsType(source, R.id.ll_industry, "field 'llIndustry'", TextSetLinearLayout.class);
    target.llCustomerContent = Utils.findRequiredViewAsType(source, R.id.ll_customerContent, "field 'llCustomerContent'", TextSetLinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", TextSetLinearLayout.class);
    // The class argument matches each field's declared type: tvSource is a plain TextView, and
    // rvCustomer and llLoading below have their own types.
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", TextSetLinearLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", TextSetLinearLayout.class);
    target.llFollowState = Utils.findRequiredViewAsType(source, R.id.ll_followState, "field 'llFollowState'", TextSetLinearLayout.class);
    target.llChildCompany = Utils.findRequiredViewAsType(source, R.id.ll_childCompany, "field 'llChildCompany'", TextSetLinearLayout.class);
    target.llTel = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", TextSetLinearLayout.class);
    target.llMeet = Utils.findRequiredViewAsType(source, R.id.ll_meet, "field 'llMeet'", TextSetLinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", TextSetLinearLayout.class);
    target.llDinner = Utils.findRequiredViewAsType(source, R.id.ll_dinner, "field 'llDinner'", TextSetLinearLayout.class);
    target.llSendFlower = Utils.findRequiredViewAsType(source, R.id.ll_sendFlower, "field 'llSendFlower'", TextSetLinearLayout.class);
    target.llOffice = Utils.findRequiredViewAsType(source, R.id.ll_office, "field 'llOffice'", TextSetLinearLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", TextSetLinearLayout.class);
    target.llAdvertise = Utils.findRequiredViewAsType(source, R.id.ll_advertise, "field 'llAdvertise'", TextSetLinearLayout.class);
    target.llSubmitPlan = Utils.findRequiredViewAsType(source, R.id.ll_submitPlan, "field 'llSubmitPlan'", TextSetLinearLayout.class);
    target.llDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'llDeal'", TextSetLinearLayout.class);
    target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", TextSetLinearLayout.class);
    target.llAttitude = Utils.findRequiredViewAsType(source, R.id.ll_attitude, "field 'llAttitude'", TextSetLinearLayout.class);
    target.rvCustomer = Utils.findRequiredViewAsType(source, R.id.rv_customer, "field 'rvCustomer'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreOceanDetailActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes this binding reject any later unbind.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding.
    target.llFullName = null;
    target.llSignBody = null;
    target.llBrand = null;
    target.llArea = null;
    target.llAttribute = null;
    target.llWholeCountryPush = null;
    target.llIndustry = null;
    target.llCustomerContent = null;
    target.llAddress = null;
    target.tvSource = null;
    target.llLevel = null;
    target.llMoney = null;
    target.llFollowState = null;
    target.llChildCompany = null;
    target.llTel = null;
    target.llMeet = null;
    target.llWx = null;
    target.llDinner = null;
    target.llSendFlower = null;
    target.llOffice = null;
    target.llHome = null;
    target.llAdvertise = null;
    target.llSubmitPlan = null;
    target.llDeal = null;
    target.llIntroduce = null;
    target.llAttitude = null;
    target.rvCustomer = null;
    target.llLoading = null;
  }
}
