/*
 * Lists customers with brand, company and industry, and shows a transfer or grab icon on img_type
 * depending on the item's state text.
 */
package com.example.boleme.ui.adapter.customer;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.CustomerInfo;

public class CustomerInfoAdapter extends BaseQuickAdapter<CustomerInfo.ListBean, BaseViewHolder> {
    public CustomerInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfo.ListBean item) {
        // The icon's click listener is added for every row, including rows where the icon is
        // hidden below.
        helper.setText(R.id.tv_band_name, item.getBrand())
                .setText(R.id.tv_company_name, item.getCustomerCompany())
                .setGone(R.id.tv_industry, !TextUtils.isEmpty(item.getIndustry()))
                .setText(R.id.tv_industry, item.getIndustry())
                .addOnClickListener(R.id.img_type);
        // The state is dereferenced directly, so every item must carry a non-null state. "转"
        // selects ic_zhuan, "抢" selects ic_qiang, and any other text hides the icon.
        if (item.getState().equals("转")) {
            helper.setImageResource(R.id.img_type, R.mipmap.ic_zhuan)
                    .setGone(R.id.img_type, true);
        } else if (item.getState().equals("抢")) {
            helper.setImageResource(R.id.img_type, R.mipmap.ic_qiang)
                    .setGone(R.id.img_type, true);
        } else {
            helper.setGone(R.id.img_type, false);
        }
    }
}
