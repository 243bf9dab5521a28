/*
 * Binds follow-person entries as title rows. The checked entry gets a white background and the
 * others use bg_color. A dot marks entries whose child selection flag is set.
 */
package com.example.boleme.ui.adapter.customer;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.FollowPerson;

import java.util.List;

public class PopRecordAdapter extends BaseQuickAdapter<FollowPerson.ListBean,BaseViewHolder> {

    public PopRecordAdapter(int layoutResId, @Nullable List<FollowPerson.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowPerson.ListBean item) {

        helper.setText(R.id.tv_title, item.getName());
        // Both branches set a color, so a recycled row never keeps the previous item's highlight.
        if (!item.isCheck()){
            helper.setBackgroundColor(R.id.chose_title_area, ContextCompat.getColor(mContext, R.color.bg_color));
        }else {
            helper.setBackgroundColor(R.id.chose_title_area, Color.WHITE);
        }
        // setVisible hides the dot as INVISIBLE rather than GONE, so it still takes up space and
        // the row layout does not shift.
        if (item.isChildSelected()){
            helper.setVisible(R.id.chose_dot,true);
        }else {
            helper.setVisible(R.id.chose_dot,false);
        }
    }
}
