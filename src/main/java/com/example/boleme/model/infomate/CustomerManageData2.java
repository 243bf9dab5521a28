/*
 * Second level of the customer-management tree: binds a CustomManageBean.SubBeanX row and builds
 * its children as CustomerManageData3 items. Binding follows the same level styling and is_all
 * modes as the top level. Before building the children, initChildList pushes this row's is_all,
 * itself copied down from the parent, onto each child, so the mode stays the same all the way down
 * the tree. Unlike the top level, no child is pre-expanded here.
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

public class CustomerManageData2 extends TreeItemGroup<CustomManageBean.SubBeanX> {
    @Override
    public int getLayoutId() {
        return R.layout.item_custom_manage;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder) {
        TextView view= viewHolder.getTextView(R.id.tv_business_center);
        // Branch order matters here. Org id "1" always takes the first branch, level "3" maps to
        // c_4ec3f9, and level "4" maps to c_333, both at size 11.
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
        // A row with no expanded children is shown in c_333 whatever its level, after its size was
        // already chosen above.
        if(getExpandChild().size()<=0){
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }

        viewHolder.setText(R.id.tv_business_center,data.getOrg_name());
        // With is_all "0", the points cell and divider are hidden even though the points text is
        // still set. Any other value leaves their visibility untouched.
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
    protected List<TreeItem> initChildList(CustomManageBean.SubBeanX subBeanX) {
        // getSub() must not be null, since the loop iterates it directly. An empty list simply
        // skips the loop.
        List<CustomManageBean.SubBeanX.SubBean> subBean= subBeanX.getSub();
        for (CustomManageBean.SubBeanX.SubBean subBean1 : subBean) {
            subBean1.setIs_all(subBeanX.getIs_all());
        }
        return ItemHelperFactory.createTreeItemList(subBeanX.getSub(), CustomerManageData3.class, this);
    }
}
