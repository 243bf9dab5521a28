/*
 * Lists customer full-brand names, each with a red circle icon showing whether the item is chosen.
 */
package com.example.boleme.ui.adapter.customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.CustomerList;

public class CustomerNameAdapter extends BaseQuickAdapter<CustomerList.ListBean, BaseViewHolder> {
    public CustomerNameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerList.ListBean item) {
        helper.setText(R.id.tv_band_name, item.getFullBrand());
        // The icon is set in both cases, so a recycled row always reflects the current item's
        // choose flag.
        if (item.isChoose()) {
            helper.setImageResource(R.id.img_choose, R.mipmap.ic_red_circle_select);
        } else {
            helper.setImageResource(R.id.img_choose, R.mipmap.ic_red_circle_unselect);
        }
    }
}
