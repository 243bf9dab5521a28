/*
 * Shows selectable option chips labelled with each item's description. A checked item gets red
 * text and a red frame, an unchecked one gray text and a gray frame. The checked flag lives on the
 * items, so callers toggle it and then refresh the adapter.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.MapMoreChilde;

import java.util.List;

public class MapCriclePriceAdapter extends BaseQuickAdapter<MapMoreChilde, BaseViewHolder> {

    public MapCriclePriceAdapter(int layoutResId, @Nullable List<MapMoreChilde> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MapMoreChilde item) {

        helper.setText(R.id.tv_name,item.getDescribes());

        // Both states are styled on every bind because rows are recycled.
        if(item.isChecked()){
            helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext,R.color.c_red));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_btn_red_frame);
        }else{
            helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext,R.color.c_666));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_btn_gray_frame);
        }
    }
}
