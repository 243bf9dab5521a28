/*
 * Lets the user type the signing-subject name by hand, prefilled from the "companyName" extra. The
 * title's confirm button posts the trimmed text over EventBus (request 1, type 1021) and closes;
 * the choose button opens the search list and hands it the current text.
 */
package com.example.boleme.ui.activity.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.utils.AppManager;

import org.greenrobot.eventbus.EventBus;

public class SignEditActivity extends BaseActivity {

    @BindView(R.id.et_sign)
    EditText etSign;
    private String companyName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_sign;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.sign_body), true);
        setTitleRightBtn(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etSign.getText().toString().trim();
                // The text is sent even when it is empty; SignAddActivity's save then rejects the
                // empty name with a toast.
                EventBus.getDefault().post(new MsgEvent<>(1, 1021, content));
                finish();
            }
        });
        companyName = getIntent().getStringExtra("companyName");
        etSign.setText(companyName);
    }

    @OnClick(R.id.btn_choose)
    public void choose() {
        //切换到搜索选择签约主体
        companyName = etSign.getText().toString().trim();
        // The search screen stores this text and passes it back under the same "companyName" key
        // when its edit button is used.
        AppManager.jumpAndFinish(SignBodySearchActivity.class, "companyName", companyName);
    }

}
