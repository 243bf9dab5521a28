/*
 * Looks up the views of the delay detail screen in a layout tree and stores them in the
 * package-visible fields of a DelayDetailActivity, using ButterKnife's Unbinder contract. The
 * constructor resolves every view by resource id and attaches debounced click listeners to five of
 * them. All five listeners forward to the activity's single onViewClicked method. The binding
 * keeps its own references to those five views so that unbind can later null the activity's fields
 * and detach the listeners. Construction must come first, and unbind may run only once.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.TextSetLinearLayout;

/**
 * An instance lives from the constructor to one unbind call; the target field doubles as the flag
 * recording whether unbind has already run.
 */
public class DelayDetailActivity_ViewBinding implements Unbinder {
  private DelayDetailActivity target;

  /**
   * The clickable views are held here rather than read back from the activity, because the refuse
   * and pass buttons have no activity field at all.
   */
  private View mShowDetailView;

  private View mHideDetailView;

  private View mBtnCommitView;

  private View mBtnRefuseView;

  private View mBtnPassView;

  @UiThread
  public DelayDetailActivity_ViewBinding(DelayDetailActivity target) {
    // Using the window's decor view as the search root means the activity's content view must
    // already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelayDetailActivity_ViewBinding(final DelayDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a click listener, so the raw view can
    // be kept and wired after casting.
    View view;
    // Throws if the id is missing under source or the view is not of the requested class; the
    // quoted text names the field in that exception's message.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", TextSetLinearLayout.class);
    target.llTwoBtn = Utils.findRequiredViewAsType(source, R.id.ll_twoBtn, "field 'llTwoBtn'", LinearLayout.class);
    target.llAttitude = Utils.findRequiredViewAsType(source, R.id.ll_attitude, "field 'llAttitude'", TextSetLinearLayout.class);
    target.mRvCustomer = Utils.findRequiredViewAsType(source, R.id.rv_customer, "field 'mRvCustomer'", RecyclerView.class);
    target.llResponsiblePerson = Utils.findRequiredViewAsType(source, R.id.ll_responsiblePerson, "field 'llResponsiblePerson'", TextSetLinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llFullName = Utils.findRequiredViewAsType(source, R.id.ll_fullName, "field 'llFullName'", TextSetLinearLayout.class);
    target.llFullNameDetail = Utils.findRequiredViewAsType(source, R.id.ll_fullName_detail, "field 'llFullNameDetail'", TextSetLinearLayout.class);
    target.llIndustry = Utils.findRequiredViewAsType(source, R.id.ll_industry, "field 'llIndustry'", TextSetLinearLayout.class);
    target.llCustomerContent = Utils.findRequiredViewAsType(source, R.id.ll_customerContent, "field 'llCustomerContent'", TextSetLinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", TextSetLinearLayout.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.ll_customer_source, "field 'tvSource'", TextSetLinearLayout.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", TextSetLinearLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", TextSetLinearLayout.class);
    target.llFollowState = Utils.findRequiredViewAsType(source, R.id.ll_followState, "field 'llFollowState'", TextSetLinearLayout.class);
    target.llChildCompany = Utils.findRequiredViewAsType(source, R.id.ll_childCompany, "field 'llChildCompany'", TextSetLinearLayout.class);
    target.llMeet = Utils.findRequiredViewAsType(source, R.id.ll_meet, "field 'llMeet'", TextSetLinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", TextSetLinearLayout.class);
    target.llDinner = Utils.findRequiredViewAsType(source, R.id.ll_dinner, "field 'llDinner'", TextSetLinearLayout.class);
    target.llSendFlower = Utils.findRequiredViewAsType(source, R.id.ll_sendFlower, "field 'llSendFlower'", TextSetLinearLayout.class);
    target.llOffice = Utils.findRequiredViewAsType(source, R.id.ll_office, "field 'llOffice'", TextSetLinearLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", TextSetLinearLayout.class);
    target.llAdvertise = Utils.findRequiredViewAsType(source, R.id.ll_advertise, "field 'llAdvertise'", TextSetLinearLayout.class);
    target.llSubmitPlan = Utils.findRequiredViewAsType(source, R.id.ll_submitPlan, "field 'llSubmitPlan'", TextSetLinearLayout.class);
    target.llDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'llDeal'", TextSetLinearLayout.class);
    // Found untyped first because the same view also receives a listener below; the description
    // names both the field and the method so a lookup failure points at either use.
    view = Utils.findRequiredView(source, R.id.ll_show_customer_detail, "field 'mShowDetailLayout' and method 'onViewClicked'");
    target.mShowDetailLayout = Utils.castView(view, R.id.ll_show_customer_detail, "field 'mShowDetailLayout'", LinearLayout.class);
    // Saved so unbind can remove the listener even after the activity field has been nulled.
    mShowDetailView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method, so onViewClicked has to tell the five views
        // apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hide_customer_detail, "field 'mHideDetailLayout' and method 'onViewClicked'");
    target.mHideDetailLayout = Utils.castView(view, R.id.ll_hide_customer_detail, "field 'mHideDetailLayout'", LinearLayout.class);
    mHideDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups without listeners need no local copy, since unbind only clears the activity
    // field for them.
    target.mCustomerDetailLayout = Utils.findRequiredViewAsType(source, R.id.ll_custom_detail, "field 'mCustomerDetailLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'mTvDelayTime'", TextView.class);
    target.mReasonLayout = Utils.findRequiredViewAsType(source, R.id.refuse_reason_layout, "field 'mReasonLayout'", LinearLayout.class);
    target.rvRefuseReason = Utils.findRequiredViewAsType(source, R.id.rv_refuse_reason, "field 'rvRefuseReason'", RecyclerView.class);
    target.rvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'rvAttachment'", RecyclerView.class);
    target.mDelayReasonTv = Utils.findRequiredViewAsType(source, R.id.delay_reason_tv, "field 'mDelayReasonTv'", TextView.class);
    target.llSignBody = Utils.findRequiredViewAsType(source, R.id.ll_signBody, "field 'llSignBody'", TextSetLinearLayout.class);
    target.llDetailSignBody = Utils.findRequiredViewAsType(source, R.id.ll_signBody_detail, "field 'llDetailSignBody'", TextSetLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    mBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click, so the description mentions just the method, and mBtnRefuseView is
    // the sole reference used to unhook it.
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onViewClicked'");
    mBtnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wired the same way as the refuse button: no activity field, only a listener and a reference
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_pass, "method 'onViewClicked'");
    mBtnPassView = view;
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
    DelayDetailActivity target = this.target;
    // A second unbind call finds target already null and fails here instead of touching the
    // cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released so the guard above holds even if a later step throws.
    this.target = null;

    // Nulling each bound field lets the activity drop its references to the view tree; every field
    // assigned in the constructor is cleared here.
    target.llLoading = null;
    target.tvBrand = null;
    target.llIntroduce = null;
    target.llTwoBtn = null;
    target.llAttitude = null;
    target.mRvCustomer = null;
    target.llResponsiblePerson = null;
    target.tvStatus = null;
    target.llFullName = null;
    target.llFullNameDetail = null;
    target.llIndustry = null;
    target.llCustomerContent = null;
    target.llAddress = null;
    target.tvSource = null;
    target.llLevel = null;
    target.llMoney = null;
    target.llFollowState = null;
    target.llChildCompany = null;
    target.llMeet = null;
    target.llWx = null;
    target.llDinner = null;
    target.llSendFlower = null;
    target.llOffice = null;
    target.llHome = null;
    target.llAdvertise = null;
    target.llSubmitPlan = null;
    target.llDeal = null;
    target.mShowDetailLayout = null;
    target.mHideDetailLayout = null;
    target.mCustomerDetailLayout = null;
    target.mScrollView = null;
    target.mTvTime = null;
    target.mTvDelayTime = null;
    target.mReasonLayout = null;
    target.rvRefuseReason = null;
    target.rvAttachment = null;
    target.mDelayReasonTv = null;
    target.llSignBody = null;
    target.llDetailSignBody = null;
    target.mBtnCommit = null;

    // The anonymous listeners captured the constructor's final target parameter, so removing them
    // is what stops these views from keeping the activity reachable after unbind.
    mShowDetailView.setOnClickListener(null);
    mShowDetailView = null;
    mHideDetailView.setOnClickListener(null);
    mHideDetailView = null;
    mBtnCommitView.setOnClickListener(null);
    mBtnCommitView = null;
    mBtnRefuseView.setOnClickListener(null);
    mBtnRefuseView = null;
    mBtnPassView.setOnClickListener(null);
    mBtnPassView = null;
  }
}
