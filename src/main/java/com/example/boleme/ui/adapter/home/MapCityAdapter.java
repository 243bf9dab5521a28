/*
 * Lists cities under pinyin group headers and finds the row to scroll to for an index letter. A
 * header is shown only on the first row of each group, which assumes cities of one group are
 * adjacent in the data.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.CityModel;

import java.util.List;

public class MapCityAdapter extends BaseQuickAdapter<CityModel.ValueBean, BaseViewHolder> {

    public MapCityAdapter(int layoutResId, @Nullable List<CityModel.ValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityModel.ValueBean item) {

        helper.setGone(R.id.item_title, false);
        helper.setGone(R.id.views, true);
        // The first row always gets a header. A later row gets one only when its pinyin differs
        // from the previous item's, and otherwise shows the divider view instead. Example: groups
        // A, A, B show headers on rows 0 and 2.
        if(helper.getPosition()==0){
            helper.setGone(R.id.views, false);
            helper.setGone(R.id.item_title, true);
        }else{
            if(item.getPingyin().equals(getItem(helper.getPosition()-1).getPingyin())){
                helper.setGone(R.id.item_title, false);
                helper.setGone(R.id.views, true);
            }else{
                helper.setGone(R.id.views, false);
                helper.setGone(R.id.item_title, true);
            }
        }

        helper.setText(R.id.item_title,item.getPingyin());
        helper.setText(R.id.location_city,item.getName());

    }




    /**
     * Returns the position of the first city whose pinyin group contains the given letter, or -1.
     */
    public int getLetterPosition(String header){
        int pos = -1;
        for(int i=0;i<getItemCount();i++){
            // The "#" index entry is searched as "当" instead. The match is a substring test, so
            // the first group whose pinyin contains the letter wins, and -1 means no group
            // matched.
            if(header.equals("#")){
                header = "当";
            }
            if(getItem(i).getPingyin().contains(header)){
                pos =i ;
                break;
            }


        }
        return pos;
    }
}
