/*
 * Binds hot-search options: the description text, with the choose icon and red text for checked
 * items and the no-choose icon with gray text for the rest.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.MapMoreChilde;

import java.util.List;

/**
 * 热搜
 */
public class BaiduSortHotSearchAdapter extends BaseQuickAdapter<MapMoreChilde, BaseViewHolder> {
    public BaiduSortHotSearchAdapter(int layoutResId, @Nullable List<MapMoreChilde> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapMoreChilde item) {
        helper.setText(R.id.tv_item_name, item.getDescribes());
        // Icon and color are set in both branches so a recycled row reflects only the current
        // item's checked flag; this adapter reads the flag and never changes it.
        if (item.isChecked()) {
            helper.setImageResource(R.id.img_choose, R.mipmap.icon_mappopu_choose);
            helper.setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.c_red));

        } else {
            helper.setImageResource(R.id.img_choose, R.mipmap.icon_mappopu_nochoose);
            helper.setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.c_666));
        }
    }
}
