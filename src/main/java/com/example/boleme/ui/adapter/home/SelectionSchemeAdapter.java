/*
 * Shows a plan's name, type and sales user, plus its validity as a date range.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.PlanModel;
import com.example.utils.TimeUtils;

import java.util.List;

public class SelectionSchemeAdapter extends BaseQuickAdapter<PlanModel.PlanBean, BaseViewHolder> {
    public SelectionSchemeAdapter(int layoutResId, @Nullable List<PlanModel.PlanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlanModel.PlanBean item) {
        helper.setText(R.id.ll_ordername, item.getName());
        helper.setText(R.id.tv_on, item.getType());
        // The begin and end times are both formatted with the same date-only pattern and joined by
        // "--", giving text like "start--end" on one line.
        helper.setText(R.id.tv_time, TimeUtils.getTime(item.getBeginTime(), TimeUtils.DATE_FORMAT_DATE)+"--"+TimeUtils.getTime(item.getEndTime(), TimeUtils.DATE_FORMAT_DATE));
        helper.setText(R.id.tv_name, item.getSaleUser());
    }
}
