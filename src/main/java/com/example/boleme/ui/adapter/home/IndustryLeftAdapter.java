/*
 * Renders the left-hand industry list. A category name is drawn red on white when its check flag
 * is set, and dark gray on the page background otherwise. Colors are resolved through the base
 * adapter's mContext.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.IndustryModel;

import java.util.List;

public class IndustryLeftAdapter extends BaseQuickAdapter<IndustryModel.ValuesBean, BaseViewHolder> {
    public IndustryLeftAdapter(int layoutResId, @Nullable List<IndustryModel.ValuesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryModel.ValuesBean item) {

        helper.setText(R.id.item_industryleft_name_tv,item.getName());
        // Both branches set text and background, since a recycled row would otherwise keep the
        // colors of the item it showed before.
        if(item.isIscheck()){
            helper.setTextColor(R.id.item_industryleft_name_tv, ContextCompat.getColor(mContext,R.color.c_red));
            helper.setBackgroundColor(R.id.item_industryleft_name_tv,ContextCompat.getColor(mContext,android.R.color.white));
        }else{

            helper.setTextColor(R.id.item_industryleft_name_tv, ContextCompat.getColor(mContext,R.color.c_333));
            helper.setBackgroundColor(R.id.item_industryleft_name_tv,ContextCompat.getColor(mContext,R.color.back_all));
        }
    }
}
