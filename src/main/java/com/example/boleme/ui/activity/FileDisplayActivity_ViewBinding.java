/*
 * Connects the file display screen's fields to views in the given root view and routes back-button
 * clicks to the activity's onClick. The constructor looks up each required view and casts it to
 * its field type. unbind clears those fields and the listener, and it may run only once.
 */
package com.example.boleme.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class FileDisplayActivity_ViewBinding implements Unbinder {
  private FileDisplayActivity target;

  private View viewBtnBack;

  @UiThread
  public FileDisplayActivity_ViewBinding(FileDisplayActivity target) {
    // With no root given, the window's decor view is searched, so every view in the activity
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDisplayActivity_ViewBinding(final FileDisplayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout, and the quoted text
    // names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.rl_tbsView, "field 'layout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    // The view is kept so unbind can take its listener off again.
    viewBtnBack = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so onClick runs
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_download, "field 'progressBar'", ProgressBar.class);
    target.tvDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownloadStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDisplayActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.tvDownloadStatus = null;

    // Clearing the listener means the button no longer holds the anonymous class, which in turn
    // holds the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
