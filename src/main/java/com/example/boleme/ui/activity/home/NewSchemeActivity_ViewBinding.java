/*
 * Connects a NewSchemeActivity's view fields to the views in its layout, and routes clicks on
 * fourteen of those views to the activity's single onViewClicked method. The constructor finds
 * each view by resource id and stores it in the matching activity field. Views that take clicks
 * also get a debouncing listener, and their raw reference is kept here as well. unbind reverses
 * all of this: it nulls the activity fields, then detaches and drops the listeners. It may run
 * only once, because the target is cleared first and a second call throws.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class NewSchemeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. A null value is how unbind tells
   * that the bindings are already gone.
   */
  private NewSchemeActivity target;

  /**
   * The fourteen View fields below hold the clickable views. unbind uses them to remove the
   * listeners, since the matching activity fields have already been nulled by then.
   */
  private View btnBackView;
  private View btnOtherView;
  private View llOrderView;
  private View rltimestartView;
  private View rlTimeendView;
  private View llAdvertisementnameView;
  private View llIndustryView;
  private View llScreentypeView;
  private View llSalestypeView;
  private View llCityView;
  private View llTimelongView;
  private View llDeliveryfrequencyView;
  private View llDeliverymodeView;
  private View tvGopointView;

  @UiThread
  public NewSchemeActivity_ViewBinding(NewSchemeActivity target) {
    // Searches from the window's decor view, so it must run after the activity has set its content
    // view. Otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSchemeActivity_ViewBinding(final NewSchemeActivity target, View source) {
    this.target = target;

    // Lookups run top to bottom. The first missing id, or a view of the wrong class, throws with
    // the description string in the message, and every field after it stays unassigned.
    View view;
    // viewLayer is kept as a plain View, so no cast is done and no type check can fail.
    target.viewLayer = Utils.findRequiredView(source, R.id.view_layer, "field 'viewLayer'");
    // Each clickable view follows the same steps: find it as a plain View, cast it into the typed
    // activity field, keep the raw reference here, then attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // been handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so onViewClicked has to
        // branch on view.getId() to tell the fourteen sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", TextView.class);
    btnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are bound as TextViews with no listener. Taps in this area are handled through
    // the enclosing ll_order view bound just below.
    target.llOrdername = Utils.findRequiredViewAsType(source, R.id.ll_ordername, "field 'llOrdername'", TextView.class);
    target.llOrdertime = Utils.findRequiredViewAsType(source, R.id.ll_ordertime, "field 'llOrdertime'", TextView.class);
    target.llOrdernumber = Utils.findRequiredViewAsType(source, R.id.ll_ordernumber, "field 'llOrdernumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    // The field name rltimestart differs in case from rlTimeend, and the unbind list uses the same
    // spelling, so a rename must touch both places.
    view = Utils.findRequiredView(source, R.id.rl_timestart, "field 'rltimestart' and method 'onViewClicked'");
    target.rltimestart = Utils.castView(view, R.id.rl_timestart, "field 'rltimestart'", RelativeLayout.class);
    rltimestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_timeend, "field 'rlTimeend' and method 'onViewClicked'");
    target.rlTimeend = Utils.castView(view, R.id.rl_timeend, "field 'rlTimeend'", RelativeLayout.class);
    rlTimeendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four display-only TextViews with no click handling. They are still required, so removing any
    // of them from the layout breaks binding.
    target.tv_starttimeweek = Utils.findRequiredViewAsType(source, R.id.tv_starttimeweek, "field 'tv_starttimeweek'", TextView.class);
    target.tv_endtimeweek = Utils.findRequiredViewAsType(source, R.id.tv_endtimeweek, "field 'tv_endtimeweek'", TextView.class);
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    target.tv_alldata = Utils.findRequiredViewAsType(source, R.id.tv_alldata, "field 'tv_alldata'", TextView.class);
    target.tvAdvertisementname = Utils.findRequiredViewAsType(source, R.id.tv_advertisementname, "field 'tvAdvertisementname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_advertisementname, "field 'llAdvertisementname' and method 'onViewClicked'");
    target.llAdvertisementname = Utils.castView(view, R.id.ll_advertisementname, "field 'llAdvertisementname'", LinearLayout.class);
    llAdvertisementnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_industry, "field 'llIndustry' and method 'onViewClicked'");
    target.llIndustry = Utils.castView(view, R.id.ll_industry, "field 'llIndustry'", LinearLayout.class);
    llIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScreentype = Utils.findRequiredViewAsType(source, R.id.tv_screentype, "field 'tvScreentype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_screentype, "field 'llScreentype' and method 'onViewClicked'");
    target.llScreentype = Utils.castView(view, R.id.ll_screentype, "field 'llScreentype'", LinearLayout.class);
    llScreentypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalestype = Utils.findRequiredViewAsType(source, R.id.tv_salestype, "field 'tvSalestype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_salestype, "field 'llSalestype' and method 'onViewClicked'");
    target.llSalestype = Utils.castView(view, R.id.ll_salestype, "field 'llSalestype'", LinearLayout.class);
    llSalestypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCity is looked up before tvCity, unlike the other label/row pairs. The order only affects
    // which field is left unset when a lookup fails.
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTimelong = Utils.findRequiredViewAsType(source, R.id.tv_timelong, "field 'tvTimelong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_timelong, "field 'llTimelong' and method 'onViewClicked'");
    target.llTimelong = Utils.castView(view, R.id.ll_timelong, "field 'llTimelong'", LinearLayout.class);
    llTimelongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeliveryfrequency = Utils.findRequiredViewAsType(source, R.id.tv_deliveryfrequency, "field 'tvDeliveryfrequency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_deliveryfrequency, "field 'llDeliveryfrequency' and method 'onViewClicked'");
    target.llDeliveryfrequency = Utils.castView(view, R.id.ll_deliveryfrequency, "field 'llDeliveryfrequency'", LinearLayout.class);
    llDeliveryfrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeliverymode = Utils.findRequiredViewAsType(source, R.id.tv_deliverymode, "field 'tvDeliverymode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_deliverymode, "field 'llDeliverymode' and method 'onViewClicked'");
    target.llDeliverymode = Utils.castView(view, R.id.ll_deliverymode, "field 'llDeliverymode'", LinearLayout.class);
    llDeliverymodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditTexts get no listener; their contents are simply available through the activity
    // fields.
    target.edSingleprice = Utils.findRequiredViewAsType(source, R.id.ed_singleprice, "field 'edSingleprice'", EditText.class);
    target.edProductionprice = Utils.findRequiredViewAsType(source, R.id.ed_productionprice, "field 'edProductionprice'", EditText.class);
    // tvGopoint is the last of the fourteen click targets, and it also gets a matching entry in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_gopoint, "field 'tvGopoint' and method 'onViewClicked'");
    target.tvGopoint = Utils.castView(view, R.id.tv_gopoint, "field 'tvGopoint'", TextView.class);
    tvGopointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_remarks = Utils.findRequiredViewAsType(source, R.id.ed_remarks, "field 'ed_remarks'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work. A repeated
    // call therefore hits the check and throws instead of nulling twice.
    NewSchemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set by the constructor, so the activity no longer holds view references
    // after unbinding.
    target.viewLayer = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnOther = null;
    target.llOrdername = null;
    target.llOrdertime = null;
    target.llOrdernumber = null;
    target.llOrder = null;
    target.tvTimeStart = null;
    target.rltimestart = null;
    target.tvTimeEnd = null;
    target.rlTimeend = null;
    target.tv_starttimeweek = null;
    target.tv_endtimeweek = null;
    target.tv_days = null;
    target.tv_alldata = null;
    target.tvAdvertisementname = null;
    target.llAdvertisementname = null;
    target.tvIndustry = null;
    target.llIndustry = null;
    target.tvScreentype = null;
    target.llScreentype = null;
    target.tvSalestype = null;
    target.llSalestype = null;
    target.llCity = null;
    target.tvCity = null;
    target.tvTimelong = null;
    target.llTimelong = null;
    target.tvDeliveryfrequency = null;
    target.llDeliveryfrequency = null;
    target.tvDeliverymode = null;
    target.llDeliverymode = null;
    target.edSingleprice = null;
    target.edProductionprice = null;
    target.tvGopoint = null;
    target.ed_remarks = null;

    // Each anonymous listener captures the final target. Clearing the listeners stops the views
    // from keeping the activity reachable, and stops late clicks from reaching it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    rltimestartView.setOnClickListener(null);
    rltimestartView = null;
    rlTimeendView.setOnClickListener(null);
    rlTimeendView = null;
    llAdvertisementnameView.setOnClickListener(null);
    llAdvertisementnameView = null;
    llIndustryView.setOnClickListener(null);
    llIndustryView = null;
    llScreentypeView.setOnClickListener(null);
    llScreentypeView = null;
    llSalestypeView.setOnClickListener(null);
    llSalestypeView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llTimelongView.setOnClickListener(null);
    llTimelongView = null;
    llDeliveryfrequencyView.setOnClickListener(null);
    llDeliveryfrequencyView = null;
    llDeliverymodeView.setOnClickListener(null);
    llDeliverymodeView = null;
    tvGopointView.setOnClickListener(null);
    tvGopointView = null;
  }
}
