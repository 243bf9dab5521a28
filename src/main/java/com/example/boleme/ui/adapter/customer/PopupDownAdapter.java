/*
 * Binds dropdown menu items by name. The checked item shows the choose image and c_red text, and
 * the others hide the image and use c_666 text.
 */
package com.example.boleme.ui.adapter.customer;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.PopMenuItem;

import java.util.List;

public class PopupDownAdapter extends BaseQuickAdapter<PopMenuItem,BaseViewHolder> {


    public PopupDownAdapter(int layoutResId, @Nullable List<PopMenuItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopMenuItem item) {
        helper.setText(R.id.tv_item_name, item.getName());
        // Both branches set visibility and color, so a recycled row does not carry over a previous
        // highlight. When hidden, the image still keeps its space because setVisible uses
        // INVISIBLE.
        if (item.isChecked()) {
            helper.setVisible(R.id.img_choose, true)
                    .setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.c_red));
        } else {
            helper.setVisible(R.id.img_choose, false)
                    .setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.c_666));
        }
    }
}
