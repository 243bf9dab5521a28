/*
 * Leaf level of the customer-management tree: binds one CustomManageBean.SubBeanX.SubBean.SubBeanY
 * row with the shared layout. It is a plain item with no children, so the binding styles the
 * org-name cell by data level alone. Its is_all value comes from the parent row, which sets it in
 * initChildList before this item is created.
 */
package com.example.boleme.model.infomate;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.ui.widget.treeadpter.base.ViewHolder;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;

public class CustomerManageData4 extends TreeItem<CustomManageBean.SubBeanX.SubBean.SubBeanY> {
    @Override
    public int getLayoutId() {
        return R.layout.item_custom_manage;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder) {
        TextView view= viewHolder.getTextView(R.id.tv_business_center);
        // This level has no child-count override, so the level branch decides the final colour.
        // For example, level "3" stays c_4ec3f9 at size 11, where a childless group above would
        // turn c_333.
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
        viewHolder.setText(R.id.tv_business_center,data.getOrg_name());
        // is_all "0" hides the points cell and divider line and shows report and dealt amounts.
        // Otherwise, conversion rate, daily visit and dealt customers fill those cells.
        if(data.getIs_all().equals("0")){
            viewHolder.setText(R.id.tv_avaliable_point,data.getAvailable_point()+"");
            viewHolder.setVisible(R.id.tv_avaliable_point,false);
            viewHolder.setVisible(R.id.view_value_line,false);
            viewHolder.setText(R.id.tv_reportCustomer,data.getReport_customers());
            viewHolder.setText(R.id.tv_report_cash_value,data.getReport_amount());
            viewHolder.setText(R.id.tv_trans_customs,data.getDealed_customers());
            viewHolder.setText(R.id.tv_trans_cash,data.getDealed_amount());
        }else {
            // Appending "" turns the points value into text before it is set on the cell.
            viewHolder.setText(R.id.tv_avaliable_point, data.getAvailable_point() + "");
            viewHolder.setText(R.id.tv_reportCustomer, data.getReport_customers());
            viewHolder.setText(R.id.tv_report_cash_value, data.getConversion_rate());
            viewHolder.setText(R.id.tv_trans_customs, data.getDaily_visit());
            viewHolder.setText(R.id.tv_trans_cash, data.getDealed_customers());
        }
    }
}
