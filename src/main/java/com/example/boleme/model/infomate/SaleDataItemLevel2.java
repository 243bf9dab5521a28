/*
 * Second-level group of the sales figures table, in the item_all_sale_performance layout. It shows
 * seven figures of a SubBeanX with no styling. Its children are SaleDataItemLevel3 rows built from
 * the bean's sub list, with this group as their parent.
 */
package com.example.boleme.model.infomate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.example.boleme.R;
import com.example.boleme.ui.widget.treeadpter.base.ViewHolder;
import com.example.boleme.ui.widget.treeadpter.factory.ItemHelperFactory;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;
import com.example.boleme.ui.widget.treeadpter.item.TreeItemGroup;

import java.util.List;

public class SaleDataItemLevel2 extends TreeItemGroup<SaleDataPerformanBean.SubTargetBean.SubBeanX> {
    @Override
    public int getLayoutId() {
        return R.layout.item_all_sale_performance;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {

        // The "" + form turns each of the first five values into a String, so a null shows as
        // "null". The next-week and next-month values are set as the bean holds them.
        holder.setText(R.id.tv_avaliable_point, "" + data.getAvailable_point());
        holder.setText(R.id.tv_target, "" + data.getMonth_goal());
        holder.setText(R.id.tv_month_sure, "" + data.getMonth_determined());
        holder.setText(R.id.tv_local_sure, "" + data.getMonth_local_determined());
        holder.setText(R.id.tv_comple_percent, "" + data.getMonth_completed());
        holder.setText(R.id.tv_nextweek_sure, data.getNext_week_determined());
        holder.setText(R.id.tv_nextmonth_sure, data.getNext_month_determined());
    }
    @Nullable
    @Override
    protected List<TreeItem> initChildList(SaleDataPerformanBean.SubTargetBean.SubBeanX data) {
        // Each sub entry becomes a SaleDataItemLevel3 under this group.
        return ItemHelperFactory.createTreeItemList(data.getSub(), SaleDataItemLevel3.class, this);
    }
}
