/*
 * Third-level row of the sale-manage tree, created by SaleManageData2 for each of its sub beans.
 * It keeps the default expand behavior of TreeItemGroup. It builds SaleManageData4 leaf rows from
 * its own sub list after pushing its is_all value onto each of them. Binding uses the
 * item_sale_manage layout shared with the other levels and the same level-based label styling.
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

public class SaleManageData3 extends TreeItemGroup<SaleManageBean.SubBeanX.SubBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_sale_manage;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder) {
        // Level "2" or org id "1" is tested first, then level "1", then levels "3" and "4" at 11f;
        // unmatched levels keep the current color and size.
        TextView tv_business_center = viewHolder.getTextView(R.id.tv_business_center);
        if (data.getData_level().equals("2") || (data.getOrg_id().equals("1"))) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));
            tv_business_center.setTextSize(12f);
        } else if (data.getData_level().equals("1") || (data.getOrg_id().equals("1"))) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));
            tv_business_center.setTextSize(12f);
        } else if (data.getData_level().equals("3")) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_4ec3f9));
            tv_business_center.setTextSize(11f);
        } else if (data.getData_level().equals("4")) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
            tv_business_center.setTextSize(11f);
        }
        viewHolder.setText(R.id.tv_business_center, "" + data.getOrg_name());
        viewHolder.setText(R.id.tv_avaliable_point, data.getAvailable_point());
        // This row's is_all was copied from its parent bean by SaleManageData2, so a "0" set on
        // the parent hides the divider and available-point column here too.
        if (data.getIs_all().equals("0")) {
            viewHolder.setVisible(R.id.view_line, false);
            viewHolder.setVisible(R.id.tv_avaliable_point, false);
        }
        // This still overrides the level color, so rows with no expandable children show c_333.
        if (getExpandChild().size() <= 0) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }
        viewHolder.setText(R.id.tv_report_customs, "" + data.getReport_customers());
        viewHolder.setText(R.id.tv_family, "" + data.getInstalled_screen_home());
        viewHolder.setText(R.id.tv_sale_office, "" + data.getInstalled_screen_office());
        viewHolder.setText(R.id.tv_sale_office_building, "" + data.getInstalled_screen_office_building());
        viewHolder.setText(R.id.tv_install_screen_percent, "" + data.getInstalled_screen_rate());
    }

    @Nullable
    @Override
    protected List<TreeItem> initChildList(SaleManageBean.SubBeanX.SubBean data) {
        // Children take this row's is_all before they are wrapped, so the SaleManageData4 rows
        // hide the same columns.
        for (SaleManageBean.SubBeanX.SubBean.SubBeanY subBeanY : data.getSub()) {
            subBeanY.setIs_all(data.getIs_all());
        }
        // Each SubBeanY becomes a SaleManageData4 leaf with this group as its parent.
        return ItemHelperFactory.createTreeItemList(data.getSub(), SaleManageData4.class, this);
    }

}
