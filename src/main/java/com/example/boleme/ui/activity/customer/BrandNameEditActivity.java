/*
 * Lets the user type a brand name and hand it back through an EventBus event, or move on to the
 * brand list screen. init reads a brand name, an industry and a "flag" from the launching intent
 * and puts the name into the edit box. The title bar's confirm button posts the trimmed name, sets
 * a preference chosen by the flag, and closes the screen. The choose button passes the same intent
 * values, plus the current text, to BrandNameActivity through AppManager.jumpAndFinish.
 */
package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.EmoJiFilter;
import com.example.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BrandNameEditActivity extends BaseActivity {

    @BindView(R.id.et_brandName)
    EditText etBrandName;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_tips1)
    TextView tvTips1;
    @BindView(R.id.btn_chooseBrand)
    Button btnChooseBrand;
    /**
     * Both values come from the intent and are only passed on to BrandNameActivity; fromWhere also
     * selects which preference confirm sets.
     */
    private String industry;
    private String fromWhere;
    @BindView(R.id.tv_brandName)
    TextView tvBrandName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_name_edit;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        String brandName = intent.getStringExtra("brandName");
        industry = intent.getStringExtra("industry");
        fromWhere = intent.getStringExtra("flag");
        setTitle(getString(R.string.brand_name), true);
        setTitleRightBtn(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String brand = etBrandName.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and leaves the screen open.
                if (TextUtils.isEmpty(brand)) {
                    showToast(getString(R.string.please_enter_brand_name));
                } else {
                    // Posted before any preference write, so the event goes out whatever the flag
                    // holds.
                    EventBus.getDefault().post(new MsgEvent<>(1, 106, brand));
                    // Only flag values "2", "4" and "3" set a preference. Any other value,
                    // including a missing flag, just posts the event and closes.
                    if ("2".equals(fromWhere)) {
                        PreferencesUtils.putBoolean(BoLeMeApp.AppContext,"addEditBrand",true);
                    }else if ("4".equals(fromWhere)){
                        PreferencesUtils.putBoolean(BoLeMeApp.AppContext,"addLocalEditBrand",true);
                    }else if ("3".equals(fromWhere)){
                        PreferencesUtils.putBoolean(BoLeMeApp.AppContext,"infoEditBrand",true);
                    }
                    finish();
                }
            }
        });

        // The first sentence is shown in red, and the example names after it in the default text
        // colour.
        tvTips.setText(Html.fromHtml("<font color='#fb4a46'>请严格按照品牌名称规范填写，这将直接影响到是否报备成功。</font>如：华美整形，阿里影业"));
        // The filters are set before setText, so the incoming name is also run through EmoJiFilter
        // and cut to 80 characters.
        etBrandName.setFilters(new InputFilter[]{new EmoJiFilter(), new android.text.InputFilter.LengthFilter(80)});
        // A missing "brandName" extra gives null here, which leaves the box empty.
        etBrandName.setText(brandName);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @OnClick(R.id.btn_chooseBrand)
    public void onViewClicked() {
        // Sends the untrimmed text, unlike confirm, which trims it; type is always "0" from this
        // screen.
        Map<String, Serializable> map = new ArrayMap<>();
        map.put("type", "0");
        map.put("industry", industry);
        map.put("brandName", etBrandName.getText().toString());
        map.put("flag", fromWhere);
        AppManager.jumpAndFinish(BrandNameActivity.class, map);
    }

}
