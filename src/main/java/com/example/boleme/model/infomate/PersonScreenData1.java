/*
 * Top level of a tree of org rows that show points, cash rate, monthly person and screen figures,
 * cost and profit. onBindViewHolder styles the org-name cell the same way as the
 * customer-management rows. initChildList wraps the sub-beans as PersonScreenData2 items and
 * pre-expands those whose org name matches one of two fixed names. onExpand inserts this item's
 * expanded children right after it in the adapter's data list and notifies the adapter of that
 * range.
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

public class PersonScreenData1 extends TreeItemGroup<PersonScreenBean> {

    @Override
    protected void onExpand() {
        // Without an item manager there is no adapter to insert into, so expanding does nothing.
        // Example: an item at position 4 with 3 expanded children puts them at positions 5, 6 and
        // 7 and reports 3 items inserted from position 5.
        ItemManager itemManager = getItemManager();
        if (itemManager == null) return;
        //获取当前元素在总元素中的位置
        int position = itemManager.getItemPosition(this);
        //获取data集合
        List<TreeItem> list = itemManager.getAdapter().getDatas();

        //添加当前元素的子元素到data集合的position+1的位置处
        list.addAll(position + 1, getExpandChild());
        //通知刷新
        itemManager.getAdapter().notifyItemRangeInserted(position + 1, getExpandChild().size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_person_screen_;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder) {
        TextView view = viewHolder.getTextView(R.id.tv_business_center);
        // Org id "1" or level "2" gets c_3498db at size 12. Levels "3" and "4" get size 11, with
        // c_4ec3f9 and c_333 respectively.
        if (data.getData_level().equals("2") || data.getOrg_id().equals("1")) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));
            view.setTextSize(12);
        } else if (data.getData_level().equals("1") || data.getOrg_id().equals("1")) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));
            view.setTextSize(12);
        } else if (data.getData_level().equals("3")) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_4ec3f9));
            view.setTextSize(11);
        } else if (data.getData_level().equals("4")) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
            view.setTextSize(11);
        }
        // Childless rows end in c_333 whatever their level.
        if (getExpandChild().size() <= 0) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }
        // Appending "" turns a null org name into the text "null" instead of passing null to the
        // cell.
        viewHolder.setText(R.id.tv_business_center, data.getOrg_name() + "");
        viewHolder.setText(R.id.tv_points, data.getAvailable_point() + "");
        viewHolder.setText(R.id.tv_cash_trde, data.getCash_rate());
        viewHolder.setText(R.id.tv_month_person_value, data.getMonth_real_user_effect());
        viewHolder.setText(R.id.tv_month_screen_value, data.getMonth_real_screen_effect());
        viewHolder.setText(R.id.tv_month_costing, data.getCost());
        viewHolder.setText(R.id.tv_month_geting, data.getMonth_profit());
    }

    @Nullable
    @Override
    protected List<TreeItem> initChildList(PersonScreenBean carListBean) {
        List<PersonScreenBean.SubBeanX> subBean = carListBean.getSub();

        List<TreeItem> list = ItemHelperFactory.createTreeItemList(carListBean.getSub(), PersonScreenData2.class, this);

        // The null check lets a bean without a sub list skip the expansion pass. list.get(i) is
        // paired with subBean.get(i), so the factory list must follow the sub list's order, with
        // one item for each sub-bean.
        for (int i = 0; subBean != null && i < subBean.size(); i++) {
            boolean isClose = subBean.get(i).getOrg_name().equals("区客") || subBean.get(i).getOrg_name().equals("大客");
            if (isClose && subBean != null && subBean.size() > 0) {
                TreeItem treeItemGroup = list.get(i);
                if (treeItemGroup instanceof TreeItemGroup) {
                    ((TreeItemGroup) treeItemGroup).setExpand(true);
                }
            }
        }
        return list;
    }

}
