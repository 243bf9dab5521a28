package com.example.boleme.model.infomate;

import android.support.annotation.NonNull;

import com.example.boleme.R;
import com.example.boleme.ui.widget.treeadpter.base.ViewHolder;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;

/**
 * Leaf row of the sales figures table, in the item_all_sale_performance layout. It shows seven
 * figures of a SubBeanY with no styling and no child list.
 */
public class SaleDataItemLevel4 extends TreeItem<SaleDataPerformanBean.SubTargetBean.SubBeanX.SubBean.SubBeanY> {

    @Override
    public int getLayoutId() {
        return R.layout.item_all_sale_performance;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {

        // The first five values are turned into text through "", so a null shows as "null". The
        // last two are passed as they are.
        holder.setText(R.id.tv_avaliable_point, "" + data.getAvailable_point());
        holder.setText(R.id.tv_target, "" + data.getMonth_goal());
        holder.setText(R.id.tv_month_sure, "" + data.getMonth_determined());
        holder.setText(R.id.tv_local_sure, "" + data.getMonth_local_determined());
        holder.setText(R.id.tv_comple_percent, "" + data.getMonth_completed());
        holder.setText(R.id.tv_nextweek_sure, data.getNext_week_determined());
        holder.setText(R.id.tv_nextmonth_sure, data.getNext_month_determined());
    }
}
