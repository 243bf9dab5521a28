/*
 * Formats one customer check result. It first sets the fields every row shares, then works out the
 * advertising yes/no and review status labels, then chooses a layout from the pre flag, the status
 * and the state text. In this adapter setGone(id, true) shows a view and false removes it from the
 * layout. Views are reused between rows, so each branch sets the visibility of every view it
 * depends on.
 */
package com.example.boleme.ui.adapter.customer;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.CheckRepeat;

public class CheckRepeatAdapter extends BaseQuickAdapter<CheckRepeat.ListBean, BaseViewHolder> {
    /**
     * Review status codes: 0 pending, 1 passed, 2 refused.
     */
    private static final String PENDING = "0";
    private static final String PASSED = "1";
    private static final String REFUSED = "2";

    public CheckRepeatAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * In the chain below, tv_signBody is visible only when the attribute equals the proxy string.
     */
    @Override
    protected void convert(BaseViewHolder helper, CheckRepeat.ListBean item) {
        // A null attribute is treated as not matching the proxy attribute. Proxy rows hide the
        // signing body, and a null contract prints as an empty string.
        helper.setText(R.id.tv_band_name, item.getBrand())
                .setText(R.id.tv_customer_name, item.getCustomerCompany())
                .setGone(R.id.tv_signBody, mContext.getString(R.string.proxy).equals(item.getAttribute()))
                .setText(R.id.tv_signBody, String.format(mContext.getString(R.string.sign_body_set),
                        TextUtils.isEmpty(item.getContract()) ? "" : item.getContract()))
                .addOnClickListener(R.id.img_type)
                .setGone(R.id.iv_red_line, item.getIsRed() == 1);
        //	是否发送广告	0：表示否；1：是
        String isSendAdvertise;
        // Any value other than "1", including null, shows "no".
        if (item.getAdvertisement() != null && "1".equals(item.getAdvertisement())) {
            isSendAdvertise = mContext.getString(R.string.yes);
        } else {
            isSendAdvertise = mContext.getString(R.string.no);
        }
        //审核状态	0:审核中;1:审核通过;2:审核不通过
        String statusExamine = "";
        // Any other status, including null, leaves the label empty, so the line ends at the colon.
        if (PENDING.equals(item.getStatusExamine())) {
            statusExamine = mContext.getString(R.string.check_pending);
        } else if (PASSED.equals(item.getStatusExamine())) {
            statusExamine = mContext.getString(R.string.have_passed);
        } else if (REFUSED.equals(item.getStatusExamine())) {
            statusExamine = mContext.getString(R.string.have_refused);
        }
        // Pre "1" marks a pre-customer row: the time reads as a submit time, the action icon and
        // state text are hidden, the info slot shows the pre-customer image, and the advertising
        // slot shows the review status.
        if (item.getPre().equals("1")) {
            helper.setText(R.id.tv_create_time, mContext.getString(R.string.submit_time_colon) + item.getCreateTime())
                    .setGone(R.id.img_type, false)
                    .setGone(R.id.tv_state, false)
                    .setGone(R.id.img_info, true)
                    .setImageResource(R.id.img_info, R.mipmap.ic_pre_customer)
                    .setGone(R.id.tv_duty_person, !TextUtils.isEmpty(item.getUserName()))
                    .setText(R.id.tv_duty_person, mContext.getString(R.string.responsible_person_colon) + item.getUserName())
                    .setGone(R.id.tv_company_name, false)
                    .setGone(R.id.tv_send_advertise, true)
                    .setText(R.id.tv_send_advertise, mContext.getString(R.string.check_status_colon) + statusExamine)
                    .setGone(R.id.tv_follow_status, false);
        } else {
            // Every other row shows a creation time, then splits on status.
            helper.setText(R.id.tv_create_time, mContext.getString(R.string.create_time_colon) + item.getCreateTime());
            // Status 1 rows show the ocean image in the info slot and always show the advertising
            // line.
            if (item.getStatus() == 1) {
                helper.setImageResource(R.id.img_info, R.mipmap.ic_big_ocean)
                        .setGone(R.id.tv_send_advertise, true);
                // State is compared with a string resource, so it matches only when the server
                // text equals that resource's text in the current locale.
                if (mContext.getString(R.string.grab).equals(item.getState())) {
                    //状态：抢单
                    helper.setGone(R.id.tv_duty_person, false)
                            .setGone(R.id.img_type, "1".equals(item.getRule()))//是否有规则：0：没有；1：有
                            .setText(R.id.tv_send_advertise, mContext.getString(R.string.give_advertisement_colon) + isSendAdvertise)
                            .setGone(R.id.tv_follow_status, !TextUtils.isEmpty(item.getFollowStatus()))
                            .setText(R.id.tv_follow_status, mContext.getString(R.string.follow_state_colon) + item.getFollowStatus());
                    // Approval "1" shows a greyed grab icon with the state text. The icon is made
                    // unclickable, even though a click listener was added for it above.
                    if ("1".equals(item.getApproval())) {
                        helper.setImageResource(R.id.img_type, R.mipmap.ic_qiang_gray);
                        helper.setGone(R.id.tv_state, true);
                        helper.getView(R.id.img_type).setClickable(false);
                    } else {
                        helper.setImageResource(R.id.img_type, R.mipmap.ic_qiang)
                                .addOnClickListener(R.id.img_type)
                                .setGone(R.id.tv_state, false);
                        // Re-enabled here because a reused row may have been disabled by the
                        // approved branch.
                        helper.getView(R.id.img_type).setClickable(true);
                    }

                } else {
                    helper.setGone(R.id.img_type, false)
                            .setGone(R.id.tv_state, false)
                            .setGone(R.id.tv_duty_person, !TextUtils.isEmpty(item.getUserName()))
                            .setText(R.id.tv_duty_person, mContext.getString(R.string.responsible_person_colon) + item.getUserName())
                            .setText(R.id.tv_send_advertise, mContext.getString(R.string.give_advertisement_colon) + isSendAdvertise)
                            .setGone(R.id.tv_follow_status, !TextUtils.isEmpty(item.getFollowStatus()))
                            .setText(R.id.tv_follow_status, mContext.getString(R.string.follow_state_colon) + item.getFollowStatus());
                }
                // Runs after the state branch, so its visibility settings win. A real user name
                // shows the child company line with the organization id and hides the info icon; a
                // null or "none" name shows the info icon and hides both company and responsible
                // person.
                if (item.getUserName() != null && !mContext.getString(R.string.user_none).equals(item.getUserName())) {
                    helper.setGone(R.id.img_info, false)
                            .setGone(R.id.tv_company_name, true)
                            .setText(R.id.tv_company_name, mContext.getString(R.string.child_company_colon) + item.getOrganizationId());
                } else {
                    helper.setGone(R.id.img_info, true)
                            .setGone(R.id.tv_company_name, false)
                            .setGone(R.id.tv_duty_person, false);
                }

            } else {
                // Rows with any status other than 1 never show the state text, and each branch
                // below uses the big info image.
                helper.setGone(R.id.tv_state, false);
                // A grab row shows the grab icon and no responsible person; an empty industry or
                // source hides that line.
                if (mContext.getString(R.string.grab).equals(item.getState())) {
                    //状态：抢单
                    helper.setGone(R.id.img_type, true)
                            .setGone(R.id.img_info, true)
                            .setImageResource(R.id.img_info, R.mipmap.ic_big_info)
                            .setGone(R.id.tv_duty_person, false)
                            .setImageResource(R.id.img_type, R.mipmap.ic_qiang)
                            .setGone(R.id.tv_company_name, false)
                            .setGone(R.id.tv_send_advertise, !TextUtils.isEmpty(item.getIndustry()))
                            .setText(R.id.tv_send_advertise, mContext.getString(R.string.industry_colon) + item.getIndustry())
                            .setGone(R.id.tv_follow_status, !TextUtils.isEmpty(item.getSource()))
                            .setText(R.id.tv_follow_status, mContext.getString(R.string.customer_source_colon) + item.getSource());
                } else if (mContext.getString(R.string.transfer).equals(item.getState())) {
                    // A transfer row shows the transfer icon and shows the responsible person only
                    // when a user name is present. A null name hides the line, so its "null" text
                    // is never seen.
                    helper.setGone(R.id.img_type, true)
                            .setGone(R.id.img_info, true)
                            .setImageResource(R.id.img_info, R.mipmap.ic_big_info)
                            .setGone(R.id.tv_duty_person, !TextUtils.isEmpty(item.getUserName()))
                            .setText(R.id.tv_duty_person, mContext.getString(R.string.responsible_person_colon) + item.getUserName())
                            .setImageResource(R.id.img_type, R.mipmap.ic_zhuan)
                            .setGone(R.id.tv_company_name, false)
                            .setGone(R.id.tv_send_advertise, !TextUtils.isEmpty(item.getIndustry()))
                            .setText(R.id.tv_send_advertise, mContext.getString(R.string.industry_colon) + item.getIndustry())
                            .setGone(R.id.tv_follow_status, !TextUtils.isEmpty(item.getSource()))
                            .setText(R.id.tv_follow_status, mContext.getString(R.string.customer_source_colon) + item.getSource());
                } else {
                    // Any other state shows no action icon.
                    helper.setGone(R.id.img_type, false)
                            .setGone(R.id.img_info, true)
                            .setImageResource(R.id.img_info, R.mipmap.ic_big_info)
                            .setGone(R.id.tv_duty_person, false)
                            .setGone(R.id.tv_company_name, false)
                            .setGone(R.id.tv_send_advertise, !TextUtils.isEmpty(item.getIndustry()))
                            .setText(R.id.tv_send_advertise, mContext.getString(R.string.industry_colon) + item.getIndustry())
                            .setGone(R.id.tv_follow_status, !TextUtils.isEmpty(item.getSource()))
                            .setText(R.id.tv_follow_status, mContext.getString(R.string.customer_source_colon) + item.getSource());
                }

            }
        }

    }

}
