/*
 * Leaf row of the sales table's left column, in the item_all_sale_left layout. It shows a
 * SubBeanY's organization name, styled by data level. As a plain TreeItem it has no children and
 * no childless recolor, so the level color is final.
 */
package com.example.boleme.model.infomate;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.ui.widget.treeadpter.base.ViewHolder;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;

public class SaleDataItemLeft4 extends TreeItem<SaleDataPerformanBean.SubTargetBean.SubBeanX.SubBean.SubBeanY> {

    @Override
    public int getLayoutId() {
        return R.layout.item_all_sale_left;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        TextView     attro=holder.getTextView(R.id.tv_business_center);

        // Level "2" or org_id "1" gives c_3498db at 12 sp. Levels "3" and "4" give 11 sp, in
        // c_4ec3f9 and c_333. Any other level leaves the style as it was.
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
        // Concatenation shows a null org name as "null".
        holder.setText(R.id.tv_business_center, "" + data.getOrg_name());

    }

}
