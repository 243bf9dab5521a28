/*
 * Binds industry filter chips with the fixed item_filter layout: the industry name, in red with
 * the red outline shape when checked and in gray with the normal shape otherwise.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.VedioInduStryModel;

import java.util.List;

/**
 * 行业筛选adapter
 */
public class CustomIndustryAdapter extends BaseQuickAdapter<VedioInduStryModel, BaseViewHolder> {
    public CustomIndustryAdapter(@Nullable List<VedioInduStryModel> data) {
        super(R.layout.item_filter, data);
    }

    /**
     * Holds an industry model that callers set and read through setTrade and getTrade; convert
     * never reads it, and setting it redraws no row.
     */
    private VedioInduStryModel trade;

    @Override
    protected void convert(BaseViewHolder helper, VedioInduStryModel item) {
        helper.setText(R.id.tv_trade_name, item.getTnamestr());
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_trade_name, ContextCompat.getColor(mContext, R.color.c_red));
            helper.setBackgroundRes(R.id.tv_trade_name, R.drawable.shape_filter_btn_red);
        } else {
            helper.setTextColor(R.id.tv_trade_name, ContextCompat.getColor(mContext, R.color.c_666));
            helper.setBackgroundRes(R.id.tv_trade_name, R.drawable.shape_filter_btn_nomal);
        }
    }

    public VedioInduStryModel getTrade() {
        return trade;
    }

    public void setTrade(VedioInduStryModel trade) {
        this.trade = trade;
    }
}
