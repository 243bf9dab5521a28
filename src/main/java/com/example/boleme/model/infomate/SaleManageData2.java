/*
 * Represents a second-level row in a sale-manage tree list, backed by a RecyclerView adapter
 * through the tree adapter's ItemManager. Its children are SaleManageData3 items built from the
 * bean's sub list, after each sub bean receives this bean's is_all value. When expanded, it
 * splices those children into the adapter's flat data list directly after itself. Binding styles
 * the org-name label by data level and org id, turns it c_333 when there are no children, and
 * fills the count and rate columns. It hides the available-point column when is_all is "0".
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

public class SaleManageData2 extends TreeItemGroup<SaleManageBean.SubBeanX> {

    /**
     * Children go in at position+1 so they appear directly under this row in the flat list. The
     * range notification uses the same start and count as the insertion so the adapter matches the
     * list. For example, a group at position 4 with 3 children gains items at 5, 6 and 7, and
     * notifyItemRangeInserted(5, 3) is sent.
     */
    @Override
    protected void onExpand() {
        ItemManager itemManager = getItemManager();
        // Without a manager there is no list to insert into, so expanding changes nothing on
        // screen.
        if (itemManager != null) {
            int position = itemManager.getItemPosition(this);
            List<TreeItem> itemList = itemManager.getAdapter().getDatas();
            itemList.addAll(position + 1, getExpandChild());
            itemManager.getAdapter().notifyItemRangeInserted(position + 1, getExpandChild().size());
        }
    }

    @Nullable
    @Override
    protected List<TreeItem> initChildList(SaleManageBean.SubBeanX data) {
        // is_all is copied down before the children are created, so each SaleManageData3 row
        // applies the same available-point visibility rule as this row.
        for (SaleManageBean.SubBeanX.SubBean subBean : data.getSub()){
            subBean.setIs_all(data.getIs_all());
        }
        // Each sub bean is wrapped in a SaleManageData3 item with this group as its parent.
        return ItemHelperFactory.createTreeItemList(data.getSub(), SaleManageData3.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sale_manage;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder) {
        // Branch order matters: data level "2" or org id "1" is tested first, so an org id of "1"
        // gets c_3498db at 12f whatever the level.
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
        // This runs after the level styling, so a row with no children shows its name in c_333,
        // overriding the level color but not the size.
        if (getExpandChild().size() <= 0) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }
        viewHolder.setText(R.id.tv_business_center,  "" + data.getOrg_name());
        // The available point is passed as is, without the "" + prefix used for the other columns.
        viewHolder.setText(R.id.tv_avaliable_point, data.getAvailable_point());
        // When is_all is "0" the divider and the available-point column are hidden; other values
        // leave their visibility as it was.
        if (data.getIs_all().equals("0")) {
            viewHolder.setVisible(R.id.view_line, false);
            viewHolder.setVisible(R.id.tv_avaliable_point, false);
        }
        // The "" + prefix turns each value into its string form, so a null value is shown as the
        // text null.
        viewHolder.setText(R.id.tv_report_customs, "" + data.getReport_customers());
        viewHolder.setText(R.id.tv_family, ""+data.getInstalled_screen_home());
        viewHolder.setText(R.id.tv_sale_office, ""+data.getInstalled_screen_office());
        viewHolder.setText(R.id.tv_sale_office_building, ""+data.getInstalled_screen_office_building());
        viewHolder.setText(R.id.tv_install_screen_percent, ""+data.getInstalled_screen_rate());
    }
}
