/*
 * Third-level row of the sales-progress tree, built by SaleProgressManageData2 from its sub beans,
 * with SaleProgressManageData4 leaves as children. It keeps the default expand behavior of
 * TreeItemGroup and passes its is_all value down to each child bean before the leaves are made.
 * Binding matches the level above.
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

public class SaleProgressManageData3 extends TreeItemGroup<SaleProgressManageBean.SubBeanX.SubBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_sale_progress_manage;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder) {
        // For example, level "4" with org id "1" still gets c_3498db at 12f, because the org-id
        // test comes first.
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
        // A row whose expand child list is empty shows its name in c_333, overriding the level
        // color.
        if (getExpandChild().size() <= 0) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }
        viewHolder.setText(R.id.tv_business_center,  "" + data.getOrg_name());
        // The available point is bound without an is_all check, as at the other progress levels.
        viewHolder.setText(R.id.tv_avaliable_point, data.getAvailable_point());
        viewHolder.setText(R.id.tv_report_customs, "" + data.getReport_customers());
        viewHolder.setText(R.id.tv_kp_meet,""+data.getKp_meet_rate());
        viewHolder.setText(R.id.tv_install_screen,""+data.getInstalled_screen_rate());
        viewHolder.setText(R.id.tv_try_play,""+data.getTrial_seeding_rate());
    }

    @Nullable
    @Override
    protected List<TreeItem> initChildList(SaleProgressManageBean.SubBeanX.SubBean data) {

        // is_all reaches the SubBeanY beans here, before createTreeItemList wraps them.
        for (SaleProgressManageBean.SubBeanX.SubBean.SubBeanY subBeanY : data.getSub()){
            subBeanY.setIs_all(data.getIs_all());
        }
        // Each SubBeanY becomes a SaleProgressManageData4 leaf with this row as its parent.
        return ItemHelperFactory.createTreeItemList(data.getSub(), SaleProgressManageData4.class, this);
    }

}
