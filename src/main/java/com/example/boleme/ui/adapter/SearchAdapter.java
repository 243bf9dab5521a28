/*
 * Binds search results into rows that show a place name and address, and picks an icon according
 * to whether the result is a map area or a building.
 */
package com.example.boleme.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.SearchModel;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchModel.ValueBean, BaseViewHolder> {

    public SearchAdapter(int layoutResId, @Nullable List<SearchModel.ValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchModel.ValueBean item) {
        helper.setText(R.id.tv_serch_name, item.getPname());
        helper.setText(R.id.tv_serch_adress, item.getAddress());
        // Both branches set the building marker and the icon, so a reused row never keeps the
        // previous result's look.
        if (item.isIsmap()) {
            //小区
            helper.setVisible(R.id.iv_building, false);
            helper.setImageResource(R.id.img_serch, R.mipmap.icon_serch_map);
        } else {
            helper.setVisible(R.id.iv_building, true);
            helper.setImageResource(R.id.img_serch, R.mipmap.icon_serch_louyu);
        }
    }


}
