/*
 * Presents a form for creating or editing a customer record, made of company fields plus two
 * contact blocks, and submits it through the presenter in two stages. init reads the "type" and
 * "info" extras: "1" prefills the form from the InfoDetail and greys out the fields named in its
 * edit list, while "0" titles the screen as a new entry. Pickers, a city chooser, and
 * BrandNameActivity and ChooseAddressActivity launched for result fill the text views, and
 * onActivityResult copies the returned values back. The check button sends the company fields to
 * checkCompany; addContact, exposed to the presenter through the view contract, gathers both
 * contacts for checkContact, and outcomes arrive through onAddResult, onUpdateResult or onError.
 */
package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.InfoDetail;
import com.example.boleme.presenter.customer.AddInfoContract;
import com.example.boleme.presenter.customer.AddInfoPresenterImpl;
import com.example.boleme.presenter.customer.ContactsBean;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.ChooseUtils;
import com.example.boleme.utils.CityChooseUtils;
import com.example.boleme.utils.EmoJiFilter;
import com.example.utils.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AddInfoActivity extends BaseActivity<AddInfoPresenterImpl> implements AddInfoContract.AddInfoView {

    /**
     * Request codes for the three screens launched for result; onActivityResult matches on them,
     * so each must stay distinct from the others.
     */
    private static final int BRAND_REQUEST_CODE = 0X02;
    private static final int FULL_NAME_REQUEST_CODE = 0X03;
    private static final int LOCATION_REQUEST_CODE = 0X123;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_NationalLaunch)
    TextView tvNationalLaunch;
    @BindView(R.id.tv_full_name)
    TextView tvFullName;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_source)
    TextView tvSource;
    /**
     * Set in setEditUI, but onBtnClicked recomputes it from tvNationalLaunch's text on every
     * submit, so only the displayed text decides what is sent.
     */
    private boolean isHeadquarters = false;
    private String brand;
    /**
     * Option lists for the pickers, loaded from resource arrays in init; they must be loaded
     * before any picker opens.
     */
    private String[] mDuty;
    private String[] mSource;
    private String[] mGender;
    private String[] mAttribute;
    private String[] mCheck;

    /**
     * Replaced by a fresh list on every addContact call, so repeated submits never accumulate
     * stale contacts.
     */
    private List<ContactsBean> mContact = new ArrayList<>();
    /**
     * "0" means a new record and "1" means editing; init overwrites this default with the intent
     * extra.
     */
    private String type = "0";
    /**
     * Read only in edit mode, by setEditUI and by onBtnClicked for the customer id.
     */
    private InfoDetail detail;
    /**
     * Ids of the prefilled contacts, copied onto the outgoing beans in edit mode so each keeps its
     * existing id; they stay null when fewer contacts were loaded.
     */
    private Integer contactId1;
    private Integer contactId2;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.et_contact1)
    EditText etContact1;
    @BindView(R.id.et_phone1)
    EditText etPhone1;
    @BindView(R.id.tv_gender1)
    TextView tvGender1;
    @BindView(R.id.et_department1)
    EditText etDepartment1;
    @BindView(R.id.tv_duty1)
    TextView tvDuty1;
    @BindView(R.id.et_wechat1)
    EditText etWeChat1;
    @BindView(R.id.et_mail1)
    EditText etMail1;
    @BindView(R.id.tv_birth1)
    TextView tvBirth1;
    @BindView(R.id.et_interesting1)
    EditText etInteresting1;
    @BindView(R.id.et_home_address1)
    EditText etHomeAddress1;
    @BindView(R.id.et_contact2)
    EditText etContact2;
    @BindView(R.id.et_phone2)
    EditText etPhone2;
    @BindView(R.id.tv_gender2)
    TextView tvGender2;
    @BindView(R.id.et_department2)
    EditText etDepartment2;
    @BindView(R.id.tv_duty2)
    TextView tvDuty2;
    @BindView(R.id.et_wechat2)
    EditText etWeChat2;
    @BindView(R.id.et_mail2)
    EditText etMail2;
    @BindView(R.id.tv_birth2)
    TextView tvBirth2;
    @BindView(R.id.et_interesting2)
    EditText etInteresting2;
    @BindView(R.id.et_home_address2)
    EditText etHomeAddress2;
    @BindView(R.id.et_tel)
    EditText etTel;
    private String[] mIndustry;
    @BindView(R.id.tv_addressText)
    TextView tvAddressText;
    @BindView(R.id.tv_fullNameText)
    TextView tvFullNameText;
    @BindView(R.id.tv_describeText)
    TextView tvDescribeText;
    @BindView(R.id.tv_sourceText)
    TextView tvSourceText;
    @BindView(R.id.fl_location)
    FrameLayout flLocation;
    @BindView(R.id.tv_areaText)
    TextView tvAreaText;
    @BindView(R.id.tv_NationalLaunchText)
    TextView tvNationalLaunchText;
    @BindView(R.id.tv_attributeText)
    TextView tvAttributeText;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_brandNameText)
    TextView tvBrandNameText;
    @BindView(R.id.tv_areaStar)
    TextView tvAreaStar;
    @BindView(R.id.tv_attributeStar)
    TextView tvAttributeStar;
    @BindView(R.id.tv_NationalLaunchStar)
    TextView tvNationalLaunchStar;
    @BindView(R.id.tv_brandNameStar)
    TextView tvBrandNameStar;
    @BindView(R.id.tv_fullNameStar)
    TextView tvFullNameStar;
    @BindView(R.id.tv_industryText)
    TextView tvIndustryText;
    @BindView(R.id.tv_industryStar)
    TextView tvIndustryStar;
    @BindView(R.id.tv_sourceStar)
    TextView tvSourceStar;
    /**
     * area and province hold codes, not the names shown in tvArea; they are set by setEditUI or
     * the city picker and passed to checkCompany as they are, null if neither ran.
     */
    private String area;
    /**
     * Stored from the full-name result, but submission reads tvFullName's text instead of this
     * field.
     */
    private String fullName;
    private String province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_info;
    }

    @Override
    protected AddInfoPresenterImpl createPresenter() {
        return new AddInfoPresenterImpl(this);
    }

    @Override
    protected void init() {
        // The caller must supply "type", since the equals calls below dereference it.
        type = getIntent().getStringExtra("type");
        detail = (InfoDetail) getIntent().getSerializableExtra("info");
        mDuty = getResources().getStringArray(R.array.duty);
        mSource = getResources().getStringArray(R.array.sourceList);
        mGender = getResources().getStringArray(R.array.gender);
        mAttribute = getResources().getStringArray(R.array.attribute);
        mIndustry = getResources().getStringArray(R.array.industryList);
        mCheck = getResources().getStringArray(R.array.check);
        // Each free-text field gets an emoji filter plus a character cap, for example 200 for the
        // description, 50 for addresses, 20 for names and 10 for departments; setFilters replaces
        // any filters set in the layout. The phone and telephone fields receive none.
        etDescribe.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(200)});
        etAddress.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(50)});
        etContact1.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(20)});
        etDepartment1.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(10)});
        etWeChat1.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(30)});
        etMail1.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(30)});
        etInteresting1.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(30)});
        etHomeAddress1.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(50)});
        etContact2.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(20)});
        etDepartment2.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(10)});
        etWeChat2.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(30)});
        etMail2.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(30)});
        etInteresting2.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(30)});
        etHomeAddress2.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(50)});
        // Any type other than "0" gets the edit title, but only "1" prefills, so an unexpected
        // value such as "2" shows the edit title over an empty form.
        if (type.equals("0")) {
            setTitle(getString(R.string.new_add_info), true);
        } else {
            setTitle(getString(R.string.edit_info), true);
        }
        if (type.equals("1")) {
            setEditUI();
        }
    }

    private void setEditUI() {
        // Requires detail and its customer to be present, which holds only when the caller passed
        // "info" together with type "1".
        InfoDetail.CustomerBean customer = detail.getCustomer();
        tvBrandName.setText(customer.getBrand());
        // Province and area names are joined with no separator, e.g. "A" and "B" show as "AB"; the
        // matching codes are restored separately below.
        tvArea.setText(customer.getProvince() + customer.getArea());
        tvAttribute.setText(customer.getAttribute());
        // A headquarters value of 0 maps to no; every other value maps to yes.
        if (customer.getHeadquarters() == 0) {
            isHeadquarters = false;
            tvNationalLaunch.setText(R.string.no);
        } else {
            isHeadquarters = true;
            tvNationalLaunch.setText(R.string.yes);
        }
        // Restoring the codes lets an untouched area submit the same codes it was loaded with.
        area = customer.getAreaCode();
        province = customer.getProvinceCode();
        tvFullName.setText(customer.getCustomerCompany());
        tvIndustry.setText(customer.getIndustry());
        etDescribe.setText(customer.getCustomerSummary());
        etAddress.setText(customer.getCustomerAddress());
        tvSource.setText(customer.getSource());
        etTel.setText(detail.getCustomer().getPhone());
        // The edit list names server fields that are locked: each match makes the view unclickable
        // and greys its value, label and star with c_line. A null or empty list leaves every field
        // editable.
        List<String> edit = detail.getEdit();
        if (edit != null) {
            if (edit.size() > 0) {
                if (edit.contains("brand")) {
                    tvBrandName.setClickable(false);
                    tvBrandName.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvBrandNameText.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvBrandNameStar.setTextColor(ContextCompat.getColor(this, R.color.c_line));

                }
                if (edit.contains("area")) {
                    tvArea.setClickable(false);
                    tvArea.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvAreaText.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvAreaStar.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                }
                if (edit.contains("attribute")) {
                    tvAttribute.setClickable(false);
                    tvAttribute.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvAttributeText.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvAttributeStar.setTextColor(ContextCompat.getColor(this, R.color.c_line));

                }
                if (edit.contains("headquarters")) {
                    tvNationalLaunch.setClickable(false);
                    tvNationalLaunch.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvNationalLaunchText.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvNationalLaunchStar.setTextColor(ContextCompat.getColor(this, R.color.c_line));

                }
                if (edit.contains("customer_company")) {
                    tvFullName.setClickable(false);
                    tvFullName.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvFullNameText.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvFullNameStar.setTextColor(ContextCompat.getColor(this, R.color.c_line));

                }
                if (edit.contains("industry")) {
                    tvIndustry.setClickable(false);
                    tvIndustry.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvIndustryText.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvIndustryStar.setTextColor(ContextCompat.getColor(this, R.color.c_line));

                }
                // The description and address are EditTexts, so they are disabled rather than made
                // unclickable; the description has no star to grey.
                if (edit.contains("customer_summary")) {
                    etDescribe.setEnabled(false);
                    etDescribe.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvDescribeText.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                }
                if (edit.contains("company_address")) {
                    etAddress.setEnabled(false);
                    etAddress.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    // Locking the address also blocks the location picker, so the address cannot
                    // be replaced through ChooseAddressActivity either.
                    flLocation.setClickable(false);
                    tvAddressText.setTextColor(ContextCompat.getColor(this, R.color.c_line));

                }
                if (edit.contains("source")) {
                    tvSource.setClickable(false);
                    tvSource.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvSourceText.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvSourceStar.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                }
            }
        }
        // Only the first two contacts are shown and any further ones are ignored; an empty list
        // leaves both blocks blank and both ids null.
        List<ContactsBean> contacts = detail.getContacts();
        if (contacts.size() > 0) {
            contactId1 = contacts.get(0).getId();
            etContact1.setText(contacts.get(0).getContactName());
            etPhone1.setText(contacts.get(0).getPhone());
            tvGender1.setText(contacts.get(0).getSex());
            etDepartment1.setText(contacts.get(0).getDepartment());
            tvDuty1.setText(contacts.get(0).getJob());
            etWeChat1.setText(contacts.get(0).getWechat());
            etMail1.setText(contacts.get(0).getEmail());
            tvBirth1.setText(contacts.get(0).getBirthday());
            etInteresting1.setText(contacts.get(0).getInterest());
            etHomeAddress1.setText(contacts.get(0).getHomeAddress());
        }
        if (contacts.size() > 1) {
            contactId2 = contacts.get(1).getId();
            etContact2.setText(contacts.get(1).getContactName());
            etPhone2.setText(contacts.get(1).getPhone());
            tvGender2.setText(contacts.get(1).getSex());
            etDepartment2.setText(contacts.get(1).getDepartment());
            tvDuty2.setText(contacts.get(1).getJob());
            etWeChat2.setText(contacts.get(1).getWechat());
            etMail2.setText(contacts.get(1).getEmail());
            tvBirth2.setText(contacts.get(1).getBirthday());
            etInteresting2.setText(contacts.get(1).getInterest());
            etHomeAddress2.setText(contacts.get(1).getHomeAddress());
        }
    }

    @OnClick({R.id.tv_area, R.id.tv_attribute, R.id.fl_location, R.id.tv_brand_name, R.id.tv_industry, R.id
            .tv_source, R.id.tv_NationalLaunch, R.id.tv_full_name})
    public void onViewClicked(View view) {
        // Hides the soft keyboard before any picker or new screen appears.
        closeKeyboard();
        switch (view.getId()) {
            case R.id.tv_full_name:
                // The full-name screen is opened with type "1" and flag "0"; its answer comes back
                // under FULL_NAME_REQUEST_CODE as the "fullName" extra.
                Map<String, Serializable> m = new ArrayMap<>();
                m.put("type", "1");
                m.put("flag", "0");
                AppManager.jumpForResult(BrandNameActivity.class, m, FULL_NAME_REQUEST_CODE);
                break;
            case R.id.tv_industry:
                ChooseIndustryData(tvIndustry, mIndustry);
                break;
            case R.id.tv_NationalLaunch:
                ChooseData(tvNationalLaunch, mCheck);
                break;
            case R.id.tv_brand_name:
                // Brand choice depends on the industry: with no industry chosen, a toast is shown
                // and nothing is launched; otherwise the industry text goes along as the
                // "industry" extra, with type "0".
                String text = tvIndustry.getText().toString();
                if (StringUtils.isEmpty(text)) {
                    showToast(getString(R.string.please_choose_industry));
                    return;
                }
                Map<String, Serializable> map = new ArrayMap<>();
                map.put("type", "0");
                map.put("industry", text);
                map.put("flag", "0");
                AppManager.jumpForResult(BrandNameActivity.class, map, BRAND_REQUEST_CODE);
                break;
            case R.id.fl_location:
                // The chosen location returns as the "position" extra and fills the address field.
                AppManager.jumpForResult(ChooseAddressActivity.class, LOCATION_REQUEST_CODE);
                break;
            case R.id.tv_area:
                // The callback puts the joined names into the label and keeps the codes in area
                // and province for submission.
                CityChooseUtils.showPickerView(this, new CityChooseUtils.PickCallback() {
                    @Override
                    public void onInfoClick(String provinceName, String cityName, String provinceCode, String
                            cityCode) {
                        tvArea.setText(provinceName + cityName);
                        area = cityCode;
                        province = provinceCode;
                    }
                });

                break;
            case R.id.tv_attribute:
                ChooseData(tvAttribute, mAttribute);
                break;
            case R.id.tv_source:
                ChooseData(tvSource, mSource);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as leaving the screen with back, leaves every
        // field unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == BRAND_REQUEST_CODE) {
                // On RESULT_OK the returned Intent is read directly, so each launched screen must
                // supply data with its extra.
                brand = data.getStringExtra("brand");
                tvBrandName.setText(brand);
            }
            if (requestCode == FULL_NAME_REQUEST_CODE) {
                fullName = data.getStringExtra("fullName");
                tvFullName.setText(fullName);
            }
            if (requestCode == LOCATION_REQUEST_CODE) {
                String address = data.getStringExtra("position");
                etAddress.setText(address);
            }
        }
    }

    /**
     * Shows a single-column picker over the given options and writes the chosen string into the
     * target view.
     */
    private void ChooseData(TextView textView, String[] strings) {
        ChooseUtils.showPickerView(this, Arrays.asList(strings), new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String string) {
                textView.setText(string);
            }
        });
    }

    private void ChooseIndustryData(TextView textView, String[] strings) {
        ChooseUtils.showPickerView(this, Arrays.asList(strings), new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String string) {
                // Picking an industry clears the brand, because brands are chosen per industry; a
                // brand picked earlier must be chosen again.
                tvBrandName.setText("");
                textView.setText(string);
            }
        });
    }

    @OnClick(R.id.btn_check)
    public void onBtnClicked(View view) {
        // The headquarters flag comes from the displayed text compared with a fixed literal; any
        // other text, empty included, yields false.
        if (tvNationalLaunch.getText().toString().equals("是")) {
            isHeadquarters = true;
        } else {
            isHeadquarters = false;
        }
        // In edit mode the customer id is sent as a string, and for a new record null is sent;
        // every other argument is read from the views at click time.
        if (type.equals("1")) {
            mPresenter.checkCompany(String.valueOf(detail.getCustomer().getId()), tvBrandName.getText().toString(),
                    area, province, tvAttribute.getText().toString(), isHeadquarters, tvFullName.getText().toString(),
                    tvIndustry.getText().toString(),
                    etDescribe.getText().toString(), etAddress.getText().toString(),
                    tvSource.getText().toString(), etTel.getText().toString());
        } else {
            mPresenter.checkCompany(null, tvBrandName.getText().toString(), area, province, tvAttribute.getText()
                            .toString(),
                    isHeadquarters, tvFullName.getText().toString(), tvIndustry.getText().toString(),
                    etDescribe.getText().toString(), etAddress.getText().toString(),
                    tvSource.getText().toString(), etTel.getText().toString());
        }
    }

    @OnClick({R.id.tv_gender1, R.id.tv_duty1, R.id.tv_birth1, R.id.tv_gender2, R.id.tv_duty2, R.id.tv_birth2})
    public void onContactClicked(View view) {
        closeKeyboard();
        switch (view.getId()) {
            case R.id.tv_gender1:
                ChooseData(tvGender1, mGender);
                break;
            case R.id.tv_duty1:
                ChooseData(tvDuty1, mDuty);
                break;
            case R.id.tv_birth1:
                showDatePickerView(tvBirth1);
                break;
            case R.id.tv_gender2:
                ChooseData(tvGender2, mGender);
                break;
            case R.id.tv_duty2:
                ChooseData(tvDuty2, mDuty);
                break;
            case R.id.tv_birth2:
                showDatePickerView(tvBirth2);
                break;
        }
    }

    //年月日
    public void showDatePickerView(final TextView textView) {
        // The type array shows year, month and day and hides hour, minute and second, and labels
        // are given only for those first three columns.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(R.color.c_line)
                .setContentSize(16)
                .setDecorView(null)
                .build();
        // The picker opens on the current date, and the chosen date is written through getTime.
        Calendar instance = Calendar.getInstance();
        pvTime.setDate(instance);
        pvTime.show();
    }

    private String getTime(Date date) {
        // Produces a zero-padded year-month-day string joined by hyphens; a new formatter is made
        // on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Called back by the presenter once the company fields pass its check. It builds exactly two
     * contacts from the two form blocks, even when a block is left blank, into a new mContact
     * before handing the list on to checkContact.
     */
    @Override
    public void addContact() {
        mContact = new ArrayList<>();
        ContactsBean bean1 = new ContactsBean();
        // Ids are attached only in edit mode, so a new record always sends both beans without ids.
        if (type.equals("1")) {
            if (contactId1 != null) {
                bean1.setId(contactId1);
            }
        }
        bean1.setContactName(etContact1.getText().toString());
        bean1.setPhone(etPhone1.getText().toString());
        bean1.setSex(tvGender1.getText().toString());
        bean1.setDepartment(etDepartment1.getText().toString());
        bean1.setJob(tvDuty1.getText().toString());
        bean1.setWechat(etWeChat1.getText().toString());
        bean1.setEmail(etMail1.getText().toString());
        bean1.setBirthday(tvBirth1.getText().toString());
        bean1.setInterest(etInteresting1.getText().toString());
        bean1.setHomeAddress(etHomeAddress1.getText().toString());
        mContact.add(bean1);

        ContactsBean bean2 = new ContactsBean();
        if (type.equals("1")) {
            if (contactId2 != null) {
                bean2.setId(contactId2);
            }
        }
        bean2.setContactName(etContact2.getText().toString());
        bean2.setPhone(etPhone2.getText().toString());
        bean2.setSex(tvGender2.getText().toString());
        bean2.setDepartment(etDepartment2.getText().toString());
        bean2.setJob(tvDuty2.getText().toString());
        bean2.setWechat(etWeChat2.getText().toString());
        bean2.setEmail(etMail2.getText().toString());
        bean2.setBirthday(tvBirth2.getText().toString());
        bean2.setInterest(etInteresting2.getText().toString());
        bean2.setHomeAddress(etHomeAddress2.getText().toString());
        mContact.add(bean2);
        // Both beans are always sent, even when a block is blank, so checkContact receives a list
        // of size two.
        mPresenter.checkContact(mContact);
    }

    @Override
    public void onAddResult(BaseEntity entity) {
        // The message is shown whatever the code; only "000" opens CustomerInfoActivity and closes
        // this screen.
        showToast(entity.getMsg());
        if (entity.getCode().equals("000")) {
            AppManager.jumpAndFinish(CustomerInfoActivity.class);
        }
    }

    @Override
    public void onUpdateResult(BaseEntity entity) {
        showToast(entity.getMsg());
        // A successful update just closes this screen and returns to the one that opened it.
        if (entity.getCode().equals("000")) {
            finish();
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // An error callback with code "000" is handled like a successful add, opening
        // CustomerInfoActivity and closing this screen.
        showToast(errorMsg);
        if (errorCode.equals("000")) {
            AppManager.jumpAndFinish(CustomerInfoActivity.class);
        }
    }
}
