/*
 * Looks up the views of EditProcessActivity's layout, stores them in the activity's fields and
 * routes their taps to two handlers. The follow-method, reminder, reminder-delete, follow-status
 * and follow-time views and the save button go to onViewClicked. The chairman, general-manager,
 * vice-president, chief-inspector and staff-member views go to actionChoose. Each clickable view
 * is also kept in a private field of this binding so that unbind can detach its listener. The
 * constructor must run on the UI thread once the activity's views exist, and unbind reverses the
 * binding exactly once.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.example.boleme.ui.widget.LoadingLayout;

public class EditProcessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared, which
   * unbind uses to reject a second call.
   */
  private EditProcessActivity target;

  /**
   * This field and the ten below it hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View tvFollowMethodView;

  private View tvOtherView;

  private View ivRemindDelView;

  private View tvFollowStatusView;

  private View tvFollowTimeView;

  private View tvChairmanView;

  private View tvGeneralManagerView;

  private View tvVicePresidentView;

  private View tvChiefInspectorView;

  private View tvStaffMemberView;

  /**
   * The save button has no field on the activity, so this reference is the only one the binding
   * keeps to it.
   */
  private View btnSaveView;

  @UiThread
  public EditProcessActivity_ViewBinding(EditProcessActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProcessActivity_ViewBinding(final EditProcessActivity target, View source) {
    this.target = target;

    // One holder is reused for each clickable view, which is found once and then both cast into
    // the activity field and given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has the
    // wrong type; the quoted description names the field in that error.
    target.rvAddImg = Utils.findRequiredViewAsType(source, R.id.rv_add_img, "field 'rvAddImg'", RecyclerView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.etVisit = Utils.findRequiredViewAsType(source, R.id.et_visit, "field 'etVisit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_method, "field 'tvFollowMethod' and method 'onViewClicked'");
    target.tvFollowMethod = Utils.castView(view, R.id.tv_follow_method, "field 'tvFollowMethod'", TextView.class);
    tvFollowMethodView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // then passes the clicked view on, so the shared handler can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvNum'", TextView.class);
    target.etResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'etResult'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_remind_other, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_remind_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remind_del, "field 'ivRemindDel' and method 'onViewClicked'");
    target.ivRemindDel = Utils.castView(view, R.id.iv_remind_del, "field 'ivRemindDel'", ImageView.class);
    ivRemindDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_status, "field 'tvFollowStatus' and method 'onViewClicked'");
    target.tvFollowStatus = Utils.castView(view, R.id.tv_follow_status, "field 'tvFollowStatus'", TextView.class);
    tvFollowStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_time, "field 'tvFollowTime' and method 'onViewClicked'");
    target.tvFollowTime = Utils.castView(view, R.id.tv_follow_time, "field 'tvFollowTime'", TextView.class);
    tvFollowTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views share actionChoose rather than onViewClicked, so the choice handler
    // receives the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.tv_chairman, "field 'tvChairman' and method 'actionChoose'");
    target.tvChairman = Utils.castView(view, R.id.tv_chairman, "field 'tvChairman'", TextView.class);
    tvChairmanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generalManager, "field 'tvGeneralManager' and method 'actionChoose'");
    target.tvGeneralManager = Utils.castView(view, R.id.tv_generalManager, "field 'tvGeneralManager'", TextView.class);
    tvGeneralManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vicePresident, "field 'tvVicePresident' and method 'actionChoose'");
    target.tvVicePresident = Utils.castView(view, R.id.tv_vicePresident, "field 'tvVicePresident'", TextView.class);
    tvVicePresidentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chiefInspector, "field 'tvChiefInspector' and method 'actionChoose'");
    target.tvChiefInspector = Utils.castView(view, R.id.tv_chiefInspector, "field 'tvChiefInspector'", TextView.class);
    tvChiefInspectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_staffMember, "field 'tvStaffMember' and method 'actionChoose'");
    target.tvStaffMember = Utils.castView(view, R.id.tv_staffMember, "field 'tvStaffMember'", TextView.class);
    tvStaffMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionChoose(p0);
      }
    });
    // The loading layout is bound only as a field and gets no click listener.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    // Only the listener is bound here, so the description names the method alone and the view
    // never reaches an activity field.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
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
    EditProcessActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views after unbind.
    target.rvAddImg = null;
    target.tvBrandName = null;
    target.etVisit = null;
    target.tvFollowMethod = null;
    target.etContent = null;
    target.tvNum = null;
    target.etResult = null;
    target.tvOther = null;
    target.ivRemindDel = null;
    target.tvFollowStatus = null;
    target.tvFollowTime = null;
    target.tvChairman = null;
    target.tvGeneralManager = null;
    target.tvVicePresident = null;
    target.tvChiefInspector = null;
    target.tvStaffMember = null;
    target.llLoading = null;

    // Each anonymous listener refers to the activity, so it is detached before the reference is
    // dropped, and the view stops pointing back at the activity.
    tvFollowMethodView.setOnClickListener(null);
    tvFollowMethodView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    ivRemindDelView.setOnClickListener(null);
    ivRemindDelView = null;
    tvFollowStatusView.setOnClickListener(null);
    tvFollowStatusView = null;
    tvFollowTimeView.setOnClickListener(null);
    tvFollowTimeView = null;
    tvChairmanView.setOnClickListener(null);
    tvChairmanView = null;
    tvGeneralManagerView.setOnClickListener(null);
    tvGeneralManagerView = null;
    tvVicePresidentView.setOnClickListener(null);
    tvVicePresidentView = null;
    tvChiefInspectorView.setOnClickListener(null);
    tvChiefInspectorView = null;
    tvStaffMemberView.setOnClickListener(null);
    tvStaffMemberView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
