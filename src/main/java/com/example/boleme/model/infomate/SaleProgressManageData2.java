/*
 * Second-level row of the sales-progress tree, created by SaleProgressManageData1 for each
 * SubBeanX. It copies its is_all value onto each sub bean, then turns its sub list into
 * SaleProgressManageData3 rows. When expanded it splices those rows into the adapter's flat list
 * just below itself. Binding uses the shared progress layout: level-based styling of the org-name
 * label, a c_333 override for rows without children, and the customer, meeting, install and trial
 * columns.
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

public class SaleProgressManageData2 extends TreeItemGroup<SaleProgressManageBean.SubBeanX> {

    /**
     * Children are inserted at position+1 and announced with the same start and count. For
     * example, a row at position 6 with 4 children adds items 7 to 10 and sends
     * notifyItemRangeInserted(7, 4).
     */
    @Override
    protected void onExpand() {
        ItemManager itemManager = getItemManager();
        // If the item is not attached to a manager, expansion does nothing.
        if (itemManager != null) {
            int position = itemManager.getItemPosition(this);
            List<TreeItem> itemList = itemManager.getAdapter().getDatas();
            itemList.addAll(position + 1, getExpandChild());
            itemManager.getAdapter().notifyItemRangeInserted(position + 1, getExpandChild().size());
        }
    }

    @Nullable
    @Override
    protected List<TreeItem> initChildList(SaleProgressManageBean.SubBeanX data) {

        // is_all is copied to every sub bean before the SaleProgressManageData3 items are created
        // from them.
        for (SaleProgressManageBean.SubBeanX.SubBean subBean : data.getSub()){
            subBean.setIs_all(data.getIs_all());
        }
        return ItemHelperFactory.createTreeItemList(data.getSub(), SaleProgressManageData3.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sale_progress_manage;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder) {
        // Org id "1" or level "2" is checked first and gives c_3498db at 12f; level "3" gives
        // c_4ec3f9 at 11f and level "4" gives c_333 at 11f.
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
        // This runs after the level chain, so c_333 wins for rows without children while the text
        // size set by the level stays.
        if (getExpandChild().size() <= 0) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }
        viewHolder.setText(R.id.tv_business_center,  "" + data.getOrg_name());
        // No is_all check applies, so this column is not hidden at this level.
        viewHolder.setText(R.id.tv_avaliable_point, data.getAvailable_point());
        viewHolder.setText(R.id.tv_report_customs, "" + data.getReport_customers());
        viewHolder.setText(R.id.tv_kp_meet,""+data.getKp_meet_rate());
        viewHolder.setText(R.id.tv_install_screen,""+data.getInstalled_screen_rate());
        viewHolder.setText(R.id.tv_try_play,""+data.getTrial_seeding_rate());
    }
}
