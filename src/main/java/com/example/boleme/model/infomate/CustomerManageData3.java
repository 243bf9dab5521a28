/*
 * Third level of the customer-management tree: binds a CustomManageBean.SubBeanX.SubBean row and
 * builds its children as CustomerManageData4 leaf items. Binding follows the same rules as the
 * levels above: it first styles the org-name cell by data level and child count, then fills the
 * metric cells in the mode chosen by is_all. initChildList hands this row's inherited is_all to
 * each child before the factory wraps them.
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

public class CustomerManageData3 extends TreeItemGroup<CustomManageBean.SubBeanX.SubBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_custom_manage;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder) {
        TextView view= viewHolder.getTextView(R.id.tv_business_center);
        // Example: level "4" with org id "5" skips the first three branches and ends as c_333 at
        // size 11. Level "2" ends as c_3498db at size 12.
        if(data.getData_level().equals("2")||data.getOrg_id().equals("1")){
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));
            view.setTextSize(12);
        }else if(data.getData_level().equals("1")||data.getOrg_id().equals("1")){
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));
            view.setTextSize(12);
        }else if(data.getData_level().equals("3")){
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_4ec3f9));
            view.setTextSize(11);
        }else if(data.getData_level().equals("4")){
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
            view.setTextSize(11);
        }
        // This runs after the level branches, so it overrides their colour for rows without
        // expanded children. A level "2" leaf therefore shows c_333 at size 12.
        if(getExpandChild().size()<=0){
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }
        viewHolder.setText(R.id.tv_business_center,data.getOrg_name());
        // Only is_all "0" shows report amount and dealt amount. Any other value, including one
        // inherited from the root, swaps in conversion rate, daily visit and dealt customers.
        if(data.getIs_all().equals("0")){
            viewHolder.setText(R.id.tv_avaliable_point,data.getAvailable_point()+"");
            viewHolder.setVisible(R.id.tv_avaliable_point,false);
            viewHolder.setVisible(R.id.view_value_line,false);
            viewHolder.setText(R.id.tv_reportCustomer,data.getReport_customers());
            viewHolder.setText(R.id.tv_report_cash_value,data.getReport_amount());
            viewHolder.setText(R.id.tv_trans_customs,data.getDealed_customers());
            viewHolder.setText(R.id.tv_trans_cash,data.getDealed_amount());
        }else {
            viewHolder.setText(R.id.tv_avaliable_point, data.getAvailable_point() + "");
            viewHolder.setText(R.id.tv_reportCustomer, data.getReport_customers());
            viewHolder.setText(R.id.tv_report_cash_value, data.getConversion_rate());
            viewHolder.setText(R.id.tv_trans_customs, data.getDaily_visit());
            viewHolder.setText(R.id.tv_trans_cash, data.getDealed_customers());
        }
    }
    @Nullable
    @Override
    protected List<TreeItem> initChildList(CustomManageBean.SubBeanX.SubBean subBean1) {
        // Children bind their own is_all, so it must be set here before they are wrapped. A null
        // sub list would throw in this loop.
        List<CustomManageBean.SubBeanX.SubBean.SubBeanY> subBeanY = subBean1.getSub();
        for (CustomManageBean.SubBeanX.SubBean.SubBeanY subBeanY1 : subBeanY) {
            subBeanY1.setIs_all(subBean1.getIs_all());
        }
        return ItemHelperFactory.createTreeItemList(subBean1.getSub(), CustomerManageData4.class, this);
    }
}
