/*
 * Shows each string as a section title over a nested four-column grid of filter options, and the
 * row position picks which option list of the shared MapMoreModel fills that grid. A new
 * MapMoreSecAdapter is built on every bind, so the chosen state is stored on the option items
 * through setChecked, not in the nested adapter. Option taps go through setMoreChoose and then
 * redraw only that grid. Rows stay unbound while the model is null, and setMapMoreModel stores a
 * model and rebinds every row.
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
 * 楼盘地图 更多筛选 adapter
 */
public class MapMoreAdapter extends BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {

    private Context context;
    /**
     * Source of the six option lists, which may be null until setMapMoreModel is called.
     */
    private MapMoreModel mapMoreModel;

    public MapMoreAdapter(int layoutResId, @Nullable List<String> data,Context context, MapMoreModel mapMoreModel) {
        super(layoutResId, data);
        this.context=context;
        this.mapMoreModel=mapMoreModel;

    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        if(mapMoreModel != null){
            helper.setText(R.id.titleinfo, item);
            FullyGridLayoutManager fullyGridLayoutManager=new FullyGridLayoutManager(context,4);
            ((RecyclerView) helper.getView(R.id.recycleview)).setLayoutManager(fullyGridLayoutManager);

            final MapMoreSecAdapter mapMoreSecAdapter=new MapMoreSecAdapter(R.layout.item_mapmoresec,null);
            // Positions 0 to 5 map to building type, average fee, occupancy rate, building age,
            // parking count and rent; any other position leaves the grid without option data.
            switch (helper.getPosition()){
                case 0:
                    mapMoreSecAdapter.setNewData(mapMoreModel.getBuildingType());
                    break;
                case 1:
                    mapMoreSecAdapter.setNewData(mapMoreModel.getPremiseAvgFee());
                    break;
                case 2:
                    mapMoreSecAdapter.setNewData(mapMoreModel.getOccupancyRate());
                    break;
                case 3:
                    mapMoreSecAdapter.setNewData(mapMoreModel.getBuildingAge());
                    break;
                case 4:
                    mapMoreSecAdapter.setNewData(mapMoreModel.getParkingNum());
                    break;
                case 5:
                    mapMoreSecAdapter.setNewData(mapMoreModel.getPropertyRent());
                    break;
            }


            ((RecyclerView) helper.getView(R.id.recycleview)).setAdapter(mapMoreSecAdapter);
            mapMoreSecAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The checked flags change first and the grid is notified after, so the
                    // repaint shows the new state.
                    setMoreChoose(mapMoreSecAdapter,position);
                    mapMoreSecAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    public void setMapMoreModel(MapMoreModel mapMoreModel) {
        this.mapMoreModel = mapMoreModel;
        notifyDataSetChanged();
    }

    /**
     * 更多筛选点击限制方法
     */
    private void setMoreChoose(MapMoreSecAdapter mapMoreSecAdapter, int position) {
        // Index 0 acts as the fallback option: it is cleared when another option is picked and
        // checked again when none are left. Example with options 0, 1 and 2, where 0 is checked:
        // tapping 1 clears 0 and checks 1; tapping 1 again unchecks it, the scan finds nothing
        // checked, and 0 is checked again. The list must not be empty.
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
            // Tapping index 0 clears every option, then leaves only 0 checked.
            for(int i = 0;i<mapMoreSecAdapter.getData().size();i++){
                mapMoreSecAdapter.getData().get(i).setChecked( false);
            }
            mapMoreSecAdapter.getData().get(0).setChecked(true);
        }
    }
}
