/*
 * Binds TableChartActivity's annotated fields to the views of its layout and connects tv_other's
 * click to onViewClicked. The one-argument constructor searches the activity's decor view. Each
 * lookup throws with the field's name if the id is missing or the view has the wrong type. unbind
 * reverses the binding by clearing every bound field and the click listener, and it may run only
 * once.
 */
package com.example.boleme.ui.activity.infomate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class TableChartActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the binding has already been
   * released.
   */
  private TableChartActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after target.tvOther has been
   * set to null.
   */
  private View tvOtherView;

  @UiThread
  public TableChartActivity_ViewBinding(TableChartActivity target) {
    // Searches the whole window, so the activity's content view must already be set when binding
    // happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableChartActivity_ViewBinding(final TableChartActivity target, View source) {
    this.target = target;

    View view;
    target.rcyView = Utils.findRequiredViewAsType(source, R.id.rcy_view, "field 'rcyView'", RecyclerView.class);
    target.mPersonScreen = Utils.findRequiredViewAsType(source, R.id.rl_person_screen, "field 'mPersonScreen'", RelativeLayout.class);
    target.rlStatiscPersonel = Utils.findRequiredViewAsType(source, R.id.rl_statisc_personnel, "field 'rlStatiscPersonel'", LinearLayout.class);
    target.llSaleManage = Utils.findRequiredViewAsType(source, R.id.llsalemanager, "field 'llSaleManage'", LinearLayout.class);
    target.LlCustomManage = Utils.findRequiredViewAsType(source, R.id.llcustommanage, "field 'LlCustomManage'", LinearLayout.class);
    target.tvCustomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_custome_manage_title, "field 'tvCustomeTitle'", TextView.class);
    target.tvSaleManage = Utils.findRequiredViewAsType(source, R.id.tv_sale_manage_title, "field 'tvSaleManage'", TextView.class);
    // tv_other is looked up once as a plain View, so the same instance is cast for the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    // ButterKnife's debouncing listener filters clicks that arrive in quick succession before
    // forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCustomeAva = Utils.findRequiredViewAsType(source, R.id.tv_custom_key_avaliable, "field 'tvCustomeAva'", TextView.class);
    target.viewCustomeLine = Utils.findRequiredView(source, R.id.view_custome_line, "field 'viewCustomeLine'");
    target.tvKeySaleavliable = Utils.findRequiredViewAsType(source, R.id.key_sale_avaliable_point, "field 'tvKeySaleavliable'", TextView.class);
    target.tvKeySaleLine = Utils.findRequiredView(source, R.id.key_sale_line, "field 'tvKeySaleLine'");
    target.tvCustomKeyBranch = Utils.findRequiredViewAsType(source, R.id.tv_custom_key_branch, "field 'tvCustomKeyBranch'", TextView.class);
    target.tvCustomKeyPre = Utils.findRequiredViewAsType(source, R.id.tv_custom_key_prenum, "field 'tvCustomKeyPre'", TextView.class);
    target.tvCustomeKeyPre = Utils.findRequiredViewAsType(source, R.id.tv_custom_key_branch_money, "field 'tvCustomeKeyPre'", TextView.class);
    target.tvCustome_percent = Utils.findRequiredViewAsType(source, R.id.tv_custom_percent_conversion, "field 'tvCustome_percent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableChartActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyView = null;
    target.mPersonScreen = null;
    target.rlStatiscPersonel = null;
    target.llSaleManage = null;
    target.LlCustomManage = null;
    target.tvCustomeTitle = null;
    target.tvSaleManage = null;
    target.tvOther = null;
    target.tvCustomeAva = null;
    target.viewCustomeLine = null;
    target.tvKeySaleavliable = null;
    target.tvKeySaleLine = null;
    target.tvCustomKeyBranch = null;
    target.tvCustomKeyPre = null;
    target.tvCustomeKeyPre = null;
    target.tvCustome_percent = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
  }
}
