/*
 * Renders a list of area names in which each checked entry stands out with a white background and
 * red text, while the rest use the page background color and gray text. The adapter only shows the
 * flags, and the caller decides which entries are checked.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.CityAreaModel;

import java.util.List;

/**
 * 地图搜索 筛选adapter
 */
public class MapPopuDistanceAdapter extends BaseQuickAdapter<CityAreaModel.ValueBean,BaseViewHolder> {


    public MapPopuDistanceAdapter(int layoutResId, @Nullable List<CityAreaModel.ValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityAreaModel.ValueBean item) {
        helper.setText(R.id.tv_title,item.getName());
        // Both branches set the background and the text color, so a recycled row drops an earlier
        // highlight.
        if(item.isChecked()){
            helper.setBackgroundColor(R.id.tv_title,ContextCompat.getColor(mContext,android.R.color.white));
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext,R.color.c_red));
        }else{
            helper.setBackgroundColor(R.id.tv_title,ContextCompat.getColor(mContext,R.color.bg_color));
            helper.setTextColor(R.id.tv_title,ContextCompat.getColor(mContext,R.color.c_666));
        }
    }
}
