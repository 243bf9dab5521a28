/*
 * Connects MapPointDetailActivity's view fields to the views in its layout and sends clicks on
 * three of them to the activity. The constructor looks up each view by resource id under the
 * source view and casts it to its field's type. It also attaches debouncing click listeners to
 * back, mycard and addcard, and all three call target.onViewClicked. The binding keeps the target
 * and those three views so that unbind can later null every field and detach the listeners.
 * Construction needs the layout to be in place already, and unbind may run only once.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.example.boleme.ui.widget.charts.PieChartDown;
import com.example.boleme.ui.widget.charts.SexProPieChart;
import com.example.boleme.ui.widget.charts.StatusPieChart;
import com.github.mikephil.charting.charts.BarChart;

public class MapPointDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is what makes a second unbind
   * throw.
   */
  private MapPointDetailActivity target;

  /**
   * The three views that received click listeners, kept only so unbind can remove those listeners
   * again; the other views carry no listener from this binding and need no such reference.
   */
  private View backView;
  private View mycardView;
  private View addcardView;

  @UiThread
  public MapPointDetailActivity_ViewBinding(MapPointDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; called earlier, the first required lookup would throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapPointDetailActivity_ViewBinding(final MapPointDetailActivity target, View source) {
    // Fields are bound in the order below; the first missing id or wrong type throws
    // IllegalStateException, which leaves the later fields unassigned and keeps any listener
    // already attached.
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is not found under source or the view
    // is not of the given class, and the quoted text names the field in that message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.adressone = Utils.findRequiredViewAsType(source, R.id.adressone, "field 'adressone'", TextView.class);
    target.unitnumber = Utils.findRequiredViewAsType(source, R.id.unitnumber, "field 'unitnumber'", TextView.class);
    target.elevator = Utils.findRequiredViewAsType(source, R.id.elevator, "field 'elevator'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.inhours = Utils.findRequiredViewAsType(source, R.id.inhours, "field 'inhours'", TextView.class);
    target.minlayer = Utils.findRequiredViewAsType(source, R.id.minlayer, "field 'minlayer'", TextView.class);
    target.maxlayer = Utils.findRequiredViewAsType(source, R.id.maxlayer, "field 'maxlayer'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.cardnumber = Utils.findRequiredViewAsType(source, R.id.cardnumber, "field 'cardnumber'", TextView.class);
    target.avgprice = Utils.findRequiredViewAsType(source, R.id.avgprice, "field 'avgprice'", TextView.class);
    // The field name and the id differ here (mBuildingArea against buildingarea); scrollView,
    // rlbottomCharts, ll_topfiveBussniess, rl_propertyleavel and recyclerView below differ the
    // same way, so renaming a layout id means editing its lookup line, not searching for a
    // matching field name.
    target.mBuildingArea = Utils.findRequiredViewAsType(source, R.id.buildingarea, "field 'mBuildingArea'", TextView.class);
    target.zhupepole = Utils.findRequiredViewAsType(source, R.id.zhupepole, "field 'zhupepole'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", TextView.class);
    target.peoplenumber = Utils.findRequiredViewAsType(source, R.id.peoplenumber, "field 'peoplenumber'", TextView.class);
    target.taboo = Utils.findRequiredViewAsType(source, R.id.taboo, "field 'taboo'", TextView.class);
    target.zhuyao = Utils.findRequiredViewAsType(source, R.id.zhuyao, "field 'zhuyao'", TextView.class);
    // Found once as a plain View so the same instance is both cast into the field and given the
    // listener; the message names the click method too because both depend on this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks until a re-enable step it posts to the main thread
    // has run, and that flag is shared by all such listeners, so a fast double tap, or taps on
    // back and addcard in quick succession, reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as p0, which lets one activity method serve all three
        // listeners.
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.mycard, "field 'mycard' and method 'onViewClicked'");
    target.mycard = Utils.castView(view, R.id.mycard, "field 'mycard'", ImageView.class);
    mycardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberred = Utils.findRequiredViewAsType(source, R.id.numberred, "field 'numberred'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addcard, "field 'addcard' and method 'onViewClicked'");
    target.addcard = Utils.castView(view, R.id.addcard, "field 'addcard'", TextView.class);
    addcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalenumber = Utils.findRequiredViewAsType(source, R.id.tv_salenumber, "field 'tvSalenumber'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // Chart widgets are checked against these exact classes, so changing a chart's type in the
    // layout also needs the class changed here and in the activity field.
    target.pcahrtAges = Utils.findRequiredViewAsType(source, R.id.pcahrt_ages, "field 'pcahrtAges'", PieChartDown.class);
    target.pcahrtSex = Utils.findRequiredViewAsType(source, R.id.pcahrt_sex, "field 'pcahrtSex'", SexProPieChart.class);
    target.pcProperty = Utils.findRequiredViewAsType(source, R.id.pc_property, "field 'pcProperty'", PieChartDown.class);
    target.bcEducation = Utils.findRequiredViewAsType(source, R.id.bc_education, "field 'bcEducation'", BarChart.class);
    target.rlJobanlyaze = Utils.findRequiredViewAsType(source, R.id.rl_jobanlyaze, "field 'rlJobanlyaze'", RecyclerView.class);
    target.rcyWorkplace = Utils.findRequiredViewAsType(source, R.id.rcy_workplace, "field 'rcyWorkplace'", RecyclerView.class);
    target.rcyActivietopfive = Utils.findRequiredViewAsType(source, R.id.rcy_activietopfive, "field 'rcyActivietopfive'", RecyclerView.class);
    target.rlCharttopthree = Utils.findRequiredViewAsType(source, R.id.rl_charttopthree, "field 'rlCharttopthree'", LinearLayout.class);
    target.rlbottomCharts = Utils.findRequiredViewAsType(source, R.id.ll_bottomcharts, "field 'rlbottomCharts'", LinearLayout.class);
    target.rl_crowdtitle = Utils.findRequiredViewAsType(source, R.id.rl_crowdtitle, "field 'rl_crowdtitle'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.netscroll, "field 'scrollView'", NestedScrollView.class);
    target.tv_crowedTitle = Utils.findRequiredViewAsType(source, R.id.tv_crowedtitle, "field 'tv_crowedTitle'", TextView.class);
    target.rlBaseportral = Utils.findRequiredViewAsType(source, R.id.rl_baseportral, "field 'rlBaseportral'", LinearLayout.class);
    target.tvWorkplacedistribute = Utils.findRequiredViewAsType(source, R.id.tv_workplacedistribute, "field 'tvWorkplacedistribute'", TextView.class);
    target.ll_workdistribute = Utils.findRequiredViewAsType(source, R.id.ll_workdistribute, "field 'll_workdistribute'", LinearLayout.class);
    target.ll_topfiveBussniess = Utils.findRequiredViewAsType(source, R.id.ll_tofiveBussniess, "field 'll_topfiveBussniess'", LinearLayout.class);
    target.ll_jobdistrubute = Utils.findRequiredViewAsType(source, R.id.ll_jobdistrubute, "field 'll_jobdistrubute'", LinearLayout.class);
    target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
    target.rl_education = Utils.findRequiredViewAsType(source, R.id.rl_education, "field 'rl_education'", RelativeLayout.class);
    target.rl_propertyleavel = Utils.findRequiredViewAsType(source, R.id.rl_propertylaevel, "field 'rl_propertyleavel'", RelativeLayout.class);
    target.llPeoplestatus = Utils.findRequiredViewAsType(source, R.id.ll_peoplestatus, "field 'llPeoplestatus'", LinearLayout.class);
    target.statusMarried = Utils.findRequiredViewAsType(source, R.id.status_married, "field 'statusMarried'", StatusPieChart.class);
    target.statusHascar = Utils.findRequiredViewAsType(source, R.id.status_hascar, "field 'statusHascar'", StatusPieChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewbaidu, "field 'recyclerView'", RecyclerView.class);
    target.llRent = Utils.findRequiredViewAsType(source, R.id.ll_rent, "field 'llRent'", LinearLayout.class);
    target.tvMapDetailSaleInner = Utils.findRequiredViewAsType(source, R.id.tv_map_detail_sale_inner, "field 'tvMapDetailSaleInner'", TextView.class);
    target.tvMapDetailSaleOuter = Utils.findRequiredViewAsType(source, R.id.tv_map_detail_sale_outer, "field 'tvMapDetailSaleOuter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPointDetailActivity target = this.target;
    // Guards against a repeat call: target is nulled on the next line, so a second unbind throws
    // instead of acting on an activity whose fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the activity is null, so code that reads these fields after
    // unbind has to handle null.
    target.image = null;
    target.name = null;
    target.info = null;
    target.adressone = null;
    target.unitnumber = null;
    target.elevator = null;
    target.time = null;
    target.inhours = null;
    target.minlayer = null;
    target.maxlayer = null;
    target.price = null;
    target.cardnumber = null;
    target.avgprice = null;
    target.mBuildingArea = null;
    target.zhupepole = null;
    target.main = null;
    target.peoplenumber = null;
    target.taboo = null;
    target.zhuyao = null;
    target.back = null;
    target.view = null;
    target.mycard = null;
    target.numberred = null;
    target.addcard = null;
    target.tvSalenumber = null;
    target.llBottom = null;
    target.tvMore = null;
    target.pcahrtAges = null;
    target.pcahrtSex = null;
    target.pcProperty = null;
    target.bcEducation = null;
    target.rlJobanlyaze = null;
    target.rcyWorkplace = null;
    target.rcyActivietopfive = null;
    target.rlCharttopthree = null;
    target.rlbottomCharts = null;
    target.rl_crowdtitle = null;
    target.scrollView = null;
    target.tv_crowedTitle = null;
    target.rlBaseportral = null;
    target.tvWorkplacedistribute = null;
    target.ll_workdistribute = null;
    target.ll_topfiveBussniess = null;
    target.ll_jobdistrubute = null;
    target.ll_education = null;
    target.rl_education = null;
    target.rl_propertyleavel = null;
    target.llPeoplestatus = null;
    target.statusMarried = null;
    target.statusHascar = null;
    target.recyclerView = null;
    target.llRent = null;
    target.tvMapDetailSaleInner = null;
    target.tvMapDetailSaleOuter = null;

    // Removing the listeners breaks the link from each view to its anonymous listener, which holds
    // target; nulling the fields then drops this binding's own references to the views.
    backView.setOnClickListener(null);
    backView = null;
    mycardView.setOnClickListener(null);
    mycardView = null;
    addcardView.setOnClickListener(null);
    addcardView = null;
  }
}
