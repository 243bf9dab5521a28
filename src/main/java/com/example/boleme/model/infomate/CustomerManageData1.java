/*
 * Binds the top level of a customer-management tree and builds the level below it.
 * onBindViewHolder styles the org-name cell by data level and child count, then fills the metric
 * cells in one of two modes chosen by is_all. initChildList copies this bean's is_all onto every
 * sub-bean, wraps the sub-beans as CustomerManageData2 items, and pre-expands those whose org name
 * matches one of two fixed names. The levels below repeat the same layout and binding rules, so
 * the is_all value set at the root decides the mode for the whole subtree.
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

public class CustomerManageData1 extends TreeItemGroup<CustomManageBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_custom_manage;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder) {
        TextView view= viewHolder.getTextView(R.id.tv_business_center);
        // Level "2" or org id "1" gets c_3498db at size 12. Any row with org id "1" stops here, so
        // the next branch is reached only for level "1".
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
        // This runs after the level branches, so a group with no expanded children is recoloured
        // c_333 but keeps the size chosen above. For example, a level "3" row with no children
        // ends as c_333 at size 11.
        if(getExpandChild().size()<=0){
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
        }

        viewHolder.setText(R.id.tv_business_center,data.getOrg_name());
        // When is_all is "0", the points cell and its divider line are hidden, and the cells show
        // report amount and dealt amount. Any other value shows conversion rate and daily visit in
        // those cells instead.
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
    protected List<TreeItem> initChildList(CustomManageBean carListBean) {
        // The loop dereferences getSub(), so the bean must carry a non-null sub list. is_all is
        // copied before the factory call so that each child binds in the same mode as this row.
        List<CustomManageBean.SubBeanX> subBean= carListBean.getSub();
        for (CustomManageBean.SubBeanX subBeanX : subBean) {
            subBeanX.setIs_all(carListBean.getIs_all());
        }
        List<TreeItem> list=ItemHelperFactory.createTreeItemList(carListBean.getSub(), CustomerManageData2.class, this);
        for(int i=0;i<subBean.size();i++){
            // list.get(i) is paired with subBean.get(i), so the factory's list must hold one item
            // per sub-bean, in the same order. Only items that are groups can be expanded.
            boolean isClose=subBean.get(i).getOrg_name().equals("区客")||subBean.get(i).getOrg_name().equals("大客");
            if(isClose&&subBean!=null&&subBean.size()>0){
                TreeItem treeItemGroup = list.get(i);
                if(treeItemGroup instanceof TreeItemGroup){
                    ((TreeItemGroup)treeItemGroup).setExpand(true);
                }
            }
        }
        return list;
    }
}
