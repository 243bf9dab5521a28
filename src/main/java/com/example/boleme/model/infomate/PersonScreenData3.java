/*
 * Fills one expandable row of the item_person_screen_ layout from a SubBean: the organization
 * name, available points, cash rate, monthly user and screen effect, cost and profit. The name's
 * color and size come from the bean's data level and org id, and a row whose getExpandChild() list
 * is empty is then recolored c_333. The children of this group are built from the bean's sub list
 * as PersonScreenData4 rows. All styling is set before any text, and the text setters run last.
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

public class PersonScreenData3 extends TreeItemGroup<PersonScreenBean.SubBeanX.SubBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_person_screen_;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {

        TextView  mTvbusinesscenter=holder.getTextView(R.id.tv_business_center);

        // data_level and org_id must be non-null, because equals is called on them. Level "2" or
        // org_id "1" gives the c_3498db color at 12 sp. For example, level "3" with org_id "7"
        // skips this branch and the next one and lands in the c_4ec3f9 branch at 11 sp.
        if (data.getData_level().equals("2") || data.getOrg_id().equals("1")){
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_3498db));
            mTvbusinesscenter.setTextSize(12);
        }else{
            if(data.getData_level().equals("1") || data.getOrg_id().equals("1")) {
                holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));
                mTvbusinesscenter.setTextSize(12);

            } else {
                // Levels other than "1" to "4" set nothing in this chain, so the name keeps the
                // color and size its TextView already carries.
                if (data.getData_level().equals("3")) {
                    holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_4ec3f9));
                    mTvbusinesscenter.setTextSize(11);

                }else{
                    if (data.getData_level().equals("4")) {
                        holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
                        mTvbusinesscenter.setTextSize(11);

                    }
                }
            }
        }
        // This check runs after the level styling. When getExpandChild() is empty, the color
        // becomes c_333 whatever the level, but the 11 or 12 sp size chosen above stays.
        if (getExpandChild().size()>0) {

        }else{
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_333));

        }
        // String concatenation turns a null org name or point value into the text "null". The five
        // setters below pass the bean values unchanged.
        holder.setText(R.id.tv_business_center, "" + data.getOrg_name());
        holder.setText(R.id.tv_points, "" + data.getAvailable_point());
        holder.setText(R.id.tv_cash_trde, data.getCash_rate());
        holder.setText(R.id.tv_month_person_value, data.getMonth_real_user_effect());
        holder.setText(R.id.tv_month_screen_value, data.getMonth_real_screen_effect());
        holder.setText(R.id.tv_month_costing, data.getCost());
        holder.setText(R.id.tv_month_geting, data.getMonth_profit());
    }

    @Nullable
    @Override
    protected List<TreeItem> initChildList(PersonScreenBean.SubBeanX.SubBean data) {
        // Each entry of data.getSub() is wrapped in a PersonScreenData4 that has this group as its
        // parent.
        return ItemHelperFactory.createTreeItemList(data.getSub(), PersonScreenData4.class, this);
    }
}
