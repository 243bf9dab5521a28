package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择某一职务（董事长…职员）的跟进行动，供写跟进页使用.
 * <p>
 * Extras: "position" (职务, shown as title), "actionStr" (current text, ';'-joined), "type" (跟进方式)
 * and "isDeal" (whether the customer has a deal). Returns RESULT_OK with the chosen text under
 * "action", ';'-joined in the same order and with the same labels that EditProcessActivity shows
 * and RecordEditPresenterImpl parses.
 */
public class ActionChooseActivity extends BaseActivity {

    /**
     * Actions that need a face-to-face visit ("面访").
     */
    private static final String[] ACTIONS_VISIT = {"见面", "加微信", "吃饭", "送花", "家安屏", "送广告",
            "提交方案", "转介绍", "办公环境（客户办公室内）", "办公楼（写字楼电梯内外）"};
    /**
     * Actions open to the other follow methods.
     */
    private static final String[] ACTIONS_OTHER = {"加微信", "送广告", "提交方案", "转介绍"};
    /**
     * 合作状态; "已合作" is only offered when the customer has a deal.
     */
    private static final String[] DEAL = {"未合作", "未合作已赠送", "已合作"};
    private static final String[] DEAL_EXCEPT = {"未合作", "未合作已赠送"};

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rg_choose)
    RadioGroup rgChoose;

    private List<CheckBox> mActionBoxes = new ArrayList<>();
    private String[] mActions;
    private String[] mDeals;
    /**
     * Index of the checked deal option, -1 for none. Tapping the checked option again clears it.
     */
    private int mDealIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action_choose;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        String position = intent.getStringExtra("position");
        String actionStr = intent.getStringExtra("actionStr");
        String type = intent.getStringExtra("type");
        boolean isDeal = intent.getBooleanExtra("isDeal", false);

        setTitle(position, true);
        setTitleRightBtn(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("action", getActionStr());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        List<String> chosen = new ArrayList<>();
        if (!TextUtils.isEmpty(actionStr)) {
            chosen.addAll(Arrays.asList(actionStr.split(";")));
        }

        mActions = "面访".equals(type) ? ACTIONS_VISIT : ACTIONS_OTHER;
        for (String action : mActions) {
            CheckBox box = new CheckBox(this);
            box.setText(action);
            box.setChecked(chosen.contains(action));
            llContent.addView(box);
            mActionBoxes.add(box);
        }

        mDeals = isDeal ? DEAL : DEAL_EXCEPT;
        for (int i = 0; i < mDeals.length; i++) {
            final int index = i;
            RadioButton button = new RadioButton(this);
            button.setText(mDeals[i]);
            if (chosen.contains(mDeals[i])) {
                mDealIndex = i;
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDealIndex == index) {
                        mDealIndex = -1;
                        rgChoose.clearCheck();
                    } else {
                        mDealIndex = index;
                    }
                }
            });
            rgChoose.addView(button);
            if (mDealIndex == i) {
                rgChoose.check(button.getId());
            }
        }
    }

    /**
     * Checked actions in list order, then the deal option, joined with ';'. For example 见面 and
     * 吃饭 with 未合作 give "见面;吃饭;未合作"; nothing checked gives "".
     */
    private String getActionStr() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mActionBoxes.size(); i++) {
            if (mActionBoxes.get(i).isChecked()) {
                if (sb.length() > 0) {
                    sb.append(";");
                }
                sb.append(mActions[i]);
            }
        }
        if (mDealIndex >= 0) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(mDeals[mDealIndex]);
        }
        return sb.toString();
    }
}
