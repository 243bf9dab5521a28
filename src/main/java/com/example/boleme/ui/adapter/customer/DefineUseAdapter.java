/*
 * Shows each chosen entry as a row with its name and a fixed delete icon.
 */
package com.example.boleme.ui.adapter.customer;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.DefineList;

import java.util.List;

public class DefineUseAdapter extends BaseQuickAdapter<DefineList.ChoseListBean, BaseViewHolder> {

    public DefineUseAdapter(int layoutResId, @Nullable List<DefineList.ChoseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DefineList.ChoseListBean item) {
        // Both the icon and the name register as child clicks. The host's child-click listener
        // receives either one and tells them apart by view id.
        helper.setImageResource(R.id.img_right, R.mipmap.ic_del)
                .setText(R.id.tv_name, item.getName())
                .addOnClickListener(R.id.img_right)
                .addOnClickListener(R.id.tv_name);
    }
}
