package com.example.boleme.ui.adapter.customer;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.CustomerList;
import com.example.utils.StringUtils;

/**
 * Binds one customer row. Status, level, time, sign body and marker views are hidden when their
 * data is empty.
 */
public class CustomerAdapter extends BaseQuickAdapter<CustomerList.ListBean, BaseViewHolder> {
    public CustomerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerList.ListBean item) {
        // A null attribute is treated as not matching the proxy attribute. The sign body
        // is shown only for the proxy attribute with a non-empty contract. The call button is
        // hidden when there is no phone, but its click listener stays registered.
        helper.setText(R.id.tv_band_name, item.getFullBrand())
                .setText(R.id.tv_company_name, item.getCustomerCompany())
                .setGone(R.id.tv_follow_status, !StringUtils.isEmpty(item.getFollowStatus()))
                .setText(R.id.tv_follow_status, item.getFollowStatus())
                .setGone(R.id.tv_type, !StringUtils.isEmpty(item.getLevel()))
                .setText(R.id.tv_type, item.getLevel())
                .addOnClickListener(R.id.img_call)
                .setGone(R.id.img_call, !StringUtils.isEmpty(item.getPhone()))
                .setGone(R.id.tv_time, !StringUtils.isEmpty(item.getTime()))
                .setText(R.id.tv_time, String.format(mContext.getString(R.string.real_follow_time_set), item.getTime()))
                .setGone(R.id.tv_signBody, mContext.getString(R.string.proxy).equals(item.getAttribute()) && !TextUtils.isEmpty(item.getContract()))
                .setText(R.id.tv_signBody, String.format(mContext.getString(R.string.sign_set), TextUtils.isEmpty(item.getContract()) ? "" : item.getContract()))
                .setGone(R.id.img_ocean, !StringUtils.isEmpty(item.getReason()))
                .setGone(R.id.img_red_line, item.getIsRed() == 1);
    }
}
