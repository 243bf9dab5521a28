/*
 * Connects the business-centre activity's view fields to views in its layout, and sends clicks
 * from twelve of those views to the activity's single onViewClicked method. The constructor looks
 * up each required view by id under a source view, casts it to the field's type and writes it into
 * the activity. Each clickable view is also kept in one of this object's view-prefixed fields.
 * unbind then nulls the activity's fields, and uses the kept views to detach their listeners.
 * Create the binding after the activity's content is set, and call unbind only once.
 */
package com.example.boleme.ui.activity.infomate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class BusinessCenterActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and a null value is also the signal that
     * bindings were already cleared.
     */
    private BusinessCenterActivity target;

    /**
     * Each view-prefixed field holds one view that was given a click listener, so unbind can
     * remove that listener later. Views bound only to an activity field need no such reference.
     */
    private View view2131296336;
    private View view2131297104;
    private View view2131297131;
    private View view2131297103;
    private View view2131297137;
    private View view2131296838;
    private View view2131297415;
    private View view2131297621;
    private View view2131297698;
    private View view2131297458;
    private View view2131297823;
    private View view2131296857;

    @UiThread
    public BusinessCenterActivity_ViewBinding(BusinessCenterActivity target) {
        // The window's decor view is used as the search root, so every required id must already be
        // in the activity's content, or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessCenterActivity_ViewBinding(final BusinessCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view by id under source and casts it to the given
        // class. The quoted description is used only in the IllegalStateException message when the
        // view is missing or of another type.
        target.rlCalender = Utils.findRequiredViewAsType(source, R.id.rl_calender, "field 'rlCalender'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_dashboard, "field 'viewPager'", ViewPager.class);
        target.tvPersonTarget = Utils.findRequiredViewAsType(source, R.id.tv_person_target, "field 'tvPersonTarget'", TextView.class);
        target.tvRealTarget = Utils.findRequiredViewAsType(source, R.id.tv_real_target, "field 'tvRealTarget'", TextView.class);
        target.tvEvalteTarget = Utils.findRequiredViewAsType(source, R.id.tv_evalte_target, "field 'tvEvalteTarget'", TextView.class);
        target.tvRealEvalte = Utils.findRequiredViewAsType(source, R.id.tv_real_evalte, "field 'tvRealEvalte'", TextView.class);
        target.tvCashPercent = Utils.findRequiredViewAsType(source, R.id.tv_cash_percent, "field 'tvCashPercent'", TextView.class);
        target.tvSalePointsNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_points_num, "field 'tvSalePointsNum'", TextView.class);
        target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
        target.tvUpUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_up_unit_price, "field 'tvUpUnitPrice'", TextView.class);
        target.tvDownUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_down_unit_price, "field 'tvDownUnitPrice'", TextView.class);
        target.tvInstallValue = Utils.findRequiredViewAsType(source, R.id.tv_install_value, "field 'tvInstallValue'", TextView.class);
        target.tvInstallKey = Utils.findRequiredViewAsType(source, R.id.tv_install_key, "field 'tvInstallKey'", TextView.class);
        target.tvPilotValue = Utils.findRequiredViewAsType(source, R.id.tv_pilot_value, "field 'tvPilotValue'", TextView.class);
        target.tvPilotKey = Utils.findRequiredViewAsType(source, R.id.tv_pilot_key, "field 'tvPilotKey'", TextView.class);
        target.tvPolicyValue = Utils.findRequiredViewAsType(source, R.id.tv_policy_value, "field 'tvPolicyValue'", TextView.class);
        target.tvPolicyKey = Utils.findRequiredViewAsType(source, R.id.tv_policy_key, "field 'tvPolicyKey'", TextView.class);
        target.tvVisitValue = Utils.findRequiredViewAsType(source, R.id.tv_visit_value, "field 'tvVisitValue'", TextView.class);
        target.tvVisitKey = Utils.findRequiredViewAsType(source, R.id.tv_visit_key, "field 'tvVisitKey'", TextView.class);
        target.tvReportValue = Utils.findRequiredViewAsType(source, R.id.tv_report_value, "field 'tvReportValue'", TextView.class);
        target.tvReportKey = Utils.findRequiredViewAsType(source, R.id.tv_report_key, "field 'tvReportKey'", TextView.class);
        target.tvTransValue = Utils.findRequiredViewAsType(source, R.id.tv_trans_value, "field 'tvTransValue'", TextView.class);
        target.tvTransKey = Utils.findRequiredViewAsType(source, R.id.tv_trans_key, "field 'tvTransKey'", TextView.class);
        target.tvReportCashValue = Utils.findRequiredViewAsType(source, R.id.tv_report_cash_value, "field 'tvReportCashValue'", TextView.class);
        target.tvReportCashKey = Utils.findRequiredViewAsType(source, R.id.tv_report_cash_key, "field 'tvReportCashKey'", TextView.class);
        target.tvTransCashValue = Utils.findRequiredViewAsType(source, R.id.tv_trans_cash_value, "field 'tvTransCashValue'", TextView.class);
        target.tvTransCashKey = Utils.findRequiredViewAsType(source, R.id.tv_trans_cash_key, "field 'tvTransCashKey'", TextView.class);
        target.tvSaleAll = Utils.findRequiredViewAsType(source, R.id.tv_sale_all, "field 'tvSaleAll'", TextView.class);
        // findRequiredView does no cast, so these fields are typed only as View.
        target.tvSaleAllLine = Utils.findRequiredView(source, R.id.tv_sale_all_line, "field 'tvSaleAllLine'");
        target.tvTenMore = Utils.findRequiredViewAsType(source, R.id.tv_ten_more, "field 'tvTenMore'", TextView.class);
        target.tvTenMoreLine = Utils.findRequiredView(source, R.id.tv_ten_more_line, "field 'tvTenMoreLine'");
        target.tvCustomAll = Utils.findRequiredViewAsType(source, R.id.tv_custom_all, "field 'tvCustomAll'", TextView.class);
        target.tvCustomeAllLine = Utils.findRequiredView(source, R.id.tv_custome_all_line, "field 'tvCustomeAllLine'");
        target.tvCustomMore = Utils.findRequiredViewAsType(source, R.id.tv_custom_more, "field 'tvCustomMore'", TextView.class);
        target.tvCustomMoreLine = Utils.findRequiredView(source, R.id.tv_custom_more_line, "field 'tvCustomMoreLine'");
        // A view that is both a field and a click source is looked up once. It is cast for the
        // field, stored for unbind, then given a listener. The description names both uses, so a
        // lookup failure points at the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        view2131297823 = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable runnable, posted to
        // the main thread, has run, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls this same handler and passes the clicked view, so the
                // view's id is the only thing that tells the sources apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
        target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", TextView.class);
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // viewLeft and viewRight are kept as plain View with no cast.
        target.viewLeft = Utils.findRequiredView(source, R.id.vp_center_left, "field 'viewLeft'");
        target.viewRight = Utils.findRequiredView(source, R.id.vp_center_right, "field 'viewRight'");
        // This field is bound to R.id.ll_transit. Binding is by id, not by field name.
        target.llCustom = Utils.findRequiredViewAsType(source, R.id.ll_transit, "field 'llCustom'", LinearLayout.class);
        target.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
        // The field rlTemMore is bound to R.id.rl_ten_more. Keep both names as they stand, because
        // the activity and the layout refer to them separately.
        view = Utils.findRequiredView(source, R.id.rl_ten_more, "field 'rlTemMore' and method 'onViewClicked'");
        target.rlTemMore = Utils.castView(view, R.id.rl_ten_more, "field 'rlTemMore'", RelativeLayout.class);
        view2131297137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_custom_more, "field 'rlCustomMore' and method 'onViewClicked'");
        target.rlCustomMore = Utils.castView(view, R.id.rl_custom_more, "field 'rlCustomMore'", RelativeLayout.class);
        view2131297104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sale_all, "field 'rlSaleAll' and method 'onViewClicked'");
        target.rlSaleAll = Utils.castView(view, R.id.rl_sale_all, "field 'rlSaleAll'", RelativeLayout.class);
        view2131297131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_custom_all, "field 'rlCustomAll' and method 'onViewClicked'");
        target.rlCustomAll = Utils.castView(view, R.id.rl_custom_all, "field 'rlCustomAll'", RelativeLayout.class);
        view2131297103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sale_detail, "field 'tvsaledetail' and method 'onViewClicked'");
        target.tvsaledetail = Utils.castView(view, R.id.tv_sale_detail, "field 'tvsaledetail'", TextView.class);
        view2131297698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
        target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        view2131297458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, views get only a click listener and no activity field. Their descriptions
        // therefore mention only the method, and unbind reaches them only through the
        // view-prefixed fields.
        view = Utils.findRequiredView(source, R.id.tv_custom_detail, "method 'onViewClicked'");
        view2131297415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_person_detail, "method 'onViewClicked'");
        view2131297621 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_person, "method 'onViewClicked'");
        view2131296838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sale_manage, "method 'onViewClicked'");
        view2131296857 = view;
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
        BusinessCenterActivity target = this.target;
        // A second call finds target already null and throws instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity is read into a local variable and this.target is cleared first, so the rest
        // of the method works on the local copy and any later call hits the guard.
        this.target = null;

        // Every typed and untyped view field set in the constructor is nulled, so the activity no
        // longer holds views after unbind. Click-only views have no field here.
        target.rlCalender = null;
        target.viewPager = null;
        target.tvPersonTarget = null;
        target.tvRealTarget = null;
        target.tvEvalteTarget = null;
        target.tvRealEvalte = null;
        target.tvCashPercent = null;
        target.tvSalePointsNum = null;
        target.tvPersonNum = null;
        target.tvUpUnitPrice = null;
        target.tvDownUnitPrice = null;
        target.tvInstallValue = null;
        target.tvInstallKey = null;
        target.tvPilotValue = null;
        target.tvPilotKey = null;
        target.tvPolicyValue = null;
        target.tvPolicyKey = null;
        target.tvVisitValue = null;
        target.tvVisitKey = null;
        target.tvReportValue = null;
        target.tvReportKey = null;
        target.tvTransValue = null;
        target.tvTransKey = null;
        target.tvReportCashValue = null;
        target.tvReportCashKey = null;
        target.tvTransCashValue = null;
        target.tvTransCashKey = null;
        target.tvSaleAll = null;
        target.tvSaleAllLine = null;
        target.tvTenMore = null;
        target.tvTenMoreLine = null;
        target.tvCustomAll = null;
        target.tvCustomeAllLine = null;
        target.tvCustomMore = null;
        target.tvCustomMoreLine = null;
        target.tvYear = null;
        target.btnOther = null;
        target.viewLeft = null;
        target.viewRight = null;
        target.llCustom = null;
        target.llSale = null;
        target.rlTemMore = null;
        target.rlCustomMore = null;
        target.rlSaleAll = null;
        target.rlCustomAll = null;
        target.tvsaledetail = null;
        target.tvDetail = null;

        // The anonymous listeners capture the activity. Setting each listener to null removes the
        // view's reference to the activity, and nulling the field then releases the view. The
        // order must match the constructor's twelve listener assignments.
        view2131297823.setOnClickListener(null);
        view2131297823 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        view2131297137.setOnClickListener(null);
        view2131297137 = null;
        view2131297104.setOnClickListener(null);
        view2131297104 = null;
        view2131297131.setOnClickListener(null);
        view2131297131 = null;
        view2131297103.setOnClickListener(null);
        view2131297103 = null;
        view2131297698.setOnClickListener(null);
        view2131297698 = null;
        view2131297458.setOnClickListener(null);
        view2131297458 = null;
        view2131297415.setOnClickListener(null);
        view2131297415 = null;
        view2131297621.setOnClickListener(null);
        view2131297621 = null;
        view2131296838.setOnClickListener(null);
        view2131296838 = null;
        view2131296857.setOnClickListener(null);
        view2131296857 = null;
    }
}
