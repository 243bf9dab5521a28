/*
 * Third-level group of the sales figures table, in the item_all_sale_performance layout. It shows
 * seven figures of a SubBean as plain text. Its children are SaleDataItemLevel4 leaf rows built
 * from the bean's sub list.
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

public class SaleDataItemLevel3 extends TreeItemGroup<SaleDataPerformanBean.SubTargetBean.SubBeanX.SubBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_all_sale_performance;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {

        // Concatenating with "" converts the first five values to text, and a null becomes "null".
        // The next-week and next-month fields go to setText unchanged.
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
    protected List<TreeItem> initChildList(SaleDataPerformanBean.SubTargetBean.SubBeanX.SubBean data) {
        // Each sub entry becomes a SaleDataItemLevel4 leaf with this group as its parent.
        return ItemHelperFactory.createTreeItemList(data.getSub(), SaleDataItemLevel4.class, this);
    }
}
