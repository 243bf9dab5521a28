/*
 * Confirmation screen shown after an order is created. init displays the order's name, number and
 * creation time taken from the intent. The new-scheme button hands the same values to
 * NewSchemeActivity and closes this screen. There is no presenter, so createPresenter returns
 * null.
 */
package com.example.boleme.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.utils.AppManager;
import com.example.utils.TimeUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CreateOrderSucessActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ordername)
    TextView tvOrdername;
    @BindView(R.id.tv_ordernumber)
    TextView tvOrdernumber;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.btn_new_scheme)
    Button btnNewscheme;

    private int orderId,createtime;
    private String name,ordernum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_createordersucess;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText("创建成功");

        name = getIntent().getStringExtra("name");
        ordernum = getIntent().getStringExtra("ordernum");
        // Missing extras fall back to 0 for the time and -1 for the id. The id is never shown,
        // only passed on.
        createtime = getIntent().getIntExtra("createtime", 0);
        orderId = getIntent().getIntExtra("orderid", -1);
        tvOrdername.setText(name);
        tvOrdernumber.setText(ordernum);
        tvOrdertime.setText(TimeUtils.getTime(createtime, TimeUtils.DATE_FORMAT_DATE));
    }


    @OnClick({R.id.btn_back, R.id.btn_new_scheme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_new_scheme:
                // Capacity 5 fits the five entries. The int and boolean values are boxed to meet
                // the Serializable value type. isedit is always false when sent from this screen.
                Map<String,Serializable> map=new HashMap<>(5);
                map.put("orderid",orderId);
                map.put("name", name);
                map.put("ordernum", ordernum);
                map.put("createtime", createtime);
                map.put("isedit", false);
                AppManager.jumpAndFinish(NewSchemeActivity.class,map);
                break;
        }
    }
}
