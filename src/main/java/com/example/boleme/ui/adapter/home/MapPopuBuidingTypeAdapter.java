/*
 * Lists building-type options as labeled cells, red when the item is checked and gray otherwise.
 * It only reads the checked flag, so a caller must change the flags on the items and then notify
 * the adapter for a new selection to show.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.BuidingTypeModel;

import java.util.List;

public class MapPopuBuidingTypeAdapter extends BaseQuickAdapter<BuidingTypeModel.ValueBean, BaseViewHolder> {

    public MapPopuBuidingTypeAdapter(int layoutResId, @Nullable List<BuidingTypeModel.ValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuidingTypeModel.ValueBean item) {
        helper.setText(R.id.tv_name, item.getDescribes());
        // Text color and frame are set in both branches, so a reused cell never keeps the previous
        // item's highlight.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.c_red));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_btn_red_frame);
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.c_666));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_btn_gray_frame);
        }
    }
}
