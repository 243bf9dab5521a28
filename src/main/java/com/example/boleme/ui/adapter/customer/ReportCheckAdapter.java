/*
 * Binds company report review rows: brand, company, report time, industry, an optional sign-body
 * line, a status label and a commit button whose clicks go to the adapter's child-click listener.
 * Button visibility depends on the tag set through setTag, then on the review status, then on the
 * item's local-to-country flag, so the last check can still hide a button the earlier ones showed.
 */
package com.example.boleme.ui.adapter.customer;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.ReportData;

/**
 * 企业审核adapter
 */
public class ReportCheckAdapter extends BaseQuickAdapter<ReportData.ListBean, BaseViewHolder> {

    private String tag = "0";
    private static final String LOCAL_TO_COUNTRY = "1";

    /**
     * @param layoutResId 布局layout
     */
    public ReportCheckAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportData.ListBean item) {
        helper.setText(R.id.tv_brandName, item.getFullBrand())//品牌名称
                .setText(R.id.tv_companyName, item.getCustomerCompany())//企业名
                .setText(R.id.tv_time, item.getCreateTime())//报备时间
                .setText(R.id.tv_industry_name, item.getIndustry())//行业名称
                .setGone(R.id.tv_signBody, mContext.getString(R.string.proxy).equals(item.getAttribute()) && !TextUtils.isEmpty(item.getContract()))
                .setText(R.id.tv_signBody, String.format(mContext.getString(R.string.sign_set), (TextUtils.isEmpty(item.getContract()) ? "" : item.getContract())))
                .addOnClickListener(R.id.btn_commit);
        String status = item.getStatusExamine();
        String localToCoutry = item.getLocalToCountry();

        if (LOCAL_TO_COUNTRY.equals(tag)) {
            helper.setGone(R.id.btn_commit, false);
            if ("0".equals(status)) {
                helper.setText(R.id.tv_status, "待审核");
            } else if ("1".equals(status)) {
                helper.setText(R.id.tv_status, "已通过");
            } else if ("2".equals(status)) {
                helper.setText(R.id.tv_status, "已拒绝");
            }
        } else {
            if ("0".equals(status)) {
                helper.setText(R.id.tv_status, "待审核")
                        .setGone(R.id.btn_commit, false);

            } else if ("1".equals(status)) {
                helper.setText(R.id.tv_status, "已通过")
                        .setGone(R.id.btn_commit, false);
            } else if ("2".equals(status)) {
                helper.setText(R.id.tv_status, "已拒绝")
                        .setGone(R.id.btn_commit, true);
            }
        }
        // A flag of "1" hides the button even for a rejected item in the default mode.
        if (LOCAL_TO_COUNTRY.equals(localToCoutry)) {
            helper.setGone(R.id.btn_commit, false);
        }
    }

    /**
     * Redraws all rows because the tag changes each row's button.
     */
    public void setTag(String tag) {
        this.tag = tag;
        notifyDataSetChanged();
    }
}
