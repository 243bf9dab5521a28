/*
 * Binds each customer list entry into a row by writing its brand into the brand text view, after
 * logging the brand.
 */
package com.example.boleme.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.CustomerList;
import com.orhanobut.logger.Logger;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<CustomerList.ListBean, BaseViewHolder> {


    public OrderListAdapter(int layoutResId, @Nullable List<CustomerList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerList.ListBean item) {
        // Prefixing "" makes a null brand log as "null" instead of passing null to the logger.
        Logger.e("" + item.getBrand());
        helper.setText(R.id.tv_band_name, item.getBrand());
    }


}
