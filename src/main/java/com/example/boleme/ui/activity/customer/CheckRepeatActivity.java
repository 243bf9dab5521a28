/*
 * Collects duplicate-check filters for a customer and opens CheckRepeatActivity's result screen,
 * CheckRepeatResultActivity, with them. The filters are brand, area, industry, customer name,
 * signing body, attribute and nationwide placement. Each non-text filter sits in a field that is
 * null while unset. Radio groups, the city picker, the industry picker and a brand-list result
 * fill these fields, and each delete control resets its field to null and hides itself. Most taps
 * also log an analytics event through MobclickAgent. check only jumps when brand, customer name or
 * signing body has a value.
 */
package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.ChooseUtils;
import com.example.boleme.utils.CityChooseUtils;
import com.example.boleme.utils.EmoJiFilter;
import com.example.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CheckRepeatActivity extends BaseActivity implements CityChooseUtils.PickCallback {
    @BindView(R.id.et_sign_body)
    ClearEditText etSignBody;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.rb_unlimited)
    RadioButton rbUnlimited;
    @BindView(R.id.rg_wholeCountry)
    RadioGroup rgWholeCountry;
    @BindView(R.id.rb_proxy)
    RadioButton rbProxy;
    @BindView(R.id.rb_custom)
    RadioButton rbCustom;
    @BindView(R.id.rb_null)
    RadioButton rbNull;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R.id.tv_indistry)
    TextView tvIndustry;
    @BindView(R.id.et_customer_name)
    ClearEditText etCustomerName;
    @BindView(R.id.rg_choose)
    RadioGroup rgChoose;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.rl_brand_del)
    RelativeLayout rlBrandDel;
    @BindView(R.id.rl_area_del)
    RelativeLayout rlAreaDel;
    @BindView(R.id.rl_industryDel)
    RelativeLayout rlIndustryDel;
    /**
     * null in any of these fields means the filter is unset, and it goes to the result screen as
     * null.
     */
    private String brand;
    private String area;
    private String attribute;
    private String wholeCountryPush;
    private String industry;
    private String[] mIndustry;
    /**
     * One listener serves both radio groups. It switches on the checked id of whichever group
     * changed, so a change updates only the field tied to that group's buttons.
     */
    private RadioGroup.OnCheckedChangeListener tabListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.rb_unlimited:
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "repeat_qgtf_bx");
                    // "Unlimited" clears the filter, while yes and no store "1" and "0" as the
                    // "whole" value.
                    wholeCountryPush = null;
                    break;
                case R.id.rb_yes:
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "repeat_qgtf_yes");
                    wholeCountryPush = "1";
                    break;
                case R.id.rb_no:
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "repeat_qgtf_no");
                    wholeCountryPush = "0";
                    break;
                case R.id.rb_null:
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "repeat_property_bx", "查重_属性_不限");
                    // The null button clears attribute; the proxy and custom buttons store the
                    // codes sent as "attribute".
                    attribute = null;
                    break;
                case R.id.rb_proxy:
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "repeat_property_dl", "查重_属性_代理");
                    attribute = "003";
                    break;
                case R.id.rb_custom:
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "repeat_property_zk", "查重_属性_直客");
                    attribute = "004";
                    break;
            }
        }
    };
    /**
     * Tags the brand-list request so onActivityResult can tell its result apart.
     */
    private static final int BRAND_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_repeat;
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.check_repeat), false);
        // The industry names loaded here are the choices the industry picker offers.
        mIndustry = getResources().getStringArray(R.array.industryList);

        rgChoose.setOnCheckedChangeListener(tabListener);
        rgWholeCountry.setOnCheckedChangeListener(tabListener);

        etCustomerName.setFilters(new InputFilter[]{new EmoJiFilter(), new android.text.InputFilter.LengthFilter(80)});
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.rl_back})
    public void back() {
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "repeat_return", "查重_返回");
        finish();
    }

    @OnClick({R.id.btn_search, R.id.rl_area, R.id.rl_brand, R.id.rl_area_del, R.id.rl_brand_del})
    public void onViewClicked(View view) {
        // Hides the soft keyboard before any picker or screen change so it does not stay over
        // them.
        closeKeyboard();
        switch (view.getId()) {
            case R.id.btn_search:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "repeat_search", "查重_查询");
                check();
                break;
            case R.id.rl_area:
                //选择所属地市
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "repeat_region", "查重_区域");
                CityChooseUtils.showPickerView(this, this);
                closeKeyboard();
                break;
            case R.id.rl_brand:
                //选择品牌名称
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "repeat_brand", "查重_品牌");
                Map<String, Serializable> map = new ArrayMap<>();
                // Opens the brand list with type "0" and flag "1", and its result comes back under
                // BRAND_REQUEST_CODE.
                map.put("type", "0");
                map.put("flag", "1");
                AppManager.jumpForResult(BrandNameActivity.class, map, BRAND_REQUEST_CODE);
                break;
            case R.id.rl_brand_del:
                // Clears the label and the field together so check stops sending the brand.
                tvBrandName.setText("");
                brand = null;
                rlBrandDel.setVisibility(View.GONE);
                break;
            case R.id.rl_area_del:
                tvAreaName.setText("");
                area = null;
                rlAreaDel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void check() {
        String customerName = etCustomerName.getText().toString().trim();
        String trim = etSignBody.getText().toString().trim();
        // Example: with only an area or industry chosen and both text boxes blank, this shows the
        // hint toast and does not jump. Area, industry, attribute and whole never satisfy this
        // test on their own.
        if (StringUtils.isEmpty(brand) && StringUtils.isEmpty(customerName) && TextUtils.isEmpty(trim)) {
            showToast(getString(R.string.hint_check_repeat));
            return;
        }
        Map<String, Serializable> map = new ArrayMap<>();
        // Unset filters are still put in the map as null values.
        map.put("area", area);
        map.put("brand", brand);
        map.put("attribute", attribute);
        map.put("customersCompany", customerName);
        map.put("industry", industry);
        map.put("whole", wholeCountryPush);
        map.put("signBody", trim);
        AppManager.jump(CheckRepeatResultActivity.class, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored. With RESULT_OK, data is read
        // without a null check.
        if (resultCode == RESULT_OK && requestCode == BRAND_REQUEST_CODE) {
            // A missing or empty extra still overwrites brand, but the label and delete button
            // change only for a non-empty name.
            brand = data.getStringExtra("brand");
            if (!StringUtils.isEmpty(brand)) {
                tvBrandName.setText(brand);
                rlBrandDel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 选择所属地市
     */
    @Override
    public void onInfoClick(String province, String city, String provinceCode, String cityCode) {
        // Only the city code is kept as the filter; the label joins province and city names with
        // no separator.
        area = cityCode;
        tvAreaName.setText(province + city);
        rlAreaDel.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the given names in a picker and stores the chosen text itself as industry, while
     * writing it into the passed view.
     */
    private void chooseIndustryData(TextView textView, String[] data) {
        List<String> stringList = Arrays.asList(data);
        ChooseUtils.showPickerView(CheckRepeatActivity.this, stringList, new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String option1) {
                CheckRepeatActivity.this.industry = option1;
                CheckRepeatActivity.this.rlIndustryDel.setVisibility(View.VISIBLE);
                // textView is an effectively final parameter, so the anonymous callback can use it
                // directly.
                textView.setText(option1);
            }
        });
    }

    @OnClick({R.id.tv_indistry, R.id.rl_industryDel})
    public void onClicked(View view) {
        closeKeyboard();
        switch (view.getId()) {
            case R.id.tv_indistry:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "repeat_hy");
                //选择行业类型
                chooseIndustryData(tvIndustry, mIndustry);
                break;
            case R.id.rl_industryDel:
                // Resetting industry to null drops the industry filter from the next check.
                tvIndustry.setText("");
                industry = null;
                rlIndustryDel.setVisibility(View.GONE);
                break;
        }


    }
}
