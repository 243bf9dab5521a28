/*
 * Renders the plans of one order in its detail view. For each plan it shows the number, date range
 * with city, selected count, duration, frequency, sale type, delivery mode and a price with a
 * coloured amount. It also picks an icon from the plan's type code and a status label from its
 * examine status code, splitting code "001" by whether any points are selected.
 */
package com.example.boleme.ui.adapter.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.order.OrderDetailModel;
import com.example.utils.TimeUtils;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailModel.PlanBean, BaseViewHolder> {
    private Context context;

    public OrderDetailAdapter(int layoutResId, @Nullable List<OrderDetailModel.PlanBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailModel.PlanBean item) {
        helper.setText(R.id.tv_programmenumber, "方案编号：" + item.getPlanNum());
        helper.setText(R.id.tv_programmetime, TimeUtils.getTime(item.getBeginTime(), TimeUtils.DATE_FORMAT_DATE) + "--" + TimeUtils.getTime(item.getEndTime(), TimeUtils.DATE_FORMAT_DATE) + "(" + item.getCity() + ")");
        helper.setText(R.id.tv_programmenumbe, "已选：" + item.getCount());
        helper.setText(R.id.tv_programmetimelong, "时长：" + item.getSeconds());
        helper.setText(R.id.tv_programmefrequency, "频次：" + item.getNumbers());
        // An empty type code skips the image call entirely, so the view keeps whatever image it
        // last showed. A non-empty code outside "001" to "003" falls back to the default icon.
        if (!TextUtils.isEmpty(item.getTypeCode())) {
            if (item.getTypeCode().equals("001")) {
                helper.setImageResource(R.id.img_programme, R.mipmap.icon_oreder_tvdef_top);
            } else if (item.getTypeCode().equals("002")) {
                helper.setImageResource(R.id.img_programme, R.mipmap.icon_oreder_tvdef_bottom);
            } else if (item.getTypeCode().equals("003")) {
                helper.setImageResource(R.id.img_programme, R.mipmap.icon_oreder_tvdef_both);
            } else
                helper.setImageResource(R.id.img_programme, R.mipmap.icon_oreder_tvdef);
        }
        // Concatenating with an empty string makes the value a String, so it is shown as text
        // whatever type the getter returns.
        helper.setText(R.id.tv_type, "" + item.getSaleType());
        helper.setText(R.id.tv_delivery_mode_name, item.getDeliveryModeName());
        // Only the amount inside the font tag is coloured; the label before it keeps the default
        // text colour.
        helper.setText(R.id.tv_allprice, Html.fromHtml("总金额：<font color='#fb4a46'>￥" + item.getPlanPrice() + "</font>"));
        // The exclusion row is removed from layout for every plan in this list.
        helper.setGone(R.id.ll_schemeexclu, false);
        // Code "001" is checked first together with the count: count 0 gives the not-yet-selected
        // label and any other count the not-submitted label. Any code not listed sets empty text,
        // which clears a label left over from a recycled row.
        if (item.getExamineStatus().equals("001") && item.getCount() == 0) {
            helper.setText(R.id.tv_programmestatues, "未选点");
        } else if (item.getExamineStatus().equals("001") && item.getCount() != 0) {
            helper.setText(R.id.tv_programmestatues, "未提交");
        } else if (item.getExamineStatus().equals("002")) {
            helper.setText(R.id.tv_programmestatues, "客户确认中");
        } else if (item.getExamineStatus().equals("003")) {
            helper.setText(R.id.tv_programmestatues, "客户同意");
        } else if (item.getExamineStatus().equals("004")) {
            helper.setText(R.id.tv_programmestatues, "不同意");
        } else if (item.getExamineStatus().equals("005")) {
            helper.setText(R.id.tv_programmestatues, "审批中");
        } else if (item.getExamineStatus().equals("006")) {
            helper.setText(R.id.tv_programmestatues, "不通过");
        } else if (item.getExamineStatus().equals("007")) {
            helper.setText(R.id.tv_programmestatues, "审批通过");
        } else {
            helper.setText(R.id.tv_programmestatues, "");
        }
    }
}
