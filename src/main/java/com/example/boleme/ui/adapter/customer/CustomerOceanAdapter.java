/*
 * Lists customers with brand, company, follow status, a sign-body line and a red-line marker. For
 * "抢" items it also shows a grab icon whose look and clickability depend on approval.
 */
package com.example.boleme.ui.adapter.customer;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.CustomerOcean;

public class CustomerOceanAdapter extends BaseQuickAdapter<CustomerOcean.ListBean, BaseViewHolder> {

    public CustomerOceanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerOcean.ListBean item) {
        // Putting the literal first in equals lets a null state or attribute simply fail the
        // match. The sign body needs both the proxy attribute and a non-empty contract.
        helper.setText(R.id.tv_band_name, item.getBrand())
                .setText(R.id.tv_company_name, item.getCustomerCompany())
                .setGone(R.id.tv_follow_status, !TextUtils.isEmpty(item.getFollowStatus()))
                .setText(R.id.tv_follow_status, item.getFollowStatus())
                .setGone(R.id.img_type, "抢".equals(item.getState()))
                .setGone(R.id.tv_signBody, mContext.getString(R.string.proxy).equals(item.getAttribute()) && !TextUtils.isEmpty(item.getContract()))
                .setText(R.id.tv_signBody, String.format(mContext.getString(R.string.sign_set), TextUtils.isEmpty(item.getContract()) ? "" : item.getContract()))
                .setGone(R.id.img_red_line, item.getIsRed() == 1);
        if ("抢".equals(item.getState())) {
            // Approval "1" shows a gray icon and the tv_state view and disables clicks. Any other
            // value, null included, shows the active icon and wires its click.
            if ("1".equals(item.getApproval())) {
                helper.setImageResource(R.id.img_type, R.mipmap.ic_qiang_gray)
                        .setGone(R.id.tv_state, true);
                // A recycled holder may keep the listener from an earlier unapproved row, so
                // clickability is set explicitly in both branches.
                helper.getView(R.id.img_type).setClickable(false);
            } else {
                helper.setImageResource(R.id.img_type, R.mipmap.ic_qiang)
                        .addOnClickListener(R.id.img_type)
                        .setGone(R.id.tv_state, false);
                helper.getView(R.id.img_type).setClickable(true);
            }
        } else {
            helper.setGone(R.id.tv_state, false);
        }
    }
}
