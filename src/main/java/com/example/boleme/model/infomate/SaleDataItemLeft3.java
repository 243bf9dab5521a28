/*
 * Third-level group of the sales table's left column, in the item_all_sale_left layout. It shows a
 * SubBean's organization name, styled from data_level and org_id. Its children are
 * SaleDataItemLeft4 rows built from the bean's sub list. When getExpandChild() is empty, the name
 * ends up in c_333.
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

import java.util.List;

public class SaleDataItemLeft3 extends TreeItemGroup<SaleDataPerformanBean.SubTargetBean.SubBeanX.SubBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_all_sale_left;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        TextView   attro=holder.getTextView(R.id.tv_business_center);

        // Level "2" or org_id "1" gives c_3498db at 12 sp. Level "3" gives c_4ec3f9 and level "4"
        // gives c_333, both at 11 sp. Any other level keeps the view's current style. Both fields
        // must be non-null.
        if (data.getData_level().equals("2") || data.getOrg_id().equals("1")){
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_3498db));
            attro.setTextSize(12);
        }else{
                if (data.getData_level().equals("3")) {
                    holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_4ec3f9));
                    attro.setTextSize(11);

                }else{
                        if (data.getData_level().equals("4")) {
                            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
                            attro.setTextSize(11);

                        }
                    }
            }
        // Here the text is set before the childless check. The two steps touch different
        // properties, so their order does not change the result.
        holder.setText(R.id.tv_business_center, "" + data.getOrg_name());
        // An empty getExpandChild() list overrides the color to c_333, and the size set above
        // remains.
        if (getExpandChild().size()>0) {

        }else{
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_333));
        }
    }

    @Nullable
    @Override
    protected List<TreeItem> initChildList(SaleDataPerformanBean.SubTargetBean.SubBeanX.SubBean data) {
        // Each sub entry becomes a SaleDataItemLeft4 leaf with this group as parent.
        return ItemHelperFactory.createTreeItemList(data.getSub(), SaleDataItemLeft4.class, this);
    }
}
