/*
 * Binds refusal reasons as a vertical timeline of description and time. The first entry gets the
 * red circle instead of the grey one and has no line above it. The last entry has no line below
 * it.
 */
package com.example.boleme.ui.adapter.customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.ProtectionDetail;

public class DelayRefusedReasonAdapter extends BaseQuickAdapter<ProtectionDetail.ProtectionReject,BaseViewHolder> {

    public DelayRefusedReasonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtectionDetail.ProtectionReject item) {
        helper.setText(R.id.tv_refuse_reason,item.getRejectDesc());
        helper.setText(R.id.tv_time,item.getCreateTime());
        int position = helper.getPosition();
        // With a single item only this branch runs, so that item's down line stays as the layout
        // sets it.
        if (position==0){
            helper.setGone(R.id.up_line,false);
            helper.setGone(R.id.red_circle_out,true);
            helper.setGone(R.id.red_circle_in,true);
            helper.setGone(R.id.grey_circle,false);
        }else if (position==getItemCount()-1){
            helper.setGone(R.id.down_line,false);
        }
    }

}
