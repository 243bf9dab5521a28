/*
 * Second level of the person-and-screen tree: binds a PersonScreenBean.SubBeanX row with the same
 * layout and styling as the top level, and wraps its sub list as PersonScreenData3 items. onExpand
 * splices the expanded children into the adapter's flat data list just below this row, so their
 * positions follow from this row's current position. At this level, no child is pre-expanded and
 * no field is copied down.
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

public class PersonScreenData2 extends TreeItemGroup<PersonScreenBean.SubBeanX> {
    @Override
    protected void onExpand() {
        // Returns early when the item is not attached to a manager. The child list is read twice,
        // so it must not change between the insert and the notify.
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
        // The level branches run first, and the childless check afterwards only overrides the
        // colour. A childless level "3" row therefore shows c_333 at size 11.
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
        if (getExpandChild().size() <= 0) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }
        viewHolder.setText(R.id.tv_business_center, data.getOrg_name() + "");
        // Points are turned into text by appending "", while the other cells take the bean's
        // values as they are.
        viewHolder.setText(R.id.tv_points, data.getAvailable_point() + "");
        viewHolder.setText(R.id.tv_cash_trde, data.getCash_rate());
        viewHolder.setText(R.id.tv_month_person_value, data.getMonth_real_user_effect());
        viewHolder.setText(R.id.tv_month_screen_value, data.getMonth_real_screen_effect());
        viewHolder.setText(R.id.tv_month_costing, data.getCost());
        viewHolder.setText(R.id.tv_month_geting, data.getMonth_profit());
    }

    @Nullable
    @Override
    protected List<TreeItem> initChildList(PersonScreenBean.SubBeanX subBeanX) {
        // Children are built from getSub() without copying any field down, unlike the
        // customer-management levels.
        return ItemHelperFactory.createTreeItemList(subBeanX.getSub(), PersonScreenData3.class, this);
    }
}
