/*
 * Binds delay-request rows showing brand, company, creation time, industry, an optional
 * signing-body line and a review status label. The mbAdmin flag, set through setAdmin, decides
 * whether the commit button can show. Status codes 1, 2 and 3 map to the pending, approved and
 * refused labels.
 */
package com.example.boleme.ui.adapter.customer;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.DelayListData;

public class DelayCheckAdapter extends BaseQuickAdapter<DelayListData.DelayListBean,BaseViewHolder>{

    /**
     * When true, the commit button is hidden for statuses 1 to 3. When false, it shows only for
     * status 3.
     */
    private boolean mbAdmin = false;

    public DelayCheckAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DelayListData.DelayListBean item) {
        helper.setText(R.id.tv_brandName,item.getFullBrand())
                .setText(R.id.tv_companyName,item.getCustomerCompany())
                .setText(R.id.tv_time,item.getCreateTime())
                .setText(R.id.tv_industry,item.getIndustry())
                .setGone(R.id.tv_signBody,mContext.getString(R.string.proxy).equals(item.getAttribute())&&!TextUtils.isEmpty(item.getContract()))
                .setText(R.id.tv_signBody, String.format(mContext.getString(R.string.sign_set),
                        TextUtils.isEmpty(item.getContract())?"":item.getContract()))
                .addOnClickListener(R.id.btn_commit);
        int status = item.getStatusExamine();
        if (mbAdmin){
            helper.setGone(R.id.btn_commit,false);
            if (status ==1)helper.setText(R.id.tv_status,"待审核");
            else if (status ==2)helper.setText(R.id.tv_status,"已通过");
            else if (status ==3)helper.setText(R.id.tv_status,"已拒绝");
        }else {
            // Outside admin mode, only a refused item (status 3) shows the commit button.
            if (status ==1)helper.setText(R.id.tv_status,"待审核").setGone(R.id.btn_commit,false);
            else if (status ==2)helper.setText(R.id.tv_status,"已通过").setGone(R.id.btn_commit,false);
            else if (status ==3)helper.setText(R.id.tv_status,"已拒绝").setGone(R.id.btn_commit,true);
        }
    }

    /**
     * Rebinds every row, since the flag changes button visibility on each item.
     */
    public void setAdmin(boolean isAdmin){
        this.mbAdmin=isAdmin;
        notifyDataSetChanged();

    }
}
