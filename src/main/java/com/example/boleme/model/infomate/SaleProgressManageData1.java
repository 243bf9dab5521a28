/*
 * Top-level row of a sales-progress tree; it wraps a SaleProgressManageBean and builds one
 * SaleProgressManageData2 child per sub bean. While building the children it copies this bean's
 * is_all to each sub bean and marks the group items whose org name matches either of two fixed
 * names as expanded. Expanding inserts the children into the adapter's flat list right after this
 * row and notifies the adapter of that range. Binding styles the org-name label by level and org
 * id and fills the columns of item_sale_progress_manage, showing the available point with no
 * is_all check.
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

public class SaleProgressManageData1 extends TreeItemGroup<SaleProgressManageBean>{
    /**
     * This uses the same splice as the other group levels. For example, a row at position 0 with 2
     * children adds items at 1 and 2 and notifies the range (1, 2).
     */
    @Override
    protected void onExpand() {
        ItemManager itemManager = getItemManager();
        if (itemManager != null) {
            int position = itemManager.getItemPosition(this);
            List<TreeItem> itemList = itemManager.getAdapter().getDatas();
            itemList.addAll(position+1, getExpandChild());
            itemManager.getAdapter().notifyItemRangeInserted(position+1, getExpandChild().size());
        }
    }

    @Nullable
    @Override
    protected List<TreeItem> initChildList(SaleProgressManageBean data) {
        List<SaleProgressManageBean.SubBeanX> subBeen=data.getSub();
        // The loop relies on treeItems having the same order and length as subBeen, so index i in
        // both refers to the same sub bean.
        List<TreeItem> treeItems= ItemHelperFactory.createTreeItemList(data.getSub(), SaleProgressManageData2.class, this);
        for (int i=0;i<subBeen.size();i++){
            // Here is_all is copied after the child items are made, the reverse of the order used
            // by the lower levels.
            subBeen.get(i).setIs_all(data.getIs_all());
            // the "区客" and "大客" groups start expanded
            if(subBeen.get(i).getOrg_name().equals("区客")||(subBeen.get(i).getOrg_name().equals("大客"))){
                if(subBeen!=null&&subBeen.size()>0){
                    TreeItem treeItem=treeItems.get(i);
                    // Only TreeItemGroup items can be expanded, so the instanceof check skips any
                    // other item type the factory returns.
                    if (treeItem instanceof TreeItemGroup){
                        ((TreeItemGroup)treeItem).setExpand(true);
                    }
                }
            }
        }
        // The list holds the created children, with the matching ones already flagged as expanded.
        return treeItems;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sale_progress_manage;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder) {
        // The styling chain matches the other levels: org id "1" or level "2" first, then level
        // "1", "3" and "4"; other levels leave the style unchanged.
        TextView tv_business_center = viewHolder.getTextView(R.id.tv_business_center);
        if (data.getData_level().equals("2")||(data.getOrg_id().equals("1"))) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));
            tv_business_center.setTextSize(12f);
        } else if (data.getData_level().equals("1")||(data.getOrg_id().equals("1"))) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));
            tv_business_center.setTextSize(12f);
        } else if (data.getData_level().equals("3")) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_4ec3f9));
            tv_business_center.setTextSize(11f);
        } else if (data.getData_level().equals("4")) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
            tv_business_center.setTextSize(11f);
        }
        // A row with no expandable children is shown in c_333, overriding the level color.
        if (getExpandChild().size() <= 0) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }
        viewHolder.setText(R.id.tv_business_center, "" + data.getOrg_name());
        // This level has no is_all check, so the available-point column always keeps its bound
        // value.
        viewHolder.setText(R.id.tv_avaliable_point, data.getAvailable_point());
        viewHolder.setText(R.id.tv_report_customs, "" + data.getReport_customers());
        viewHolder.setText(R.id.tv_kp_meet,""+data.getKp_meet_rate());
        viewHolder.setText(R.id.tv_install_screen,""+data.getInstalled_screen_rate());
        viewHolder.setText(R.id.tv_try_play,""+data.getTrial_seeding_rate());
    }
}
