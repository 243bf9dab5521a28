/*
 * Screen for adding a reminder to a customer. It reads the brand name and customer id from the
 * launching intent, shows the brand, and starts with the current time as the reminder time. The
 * user edits the reminder text in a box that keeps a live character count, and can pick a new time
 * from a wheel picker. Save hands brand, customer id, trimmed text and time string to
 * AddRemindPresenterImpl. On a success code of "000" the presenter's result callback closes the
 * screen and posts an EventBus message; any other result only shows the returned message.
 */
package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.presenter.customer.AddRemindContract;
import com.example.boleme.presenter.customer.AddRemindPresenterImpl;
import com.example.boleme.utils.EmoJiFilter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加提醒.
 */

public class AddRemindActivity extends BaseActivity<AddRemindPresenterImpl> implements AddRemindContract.AddRemindView {

    /**
     * Filled by AddRemindActivity_ViewBinding; these fields are null after unbind.
     */
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_word_num)
    TextView tvWordNum;
    @BindView(R.id.tv_remind_time)
    TextView tvRemindTime;
    @BindView(R.id.et_content)
    EditText etContent;

    private String mBrandName;//品牌名称
    private String mCustomerId;//客户ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_remind;
    }

    /**
     * The presenter gets this activity as its view and reports back through onRemindResult and
     * onError.
     */
    @Override
    protected AddRemindPresenterImpl createPresenter() {
        return new AddRemindPresenterImpl(this);
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.add_new_remind), true);

        //获取品牌名称、客户Id
        Intent intent = getIntent();
        // getStringExtra returns null if the extra is absent, and both values are passed to the
        // presenter unchanged.
        mBrandName = intent.getStringExtra("brand");
        mCustomerId = intent.getStringExtra("customerId");

        tvBrand.setText(mBrandName);

        //提醒时间
        Date curDate = new Date(System.currentTimeMillis());
        // The default reminder time is now, at minute precision, in the same format the picker
        // writes.
        tvRemindTime.setText(getTime(curDate));

        etContent.setFilters(new InputFilter[]{new EmoJiFilter()});//过滤表情
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's full text rather than the changed range, so the count always
                // reflects the whole content.
                String content = etContent.getText().toString();

                // Under 30 characters the count is red; at 30 or more it turns c_999. For example,
                // 12 characters shows a red "12", and 30 shows "30" in c_999.
                if (content.length() >= 30) {
                    tvWordNum.setTextColor(ContextCompat.getColor(mContext, R.color.c_999));
                } else {
                    tvWordNum.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
                }
                tvWordNum.setText(String.valueOf(content.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                //限制最多100字
                if (s.length() > 100) {
                    showToast(getString(R.string.word_number_exceeding_limit));
                    // Deleting the excess changes the text again, so the watcher runs once more. A
                    // paste that reaches 120 characters shows the toast, trims back to 100, and
                    // the second pass sees exactly 100 and neither toasts nor trims.
                    s.delete(100, s.length());
                }
            }
        });
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // Nothing is checked locally; empty text or a past time goes to the presenter as is.
        mPresenter.submitRemindInfo(mBrandName, mCustomerId, etContent.getText().toString().trim(), tvRemindTime.getText().toString().trim());
    }

    //设置提醒时间
    @OnClick(R.id.ll_remind_time)
    public void chooseTime() {
        showDatePickerView();
        closeKeyboard();
    }

    @Override
    public void onRemindResult(BaseEntity logonEntity) {
        showToast(logonEntity.getMsg());

        // Any code other than "000" keeps the screen open with only the toast, so the user can
        // retry.
        if (logonEntity.getCode().equals("000")) {//添加提醒成功
            finish();
            // Posted after finish so EventBus subscribers receive the message tagged 1 and 1011
            // along with the refresh text.
            EventBus.getDefault().post(new MsgEvent<>(1, 1011, getString(R.string.refresh_remind_data)));
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }

    /*时间选择器显示*/
    public void showDatePickerView() {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            // The chosen date goes back into tvRemindTime as text, and that text is what gets
            // submitted.
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                tvRemindTime.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false) //是否显示为对齐样式
                .setDividerColor(R.color.c_line)
                .setContentSize(16)
                .setDecorView(null).build();

        // Because the picker is reset each time it opens, an earlier choice is not shown as
        // selected.
        pvTime.setDate(Calendar.getInstance());//弹出时重新设置为当前时间
        pvTime.show();
    }

    //获取时间
    private String getTime(Date date) {
        // Seconds are dropped to match the picker, which offers year to minute only.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return sdf.format(date);
    }

}
