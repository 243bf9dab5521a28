/*
 * Connects AKeyPointActivity's view fields and click handler to its layout, and later releases
 * them. The constructor finds each required view by id under a root view, casts it to the field's
 * type and stores it on the activity. The ten clickable views also get a debouncing listener that
 * forwards to onViewClicked, and this object keeps its own reference to each of them. unbind must
 * run at most once: it clears the activity's fields, detaches the listeners and drops the activity
 * reference, and a second call throws IllegalStateException.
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

public class AKeyPointActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private AKeyPointActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's own fields are cleared.
   */
  private View viewBtnBack;
  private View viewLlArea;
  private View viewLlScreentype;
  private View viewLlAverage;
  private View viewLlOccupancy;
  private View viewLlBuildingage;
  private View viewLlCarnumber;
  private View viewLlPropertyfee;
  private View viewImgSelected;
  private View viewTvSumbit;

  /**
   * Uses the activity window's decor view as the root, so the content layout must already be set
   * when this runs.
   */
  @UiThread
  public AKeyPointActivity_ViewBinding(AKeyPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. A missing id or a view of the wrong type fails with
   * a message that names the field from the description string.
   */
  @UiThread
  public AKeyPointActivity_ViewBinding(final AKeyPointActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is first found as a plain View, then cast for the field, and that same
    // object is kept and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and passes the clicked view, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need no listener, so they go straight through findRequiredViewAsType.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    viewLlArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScreentype = Utils.findRequiredViewAsType(source, R.id.tv_Screentype, "field 'tvScreentype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Screentype, "field 'llScreentype' and method 'onViewClicked'");
    target.llScreentype = Utils.castView(view, R.id.ll_Screentype, "field 'llScreentype'", LinearLayout.class);
    viewLlScreentype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_average, "field 'llAverage' and method 'onViewClicked'");
    target.llAverage = Utils.castView(view, R.id.ll_average, "field 'llAverage'", LinearLayout.class);
    viewLlAverage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOccupancy = Utils.findRequiredViewAsType(source, R.id.tv_occupancy, "field 'tvOccupancy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_occupancy, "field 'llOccupancy' and method 'onViewClicked'");
    target.llOccupancy = Utils.castView(view, R.id.ll_occupancy, "field 'llOccupancy'", LinearLayout.class);
    viewLlOccupancy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuildingage = Utils.findRequiredViewAsType(source, R.id.tv_buildingage, "field 'tvBuildingage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buildingage, "field 'llBuildingage' and method 'onViewClicked'");
    target.llBuildingage = Utils.castView(view, R.id.ll_buildingage, "field 'llBuildingage'", LinearLayout.class);
    viewLlBuildingage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tvCarnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_carnumber, "field 'llCarnumber' and method 'onViewClicked'");
    target.llCarnumber = Utils.castView(view, R.id.ll_carnumber, "field 'llCarnumber'", LinearLayout.class);
    viewLlCarnumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPropertyfee = Utils.findRequiredViewAsType(source, R.id.tv_propertyfee, "field 'tvPropertyfee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_propertyfee, "field 'llPropertyfee' and method 'onViewClicked'");
    target.llPropertyfee = Utils.castView(view, R.id.ll_propertyfee, "field 'llPropertyfee'", LinearLayout.class);
    viewLlPropertyfee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two EditText fields are only read by the activity's submit path and get no listener.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", EditText.class);
    target.editOnenumber = Utils.findRequiredViewAsType(source, R.id.edit_onenumber, "field 'editOnenumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Selected, "field 'imgSelected' and method 'onViewClicked'");
    target.imgSelected = Utils.castView(view, R.id.img_Selected, "field 'imgSelected'", ImageView.class);
    viewImgSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view is the last binding, and all ten listeners call the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onViewClicked'");
    target.tvSumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
    viewTvSumbit = view;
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
    AKeyPointActivity target = this.target;
    // The first call set target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity holds no view references after unbinding.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvCity = null;
    target.tvArea = null;
    target.llArea = null;
    target.tvScreentype = null;
    target.llScreentype = null;
    target.tvAverage = null;
    target.llAverage = null;
    target.tvOccupancy = null;
    target.llOccupancy = null;
    target.tvBuildingage = null;
    target.llBuildingage = null;
    target.tvCarnumber = null;
    target.llCarnumber = null;
    target.tvPropertyfee = null;
    target.llPropertyfee = null;
    target.tvNumber = null;
    target.editOnenumber = null;
    target.imgSelected = null;
    target.tvSumbit = null;

    // Each stored view is detached from its listener before its reference is dropped. This removes
    // the listener's link to the activity through the captured target.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLlArea.setOnClickListener(null);
    viewLlArea = null;
    viewLlScreentype.setOnClickListener(null);
    viewLlScreentype = null;
    viewLlAverage.setOnClickListener(null);
    viewLlAverage = null;
    viewLlOccupancy.setOnClickListener(null);
    viewLlOccupancy = null;
    viewLlBuildingage.setOnClickListener(null);
    viewLlBuildingage = null;
    viewLlCarnumber.setOnClickListener(null);
    viewLlCarnumber = null;
    viewLlPropertyfee.setOnClickListener(null);
    viewLlPropertyfee = null;
    viewImgSelected.setOnClickListener(null);
    viewImgSelected = null;
    viewTvSumbit.setOnClickListener(null);
    viewTvSumbit = null;
  }
}
