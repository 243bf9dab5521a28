/*
 * Helpers an add or edit customer screen uses to fill its form. Pickers, bottom sheets and a date
 * picker write the chosen text into the TextView passed in, and the contact variants also store it
 * on the ContactsBean at the given position. Expected money is mapped to level labels for local
 * and nationwide strategies, and the attribute picker shows or hides the sign-body row. Apart from
 * the activity and a few label strings it keeps no form state; callers supply every view and list.
 */
package com.example.boleme.ui.activity.customer.ocean;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.SignBody;
import com.example.boleme.presenter.customer.ContactsBean;
import com.example.boleme.ui.widget.BottomDialog;
import com.example.boleme.ui.widget.CenterToast;
import com.example.boleme.ui.widget.TextItemLinearLayout;
import com.example.boleme.utils.ChooseUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 新增/编辑客户
 */
public class CustomerDispatcher {

    private Activity mContext;
    /**
     * Picked attribute text is compared to these with equals, so it must match the attribute array
     * entries exactly.
     */
    private String mStraightCustomer = "直客", mProxy = "代理";
    private String[] mIndustry, mSource, mDuty, mLocalLevel, mCountrywideLevel, mGender,
            mCheck, mAttitude, mAttribute, mFollowStatus, mDeal;

    public CustomerDispatcher(Activity context) {
        super();
        mContext = context;
    }

    /**
     * Loads nine resource arrays into the matching fields; fields it does not set stay null.
     */
    private void initArray() {
        mIndustry = mContext.getResources().getStringArray(R.array.industryList);
        mSource = mContext.getResources().getStringArray(R.array.sourceList);
        mDuty = mContext.getResources().getStringArray(R.array.duty);
        mLocalLevel = mContext.getResources().getStringArray(R.array.localCustomerLevel);
        mCountrywideLevel = mContext.getResources().getStringArray(R.array.countrywideCustomerLevel);
        mGender = mContext.getResources().getStringArray(R.array.gender);
        mCheck = mContext.getResources().getStringArray(R.array.check);
        mAttitude = mContext.getResources().getStringArray(R.array.attitude);
        mAttribute = mContext.getResources().getStringArray(R.array.attribute);
    }

    /**
     * @Description: 分级策略-地方商
     * A类（100万以上）
     * B类（20-100万）
     * C类（20万以下）
     */
    public void setLocalLevel(TextItemLinearLayout llLevel, int money) {
        // Both 20 and 100 fall in B: 19 gives C, 20 and 100 give B, 101 gives A.
        if (money < 20) {
            llLevel.setText("C类（20万以下）");
        } else if (money > 100) {
            llLevel.setText("A类（100万以上）");
        } else if (money >= 20 && money <= 100) {
            llLevel.setText("B类（20-100万）");
        } else {
            llLevel.setText("");
        }
    }

    /**
     * @Description: 分级策略-全国大商
     * C类（100万以下）
     * B类（100-500万）
     * A类（500-1000万）
     * AA类（1000-3000万）
     * AAA类（3000万以上）
     */
    public void setCountryLevel(TextItemLinearLayout llLevel, int money) {
        // Each lower bound is inclusive: 99 gives C, 100 gives B, 499 gives B, 500 gives A, 1000
        // gives AA, 3000 gives AAA.
        if (money < 100) {
            llLevel.setText("C类（100万以下）");
        } else if (money >= 100 && money < 500) {
            llLevel.setText("B类（100-500万）");
        } else if (money >= 500 && money < 1000) {
            llLevel.setText("A类（500-1000万）");
        } else if (money >= 1000 && money < 3000) {
            llLevel.setText("AA类（1000-3000万）");
        } else if (money >= 3000) {
            llLevel.setText("AAA类（3000万以上）");
        } else {
            llLevel.setText("");
        }
    }

