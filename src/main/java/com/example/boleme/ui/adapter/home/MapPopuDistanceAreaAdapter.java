/*
 * Shows area names, each with a marker image: the choose icon and red text when the item is
 * checked, the no-choose icon and gray text otherwise. Each row reads only its own flag, so any
 * number of rows can show as checked at once.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.CityAreaModel;

import java.util.List;

public class MapPopuDistanceAreaAdapter extends BaseQuickAdapter<CityAreaModel.ValueBean, BaseViewHolder> {

    public MapPopuDistanceAreaAdapter(int layoutResId, @Nullable List<CityAreaModel.ValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityAreaModel.ValueBean item) {
        helper.setText(R.id.tv_item_name, item.getName());
        // The image and the color are both set on every bind, so a reused row matches its current
        // item.
        if (item.isChecked()) {
            helper.setImageResource(R.id.img_choose, R.mipmap.icon_mappopu_choose);
            helper.setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.c_red));
        } else {
            helper.setImageResource(R.id.img_choose, R.mipmap.icon_mappopu_nochoose);
            helper.setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.c_666));
        }
    }
}
