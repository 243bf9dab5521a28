/*
 * Binds the four views of DashBoardYearFragment by id into its fields and clears them again in
 * unbind. Every lookup is required, so a layout lacking any of these ids fails at bind time with
 * an error naming the field. There is no click wiring, so unbind only has to null the fields.
 */
package com.example.boleme.ui.fragment.informate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.example.boleme.ui.widget.charts.DashBoardYearView;

public class DashBoardYearFragment_ViewBinding implements Unbinder {
  private DashBoardYearFragment target;

  @UiThread
  public DashBoardYearFragment_ViewBinding(DashBoardYearFragment target, View source) {
    this.target = target;

    target.llYearView = Utils.findRequiredViewAsType(source, R.id.ll_year_view, "field 'llYearView'", LinearLayout.class);
    target.dashViewYear = Utils.findRequiredViewAsType(source, R.id.dashView_year, "field 'dashViewYear'", DashBoardYearView.class);
    target.tvYeargather = Utils.findRequiredViewAsType(source, R.id.tv_year_gathering, "field 'tvYeargather'", TextView.class);
    target.tvGatherPercent = Utils.findRequiredViewAsType(source, R.id.tv_gather_percent, "field 'tvGatherPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before nulling the fields makes a second unbind throw rather than
    // silently repeat.
    DashBoardYearFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llYearView = null;
    target.dashViewYear = null;
    target.tvYeargather = null;
    target.tvGatherPercent = null;
  }
}
