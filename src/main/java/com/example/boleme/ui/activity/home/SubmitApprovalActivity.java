/*
 * Shows a "submit approval" form with an order summary, a text field and add/delete image
 * controls, and it has no presenter, since createPresenter returns null. init retitles the
 * toolbar, hides the back button and shows a cancel button in its place. Only cancel acts: it
 * finishes the activity, while clicks on the image controls and the submit button reach
 * onViewClicked and fall through to the default branch.
 */
package com.example.boleme.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;

public class SubmitApprovalActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_other)
    TextView btnOther;
    @BindView(R.id.tv_ordernumber)
    TextView tvOrdernumber;
    @BindView(R.id.tv_ordername)
    TextView tvOrdername;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.img_addcarme)
    ImageView imgAddcarme;
    @BindView(R.id.img_deletcarme)
    ImageView imgDeletcarme;
    @BindView(R.id.tv_sumbit)
    TextView tvSumbit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submitapprova;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText("提交审批");
        btnOther.setText("取消");
        // INVISIBLE rather than GONE keeps the back button's space in the toolbar layout while
        // hiding it.
        btnBack.setVisibility(View.INVISIBLE);
        btnOther.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_other, R.id.img_addcarme, R.id.img_deletcarme, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_other:
                finish();
                break;
            default:
                break;
        }
    }
}
