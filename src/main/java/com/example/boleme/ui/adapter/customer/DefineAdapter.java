/*
 * Lists items not yet chosen, each with its name and an add icon.
 */
package com.example.boleme.ui.adapter.customer;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.DefineList;

import java.util.List;

public class DefineAdapter extends BaseQuickAdapter<DefineList.UnChosedListBean, BaseViewHolder> {
    public DefineAdapter(int layoutResId, @Nullable List<DefineList.UnChosedListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DefineList.UnChosedListBean item) {
        // Both the add icon and the name are registered as child click targets, so one item-child
        // listener gets taps on either and can tell them apart by view id.
        helper.setImageResource(R.id.img_right, R.mipmap.ic_define_add)
                .setText(R.id.tv_name, item.getName())
                .addOnClickListener(R.id.img_right)
                .addOnClickListener(R.id.tv_name);
    }
}
