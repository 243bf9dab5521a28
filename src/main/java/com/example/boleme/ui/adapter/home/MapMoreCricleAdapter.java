/*
 * Uses the same title-plus-grid rows, but with four sections fed from a shared MapMoreModel:
 * occupancy rate, building age, parking count and rent for rows 0 to 3. Each bind builds a new
 * MapMoreSecAdapter over the model's list, and taps run setMoreChoose before that grid is redrawn.
 * convert reads the model without a null check, so a model must be set before rows bind;
 * setMapMoreModel swaps the model and rebinds all rows.
 */
package com.example.boleme.ui.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.MapMoreModel;
import com.example.boleme.ui.widget.FullyGridLayoutManager;

import java.util.List;

/**
 * 区域，站点圈地图筛选adpater
 */
public class MapMoreCricleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private MapMoreModel mapMoreModel;
    public MapMoreCricleAdapter(int layoutResId, @Nullable List<String> data, Context context, MapMoreModel mapMoreModel) {
        super(layoutResId, data);
        this.context=context;
        this.mapMoreModel=mapMoreModel;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.titleinfo, item);
        FullyGridLayoutManager fullyGridLayoutManager=new FullyGridLayoutManager(context,4);
        ((RecyclerView) helper.getView(R.id.recycleview)).setLayoutManager(fullyGridLayoutManager);

        final MapMoreSecAdapter mapMoreSecAdapter=new MapMoreSecAdapter(R.layout.item_mapmoresec,null);
        // Rows past 3 get no option list, so their grid stays empty.
        switch (helper.getPosition()){
            case 0:
                mapMoreSecAdapter.setNewData(mapMoreModel.getOccupancyRate());
                break;
            case 1:
                mapMoreSecAdapter.setNewData(mapMoreModel.getBuildingAge());
                break;
            case 2:
                mapMoreSecAdapter.setNewData(mapMoreModel.getParkingNum());
                break;
            case 3:
                mapMoreSecAdapter.setNewData(mapMoreModel.getPropertyRent());
                break;
        }
        ((RecyclerView) helper.getView(R.id.recycleview)).setAdapter(mapMoreSecAdapter);
        mapMoreSecAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flags change before notifyDataSetChanged, so the redraw shows the new
                // choice.
                setMoreChoose(mapMoreSecAdapter,position);
                mapMoreSecAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setMapMoreModel(MapMoreModel mapMoreModel) {
        this.mapMoreModel = mapMoreModel;
        notifyDataSetChanged();
    }


    /**
     * 更多筛选点击限制方法
     */
    private void setMoreChoose(MapMoreSecAdapter mapMoreSecAdapter, int position) {
        // Keeps index 0 as the fallback: picking another option clears it, and removing the last
        // other pick restores it. Example: with 2 checked and 0 clear, tapping 2 unchecks it, the
        // scan finds no checked item, and 0 is checked. This assumes a non-empty list and a
        // position inside it.
        if(position != 0){
            mapMoreSecAdapter.getData().get(0).setChecked(false);

            if(mapMoreSecAdapter.getData().get(position).isChecked()){
                mapMoreSecAdapter.getData().get(position).setChecked(false);
            }else{
                mapMoreSecAdapter.getData().get(position).setChecked(true);
            }

            for(int i = 0;i<mapMoreSecAdapter.getData().size();i++){
                if(mapMoreSecAdapter.getData().get(i).isChecked()){
                    return;
                }
            }
            mapMoreSecAdapter.getData().get(0).setChecked(true);
        }else{
            // Tapping 0 resets the whole list, then checks only 0.
            for(int i = 0;i<mapMoreSecAdapter.getData().size();i++){
                mapMoreSecAdapter.getData().get(i).setChecked( false);
            }
            mapMoreSecAdapter.getData().get(0).setChecked(true);
        }
    }
}
