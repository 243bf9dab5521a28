/*
 * Connects the fields of PreviewDetailActivity to views found by ID under one root view, and
 * routes clicks on six of those views to the activity's handlers. The constructor does all lookups
 * and listener wiring at once. Every lookup is required, so a missing ID or a view of the wrong
 * class fails right there. The six clickable views are also kept in this object's own fields, so
 * that unbind can remove their listeners. unbind then clears the activity's view fields and those
 * listeners, and it may run only once per binding.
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

public class PreviewDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity until unbind; a null value marks the bindings as already cleared.
	 */
	private PreviewDetailActivity target;
	
	/**
	 * These six references exist only so unbind can detach click listeners. Refuse, pass and back
	 * have no field on the activity, so these are the only references to those views.
	 */
	private View commitView;
	private View showDetailView;
	private View hideDetailView;
	private View refuseView;
	private View passView;
	private View backView;
	
	@UiThread
	public PreviewDetailActivity_ViewBinding(PreviewDetailActivity target) {
		// The window's decor view is the root of the whole window, so every ID in the activity's
		// layout is reachable from it.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public PreviewDetailActivity_ViewBinding(final PreviewDetailActivity target, View source) {
		this.target = target;
		
		// Fails with an exception if the ID is absent or the view is not a TextView; the quoted
		// string names the field in that error.
		target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
		target.llTwoBtn = Utils.findRequiredViewAsType(source, R.id.ll_twoBtn, "field 'llTwoBtn'", LinearLayout.class);
		// One lookup serves both the field and the click handler, so the error text names both.
		View view = Utils
				.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
		// castView checks that the already-found view really is a Button before storing it.
		target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
		commitView = view;
		// The debouncing listener drops a click that arrives while an earlier one is still being
		// handled, so a fast double tap calls the handler only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Commit, show detail, hide detail, refuse and pass all reach this same method, so
				// onViewClicked must tell them apart by the view passed in.
				target.onViewClicked(p0);
			}
		});
		target.llResponsiblePerson = Utils
				.findRequiredViewAsType(source, R.id.ll_responsiblePerson, "field 'llResponsiblePerson'", TextSetLinearLayout.class);
		target.llPostion = Utils
				.findRequiredViewAsType(source, R.id.ll_position, "field 'llPostion'", TextSetLinearLayout.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
		target.llFullName = Utils
				.findRequiredViewAsType(source, R.id.ll_fullName, "field 'llFullName'", TextSetLinearLayout.class);
		target.llIndustry = Utils
				.findRequiredViewAsType(source, R.id.ll_industry, "field 'llIndustry'", TextSetLinearLayout.class);
		target.llCustomerContent = Utils
				.findRequiredViewAsType(source, R.id.ll_customerContent, "field 'llCustomerContent'", TextSetLinearLayout.class);
		target.llAddress = Utils
				.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", TextSetLinearLayout.class);
		target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
		target.llLevel = Utils
				.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", TextSetLinearLayout.class);
		target.llMoney = Utils
				.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", TextSetLinearLayout.class);
		target.llFollowState = Utils
				.findRequiredViewAsType(source, R.id.ll_followState, "field 'llFollowState'", TextSetLinearLayout.class);
		target.llChildCompany = Utils
				.findRequiredViewAsType(source, R.id.ll_childCompany, "field 'llChildCompany'", TextSetLinearLayout.class);
		target.llTel = Utils
				.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", TextSetLinearLayout.class);
		target.llMeet = Utils
				.findRequiredViewAsType(source, R.id.ll_meet, "field 'llMeet'", TextSetLinearLayout.class);
		target.llWx = Utils
				.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", TextSetLinearLayout.class);
		target.llDinner = Utils
				.findRequiredViewAsType(source, R.id.ll_dinner, "field 'llDinner'", TextSetLinearLayout.class);
		target.llSendFlower = Utils
				.findRequiredViewAsType(source, R.id.ll_sendFlower, "field 'llSendFlower'", TextSetLinearLayout.class);
		target.llOffice = Utils
				.findRequiredViewAsType(source, R.id.ll_office, "field 'llOffice'", TextSetLinearLayout.class);
		target.llHome = Utils
				.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", TextSetLinearLayout.class);
		target.llAdvertise = Utils
				.findRequiredViewAsType(source, R.id.ll_advertise, "field 'llAdvertise'", TextSetLinearLayout.class);
		target.llSubmitPlan = Utils
				.findRequiredViewAsType(source, R.id.ll_submitPlan, "field 'llSubmitPlan'", TextSetLinearLayout.class);
		target.llDeal = Utils
				.findRequiredViewAsType(source, R.id.ll_deal, "field 'llDeal'", TextSetLinearLayout.class);
		target.llIntroduce = Utils
				.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", TextSetLinearLayout.class);
		target.llAttitude = Utils
				.findRequiredViewAsType(source, R.id.ll_attitude, "field 'llAttitude'", TextSetLinearLayout.class);
		target.rvCustomer = Utils
				.findRequiredViewAsType(source, R.id.rv_customer, "field 'rvCustomer'", RecyclerView.class);
		target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
		// A plain View is enough here, so no type check is made; only its presence is required.
		target.vImgLine = Utils.findRequiredView(source, R.id.v_imgLine, "field 'vImgLine'");
		target.tvImg = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tvImg'", TextView.class);
		target.rvAttachment = Utils
				.findRequiredViewAsType(source, R.id.rv_attachment, "field 'rvAttachment'", RecyclerView.class);
		target.vAttachLine = Utils.findRequiredView(source, R.id.v_attachLine, "field 'vAttachLine'");
		target.tvAttachment = Utils
				.findRequiredViewAsType(source, R.id.tv_attachment, "field 'tvAttachment'", TextView.class);
		target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
		target.rvReason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RecyclerView.class);
		target.llLoading = Utils
				.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
		target.tvSignBody = Utils
				.findRequiredViewAsType(source, R.id.tv_signBody, "field 'tvSignBody'", TextView.class);
		target.rvSignBody = Utils
				.findRequiredViewAsType(source, R.id.rv_signBody, "field 'rvSignBody'", RecyclerView.class);
		target.vSignLine = Utils.findRequiredView(source, R.id.v_signLine, "field 'vSignLine'");
		target.llSignBody = Utils
				.findRequiredViewAsType(source, R.id.ll_signBody, "field 'llSignBody'", TextSetLinearLayout.class);
		target.llPreSource = Utils
				.findRequiredViewAsType(source, R.id.ll_preSource, "field 'llPreSource'", TextSetLinearLayout.class);
		// The local view variable is reused for each clickable view; its value is copied to a
		// field before the next lookup replaces it.
		view = Utils
				.findRequiredView(source, R.id.ll_show_customer_detail, "field 'mShowDetailLayout' and method 'onViewClicked'");
		target.mShowDetailLayout = Utils
				.castView(view, R.id.ll_show_customer_detail, "field 'mShowDetailLayout'", LinearLayout.class);
		showDetailView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils
				.findRequiredView(source, R.id.ll_hide_customer_detail, "field 'mHideDetailLayout' and method 'onViewClicked'");
		target.mHideDetailLayout = Utils
				.castView(view, R.id.ll_hide_customer_detail, "field 'mHideDetailLayout'", LinearLayout.class);
		hideDetailView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.llNineOpertion = Utils
				.findRequiredViewAsType(source, R.id.ll_nine_operation, "field 'llNineOpertion'", LinearLayout.class);
		target.mCustomerDetailLayout = Utils
				.findRequiredViewAsType(source, R.id.ll_custom_detail, "field 'mCustomerDetailLayout'", LinearLayout.class);
		target.mScrollView = Utils
				.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
		target.vReasonLine = Utils.findRequiredView(source, R.id.reason_line, "field 'vReasonLine'");
		// Only the listener is bound here; the activity gets no field for this button.
		view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onViewClicked'");
		refuseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_pass, "method 'onViewClicked'");
		passView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Unlike the other five, this view calls the activity's back method.
		view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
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
		// Copying to a local and then nulling the field makes a second unbind call find null and
		// throw, instead of clearing twice.
		PreviewDetailActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Dropping these references means the activity no longer holds its views once the bindings
		// are cleared.
		target.tvBrand = null;
		target.llTwoBtn = null;
		target.btnCommit = null;
		target.llResponsiblePerson = null;
		target.llPostion = null;
		target.tvTime = null;
		target.tvStatus = null;
		target.llFullName = null;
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
		target.rvImg = null;
		target.vImgLine = null;
		target.tvImg = null;
		target.rvAttachment = null;
		target.vAttachLine = null;
		target.tvAttachment = null;
		target.tvReason = null;
		target.rvReason = null;
		target.llLoading = null;
		target.tvSignBody = null;
		target.rvSignBody = null;
		target.vSignLine = null;
		target.llSignBody = null;
		target.llPreSource = null;
		target.mShowDetailLayout = null;
		target.mHideDetailLayout = null;
		target.llNineOpertion = null;
		target.mCustomerDetailLayout = null;
		target.mScrollView = null;
		target.vReasonLine = null;
		
		// Each anonymous listener holds the activity, so removing it breaks the link from the view
		// back to the activity.
		commitView.setOnClickListener(null);
		commitView = null;
		showDetailView.setOnClickListener(null);
		showDetailView = null;
		hideDetailView.setOnClickListener(null);
		hideDetailView = null;
		refuseView.setOnClickListener(null);
		refuseView = null;
		passView.setOnClickListener(null);
		passView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
