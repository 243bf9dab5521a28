/*
 * Renders selectable option names, marking checked ones with a check image and red text and
 * unchecked ones with gray text.
 */
package com.example.boleme.ui.adapter.customer;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.CustomerChoose;

import java.util.List;

public class CustomerChooseAdapter extends BaseQuickAdapter<CustomerChoose.ListBean.ChildBean, BaseViewHolder> {
    public CustomerChooseAdapter(int layoutResId, @Nullable List<CustomerChoose.ListBean.ChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerChoose.ListBean.ChildBean item) {
        helper.setText(R.id.tv_item_name, item.getName());
        // setVisible switches between VISIBLE and INVISIBLE, so the check image keeps its space
        // and the name does not shift when the checked flag changes.
        if (item.isChecked()) {
            helper.setVisible(R.id.img_choose, true)
                    .setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.c_red));
        } else {
            // Both branches set the image and the color, so a recycled row drops a previous
            // checked look.
            helper.setVisible(R.id.img_choose, false)
                    .setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.c_666));
        }
    }
}
