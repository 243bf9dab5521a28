/*
 * Binds each follow-up person option in a popup list: the name, plus a check icon and red text
 * when the option is checked, or no icon and gray c_666 text otherwise.
 */
package com.example.boleme.ui.adapter.customer;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.FollowPerson;

import java.util.List;

/**
 * 跟进人
 * pop内容适配器
 */
public class RecordPopContentAdapter extends BaseQuickAdapter<FollowPerson.ListBean.ChildBean, BaseViewHolder> {
    public RecordPopContentAdapter(int layoutResId, @Nullable List<FollowPerson.ListBean.ChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowPerson.ListBean.ChildBean item) {
        helper.setText(R.id.tv_item_name, item.getName());
        // Icon and color are set together in both branches, so a recycled row never keeps the look
        // of its previous item.
        if (item.isCheck()) {
            helper.setVisible(R.id.img_choose, true).setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.c_red));

        } else {
            helper.setVisible(R.id.img_choose, false).setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.c_666));
        }
    }

}
