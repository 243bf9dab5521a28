/*
 * Connects OrderDetailActivity's annotated fields to views found under a root view, and sends
 * clicks on five of those views to target.onViewClicked. The constructor looks up each required
 * id, casts it to the field's type and, for clickable views, keeps the view so its listener can be
 * removed later. unbind reverses all of this by setting every bound field and stored view to null
 * and detaching the listeners. Binding is used once: after unbind, target is null, and a second
 * unbind throws.
 */
package com.example.boleme.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null means the bindings are already cleared.
   */
  private OrderDetailActivity target;

  /**
   * This field and the four below keep the clickable views so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View btnBackView;

  private View itemOrderNewplanView;

  private View tvDeleteView;

  private View tvSupplView;

  private View btnOtherView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler. It is used in the exception raised
    // when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the view on to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llOrdername = Utils.findRequiredViewAsType(source, R.id.ll_ordername, "field 'llOrdername'", TextView.class);
    target.llOrdernumber = Utils.findRequiredViewAsType(source, R.id.ll_ordernumber, "field 'llOrdernumber'", TextView.class);
    target.llOrdertime = Utils.findRequiredViewAsType(source, R.id.ll_ordertime, "field 'llOrdertime'", TextView.class);
    target.llOrdertimeend = Utils.findRequiredViewAsType(source, R.id.ll_ordertimeend, "field 'llOrdertimeend'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.llNoprogramme = Utils.findRequiredViewAsType(source, R.id.ll_noprogramme, "field 'llNoprogramme'", LinearLayout.class);
    // line1 is declared as a plain View, so it is looked up without a cast.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.item_order_newplan, "field 'itemOrderNewplan' and method 'onViewClicked'");
    target.itemOrderNewplan = Utils.castView(view, R.id.item_order_newplan, "field 'itemOrderNewplan'", TextView.class);
    itemOrderNewplanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScheme = Utils.findRequiredViewAsType(source, R.id.tv_scheme, "field 'tvScheme'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvContractinfo = Utils.findRequiredViewAsType(source, R.id.tv_contractinfo, "field 'tvContractinfo'", TextView.class);
    target.tvContractNumber = Utils.findRequiredViewAsType(source, R.id.tv_contract_number, "field 'tvContractNumber'", TextView.class);
    target.tvContractCity = Utils.findRequiredViewAsType(source, R.id.tv_contract_city, "field 'tvContractCity'", TextView.class);
    target.tvContractTime = Utils.findRequiredViewAsType(source, R.id.tv_contract_time, "field 'tvContractTime'", TextView.class);
    target.tvContractPinci = Utils.findRequiredViewAsType(source, R.id.tv_contract_pinci, "field 'tvContractPinci'", TextView.class);
    target.tvContractPrice = Utils.findRequiredViewAsType(source, R.id.tv_contract_price, "field 'tvContractPrice'", TextView.class);
    target.tvContractShul = Utils.findRequiredViewAsType(source, R.id.tv_contract_shul, "field 'tvContractShul'", TextView.class);
    target.rldelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rldelete'", LinearLayout.class);
    target.tvContractAllprice = Utils.findRequiredViewAsType(source, R.id.tv_contract_allprice, "field 'tvContractAllprice'", TextView.class);
    target.llContract = Utils.findRequiredViewAsType(source, R.id.ll_contract, "field 'llContract'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumberscheme = Utils.findRequiredViewAsType(source, R.id.tv_numberscheme, "field 'tvNumberscheme'", TextView.class);
    target.tvNumberpoint = Utils.findRequiredViewAsType(source, R.id.tv_numberpoint, "field 'tvNumberpoint'", TextView.class);
    target.tvAllprice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'tvAllprice'", TextView.class);
    // tv_suppl gets the same forwarding listener as the other four clickable views.
    view = Utils.findRequiredView(source, R.id.tv_suppl, "field 'tvSuppl' and method 'onViewClicked'");
    target.tvSuppl = Utils.castView(view, R.id.tv_suppl, "field 'tvSuppl'", TextView.class);
    tvSupplView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllpricehos = Utils.findRequiredViewAsType(source, R.id.tv_allpricehos, "field 'tvAllpricehos'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", TextView.class);
    btnOtherView = view;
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
    OrderDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat call hit the guard above.
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.llOrdername = null;
    target.llOrdernumber = null;
    target.llOrdertime = null;
    target.llOrdertimeend = null;
    target.llOrder = null;
    target.llNoprogramme = null;
    target.line1 = null;
    target.itemOrderNewplan = null;
    target.tvScheme = null;
    target.recyclerview = null;
    target.tvContractinfo = null;
    target.tvContractNumber = null;
    target.tvContractCity = null;
    target.tvContractTime = null;
    target.tvContractPinci = null;
    target.tvContractPrice = null;
    target.tvContractShul = null;
    target.rldelete = null;
    target.tvContractAllprice = null;
    target.llContract = null;
    target.refresh = null;
    target.llBottom = null;
    target.tvDelete = null;
    target.tvNumberscheme = null;
    target.tvNumberpoint = null;
    target.tvAllprice = null;
    target.tvSuppl = null;
    target.tvAllpricehos = null;
    target.imgStatus = null;
    target.btnOther = null;

    // Removing the listeners drops the anonymous classes that reference the activity through
    // target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    itemOrderNewplanView.setOnClickListener(null);
    itemOrderNewplanView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSupplView.setOnClickListener(null);
    tvSupplView = null;
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
  }
}
