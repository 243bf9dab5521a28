/*
 * Fills a feedback record row with its creator, its formatted creation time and its status text,
 * using a layout supplied by the caller.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.FeedBackModel;
import com.example.utils.TimeUtils;

import java.util.List;

public class FeedbackRecordAdapter extends BaseQuickAdapter<FeedBackModel.ValuesBean, BaseViewHolder> {


    public FeedbackRecordAdapter(int layoutResId, @Nullable List<FeedBackModel.ValuesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackModel.ValuesBean item) {
        // String concatenation makes a null creator show as the text "null" instead of failing.
        helper.setText(R.id.tv_name, item.getCreateMan() + "");
        // The creation time is formatted with the date-and-time pattern constant from TimeUtils.
        helper.setText(R.id.tv_time, TimeUtils.getTime(item.getCreateTime(), TimeUtils.DATE_FORMAT_DATE_TIME));
        helper.setText(R.id.tv_info, item.getStatus());
    }
}
