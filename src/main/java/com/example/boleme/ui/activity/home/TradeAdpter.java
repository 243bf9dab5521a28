/*
 * Shows VedioInduStryModel items in item_check_industry rows with their getTnamestr text, red when
 * checked and grey otherwise, and tracks a selected item in mSelectIndustry. The constructor,
 * convert and getmSelectIndustry each set that field from isChecked flags, so it holds whichever
 * checked item one of them saw most recently.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.home.VedioInduStryModel;

import java.util.List;

public class TradeAdpter extends BaseQuickAdapter<VedioInduStryModel, BaseViewHolder> {

    private VedioInduStryModel mSelectIndustry;

    /**
     * Scans the current data and takes the first checked item; if none is checked, the value set
     * earlier is returned, which may be null.
     */
    public VedioInduStryModel getmSelectIndustry() {
        for (VedioInduStryModel model : getData()) {
            if (model.isChecked()) {
                mSelectIndustry = model;
                break;
            }
        }
        return mSelectIndustry;
    }

    public TradeAdpter(@Nullable List<VedioInduStryModel> data) {
        super(R.layout.item_check_industry, data);
        if (data != null) {
            // This loop has no break, so with several checked items the last one wins, unlike the
            // getter, which takes the first.
            for (VedioInduStryModel model : data) {
                if (model.isChecked()) {
                    mSelectIndustry = model;
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VedioInduStryModel item) {
        helper.setText(R.id.checked_industry, item.getTnamestr());
        if (item.isChecked()) {
            // Binding a checked row also updates the selection, so scrolling can change it to the
            // most recently bound checked item.
            mSelectIndustry = item;
            helper.setTextColor(R.id.checked_industry, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_red));
        } else {
            helper.setTextColor(R.id.checked_industry, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_999));
        }
    }

}
