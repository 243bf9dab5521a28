/*
 * Wires ExportPointActivity to its layout. The constructor finds each required view by id in the
 * root view, casts it to the field's type and assigns it. The download area, share area and back
 * button each get a debounced listener that passes the clicked view to onViewClicked, which
 * switches on its id. Those three views are also kept in this object's own fields, so unbind can
 * remove their listeners after clearing the activity's fields.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class ExportPointActivity_ViewBinding implements Unbinder {
  private ExportPointActivity target;

  private View view2131296449;

  private View view2131297214;

  private View view2131296332;

  @UiThread
  public ExportPointActivity_ViewBinding(ExportPointActivity target) {
    // The root is the window's decor view, so the activity's layout must be set first or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportPointActivity_ViewBinding(final ExportPointActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is absent or the view
    // has a different type.
    target.mExportPointName = Utils.findRequiredViewAsType(source, R.id.name_export_point, "field 'mExportPointName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_area, "field 'mDownloadArea' and method 'onViewClicked'");
    target.mDownloadArea = Utils.castView(view, R.id.download_area, "field 'mDownloadArea'", TextView.class);
    view2131296449 = view;
    // Passes p0 along because onViewClicked tells the three views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDownloadPb = Utils.findRequiredViewAsType(source, R.id.download_point_pb, "field 'mDownloadPb'", ProgressBar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mDownloadProcessTv = Utils.findRequiredViewAsType(source, R.id.download_tv, "field 'mDownloadProcessTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shared_area, "field 'mShareAreaTv' and method 'onViewClicked'");
    target.mShareAreaTv = Utils.castView(view, R.id.shared_area, "field 'mShareAreaTv'", TextView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.btn_back, "field 'mBack'", ImageButton.class);
    view2131296332 = view;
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
    ExportPointActivity target = this.target;
    // Target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExportPointName = null;
    target.mDownloadArea = null;
    target.mDownloadPb = null;
    target.mTitleTv = null;
    target.mDownloadProcessTv = null;
    target.mShareAreaTv = null;
    target.mBack = null;

    // Listeners are removed through the stored views and not through the activity, because its
    // fields are already null at this point.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
