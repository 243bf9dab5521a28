/*
 * Connects a DetailFragment to the views of its inflated layout. The constructor looks up each
 * required view by resource id in the given root view, casts it to the field's type and assigns it
 * straight into the fragment's fields. unbind() later sets every one of those same fields back to
 * null. Between the two calls the binding holds the fragment in target, and that reference is what
 * lets unbind() succeed only once. The fragment's view fields are filled only after the
 * constructor has run and are null again after unbind().
 */
package com.example.boleme.ui.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.TextSetLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Butterknife's Unbinder, so a caller holding only an Unbinder can release the
 * fragment's views without knowing the fragment type.
 */
public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); the null value afterwards is the marker
   * that the views were already released.
   */
  private DetailFragment target;

  /**
   * Runs on the main thread against a view inflated from the fragment's layout. Each lookup below
   * throws if its id is absent from source or if the view found is not of the requested class. So
   * a layout missing any one of these views fails here rather than later with a null field.
   */
  @UiThread
  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message when the lookup fails; it plays no
    // part in finding the view.
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvCustomerContent = Utils.findRequiredViewAsType(source, R.id.tv_customer_content, "field 'tvCustomerContent'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.tv_follow_status, "field 'tvFollowStatus'", TextView.class);
    target.tvChildCompany = Utils.findRequiredViewAsType(source, R.id.tv_child_company, "field 'tvChildCompany'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvMeet = Utils.findRequiredViewAsType(source, R.id.tv_meet, "field 'tvMeet'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvDinner = Utils.findRequiredViewAsType(source, R.id.tv_dinner, "field 'tvDinner'", TextView.class);
    target.tvSendFlower = Utils.findRequiredViewAsType(source, R.id.tv_send_flower, "field 'tvSendFlower'", TextView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", TextView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvSubmitPlan = Utils.findRequiredViewAsType(source, R.id.tv_submit_plan, "field 'tvSubmitPlan'", TextView.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvAdvertise = Utils.findRequiredViewAsType(source, R.id.tv_advertise, "field 'tvAdvertise'", TextView.class);
    target.rvCustomer = Utils.findRequiredViewAsType(source, R.id.rv_customer, "field 'rvCustomer'", RecyclerView.class);
    // The field tvTel is bound to tv_executor_tel, so unlike every other binding here its id does
    // not follow the field name; renaming either side needs the other checked.
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_executor_tel, "field 'tvTel'", TextView.class);
    target.tvAttitude = Utils.findRequiredViewAsType(source, R.id.tv_attitude, "field 'tvAttitude'", TextView.class);
    // Library and project widget types (SmartRefreshLayout here, LoadingLayout and
    // TextSetLinearLayout below) are cast the same way as platform views, so the layout must
    // declare exactly these classes or a subclass of them.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.tvDutyPerson = Utils.findRequiredViewAsType(source, R.id.tv_duty_person, "field 'tvDutyPerson'", TextView.class);
    target.tvDutyDepartment = Utils.findRequiredViewAsType(source, R.id.tv_duty_department, "field 'tvDutyDepartment'", TextView.class);
    target.llTel = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.llSignBody = Utils.findRequiredViewAsType(source, R.id.ll_signBody, "field 'llSignBody'", TextSetLinearLayout.class);
    target.llCustomerContent = Utils.findRequiredViewAsType(source, R.id.ll_customer_content, "field 'llCustomerContent'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.llFollowStatus = Utils.findRequiredViewAsType(source, R.id.ll_follow_status, "field 'llFollowStatus'", LinearLayout.class);
    target.llMeet = Utils.findRequiredViewAsType(source, R.id.ll_meet, "field 'llMeet'", LinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.llDinner = Utils.findRequiredViewAsType(source, R.id.ll_dinner, "field 'llDinner'", LinearLayout.class);
    target.llSendFlower = Utils.findRequiredViewAsType(source, R.id.ll_send_flower, "field 'llSendFlower'", LinearLayout.class);
    target.llOffice = Utils.findRequiredViewAsType(source, R.id.ll_office, "field 'llOffice'", LinearLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.llAdvertise = Utils.findRequiredViewAsType(source, R.id.ll_advertise, "field 'llAdvertise'", LinearLayout.class);
    target.llSubmitPlan = Utils.findRequiredViewAsType(source, R.id.ll_submit_plan, "field 'llSubmitPlan'", LinearLayout.class);
    target.llDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'llDeal'", LinearLayout.class);
    target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
    target.llAttitude = Utils.findRequiredViewAsType(source, R.id.ll_attitude, "field 'llAttitude'", LinearLayout.class);
    target.llDutyPerson = Utils.findRequiredViewAsType(source, R.id.ll_duty_person, "field 'llDutyPerson'", LinearLayout.class);
    target.llDutyDepartment = Utils.findRequiredViewAsType(source, R.id.ll_duty_department, "field 'llDutyDepartment'", LinearLayout.class);
    target.llNineOperation = Utils.findRequiredViewAsType(source, R.id.ll_nine_operation, "field 'llNineOperation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first because the field is nulled before the view fields are cleared.
    DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing so a repeated call sees the released state at once; the remaining
    // steps work through the local copy.
    this.target = null;

    // Clears exactly the fields the constructor assigned, in the same order. A view field added to
    // one list must also be added to the other, or it would stay referenced after unbind().
    target.tvBrandName = null;
    target.tvFullName = null;
    target.tvIndustry = null;
    target.tvCustomerContent = null;
    target.tvAddress = null;
    target.tvSource = null;
    target.tvLevel = null;
    target.tvMoney = null;
    target.tvFollowStatus = null;
    target.tvChildCompany = null;
    target.tvUpdateTime = null;
    target.tvCreateTime = null;
    target.tvMeet = null;
    target.tvWx = null;
    target.tvDinner = null;
    target.tvSendFlower = null;
    target.tvOffice = null;
    target.tvHome = null;
    target.tvSubmitPlan = null;
    target.tvDeal = null;
    target.tvIntroduce = null;
    target.tvAdvertise = null;
    target.rvCustomer = null;
    target.tvTel = null;
    target.tvAttitude = null;
    target.srlRefresh = null;
    target.tvDutyPerson = null;
    target.tvDutyDepartment = null;
    target.llTel = null;
    target.llLoading = null;
    target.llSignBody = null;
    target.llCustomerContent = null;
    target.llAddress = null;
    target.llLevel = null;
    target.llMoney = null;
    target.llFollowStatus = null;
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
    target.llDutyPerson = null;
    target.llDutyDepartment = null;
    target.llNineOperation = null;
  }
}
