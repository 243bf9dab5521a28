/*
 * Top group of the sales figures table, in the item_all_sale_performance layout. It shows seven
 * figures of a SubTargetBean as text, with no styling. On expansion, onExpand inserts the expanded
 * children into the adapter's list directly after this row and notifies RecyclerView of that
 * range. When it builds its children, it wraps each sub entry as a SaleDataItemLevel2. Child
 * groups whose org name equals one of two fixed names start out expanded.
 */
package com.example.boleme.model.infomate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.example.boleme.R;
import com.example.boleme.ui.widget.treeadpter.base.ViewHolder;
import com.example.boleme.ui.widget.treeadpter.factory.ItemHelperFactory;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;
import com.example.boleme.ui.widget.treeadpter.item.TreeItemGroup;
import com.example.boleme.ui.widget.treeadpter.manager.ItemManager;

import java.util.List;

public class SaleDataItemLevel1 extends TreeItemGroup<SaleDataPerformanBean.SubTargetBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_all_sale_performance;
    }

    @Override
    protected void onExpand() {
        // With no ItemManager attached, nothing is inserted.
        ItemManager manager = getItemManager();
        if (null != manager) {
            int position = manager.getItemPosition(this);

            // The adapter's list is changed before notifyItemRangeInserted, using the same start
            // and count. For example, this row at position 0 with three children puts them at 1 to
            // 3.
            List<TreeItem> datas = manager.getAdapter().getDatas();
            datas.addAll(position + 1, getExpandChild());

            manager.getAdapter().notifyItemRangeInserted(position + 1, getExpandChild().size());
        }
    }

    @Nullable
    @Override
    protected List<TreeItem> initChildList(SaleDataPerformanBean.SubTargetBean data) {

        List<TreeItem> treeItemList = ItemHelperFactory.createTreeItemList(data.getSub(), SaleDataItemLevel2.class, this);

        // The loop indexes treeItemList with the same i as data.getSub(), so the two lists are
        // expected to match by position. Names must be non-null for equals.
        for (int i = 0; i < data.getSub().size(); i++) {
            if (data.getSub().get(i).getOrg_name().equals("区客") || data.getSub().get(i).getOrg_name().equals("大客")) {
                //指定名称的子项默认展开
                if (data.getSub() != null && data.getSub().size() > 0) {
                    TreeItem item = treeItemList.get(i);
                    // Only group items can be expanded, so setExpand is called after this check.
                    if (item instanceof TreeItemGroup) {
                        TreeItemGroup group = (TreeItemGroup) item;
                        group.setExpand(true);
                    }
                }
            }
        }
        return treeItemList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        // The first five values go through "" + so that non-String values, and null, become text
        // ("null" for null). The two next-period values are passed to setText directly.
        holder.setText(R.id.tv_avaliable_point, "" + data.getAvailable_point());
        holder.setText(R.id.tv_target, "" + data.getMonth_goal());
        holder.setText(R.id.tv_month_sure, "" + data.getMonth_determined());
        holder.setText(R.id.tv_local_sure, "" + data.getMonth_local_determined());
        holder.setText(R.id.tv_comple_percent, "" + data.getMonth_completed());
        holder.setText(R.id.tv_nextweek_sure, data.getNext_week_determined());
        holder.setText(R.id.tv_nextmonth_sure, data.getNext_month_determined());
    }

}