    /**
     * @Description: 通用弹框选择
     */
    public void commonChoose(TextView textView, String[] array) {
        // The array overload wraps the array with Arrays.asList and otherwise behaves like the
        // list overload below.
        ChooseUtils.showPickerView(mContext, Arrays.asList(array), new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String info) {
                textView.setText(info);
            }
        });
    }

    /**
     * @Description: 通用弹框选择
     */
    public void commonChoose(TextView textView, List<String> list) {
        ChooseUtils.showPickerView(mContext, list, new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String info) {
                textView.setText(info);
            }
        });
    }

    /**
     * @Description: 选择属性 选择直客，签约主体隐藏，选择代理显示
     */
    public void chooseAttribute(TextItemLinearLayout llAttribute, TextItemLinearLayout llSign, String[] array, int type,
                                DetailList order) {

        // The picked attribute text is always written to llAttribute after any visibility change;
        // values other than the two known attributes leave the sign row untouched.
        ChooseUtils.showPickerView(mContext, Arrays.asList(array), new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String info) {
                // type 不为 2、5 时仅按属性切换签约主体显示
                if (type != 2 && type != 5) {
                    if (info.equals(mStraightCustomer)) {
                        llSign.setVisibility(View.GONE);
                    } else if (info.equals(mProxy)) {
                        llSign.setVisibility(View.VISIBLE);
                    }
                }
                // type 为 2、5 时还需按权限和已有签约主体决定是否可编辑
                if (type == 2 || type == 5) {
                    if (info.equals(mStraightCustomer)) {
                        llSign.setVisibility(View.GONE);
                    } else if (info.equals(mProxy)) {
                        // When type is 2 or 5 and a proxy is picked, order must be non-null
                        // because its sign body is read here.
                        boolean all = BoLeMeApp.getUser_2().getPermission().contains("update_customer_modify_contract");
                        SignBody signBody = order.getSignBody();
                        // 拥有修改签约主体权限登录时，签约主体存在、不可编辑，不存在、可编辑
                        if (all && signBody != null && signBody.getName() != null && signBody.getName().length() > 0) {
                            llSign.setClickable(false);
                            llSign.setCannotEdit();
                        } else {
                            llSign.setClickable(true);
                            llSign.getTextView().setTextColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
                        }
                        llSign.setVisibility(View.VISIBLE);
                    }
                }
                llAttribute.getTextView().setText(info);
            }
        });
    }

    /**
     * @Description: 办公室环境
     */
    public void chooseOffice(TextView textView) {
        // The selected item's tag is written to the TextView after the sheet is dismissed.
        new BottomDialog.BottomListSheetBuilder(mContext)
                .addItem("否", true)
                .addItem("办公环境（客户办公室内）", false)
                .addItem("办公楼（写字楼电梯内外）", false)
                .setOnSheetSelectListener(new BottomDialog.BottomListSheetBuilder.OnSheetSelectListener() {

                    @Override
                    public void onSelect(BottomDialog dialog, String tag) {
                        dialog.dismiss();
                        textView.setText(tag);
                    }
                })
                .build()
                .show();
    }

    /**
     * Same pattern as chooseOffice, with five duty items.
     */
    public void chooseActionDuty(TextView textView) {
        new BottomDialog.BottomListSheetBuilder(mContext)
                .addItem("无", true)
                .addItem("董事长", false)
                .addItem("总经理", false)
                .addItem("副总", false)
                .addItem("总监", false)
                .setOnSheetSelectListener(new BottomDialog.BottomListSheetBuilder.OnSheetSelectListener() {

                    @Override
                    public void onSelect(BottomDialog dialog, String tag) {
                        dialog.dismiss();
                        textView.setText(tag);
                    }
                })
                .build()
                .show();
    }

    /**
     * @Description: 时间选择器
     */
    public void chooseDate(TextView textView, List<ContactsBean> contact, int position) {
        Calendar calendar = Calendar.getInstance();
        // The chosen date is formatted once for the TextView and again for the birthday of the
        // contact at position, which must be a valid index.
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textView.setText(getTime(date));
                contact.get(position).setBirthday(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(R.color.c_line)
                .setContentSize(16)
                .setDecorView(null)
                .build();
        pvTime.setDate(calendar);//以当前时间作为默认选中时间
        pvTime.show();
    }

    /**
     * @Description: 弹框选择-联系人
     */
    public void chooseContactDuty(TextView textView, String[] array, List<ContactsBean> contact, int position) {
        ChooseUtils.showPickerView(mContext, Arrays.asList(array), new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String info) {
                textView.setText(info);
                // Stores the pick as the job of the contact at position, which must exist in the
                // list.
                contact.get(position).setJob(info);
            }
        });
    }

    /**
     * @Description: 弹框选择-联系人
     */
    public void chooseGender(TextView textView, String[] array, List<ContactsBean> contact, int position) {
        ChooseUtils.showPickerView(mContext, Arrays.asList(array), new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String info) {
                textView.setText(info);
                // Stores the pick as the sex of the contact at position.
                contact.get(position).setSex(info);
            }
        });
    }

    /**
     * @Description: 判空
     */
    public boolean judgeEmpty(String first) {
        // Returns true for null or "" after showing the must-enter toast, so callers stop on true.
        if (TextUtils.isEmpty(first)) {
            CenterToast.show(mContext.getString(R.string.hint_must_enter));
            return true;
        }
        return false;
    }

    /**
     * 时间转换
     */

    private String getTime(Date date) {
        // Builds a new formatter each call, giving a four-digit year and two-digit month and day
        // joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }
}
