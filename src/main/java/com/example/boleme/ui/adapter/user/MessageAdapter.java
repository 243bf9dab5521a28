/*
 * Binds each message list item: title, creation time formatted as date and time, and content go
 * into the row's text views, and the tv_reader marker is shown only when the item's state is 1.
 */
package com.example.boleme.ui.adapter.user;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.MessageModel;
import com.example.utils.TimeUtils;

import java.util.List;

/**
 * Rows use the layout id passed to the constructor; the data list may be null and be supplied
 * later through the adapter's data methods.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageModel.ListBean, BaseViewHolder> {
    public MessageAdapter(int layoutResId, @Nullable List<MessageModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel.ListBean item) {
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_time, TimeUtils.getTime(item.getCreateTime(),TimeUtils.DATE_FORMAT_DATE_TIME));
        helper.setText(R.id.tv_info,item.getContent());
        helper.setGone(R.id.tv_reader,false);
        // BaseQuickAdapter's setGone treats true as visible and false as gone, so any state other
        // than 1 hides the marker.
        if (item.getState() == 1){
            helper.setGone(R.id.tv_reader,true);
        }else {
            helper.setGone(R.id.tv_reader,false);
        }
    }
}
