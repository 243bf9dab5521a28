/*
 * Connects AddRemindActivity to its layout: it finds the brand, word-count, time and content
 * widgets by id, checks their types and stores them in the activity's fields. It then attaches
 * debouncing click listeners to the save button and the time row, which call onViewClicked and
 * chooseTime. unbind clears those fields, detaches both listeners and throws if called a second
 * time.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class AddRemindActivity_ViewBinding implements Unbinder {
  private AddRemindActivity target;

  /**
   * The two viewNNN slots keep the views that received listeners, so unbind can detach them.
   */
  private View view2131296364;

  private View view2131296848;

  @UiThread
  public AddRemindActivity_ViewBinding(AddRemindActivity target) {
    // Uses the decor view as the lookup root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemindActivity_ViewBinding(final AddRemindActivity target, View source) {
    this.target = target;

    View view;
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tvWordNum'", TextView.class);
    target.tvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The handlers take no arguments, so the clicked view p0 is not passed on.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remind_time, "method 'chooseTime'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRemindActivity target = this.target;
    // target is null after the first unbind, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrand = null;
    target.tvWordNum = null;
    target.tvRemindTime = null;
    target.etContent = null;

    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}
