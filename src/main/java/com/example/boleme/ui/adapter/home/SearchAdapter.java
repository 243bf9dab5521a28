/*
 * Shows each customer's brand as the single line of a search result row and logs the brand on
 * every bind.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.CustomerList;
import com.orhanobut.logger.Logger;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<CustomerList.ListBean, BaseViewHolder> {
    public SearchAdapter(int layoutResId, @Nullable List<CustomerList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomerList.ListBean item) {
        // Appending "" hands the logger a string even when the brand is null, which then prints as
        // "null".
        Logger.e(item.getBrand()+"");
        helper.setText(R.id.tv_band_name, item.getBrand());
    }
}
