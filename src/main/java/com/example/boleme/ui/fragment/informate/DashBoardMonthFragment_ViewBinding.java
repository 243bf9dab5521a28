/*
 * Binds the views of DashBoardMonthFragment. The constructor looks up each required id in the
 * inflated source view and assigns it into the fragment's package-private fields, and unbind
 * reverses this. The dashView lookup is shared between the field and the click handler. The
 * clicked view is also remembered so its listener can be removed on unbind. Bind once per inflated
 * layout on the UI thread; a second unbind call throws.
 */
package com.example.boleme.ui.fragment.informate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.example.boleme.ui.widget.charts.DashBoardMonthView;

public class DashBoardMonthFragment_ViewBinding implements Unbinder {
  private DashBoardMonthFragment target;

  /**
   * Kept separately so unbind can still reach the view and remove its listener after
   * target.dashView has been nulled.
   */
  private View dashViewClickView;

  @UiThread
  public DashBoardMonthFragment_ViewBinding(final DashBoardMonthFragment target, View source) {
    this.target = target;

    target.llMonthView = Utils.findRequiredViewAsType(source, R.id.ll_month_view, "field 'llMonthView'", LinearLayout.class);
    // Fetched once as a plain View so the same instance can be cast into the field and given the
    // click listener; the description string is what the error names if the id is absent from the
    // layout.
    View view = Utils.findRequiredView(source, R.id.dashView, "field 'dashView' and method 'onViewClicked'");
    target.dashView = Utils.castView(view, R.id.dashView, "field 'dashView'", DashBoardMonthView.class);
    dashViewClickView = view;
    // The debouncing listener suppresses rapid repeated clicks and hands the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonthTagertReturn = Utils.findRequiredViewAsType(source, R.id.tv_month_tagert_return, "field 'tvMonthTagertReturn'", TextView.class);
    target.tvHasReturn = Utils.findRequiredViewAsType(source, R.id.tv_has_return, "field 'tvHasReturn'", TextView.class);
    target.tvMonthReturnPercent = Utils.findRequiredViewAsType(source, R.id.tv_month_return_percent, "field 'tvMonthReturnPercent'", TextView.class);
    target.tvAreaOrder = Utils.findRequiredViewAsType(source, R.id.tv_area_order, "field 'tvAreaOrder'", TextView.class);
    target.tvAreaPre = Utils.findRequiredViewAsType(source, R.id.tv_area_pre, "field 'tvAreaPre'", TextView.class);
    target.tvBigPers = Utils.findRequiredViewAsType(source, R.id.tv_big_pers, "field 'tvBigPers'", TextView.class);
    target.tvBigOrder = Utils.findRequiredViewAsType(source, R.id.tv_big_order, "field 'tvBigOrder'", TextView.class);
    target.tvBigPre = Utils.findRequiredViewAsType(source, R.id.tv_big_pre, "field 'tvBigPre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets this.target be cleared first, so a second unbind fails fast with
    // IllegalStateException instead of touching the fragment again.
    DashBoardMonthFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llMonthView = null;
    target.dashView = null;
    target.tvMonthTagertReturn = null;
    target.tvHasReturn = null;
    target.tvMonthReturnPercent = null;
    target.tvAreaOrder = null;
    target.tvAreaPre = null;
    target.tvBigPers = null;
    target.tvBigOrder = null;
    target.tvBigPre = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps it reachable.
    dashViewClickView.setOnClickListener(null);
    dashViewClickView = null;
  }
}
