/*
 * Binds one contact record per list row, filling ten label and value pairs: name, phone, sex,
 * department, job, WeChat, email, birthday, interests and home address. The record's role picks
 * the label wording. Role 1 gets fixed executor labels, and any other role gets customer-contact
 * labels numbered by the item's user order. Each field's container row is shown only when its
 * value is non-empty. Both branches set every label and every container's visibility, so a
 * recycled view holder never keeps text or visibility from the row it showed before.
 */
package com.example.boleme.ui.adapter.customer;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.presenter.customer.ContactsBean;

public class ContactDetailAdapter extends BaseQuickAdapter<ContactsBean, BaseViewHolder> {
    /**
     * The layout id is passed to the base adapter, which inflates it for every row.
     */
    public ContactDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Called by the base adapter for each bound position. TextUtils.isEmpty is true for null as
     * well as "", so a missing field hides its whole ll_ row even though its label and value text
     * are still written.
     */
    @Override
    protected void convert(BaseViewHolder helper, ContactsBean item) {
        // Only the exact value 1 selects the executor labels; 0, 2 or any other role falls to the
        // numbered customer-contact branch.
        if (item.getRole() == 1) {
            // Executor labels are constant strings with no order number. Each ll_ row still
            // follows its own field, so a role-1 contact with only a name and phone shows just
            // those two rows.
            helper.setText(R.id.tv_contactNameNo, "执行人：")
                    .setGone(R.id.ll_contact, !TextUtils.isEmpty(item.getContactName()))
                    .setText(R.id.tv_contactName, item.getContactName())
                    .setGone(R.id.ll_phone, !TextUtils.isEmpty(item.getPhone()))
                    .setText(R.id.tv_phoneNo, "执行人手机：")
                    .setText(R.id.tv_phone, item.getPhone())
                    .setText(R.id.tv_sexNo, "执行人性别：")
                    .setGone(R.id.ll_sex, !TextUtils.isEmpty(item.getSex()))
                    .setText(R.id.tv_sex, item.getSex())
                    .setText(R.id.tv_departmentNo, "执行人部门：")
                    .setGone(R.id.ll_department, !TextUtils.isEmpty(item.getDepartment()))
                    .setText(R.id.tv_department, item.getDepartment())
                    .setText(R.id.tv_jobNo, "执行人职务：")
                    .setGone(R.id.ll_job, !TextUtils.isEmpty(item.getJob()))
                    .setText(R.id.tv_job, item.getJob())
                    .setText(R.id.tv_wechatNo, "执行人微信：")
                    .setGone(R.id.ll_wechat, !TextUtils.isEmpty(item.getWechat()))
                    .setText(R.id.tv_wechat, item.getWechat())
                    .setText(R.id.tv_emailNo, "执行人邮箱：")
                    .setGone(R.id.ll_email, !TextUtils.isEmpty(item.getEmail()))
                    .setText(R.id.tv_email, item.getEmail())
                    .setText(R.id.tv_birthdayNo, "执行人生日：")
                    .setGone(R.id.ll_birthday, !TextUtils.isEmpty(item.getBirthday()))
                    .setText(R.id.tv_birthday, item.getBirthday())
                    .setText(R.id.tv_interestNo, "执行人兴趣爱好：")
                    .setGone(R.id.ll_interest, !TextUtils.isEmpty(item.getInterest()))
                    .setText(R.id.tv_interest, item.getInterest())
                    .setText(R.id.tv_homeAddressNo, "执行人家庭住址：")
                    .setGone(R.id.ll_homeAddress, !TextUtils.isEmpty(item.getHomeAddress()))
                    .setText(R.id.tv_homeAddress, item.getHomeAddress());
        } else {
            // Labels put the user order between the field name and the colon, e.g. a contact with
            // userOrder 2 gets "客户联系人2：" and "手机2：". The calls run in a different order from the
            // role-1 branch but cover the same ten rows.
            helper
                    .setGone(R.id.ll_contact, !TextUtils.isEmpty(item.getContactName()))
                    .setGone(R.id.ll_phone, !TextUtils.isEmpty(item.getPhone()))
                    .setGone(R.id.ll_sex, !TextUtils.isEmpty(item.getSex()))
                    .setGone(R.id.ll_department, !TextUtils.isEmpty(item.getDepartment()))
                    .setGone(R.id.ll_job, !TextUtils.isEmpty(item.getJob()))
                    .setText(R.id.tv_contactNameNo, "客户联系人" + item.getUserOrder() + "：")
                    .setText(R.id.tv_contactName, item.getContactName())
                    .setText(R.id.tv_phoneNo, "手机" + item.getUserOrder() + "：")
                    .setText(R.id.tv_phone, item.getPhone())
                    .setText(R.id.tv_sexNo, "性别" + item.getUserOrder() + "：")
                    .setText(R.id.tv_sex, item.getSex())
                    .setText(R.id.tv_departmentNo, "部门" + item.getUserOrder() + "：")
                    .setText(R.id.tv_department, item.getDepartment())
                    .setText(R.id.tv_jobNo, "职务" + item.getUserOrder() + "：")
                    .setText(R.id.tv_job, item.getJob())
                    .setGone(R.id.ll_wechat, !TextUtils.isEmpty(item.getWechat()))
                    .setText(R.id.tv_wechatNo, "微信" + item.getUserOrder() + "：")
                    .setText(R.id.tv_wechat, item.getWechat())
                    .setGone(R.id.ll_email, !TextUtils.isEmpty(item.getEmail()))
                    .setText(R.id.tv_emailNo, "邮箱" + item.getUserOrder() + "：")
                    .setText(R.id.tv_email, item.getEmail())
                    .setGone(R.id.ll_birthday, !TextUtils.isEmpty(item.getBirthday()))
                    .setText(R.id.tv_birthdayNo, "生日" + item.getUserOrder() + "：")
                    .setText(R.id.tv_birthday, item.getBirthday())
                    .setGone(R.id.ll_interest, !TextUtils.isEmpty(item.getInterest()))
                    .setText(R.id.tv_interestNo, "兴趣爱好" + item.getUserOrder() + "：")
                    .setText(R.id.tv_interest, item.getInterest())
                    .setGone(R.id.ll_homeAddress, !TextUtils.isEmpty(item.getHomeAddress()))
                    .setText(R.id.tv_homeAddressNo, "家庭住址" + item.getUserOrder() + "：")
                    .setText(R.id.tv_homeAddress, item.getHomeAddress());
        }
    }
}
