/*
 * Lists refusal reasons, one text per row. It starts with no rows, and the strings are supplied
 * through the base adapter.
 */
package com.example.boleme.ui.adapter.customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;

/**
 * Lists the reasons a reported customer was refused, one text per row.
 */
public class RefusedReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RefusedReasonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row text is the string exactly as given.
        helper.setText(R.id.tv_refuse_reason, item);
    }
}
