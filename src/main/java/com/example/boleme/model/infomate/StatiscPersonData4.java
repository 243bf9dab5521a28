/*
 * Bottom tier of the statistics tree: a plain TreeItem rather than a group, wrapping a SubBeanY.
 * It binds the SubBeanY into the same item_layout_statisc row, so it has no children and no expand
 * handling.
 */
package com.example.boleme.model.infomate;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.ui.widget.treeadpter.base.ViewHolder;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;

public class StatiscPersonData4 extends TreeItem<StatisticsPersonelBean.SubBeanX.SubBean.SubBeanY> {
    @Override
    public int getLayoutId() {
        return R.layout.item_layout_statisc;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        TextView tv = holder.getTextView(R.id.tv_business_center);
        // Same level rules as the tiers above. As a leaf it has no child-count check, so its color
        // comes from the level alone, and an unmatched level sets nothing.
        if (data.getData_level().equals("2") || data.getOrg_id().equals("1")) {
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));//3498db
            tv.setTextSize(12);
        } else if (data.getData_level().equals("1") || data.getOrg_id().equals("1")) {
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));
            tv.setTextSize(12);
        } else if (data.getData_level().equals("3")) {
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_4ec3f9));//4ec3f9
            tv.setTextSize(11);
        } else if (data.getData_level().equals("4")) {
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
            tv.setTextSize(11);
        }

        // Each column is built by string concatenation, so a null value shows as "null".
        holder.setText(R.id.tv_business_center, "" + data.getOrg_name());
        holder.setText(R.id.tv_can_sale, "" + data.getAvailable_point());
        holder.setText(R.id.tv_business_line, "" + data.getBusiness_line());
        holder.setText(R.id.tv_product_line, "" + data.getProduct_line());
        holder.setText(R.id.tv_server_line, "" + data.getService_line());
    }
}
