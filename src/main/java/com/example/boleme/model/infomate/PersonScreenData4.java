/*
 * Fills a leaf row of the item_person_screen_ layout from a SubBeanY, using the same level-based
 * styling of the name and the same seven fields as PersonScreenData3. It extends TreeItem rather
 * than TreeItemGroup, so it builds no child list. It also has no empty-children recolor step, so
 * the color picked from data_level is the one that stays on screen.
 */
package com.example.boleme.model.infomate;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.ui.widget.treeadpter.base.ViewHolder;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;

public class PersonScreenData4 extends TreeItem<PersonScreenBean.SubBeanX.SubBean.SubBeanY> {

    @Override
    public int getLayoutId() {
        return R.layout.item_person_screen_;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {


        TextView  mTvbusinesscenter=holder.getTextView(R.id.tv_business_center);

        // data_level and org_id must be non-null here. Level "2" or org_id "1" gives c_3498db at
        // 12 sp. Level "3" gives c_4ec3f9 and level "4" gives c_333, both at 11 sp.
        if (data.getData_level().equals("2") || data.getOrg_id().equals("1")){
            holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_3498db));
            mTvbusinesscenter.setTextSize(12);
        }else{
            if(data.getData_level().equals("1") || data.getOrg_id().equals("1")) {
                holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_3498db));
                mTvbusinesscenter.setTextSize(12);

            } else {
                if (data.getData_level().equals("3")) {
                    holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_4ec3f9));
                    mTvbusinesscenter.setTextSize(11);

                }else{
                    // Any level outside "1" to "4" leaves the TextView's current color and size
                    // untouched.
                    if (data.getData_level().equals("4")) {
                        holder.setTextColor(R.id.tv_business_center, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
                        mTvbusinesscenter.setTextSize(11);
                    }
                }
            }
        }
        // Concatenating with "" makes a null name or point value show as "null". The other fields
        // go to setText as the bean holds them.
        holder.setText(R.id.tv_business_center, "" + data.getOrg_name());
        holder.setText(R.id.tv_points, "" + data.getAvailable_point());
        holder.setText(R.id.tv_cash_trde, data.getCash_rate());
        holder.setText(R.id.tv_month_person_value, data.getMonth_real_user_effect());
        holder.setText(R.id.tv_month_screen_value, data.getMonth_real_screen_effect());
        holder.setText(R.id.tv_month_costing, data.getCost());
        holder.setText(R.id.tv_month_geting, data.getMonth_profit());
    }

}
