/*
 * Represents one top-level row of a sales management tree list backed by a SaleManageBean, and
 * builds, expands and draws that row. initChildList copies the bean's is_all flag onto each sub
 * entry, turns the entries into SaleManageData2 child items and marks some of them to start
 * expanded. onExpand splices those children into the adapter's flat item list right after this
 * row. onBindViewHolder styles the row and fills its text views from the bean.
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

public class SaleManageData1 extends TreeItemGroup<SaleManageBean> {

    @Override
    protected void onExpand() {
        // With no manager the group is not attached to an adapter, so expanding does nothing.
        ItemManager itemManager = getItemManager();
        if (itemManager != null) {
            int itemPosition = itemManager.getItemPosition(this);
            List<TreeItem> treeItemList = itemManager.getAdapter().getDatas();
            // Inserting at itemPosition + 1 puts the children directly below this row; the list
            // must change before the notify call so the adapter reads the new items.
            treeItemList.addAll(itemPosition + 1, getExpandChild());
            // The start and count match the insert above, so RecyclerView adds exactly the new
            // rows instead of redrawing the whole list.
            itemManager.getAdapter().notifyItemRangeInserted(itemPosition + 1, getExpandChild().size());
        }
    }

    @Nullable
    @Override
    protected List<TreeItem> initChildList(SaleManageBean data) {
        // Copying is_all down first means each child carries the parent's value when its own item
        // is built and bound.
        for (SaleManageBean.SubBeanX subBeanX : data.getSub()) {
            subBeanX.setIs_all(data.getIs_all());
        }
        List<SaleManageBean.SubBeanX> list = data.getSub();
        List<TreeItem> listitem = ItemHelperFactory.createTreeItemList(data.getSub(), SaleManageData2.class, this);
        // Index i is used in both list and listitem, so this relies on createTreeItemList
        // returning one item per bean, in the same order.
        for (int i = 0; i < list.size(); i++) {
            // groups named "区客" or "大客" start expanded
            if ((list.get(i).getOrg_name().equals("区客") || list.get(i).getOrg_name().equals("大客"))
                    && list != null && list.size() > 0) {
                TreeItem saleManageData2 = listitem.get(i);
                if (saleManageData2 instanceof TreeItemGroup) {
                    ((TreeItemGroup) saleManageData2).setExpand(true);
                }
            }
        }
        return listitem;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sale_manage;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder) {
        TextView tv_business_center= viewHolder.getTextView(R.id.tv_business_center);
        // Example: data_level "2" or org_id "1" gives blue c_3498db at size 12 (SP units for
        // TextView.setTextSize); level "3" gives c_4ec3f9 at 11; level "4" gives c_333 at 11; any
        // other level sets neither colour nor size here.
        if (data.getData_level().equals("2") || data.getOrg_id().equals("1")) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_3498db));
            tv_business_center.setTextSize(12);
        } else if (data.getData_level().equals("1") || data.getOrg_id().equals("1")) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_3498db));
            tv_business_center.setTextSize(12);
        } else if (data.getData_level().equals("3")) {
            viewHolder.setTextColor(R.id.tv_business_center,ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_4ec3f9));
            tv_business_center.setTextSize(11);
        } else if (data.getData_level().equals("4")) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_333));
            tv_business_center.setTextSize(11);
        }
        // A row with no children is drawn in c_333 whatever its level, and keeps the text size
        // chosen above; for example, a level "3" row without children gets c_333 at size 11.
        if (getExpandChild().size()<=0){
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }
        // Appending "" turns a null name into the text "null" instead of passing null.
        viewHolder.setText( R.id.tv_business_center, data.getOrg_name()+ "");
        viewHolder.setText( R.id.tv_avaliable_point, data.getAvailable_point());
        // With is_all "0" the available-point column and its divider line are hidden.
        if (data.getIs_all().equals("0")) {
            viewHolder.setVisible( R.id.view_line, false);
            viewHolder.setVisible( R.id.tv_avaliable_point, false);
        }
        viewHolder.setText( R.id.tv_report_customs, data.getReport_customers()+ "");
        viewHolder.setText( R.id.tv_family, data.getInstalled_screen_home() + "");
        viewHolder.setText( R.id.tv_sale_office, data.getInstalled_screen_office() + "");
        viewHolder.setText( R.id.tv_sale_office_building, data.getInstalled_screen_office_building() + "");
        viewHolder.setText(R.id.tv_install_screen_percent, data.getInstalled_screen_rate() + "");
    }
}
