/*
 * Binds a customer row with its full brand and company name. The follow-status and level tags are
 * shown only when their text is non-empty.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.CustomerList;

import java.util.List;

public class SelectCustomAdapter extends BaseQuickAdapter<CustomerList.ListBean, BaseViewHolder> {
    public SelectCustomAdapter(int layoutResId, @Nullable List<CustomerList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomerList.ListBean item) {
        helper.setText(R.id.tv_band_name, item.getFullBrand());
        helper.setText(R.id.tv_company_name, item.getCustomerCompany());
        // TextUtils.isEmpty treats both null and "" as empty. An empty status removes the tag as
        // GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(item.getFollowStatus())){
            helper.setGone(R.id.tv_commit_case, false);
        }else {
            helper.setGone(R.id.tv_commit_case, true);
            helper.setText(R.id.tv_commit_case, item.getFollowStatus());
        }
        // Level follows the same rule: a null or empty level removes its tag, and any other level
        // is shown as its text.
        if (TextUtils.isEmpty(item.getLevel())){
            helper.setGone(R.id.tv_type, false);
        }else {
            helper.setGone(R.id.tv_type, true);
            helper.setText(R.id.tv_type, item.getLevel());
        }
    }
}
