/*
 * Binds the plan entries nested under an order in the order list to rows showing plan number, date
 * range with city, selected count, unit price, duration, frequency and sale type. A status label
 * is chosen from the examine status code, using the same branches as the detail adapter but
 * shorter wording for codes "003" and "007". Unlike the detail adapter it sets no icon or delivery
 * mode.
 */
package com.example.boleme.ui.adapter.order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.order.OrderListModel;
import com.example.utils.TimeUtils;

import java.util.List;

public class OrderSchemeAdapter extends BaseQuickAdapter<OrderListModel.OrderBean.PlanBean.PlanDatasBean, BaseViewHolder> {
    public OrderSchemeAdapter(int layoutResId, @Nullable List<OrderListModel.OrderBean.PlanBean.PlanDatasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListModel.OrderBean.PlanBean.PlanDatasBean item) {
        helper.setText(R.id.tv_programmenumber, "方案编号：" + item.getPlanNum());
        helper.setText(R.id.tv_programmetime, TimeUtils.getTime(item.getBeginTime(), TimeUtils.DATE_FORMAT_DATE) + "--" + TimeUtils.getTime(item.getEndTime(), TimeUtils.DATE_FORMAT_DATE) + "(" + item.getCity() + ")");
        helper.setText(R.id.tv_programmenumbe, "已选：" + item.getCount());
        helper.setText(R.id.tv_programmeprice, "上刊单价：￥" + item.getSinglePrice());
        helper.setText(R.id.tv_programmetimelong, "时长：" + item.getSeconds());
        helper.setText(R.id.tv_programmefrequency, "频次：" + item.getNumbers());
        // Sale type is passed to setText directly, so it is shown as-is with no string conversion.
        helper.setText(R.id.tv_type, item.getSaleType());
        // Code "001" is split by count: 0 selected points gives the not-yet-selected label and any
        // other count the not-submitted label. Unknown codes set empty text so recycled rows do
        // not keep an old status.
        if (item.getExamineStatus().equals("001") && item.getCount() == 0) {
            helper.setText(R.id.tv_programmestatues, "未选点");
        } else if (item.getExamineStatus().equals("001") && item.getCount() != 0) {
            helper.setText(R.id.tv_programmestatues, "未提交");
        } else if (item.getExamineStatus().equals("002")) {
            helper.setText(R.id.tv_programmestatues, "客户确认中");
        } else if (item.getExamineStatus().equals("003")) {
            helper.setText(R.id.tv_programmestatues, "同意");
        } else if (item.getExamineStatus().equals("004")) {
            helper.setText(R.id.tv_programmestatues, "不同意");
        } else if (item.getExamineStatus().equals("005")) {
            helper.setText(R.id.tv_programmestatues, "审批中");
        } else if (item.getExamineStatus().equals("006")) {
            helper.setText(R.id.tv_programmestatues, "不通过");
        } else if (item.getExamineStatus().equals("007")) {
            helper.setText(R.id.tv_programmestatues, "通过");
        } else {
            helper.setText(R.id.tv_programmestatues, "");
        }
    }
}
