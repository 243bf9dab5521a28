/*
 * Renders child industry names for the right-hand list, coloring a name red when that child is
 * checked and dark gray otherwise.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.IndustryModel;

import java.util.List;

public class IndustryRightAdapter extends BaseQuickAdapter<IndustryModel.ValuesBean.ChildBean, BaseViewHolder> {
    public IndustryRightAdapter(int layoutResId, @Nullable List<IndustryModel.ValuesBean.ChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryModel.ValuesBean.ChildBean item) {
        helper.setText(R.id.item_industryright_name_tv,item.getName());

        // Only the text color changes. The else branch is needed so a recycled row drops the red
        // of a previously checked child.
        if(item.isIscheck()){
            helper.setTextColor(R.id.item_industryright_name_tv, ContextCompat.getColor(mContext,R.color.c_red));
        }else{
            helper.setTextColor(R.id.item_industryright_name_tv, ContextCompat.getColor(mContext,R.color.c_333));
        }

    }
}
