/*
 * Binds each order in the order list to a card showing name, number, creation date, optional
 * contract period, plan count, totals and a status label coloured by status code. Each card also
 * wires two actions, both behind a confirmation dialog from Utils. The delete action calls the
 * delete-order API and drops the row on success. The new-plan action opens NewSchemeActivity with
 * the order's identifying fields. The delete link is shown only for orders with no plans, and the
 * new-plan button only when SchemeConfig.Order_Order_NewPlan is set.
 */
package com.example.boleme.ui.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.constant.SchemeConfig;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.order.OrderListModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.activity.home.NewSchemeActivity;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.Utils;
import com.example.utils.TimeUtils;
import com.example.utils.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseQuickAdapter<OrderListModel.OrderBean, BaseViewHolder> {
    /**
     * Kept for the dialog and toasts built inside click listeners, which run after convert
     * returns.
     */
    private Context context;

    public OrderAdapter(int layoutResId, @Nullable List<OrderListModel.OrderBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderListModel.OrderBean item) {
        helper.setText(R.id.ll_ordername, item.getOrderName());
        helper.setText(R.id.ll_ordernumber, "订单编号：" + item.getOrderNum());
        helper.setText(R.id.ll_ordertime, "下单时间：" + TimeUtils.getTime(item.getCreateTime(), TimeUtils.DATE_FORMAT_DATE));
        // In this holder API the boolean means visible, so true shows the button and false removes
        // it from layout.
        if (SchemeConfig.Order_Order_NewPlan)
            helper.setGone(R.id.item_order_newplan, true);
        else helper.setGone(R.id.item_order_newplan, false);
        // Both contract times are strings holding numeric timestamps; the period row is shown only
        // when both are non-empty, because each is parsed with Long.parseLong before formatting.
        if (!item.getContractStartTime().isEmpty() && !item.getContractEndTime().isEmpty()) {
            helper.setText(R.id.ll_ordertimeend, "起止时间：" + TimeUtils.getTime(Long.parseLong(item.getContractStartTime()), TimeUtils.DATE_FORMAT_DATE) + "-" + TimeUtils.getTime(Long.parseLong(item.getContractEndTime()), TimeUtils.DATE_FORMAT_DATE));
            helper.setGone(R.id.ll_ordertimeend, true);
        } else
            helper.setGone(R.id.ll_ordertimeend, false);
        helper.setText(R.id.tv_numberof, "共" + item.getPlanCount() + "个方案");
        helper.setText(R.id.tv_numberall, "总台数：" + item.getTotalCount());
        helper.setText(R.id.tv_allprice, "总金额：￥" + item.getTotalPrice());
        helper.setText(R.id.tv_statues, item.getStatus());
        // Codes other than these three leave the colour unchanged, so a recycled card keeps its
        // previous status colour.
        if (item.getStatusCode().equals("001")) {
            helper.setTextColor(R.id.tv_statues, ContextCompat.getColor(mContext, R.color.c_23b));
        } else if (item.getStatusCode().equals("002")) {
            helper.setTextColor(R.id.tv_statues, ContextCompat.getColor(mContext, R.color.c_red));
        } else if (item.getStatusCode().equals("003")) {
            helper.setTextColor(R.id.tv_statues, ContextCompat.getColor(mContext, R.color.c_bbb));
        }


        // The delete link only appears for orders with zero plans. For example, planCount 2 hides
        // it and planCount 0 shows it labelled as delete order. The listener below is attached
        // either way but can only fire while the link is visible.
        if (item.getPlanCount() > 0) {
            helper.setGone(R.id.tv_suppcontract, false);
        } else {
            helper.setGone(R.id.tv_suppcontract, true);
            helper.setText(R.id.tv_suppcontract, "删除订单");
        }
        helper.setOnClickListener(R.id.tv_suppcontract, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.newInstance().createCustomeDialog(context, "", "您确认要删除此订单?", new CustomDialogListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onPositiveClick() {
                        // A fresh Retrofit service is built on each confirmed delete, and the
                        // order id is turned into a string for the request parameters.
                        new RetrofitUtils("http://service.example/app/")
                                .createService(HomeApiService.class)
                                .getDeletOrderData(HomeMapParameter.getOrderInfo("" + item.getId()))
                                .compose(DefaultTransformer.<AddHousesSchemeModel>transform())
                                .subscribeWith(new ApiSubscriber<AddHousesSchemeModel>() {
                                    @Override
                                    protected void onError(String errorCode, String errorMsg) {
                                        // Failures only show the server's message; the row stays
                                        // in the list.
                                        ToastUtils.show(OrderAdapter.this.context, errorMsg);
                                    }

                                    @Override
                                    public void onNext(AddHousesSchemeModel schemeInfoModel) {
                                        ToastUtils.show(OrderAdapter.this.context, "删除订单成功");
                                        // The row is removed by item identity, not by the holder's
                                        // position, so the order that was confirmed is the one
                                        // removed even if the list changed while the request was
                                        // pending.
                                        getData().remove(item);
                                        // A full refresh redraws every row, so positions of later
                                        // rows are rebuilt after the removal.
                                        OrderAdapter.this.notifyDataSetChanged();
                                    }
                                });
                    }
                });
            }
        });
        helper.setOnClickListener(R.id.item_order_newplan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.newInstance().createCustomeDialog(context, "", "确定要为此订单创建方案?", new CustomDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        // Carries the five fields NewSchemeActivity reads for this order, with
                        // isedit passed as false.
                        Map<String, Serializable> map = new HashMap<>(5);
                        map.put("orderid", item.getId());
                        map.put("name", item.getOrderName());
                        map.put("ordernum", item.getOrderNum());
                        map.put("createtime", item.getCreateTime());
                        map.put("isedit", false);
                        AppManager.jump(NewSchemeActivity.class, map);
                    }
                });
            }
        });
    }
}
