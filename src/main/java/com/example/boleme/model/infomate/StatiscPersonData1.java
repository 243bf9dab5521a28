/*
 * Top tier of a four-level statistics tree. Each instance wraps one StatisticsPersonelBean and
 * builds its children as StatiscPersonData2 items from the bean's sub list. It binds the org name,
 * the available points and three line values into item_layout_statisc. Expanding splices the
 * expanded children straight into the adapter's shared data list, just below this row. Child
 * groups named "区客" or "大客" are marked expanded when the child list is built.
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

public class StatiscPersonData1 extends TreeItemGroup<StatisticsPersonelBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_layout_statisc;
    }

    @Override
    protected void onExpand() {
        // With no manager there is nothing to update, so expansion is skipped silently.
        ItemManager manager = getItemManager();
        if (manager != null) {
            int position = manager.getItemPosition(this);
            List list = manager.getAdapter().getDatas();
            // Children go in right after this row. At position 3 with two children, they land at 4
            // and 5, and the notify call below reports (4, 2). The list is changed before the
            // notify call so the adapter sees matching data.
            list.addAll(position + 1, getExpandChild());
            manager.getAdapter().notifyItemRangeInserted(position + 1, getExpandChild().size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        TextView tv = holder.getTextView(R.id.tv_business_center);

        // Style follows data_level. Level "1" or "2", or org_id "1", gives c_3498db at 12sp. Level
        // "3" gives c_4ec3f9 at 11sp, and level "4" gives c_333 at 11sp. Any other level sets no
        // style, so the view keeps what it already had.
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

        // A row with no expandable children is drawn in c_333 whatever its level, while the text
        // size chosen above stays.
        if (getExpandChild().size()<=0){
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }
        // Concatenating with "" turns a null getter result into the text "null" instead of
        // throwing.
        holder.setText(R.id.tv_business_center, "" + data.getOrg_name());
        holder.setText(R.id.tv_can_sale, "" + data.getAvailable_point());
        holder.setText(R.id.tv_business_line, "" + data.getBusiness_line());
        holder.setText(R.id.tv_product_line, "" + data.getProduct_line());
        holder.setText(R.id.tv_server_line, "" + data.getService_line());

    }

    @Override
    @Nullable
    protected List<TreeItem> initChildList(StatisticsPersonelBean dataBean) {
        List<StatisticsPersonelBean.SubBeanX> beans = dataBean.getSub();
        List<TreeItem> beanX = ItemHelperFactory.createTreeItemList(dataBean.getSub(), StatiscPersonData2.class, this);//需要创建的数据类表

        // Pairs beans.get(i) with beanX.get(i), so it relies on the factory returning one item per
        // bean, in the same order.
        for (int i = 0; i < beans.size(); i++) {
            // Only children named "区客" or "大客" are set expanded, and only when they are groups;
            // every other child keeps its default state.
            if (beans.get(i).getOrg_name().equals("区客")||beans.get(i).getOrg_name().equals("大客")) {
                if (beans != null && beans.size() > 0) {
                    TreeItem item = beanX.get(i);
                    if (item instanceof TreeItemGroup) {//子元素项目数据类如果是Group类型
                        ((TreeItemGroup) item).setExpand(true);
                    }
                }
            }
        }

        return beanX;
    }

}
