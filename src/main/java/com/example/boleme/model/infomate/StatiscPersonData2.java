/*
 * Second tier of the statistics tree: wraps a SubBeanX under a StatiscPersonData1 parent and
 * builds StatiscPersonData3 children from its own sub list. It binds the same five columns into
 * item_layout_statisc, with the same level-based styling as the tier above. Expanding inserts its
 * children into the adapter's shared list directly below this row.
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

public class StatiscPersonData2 extends TreeItemGroup<StatisticsPersonelBean.SubBeanX> {
    @Override
    public int getLayoutId() {
        return R.layout.item_layout_statisc;
    }

    @Override
    protected void onExpand() {
        ItemManager manager = getItemManager();
        // Skipped when no manager is set, leaving the list untouched.
        if (manager != null) {
            int position = manager.getItemPosition(this);
            List list = manager.getAdapter().getDatas();
            // Children fill positions from position + 1 onward. For example, a row at 7 with three
            // children fills 8 to 10 and notifies (8, 3). Mutating the list first keeps it in step
            // with the notify call.
            list.addAll(position + 1, getExpandChild());
            manager.getAdapter().notifyItemRangeInserted(position + 1, getExpandChild().size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        TextView tv = holder.getTextView(R.id.tv_business_center);
        // Level "1" or "2", or org_id "1", gives c_3498db at 12sp; "3" gives c_4ec3f9 at 11sp; "4"
        // gives c_333 at 11sp. Other levels set nothing.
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
        // Rows with nothing to expand fall back to c_333 but keep the size set above.
        if (getExpandChild().size()<=0){
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }
        // A null value prints as "null" because of the string concatenation.
        holder.setText(R.id.tv_business_center, "" + data.getOrg_name());
        holder.setText(R.id.tv_can_sale, "" + data.getAvailable_point());
        holder.setText(R.id.tv_business_line, "" + data.getBusiness_line());
        holder.setText(R.id.tv_product_line, "" + data.getProduct_line());
        holder.setText(R.id.tv_server_line, "" + data.getService_line());
    }

    @Override
    @Nullable
    protected List<TreeItem> initChildList(StatisticsPersonelBean.SubBeanX dataBean) {
        // Every child is built as a StatiscPersonData3 with this item as parent; unlike the top
        // tier, none is set expanded here.
        return ItemHelperFactory.createTreeItemList(dataBean.getSub(), StatiscPersonData3.class, this);//需要创建的数据类小
    }
}
