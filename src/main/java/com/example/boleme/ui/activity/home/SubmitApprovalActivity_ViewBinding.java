/*
 * Binds SubmitApprovalActivity's views. The constructor finds each required view under the source
 * view, casts it into the activity's fields, and attaches debouncing click listeners to the four
 * views whose clicks are routed to onViewClicked. Those four views are also kept in this object's
 * fields so unbind can detach their listeners. unbind nulls the target and every bound field, and
 * a second call throws IllegalStateException.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class SubmitApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it becoming null to reject a repeated
   * call.
   */
  private SubmitApprovalActivity target;

  /**
   * This field and the three below hold the clickable views so unbind can remove their listeners.
   */
  private View view2131296336;

  private View view2131296575;

  private View view2131296584;

  private View view2131297755;

  @UiThread
  public SubmitApprovalActivity_ViewBinding(SubmitApprovalActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitApprovalActivity_ViewBinding(final SubmitApprovalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is absent or the
    // view has another type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", TextView.class);
    view2131296336 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on any bound
    // button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tvOrdernumber'", TextView.class);
    target.tvOrdername = Utils.findRequiredViewAsType(source, R.id.tv_ordername, "field 'tvOrdername'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_addcarme, "field 'imgAddcarme' and method 'onViewClicked'");
    target.imgAddcarme = Utils.castView(view, R.id.img_addcarme, "field 'imgAddcarme'", ImageView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_deletcarme, "field 'imgDeletcarme' and method 'onViewClicked'");
    target.imgDeletcarme = Utils.castView(view, R.id.img_deletcarme, "field 'imgDeletcarme'", ImageView.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onViewClicked'");
    target.tvSumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
    view2131297755 = view;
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
    SubmitApprovalActivity target = this.target;
    // Nulling the target before clearing fields makes any later unbind call fail immediately
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnOther = null;
    target.tvOrdernumber = null;
    target.tvOrdername = null;
    target.llOrder = null;
    target.edContent = null;
    target.imgAddcarme = null;
    target.imgDeletcarme = null;
    target.tvSumbit = null;

    // Detaching listeners drops their references to the activity along with the view references.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131297755.setOnClickListener(null);
    view2131297755 = null;
  }
}
