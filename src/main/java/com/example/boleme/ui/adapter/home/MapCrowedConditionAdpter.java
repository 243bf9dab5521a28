/*
 * Builds the crowd-analysis filter panel. Each row is a category title from the string list plus a
 * nested four-column grid of options from the analysis model. The row position picks which
 * category feeds the grid. Taps go through setCrowChoosed, which keeps the first option exclusive
 * of the others. Selection lives on the option items, because the nested adapter is rebuilt on
 * every bind.
 */
package com.example.boleme.ui.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.CrowedAnlyzModel;
import com.example.boleme.model.home.CrowedDatasBase;
import com.example.boleme.ui.widget.FullyGridLayoutManager;

import java.util.List;

public class MapCrowedConditionAdpter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Nothing is bound while this is null. setCrowdadpter replaces it and rebinds every row.
     */
    private CrowedAnlyzModel anlyzCondition;
    /**
     * Used only to build the nested grid's layout manager.
     */
    private Context context;

    public MapCrowedConditionAdpter(int layoutResId, @Nullable List<String> data, Context context,CrowedAnlyzModel anlyzCondition) {
        super(layoutResId, data);
        this.context =context;
        this.anlyzCondition = anlyzCondition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if(anlyzCondition!=null){

            helper.setText(R.id.titleinfo,item);
            FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(context, 4);
            RecyclerView recycleview = (RecyclerView) helper.getView(R.id.recycleview);
            recycleview.setLayoutManager(fullyGridLayoutManager);
            // A new nested adapter is made per bind and starts without data until the switch below
            // fills it.
            final MapCrowedSeletAdpter mapCrowdSecAdapter = new MapCrowedSeletAdpter(R.layout.item_mapmoresec,null);
            // Positions 0 to 6 map in order to sex, age, property level, education, marital
            // status, car ownership and house ownership. Any other position keeps an empty grid,
            // so titles must be listed in this order.
            switch (helper.getPosition()){
                case 0:
                    mapCrowdSecAdapter.setNewData(anlyzCondition.getValues().getU_sex());
                    break;
                case 1:
                    mapCrowdSecAdapter.setNewData(anlyzCondition.getValues().getU_age());
                    break;
                case 2:
                    mapCrowdSecAdapter.setNewData(anlyzCondition.getValues().getProperty_level());
                    break;
                case 3:
                    mapCrowdSecAdapter.setNewData(anlyzCondition.getValues().getU_education());
                    break;
                case 4:
                    mapCrowdSecAdapter.setNewData(anlyzCondition.getValues().getU_married());
                    break;
                case 5:
                    mapCrowdSecAdapter.setNewData(anlyzCondition.getValues().getProperty_has_car());
                    break;
                case 6:
                    mapCrowdSecAdapter.setNewData(anlyzCondition.getValues().getProperty_has_house());
                    break;
            }
            recycleview.setAdapter(mapCrowdSecAdapter);
            mapCrowdSecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Checked flags are updated first, then the whole nested grid is redrawn.
                    setCrowChoosed(mapCrowdSecAdapter,position);
                    mapCrowdSecAdapter.notifyDataSetChanged();
                }
            });

        }

    }


    public void setCrowdadpter(CrowedAnlyzModel anlyzCondition){
        this.anlyzCondition =anlyzCondition;
        notifyDataSetChanged();
    }

    /**
     * 联动处理
     */
    private void setCrowChoosed(MapCrowedSeletAdpter mapCrowdSecAdapter,int position){

        // Tapping any option but the first unchecks the first and toggles the tapped one. If
        // nothing is left checked, the first is checked again. Example: with only option 0
        // checked, tapping 2 leaves 2 checked, and tapping 2 again clears it and restores 0.
        if(position !=0){

            mapCrowdSecAdapter.getData().get(0).setChecked(false);
            if(mapCrowdSecAdapter.getData().get(position).isChecked()){
                mapCrowdSecAdapter.getData().get(position).setChecked(false);
            }else{
                mapCrowdSecAdapter.getData().get(position).setChecked(true);
            }
            for(int i=0;i<mapCrowdSecAdapter.getData().size();i++){
                if(mapCrowdSecAdapter.getData().get(i).isChecked()){
                    return;
                }
            }
            mapCrowdSecAdapter.getData().get(0).setChecked(true);

        }else{
            // Tapping the first option clears every option, then checks only the first.
            for(int i=0;i<mapCrowdSecAdapter.getData().size();i++){
                mapCrowdSecAdapter.getData().get(i).setChecked(false);
            }
            mapCrowdSecAdapter.getData().get(0).setChecked(true);
        }

    }
}
