/*
 * Binds each order to a row that shows its name, its number after a fixed label, and its creation
 * time formatted by TimeUtils with the date-time pattern.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.order.OrderListModel;
import com.example.utils.TimeUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListModel.OrderBean, BaseViewHolder> {


    public OrderListAdapter(int layoutResId, @Nullable List<OrderListModel.OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListModel.OrderBean item) {
        helper.setText(R.id.ll_ordername,item.getOrderName());
        // The number is joined to the label by string concatenation, so a null number shows as the
        // text null.
        helper.setText(R.id.ll_ordernumber,"订单编号："+item.getOrderNum());
        helper.setText(R.id.ll_ordertime,TimeUtils.getTime(item.getCreateTime(),TimeUtils.DATE_FORMAT_DATE_TIME));
    }
}
