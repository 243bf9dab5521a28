/*
 * Edits customer contacts in place. Each row shows numbered labels and editable fields bound to
 * one ContactsBean, and typing writes straight back into that bean through a per-field
 * TextWatcher. Watchers are stored in each EditText's tag so they can be found and removed on
 * rebind. The first contact marks contact, phone, gender and department with required stars, and
 * only rows from the third onward show a delete area. Gender, duty and birthday are text views
 * whose clicks go to the host.
 */
package com.example.boleme.ui.adapter.customer;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.presenter.customer.ContactsBean;
import com.example.boleme.utils.EmoJiFilter;

import java.util.List;

public class NewCustomerAdapter extends BaseQuickAdapter<ContactsBean, BaseViewHolder> {

    /**
     * The same list reference that was passed to the base adapter.
     */
    private List<ContactsBean> dataList;

    public NewCustomerAdapter(int layoutResId, @Nullable List<ContactsBean> data) {
        super(layoutResId, data);
        this.dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsBean item) {
        // Removal must come before setText. A watcher left from an earlier bind of this recycled
        // view would otherwise copy the new item's text into the old bean.
        for (int id : new int[]{R.id.et_contact, R.id.et_phone, R.id.et_department, R.id.et_wechat,
                R.id.et_mail, R.id.et_interesting, R.id.et_home_address}) {
            removeWatcher(helper.getView(id));
        }

        // Labels are numbered from 1, so the first contact's labels end in 1 and the second's in
        // 2.
        final int position = helper.getLayoutPosition();
        helper.addOnClickListener(R.id.tv_del).addOnClickListener(R.id.tv_duty)
                .addOnClickListener(R.id.tv_gender)
                .addOnClickListener(R.id.tv_birth)
                .setText(R.id.et_contact, item.getContactName())
                .setText(R.id.tv_contact_name, "客户联系人" + (position + 1))
                .setText(R.id.et_phone, item.getPhone())
                .setText(R.id.tv_phone_name, "手机" + (position + 1))
                .setText(R.id.tv_gender, item.getSex())
                .setText(R.id.tv_gender_name, "性别" + (position + 1))
                .setText(R.id.et_department, item.getDepartment())
                .setText(R.id.tv_department_name, "部门" + (position + 1))
                .setText(R.id.tv_duty, item.getJob())
                .setText(R.id.tv_duty_name, "职务" + (position+ + 1))
                .setText(R.id.et_wechat, item.getWechat())
                .setText(R.id.tv_wechat_name, "微信" + (position + 1))
                .setText(R.id.et_mail, item.getEmail())
                .setText(R.id.tv_mail_name, "邮箱" + (position + 1))
                .setText(R.id.tv_birth, item.getBirthday())
                .setText(R.id.tv_birth_name, "生日" + (position + 1))
                .setText(R.id.et_interesting, item.getInterest())
                .setText(R.id.tv_interest_name, "兴趣爱好" + (position + 1))
                .setText(R.id.et_home_address, item.getHomeAddress())
                .setText(R.id.tv_home_address_name, "家庭地址" + (position + 1));
        // Only the first contact shows the required-field stars.
        if (position > 0) {
            helper.setGone(R.id.tv_contactStar, false)
                    .setGone(R.id.tv_phoneStar, false)
                    .setGone(R.id.tv_genderStar, false)
                    .setGone(R.id.tv_departmentStar, false);
        } else {
            helper.setGone(R.id.tv_contactStar, true)
                    .setGone(R.id.tv_phoneStar, true)
                    .setGone(R.id.tv_genderStar, true)
                    .setGone(R.id.tv_departmentStar, true);
        }
        // The first two contacts have no delete area. From the third row on it shows, and tv_del
        // clicks reach the host.
        if (position < 2) {
            helper.setGone(R.id.rl_del, false);
        } else {
            helper.setGone(R.id.rl_del, true);
        }
        final EditText editContactName = helper.getView(R.id.et_contact);
        // Emoji are filtered out and the name is limited to 20 characters. setFilters replaces any
        // earlier filters, so repeated binds do not stack them.
        editContactName.setFilters(new InputFilter[]{
                new EmoJiFilter(),
                new InputFilter.LengthFilter(20)});
        final EditText editPhone = helper.getView(R.id.et_phone);
        // setWatcher below replaces this watcher with one of the same target.
        addWatcher(editPhone, R.id.et_phone, item);
        final EditText editDepartment = helper.getView(R.id.et_department);
        // Department is capped at 10 characters. WeChat, email and interest are capped at 30, and
        // home address at 50, each behind the emoji filter.
        editDepartment.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(10)});
        final EditText editWeChat = helper.getView(R.id.et_wechat);
        editWeChat.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(30)});
        final EditText editEmail = helper.getView(R.id.et_mail);
        editEmail.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(30)});
        final EditText editInterest = helper.getView(R.id.et_interesting);
        editInterest.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(30)});
        final EditText editHome = helper.getView(R.id.et_home_address);
        editHome.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(50)});
        // Watchers are added after setText so filling the fields does not trigger them during this
        // bind; watchers from an earlier bind of a recycled view were removed above.
        setWatcher(helper, item);
    }

    /**
     * Gives each of the seven editable fields its own watcher, all writing into the same item.
     * These are the same fields cleared at the start of convert.
     */
    private void setWatcher(BaseViewHolder helper, ContactsBean item) {
        final EditText editContactName = helper.getView(R.id.et_contact);
        addWatcher(editContactName, R.id.et_contact, item);
        final EditText editPhone = helper.getView(R.id.et_phone);
        addWatcher(editPhone, R.id.et_phone, item);
        final EditText editDepartment = helper.getView(R.id.et_department);
        addWatcher(editDepartment, R.id.et_department, item);
        final EditText editWeChat = helper.getView(R.id.et_wechat);
        addWatcher(editWeChat, R.id.et_wechat, item);
        final EditText editEmail = helper.getView(R.id.et_mail);
        addWatcher(editEmail, R.id.et_mail, item);
        final EditText editInterest = helper.getView(R.id.et_interesting);
        addWatcher(editInterest, R.id.et_interesting, item);
        final EditText editHome = helper.getView(R.id.et_home_address);
        addWatcher(editHome, R.id.et_home_address, item);
    }

    /**
     * Removes the watcher only when the tag holds a TextWatcher, so an untagged field is left
     * alone. Clearing the tag marks the field as having no watcher from this adapter.
     */
    private void removeWatcher(EditText editText) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
            editText.setTag(null);
        }
    }

    /**
     * Removing first means a field never carries two watchers from this adapter.
     */
    private void addWatcher(EditText editText, int id, ContactsBean item) {
        removeWatcher(editText);
        // The watcher holds the bean itself rather than a position, so edits reach the item they
        // were bound to.
        MyTextWatcher watcher = new MyTextWatcher(id, item);
        editText.setTag(watcher);
        editText.addTextChangedListener(watcher);
    }

    /**
     * Copies one field's final text into the matching ContactsBean setter, chosen by the view id
     * it was created with.
     */
    private class MyTextWatcher implements TextWatcher {

        private int id;
        ContactsBean item;

        public MyTextWatcher(int id, ContactsBean item) {
            this.id = id;
            this.item = item;

        }

        /**
         * Only afterTextChanged does work, reading the whole text after each edit.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An id with no case, such as any tv_ view, falls to the default and changes nothing.
            switch (id) {
                case R.id.et_contact:
                    item.setContactName(s.toString());
                    break;
                case R.id.et_phone:
                    item.setPhone(s.toString());
                    break;
                case R.id.et_department:
                    item.setDepartment(s.toString());
                    break;
                case R.id.et_wechat:
                    item.setWechat(s.toString());
                    break;
                case R.id.et_mail:
                    item.setEmail(s.toString());
                    break;
                case R.id.et_interesting:
                    item.setInterest(s.toString());
                    break;
                case R.id.et_home_address:
                    item.setHomeAddress(s.toString());
                    break;
                default:

                    break;
            }
        }
    }
}
