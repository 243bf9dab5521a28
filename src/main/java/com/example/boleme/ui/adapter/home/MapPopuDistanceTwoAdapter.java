/*
 * Lists distance options by name and shows the choose marker and red text only on checked items,
 * while unchecked items hide the marker and use gray text.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.DistanceModel;

import java.util.List;

public class MapPopuDistanceTwoAdapter extends BaseQuickAdapter<DistanceModel.ValueBean, BaseViewHolder> {


    public MapPopuDistanceTwoAdapter(int layoutResId, @Nullable List<DistanceModel.ValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistanceModel.ValueBean item) {
        helper.setText(R.id.tv_item_name, item.getName());
        if (item.isChecked()) {
            // setVisible returns the holder, so the marker and the text color are set in one
            // chained call; both are set in each branch, so a recycled row never keeps a stale
            // marker.
            helper.setVisible(R.id.img_choose, true).setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.c_red));
        } else {
            helper.setVisible(R.id.img_choose, false).setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.c_666));
        }
    }
}
