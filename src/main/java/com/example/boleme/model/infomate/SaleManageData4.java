/*
 * Leaf row of the sale-manage tree, one per SubBeanY, created by SaleManageData3. It has no
 * children, so binding only styles the org-name label by data level and org id and fills the
 * columns of item_sale_manage. Unlike the group levels it has no empty-child check, so its label
 * color comes only from the level branches.
 */
package com.example.boleme.model.infomate;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.ui.widget.treeadpter.base.ViewHolder;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;

public class SaleManageData4 extends TreeItem<SaleManageBean.SubBeanX.SubBean.SubBeanY> {
    @Override
    public int getLayoutId() {
        return R.layout.item_sale_manage;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder) {
        // For example, level "3" with org id "7" fails the first two tests and gets c_4ec3f9 at
        // 11f, while org id "1" gets c_3498db at 12f at any level.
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
        viewHolder.setText(R.id.tv_business_center, "" + data.getOrg_name());
        // Set without a "" + prefix, unlike the columns below.
        viewHolder.setText(R.id.tv_avaliable_point, data.getAvailable_point());
        // is_all comes from the parent SaleManageData3, which copied it from its own bean.
        if (data.getIs_all().equals("0")) {
            viewHolder.setVisible(R.id.view_line, false);
            viewHolder.setVisible(R.id.tv_avaliable_point, false);
        }
        // Each remaining column shows the string form of its value via "" +.
        viewHolder.setText(R.id.tv_report_customs, "" + data.getReport_customers());
        viewHolder.setText(R.id.tv_family, "" + data.getInstalled_screen_home());
        viewHolder.setText(R.id.tv_sale_office, "" + data.getInstalled_screen_office());
        viewHolder.setText(R.id.tv_sale_office_building, "" + data.getInstalled_screen_office_building());
        viewHolder.setText(R.id.tv_install_screen_percent, "" + data.getInstalled_screen_rate());
    }
}
