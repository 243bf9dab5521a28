/*
 * Binds each choice title row of a drop-down popup: the title text, a white background for the
 * checked entry and the bg_color background for the rest, and a dot shown only when the entry has
 * a selected child. Both branches of each check set the view state, because rows are recycled and
 * would otherwise keep the look of the item they showed before.
 */
package com.example.boleme.ui.adapter.customer;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.CustomerChoose;

import java.util.List;

public class PopupDownTitleAdapter extends BaseQuickAdapter<CustomerChoose.ListBean, BaseViewHolder> {

    public PopupDownTitleAdapter(int layoutResId, @Nullable List<CustomerChoose.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerChoose.ListBean item) {
        helper.setText(R.id.tv_title, item.getName());
        if (!item.isChecked()) {
            helper.setBackgroundColor(R.id.chose_title_area, ContextCompat.getColor(mContext, R.color.bg_color));
        } else {
            helper.setBackgroundColor(R.id.chose_title_area, Color.WHITE);
        }
        if (item.isChildSelected()) {
            helper.setVisible(R.id.chose_dot, true);
        } else {
            helper.setVisible(R.id.chose_dot, false);
        }
    }
}
