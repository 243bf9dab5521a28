/*
 * Top group of the left column of the sales table, in the item_all_sale_left layout; it shows only
 * the organization name, styled by data level. When it expands, onExpand splices its expanded
 * children into the adapter's list right after its own row and tells RecyclerView about the
 * insert. When it builds its children, it wraps each sub entry as a SaleDataItemLeft2. Before
 * returning them, it sets child groups whose org name matches one of three fixed names to
 * expanded.
 */
package com.example.boleme.model.infomate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.ui.widget.treeadpter.base.ViewHolder;
import com.example.boleme.ui.widget.treeadpter.factory.ItemHelperFactory;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;
import com.example.boleme.ui.widget.treeadpter.item.TreeItemGroup;
import com.example.boleme.ui.widget.treeadpter.manager.ItemManager;

import java.util.List;

public class SaleDataItemLeft1 extends TreeItemGroup<SaleDataPerformanBean.SubTargetBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_all_sale_left;
    }

    @Override
    protected void onExpand() {
        // If no ItemManager is attached, expanding changes nothing in the adapter.
        ItemManager manager = getItemManager();
        if (null != manager) {
            int position = manager.getItemPosition(this);

            // The list is changed first and then notifyItemRangeInserted gets the same start and
            // count, so both stay in step. For example, with this row at position 3 and five
            // expanded children, the children take positions 4 to 8.
            List<TreeItem> datas = manager.getAdapter().getDatas();
            datas.addAll(position + 1, getExpandChild());

            manager.getAdapter().notifyItemRangeInserted(position + 1, getExpandChild().size());
        }
    }

    @Nullable
    @Override
    protected List<TreeItem> initChildList(SaleDataPerformanBean.SubTargetBean data) {

        // Each sub entry becomes a SaleDataItemLeft2 with this group as parent.
        List<TreeItem> treeItemList = ItemHelperFactory.createTreeItemList(data.getSub(), SaleDataItemLeft2.class, this);

        // The loop reads treeItemList with the same index i as data.getSub(), so the two lists are
        // expected to line up entry for entry. Each getOrg_name() must be non-null, since equals
        // is called on it.
        for (int i = 0; i < data.getSub().size(); i++) {
            if (data.getSub().get(i).getOrg_name().equals("区客") || data.getSub().get(i).getOrg_name().equals("大客") || data.getSub().get(i).getOrg_name().equals("新潮传媒集团")) {
                //指定名称的子项默认展开
                if (data.getSub() != null && data.getSub().size() > 0) {
                    TreeItem item = treeItemList.get(i);
                    // Only TreeItemGroup items take setExpand, so the cast happens after this
                    // instanceof check.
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
        TextView  attro=   holder.getTextView(R.id.tv_business_center);
        // In this class level "1" is tested first and level "2" second. Both give c_3498db at 12
        // sp, while "3" and "4" give 11 sp in their own colors.
        if (data.getData_level().equals("1") || data.getOrg_id().equals("1")) {
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_3498db));
            attro.setTextSize(12);
        }else{
            if( data.getData_level().equals("2") || data.getOrg_id().equals("1")) {
                holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_3498db));
                attro.setTextSize(12);

            }else{
                if (data.getData_level().equals("3")){
                    holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_4ec3f9));
                    attro.setTextSize(11);

                }else{
                    if (data.getData_level().equals("4")){
                        holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_333));
                        attro.setTextSize(11);
                    }
                }
            }
        }
        // When getExpandChild() is empty, the color is overridden to c_333 after the level
        // styling, and the size set above is kept.
        if (getExpandChild().size()>0) {

        }else{
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_333));

        }
        holder.setText(R.id.tv_business_center, "" + data.getOrg_name());
    }

}
