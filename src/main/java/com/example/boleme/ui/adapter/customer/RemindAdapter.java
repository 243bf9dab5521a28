/*
 * Binds reminder rows and groups them by date: the date label appears only on the first row of
 * each run of equal getTime values, while every row shows its time and content.
 */
package com.example.boleme.ui.adapter.customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.RemindEntity;

/**
 * 提醒适配器
 */
public class RemindAdapter extends BaseQuickAdapter<RemindEntity.ListBean.ArrayBean, BaseViewHolder> {
    public RemindAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindEntity.ListBean.ArrayBean item) {

        // Row 0 has no row before it and always shows its date. For later rows, times A, A, B show
        // the date on rows 0 and 2 only, because row 1 matches row 0.
        if (helper.getLayoutPosition() > 0) {
            if (getData().get(helper.getLayoutPosition()).getTime().equals(getData().get(helper.getLayoutPosition() - 1).getTime())) {
                helper.setGone(R.id.tv_date, false);
            } else {
                helper.setGone(R.id.tv_date, true);
            }
            helper.setText(R.id.tv_time, item.getTime1())
                    .setText(R.id.tv_date, item.getTime())
                    .setText(R.id.tv_content, item.getContent());

        } else {
            helper.setText(R.id.tv_time, item.getTime1())
                    .setGone(R.id.tv_date, true)
                    .setText(R.id.tv_date, item.getTime())
                    .setText(R.id.tv_content, item.getContent());
        }
    }
}
