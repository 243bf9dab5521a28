/*
 * Third tier of the statistics tree: wraps a SubBean and binds the shared five-column row with
 * level-based styling. It builds StatiscPersonData4 leaf items from its sub list. It does not
 * override onExpand, so expansion follows the TreeItemGroup base behavior rather than the splice
 * used by the two tiers above.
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

public class StatiscPersonData3 extends TreeItemGroup<StatisticsPersonelBean.SubBeanX.SubBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_layout_statisc;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        TextView tv = holder.getTextView(R.id.tv_business_center);
        // Same level rules as the upper tiers: "1"/"2" or org_id "1" gives c_3498db at 12sp, "3"
        // gives c_4ec3f9 at 11sp, and "4" gives c_333 at 11sp.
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
        // Overrides the level color with c_333 when this group has no children to expand.
        if (getExpandChild().size()<=0){
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }
        // Null fields show as the text "null" rather than failing.
        holder.setText(R.id.tv_business_center, "" + data.getOrg_name());
        holder.setText(R.id.tv_can_sale, "" + data.getAvailable_point());
        holder.setText(R.id.tv_business_line, "" + data.getBusiness_line());
        holder.setText(R.id.tv_product_line, "" + data.getProduct_line());
        holder.setText(R.id.tv_server_line, "" + data.getService_line());
    }

    @Override
    @Nullable
    protected List<TreeItem> initChildList(StatisticsPersonelBean.SubBeanX.SubBean dataBean) {
        // Children are StatiscPersonData4, the last tier, each built with this item as its parent.
        return ItemHelperFactory.createTreeItemList(dataBean.getSub(), StatiscPersonData4.class, this);//需要创建的数据类人员
    }
}
