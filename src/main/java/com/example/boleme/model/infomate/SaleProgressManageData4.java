/*
 * Leaf row of the sales-progress tree, one per SubBeanY, created by SaleProgressManageData3. It
 * has no children and no empty-child override, so the label color and size come only from the
 * level and org-id chain. The other columns of item_sale_progress_manage are filled from the bean.
 */
package com.example.boleme.model.infomate;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.ui.widget.treeadpter.base.ViewHolder;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;

public class SaleProgressManageData4 extends TreeItem<SaleProgressManageBean.SubBeanX.SubBean.SubBeanY>{
    @Override
    public int getLayoutId() {
        return R.layout.item_sale_progress_manage;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder) {
        // For example, level "3" with org id "5" fails the first two tests and gets c_4ec3f9 at
        // 11f. A level outside "1" to "4", with an org id other than "1", leaves the label style
        // unchanged.
        TextView tv_business_center = viewHolder.getTextView(R.id.tv_business_center);
        if (data.getData_level().equals("2") || (data.getOrg_id().equals("1"))) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));
            tv_business_center.setTextSize(12f);
        } else if (data.getData_level().equals("1") || (data.getOrg_id().equals("1"))) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));
            tv_business_center.setTextSize(12f);
        } else if (data.getData_level().equals("3")) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_4ec3f9));
            tv_business_center.setTextSize(11f);
        } else if (data.getData_level().equals("4")) {
            viewHolder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
            tv_business_center.setTextSize(11f);
        }
        viewHolder.setText(R.id.tv_business_center, ""+data.getOrg_name());
        // The available point is set directly, and no is_all check hides it.
        viewHolder.setText(R.id.tv_avaliable_point,data.getAvailable_point());
        // The other columns take the string form of each value via "" +.
        viewHolder.setText(R.id.tv_report_customs,""+data.getReport_customers());
        viewHolder.setText(R.id.tv_kp_meet,""+data.getKp_meet_rate());
        viewHolder.setText(R.id.tv_install_screen,""+data.getInstalled_screen_rate());
        viewHolder.setText(R.id.tv_try_play,""+data.getTrial_seeding_rate());

    }
}
