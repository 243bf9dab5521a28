/*
 * Connects ApprovalActivity to its layout. The constructor looks up each annotated view by id and
 * stores it in the activity's fields. It also hooks the four clickable views to the activity's
 * single onViewClicked, which tells them apart by view id. References to those four views are kept
 * so unbind can detach their listeners and clear every field; after that the binding cannot be
 * used again.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class ApprovalActivity_ViewBinding implements Unbinder {
  private ApprovalActivity target;

  private View btnOtherView;
  private View imgApprovalView;
  private View imgDeletcarmeView;
  private View btnYesView;

  @UiThread
  public ApprovalActivity_ViewBinding(ApprovalActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout or the view has another
    // type, and the quoted text names the field in the message. btnBack gets no listener, because
    // the activity's click annotation leaves it out.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", TextView.class);
    btnOtherView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // which keeps a fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOrdername = Utils.findRequiredViewAsType(source, R.id.ll_ordername, "field 'llOrdername'", TextView.class);
    target.llSchemename = Utils.findRequiredViewAsType(source, R.id.ll_schemename, "field 'llSchemename'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.edInfo = Utils.findRequiredViewAsType(source, R.id.ed_info, "field 'edInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_approval, "field 'imgApproval' and method 'onViewClicked'");
    target.imgApproval = Utils.castView(view, R.id.img_approval, "field 'imgApproval'", ImageView.class);
    imgApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_deletcarme, "field 'imgDeletcarme' and method 'onViewClicked'");
    target.imgDeletcarme = Utils.castView(view, R.id.img_deletcarme, "field 'imgDeletcarme'", ImageView.class);
    imgDeletcarmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    btnYesView = view;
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
    ApprovalActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds its views after unbinding.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnOther = null;
    target.llOrdername = null;
    target.llSchemename = null;
    target.llOrder = null;
    target.edInfo = null;
    target.imgApproval = null;
    target.imgDeletcarme = null;
    target.btnYes = null;

    // The listeners are removed through the kept references, since the activity's fields were
    // already cleared above.
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    imgApprovalView.setOnClickListener(null);
    imgApprovalView = null;
    imgDeletcarmeView.setOnClickListener(null);
    imgDeletcarmeView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
