/*
 * Connects SalesPerformanceActivity's annotated view fields to the views in its layout, looked up
 * by id under a root view, and routes clicks on the reload button to onViewClicked. unbind
 * reverses this by nulling every bound field and removing the click listener, after which the
 * binding cannot be used again.
 */
package com.example.boleme.ui.activity.infomate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.github.mikephil.charting.charts.LineChart;

public class SalesPerformanceActivity_ViewBinding implements Unbinder {
  private SalesPerformanceActivity target;

  private View view2131296958;

  @UiThread
  public SalesPerformanceActivity_ViewBinding(SalesPerformanceActivity target) {
    // The convenience constructor uses the window's decor view as the lookup root, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesPerformanceActivity_ViewBinding(final SalesPerformanceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so the layout must contain every bound id.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.rcyAllSalegrade = Utils.findRequiredViewAsType(source, R.id.rcy_all_sale_grade, "field 'rcyAllSalegrade'", RecyclerView.class);
    target.mLNonetWork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'mLNonetWork'", LinearLayout.class);
    target.mImgnotNet = Utils.findRequiredViewAsType(source, R.id.no_network_img, "field 'mImgnotNet'", ImageView.class);
    // The reload view is looked up once and used both as the text field and the click source. It
    // is kept in a field so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.no_network_reload_btn, "field 'mTvNotNetwork' and method 'onViewClicked'");
    target.mTvNotNetwork = Utils.castView(view, R.id.no_network_reload_btn, "field 'mTvNotNetwork'", TextView.class);
    view2131296958 = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables, which
    // limits duplicate reload requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mnoNetText = Utils.findRequiredViewAsType(source, R.id.no_network_text, "field 'mnoNetText'", TextView.class);
    target.rcyLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rcyLeft'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.codelayout, "field 'nestedScrollView'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPerformanceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.rcyAllSalegrade = null;
    target.mLNonetWork = null;
    target.mImgnotNet = null;
    target.mTvNotNetwork = null;
    target.mnoNetText = null;
    target.rcyLeft = null;
    target.nestedScrollView = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // click handler.
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
  }
}
