/*
 * Second-level group of the sales table's left column, in the item_all_sale_left layout. It shows
 * the organization name of a SubBeanX, styled by data level. Its children are SaleDataItemLeft3
 * rows built from the bean's sub list. A row whose getExpandChild() is empty ends up with the
 * c_333 color.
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

public class SaleDataItemLeft2 extends TreeItemGroup<SaleDataPerformanBean.SubTargetBean.SubBeanX> {
    @Override
    public int getLayoutId() {
        return R.layout.item_all_sale_left;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        TextView     attro=holder.getTextView(R.id.tv_business_center);

        // This chain has no level "1" branch, so a level "1" row with an org_id other than "1"
        // receives no level styling. Level "2" or org_id "1" gives c_3498db at 12 sp.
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

        // This runs after the level chain, so for a childless row c_333 replaces any level color
        // while the chosen size stays.
        if (getExpandChild().size()>0) {

        }else{
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_333));

        }

        // A null org name shows as the text "null" through the string concatenation.
        holder.setText(R.id.tv_business_center, "" + data.getOrg_name());

    }

    @Nullable
    @Override
    protected List<TreeItem> initChildList(SaleDataPerformanBean.SubTargetBean.SubBeanX data) {
        // Each sub entry becomes a SaleDataItemLeft3 with this group as parent.
        return ItemHelperFactory.createTreeItemList(data.getSub(), SaleDataItemLeft3.class, this);
    }
}
