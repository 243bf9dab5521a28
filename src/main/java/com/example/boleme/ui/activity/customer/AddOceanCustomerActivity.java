/*
 * Turns an existing customer record, passed in the intent as "oceanDetail", into a pre-customer
 * submission. init builds the lists and adapters, fills the form from the record through setUI,
 * and asks the presenter for the level dictionary and the child companies. Those answers come back
 * through initArrays and onCompanyResult. Field edits come from pickers, bottom sheets, other
 * screens (through EventBus onEvent) and onActivityResult. Saving sends the main fields to
 * checkCompany. The addAction and addContact callbacks then send the action and contact data, and
 * onAddResult broadcasts two events and closes the screen.
 */
package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.ActionBean;
import com.example.boleme.model.customer.ChildCompany;
import com.example.boleme.model.customer.CustomerBean;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.customer.LevelData;
import com.example.boleme.model.customer.SignBody;
import com.example.boleme.presenter.customer.ContactsBean;
import com.example.boleme.ui.activity.customer.ocean.AddOceanCustomerContract;
import com.example.boleme.ui.activity.customer.ocean.AddOceanCustomerPresenterImpl;
import com.example.boleme.ui.activity.customer.ocean.CustomerDispatcher;
import com.example.boleme.ui.adapter.customer.ImageAddAdapter;
import com.example.boleme.ui.adapter.customer.NewCustomerAdapter;
import com.example.boleme.ui.widget.BottomDialog;
import com.example.boleme.ui.widget.TextItemLinearLayout;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.ChooseUtils;
import com.example.boleme.utils.CityChooseUtils;
import com.example.boleme.utils.EmoJiFilter;
import com.example.utils.PreferencesUtils;
import com.example.utils.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新增客户
 */

public class AddOceanCustomerActivity extends BaseActivity<AddOceanCustomerPresenterImpl> implements AddOceanCustomerContract.AddOceanCustomerView {


    @BindView(R.id.ll_attribute)
    TextItemLinearLayout llAttribute;
    @BindView(R.id.ll_brandName)
    TextItemLinearLayout llBrandName;
    @BindView(R.id.ll_fullName)
    TextItemLinearLayout llFullName;
    @BindView(R.id.ll_area)
    TextItemLinearLayout llArea;
    @BindView(R.id.ll_industry)
    TextItemLinearLayout llIndustry;
    @BindView(R.id.ll_source)
    TextItemLinearLayout llSource;
    @BindView(R.id.ll_level)
    TextItemLinearLayout llLevel;
    @BindView(R.id.ll_followState)
    TextItemLinearLayout llFollowState;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_addressText)
    TextView tvAddressText;
    @BindView(R.id.fl_location)
    FrameLayout flLocation;
    @BindView(R.id.tv_describeText)
    TextView tvDescribeText;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_addImg)
    LinearLayout llAddImg;
    @BindView(R.id.v_addImg)
    View vAddImg;
    @BindView(R.id.ll_childCompany)
    TextItemLinearLayout llChildCompany;
    @BindView(R.id.rv_new_customer)
    RecyclerView rvNewCustomer;
    @BindView(R.id.rv_add_img)
    RecyclerView rvAddImg;
    @BindView(R.id.ll_signBody)
    TextItemLinearLayout llSignBody;
    @BindView(R.id.ll_department)
    TextItemLinearLayout llDepartment;
    @BindView(R.id.ll_responsiblePerson)
    TextItemLinearLayout llResponsiblePerson;
    @BindView(R.id.ll_attitude)
    TextItemLinearLayout llAttitude;
    @BindView(R.id.ll_meet)
    TextItemLinearLayout llMeet;
    @BindView(R.id.ll_weChat)
    TextItemLinearLayout llWeChat;
    @BindView(R.id.ll_dinner)
    TextItemLinearLayout llDinner;
    @BindView(R.id.ll_gift)
    TextItemLinearLayout llGift;
    @BindView(R.id.ll_office)
    TextItemLinearLayout llOffice;
    @BindView(R.id.ll_home)
    TextItemLinearLayout llHome;
    @BindView(R.id.ll_advertise)
    TextItemLinearLayout llAdvertise;
    @BindView(R.id.ll_submitPlan)
    TextItemLinearLayout llSubmitPlan;
    @BindView(R.id.ll_deal)
    TextItemLinearLayout llDeal;
    @BindView(R.id.ll_introduce)
    TextItemLinearLayout llIntroduce;
    @BindView(R.id.ll_wholeCountryPush)
    TextItemLinearLayout llWholeCountryPush;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_tel)
    EditText etTel;

    /**
     * Passed to jumpForResult when opening the address screen, and matched in onActivityResult to
     * put the returned address into etAddress.
     */
    private static final int LOCATION_REQUEST_CODE = 291;
    private static final int BRAND_REQUEST_CODE = 2;
    private static final int FULL_NAME_REQUEST_CODE = 3;
    private static final int BELONG_OCEAN_REQUEST_CODE = 4;
    private static final int DUTY_PERSON_REQUEST_CODE = 22;

    /**
     * Grid adapter over mAttachImg; it is created in setImageAdapter and must exist before setUI
     * refreshes it.
     */
    private ImageAddAdapter mAdapter;
    private NewCustomerAdapter mNewCustomerAdapter;

    private DetailList mDetail;
    /**
     * Uploaded attachments shown in the image grid. They come from the record's image list and
     * from onUpLoadResult, are passed whole to checkCompany, and their count limits how many more
     * pictures the gallery allows.
     */
    private List<ImagesListBean> mAttachImg = new ArrayList<>();
    /**
     * Contact rows, the list NewCustomerAdapter was built with. Rows are added and removed through
     * that adapter, and the pickers write job, sex and birthday into the entry at the clicked
     * position.
     */
    private List<ContactsBean> mContact = new ArrayList<>();
    /**
     * Sign body sent with checkCompany; set from the record or from a type 1023 event.
     */
    private SignBody mSignBody;

    /**
     * Local paths of the latest gallery selection only; it is cleared before each upload.
     */
    private List<String> mImgList = new ArrayList<>();

    /**
     * Option lists loaded from string-array resources in init and shown by the pickers.
     */
    private String[] mIndustry;
    private String[] mSource;
    private String[] mDuty;
    private String[] mGender;
    private String[] mCheck;
    private String[] mAttitude; // 客户态度
    private String[] mAttribute; // 客户属性
    /**
     * Child company names appended by onCompanyResult. They are the options of the child-company
     * picker and the set chargeLevelByCondition tests mAreaCity against.
     */
    List<String> mCity = new ArrayList<>();
    /**
     * Handles the level picker through commonChoose.
     */
    private CustomerDispatcher mDispatcher;

    //地址参数request
    private String area;
    /**
     * area and province hold the city and province codes, not names; they come from the record or
     * the city picker and go to checkCompany.
     */
    private String province;
    /**
     * These stay null when the record does not set them. brandSource decides which brand screen a
     * tap opens: 1 opens the edit screen, anything else opens the list, and null opens nothing.
     */
    private Integer companySource; //公司信息来源
    private Integer brandSource; //品牌信息来源
    /**
     * Customer id as text, set only when the record has a customer, and sent with checkCompany.
     */
    private String id;
    /**
     * Id of the record's action, sent to checkAction; it stays null when the record has no action.
     */
    private String actionId;
    private String imgUrl;

    /**
     * Level dictionary from initArrays: the items map names to codes for getLevelCode, and the
     * names alone feed the level picker.
     */
    private List<LevelData.LevelItem> mLevelItems = new ArrayList<>();
    private List<String> mLevelList = new LinkedList<>();
    /**
     * Current user's ids, filled by setDutyPerson and sent with checkCompany.
     */
    private String dutyUserId;
    private String dutyDepartmentId;
    private String status;
    /**
     * Area name with the character 市 removed, so it can be compared with the names in mCity.
     */
    private String mAreaCity;
    /**
     * Set to 1 or 2 by chargeLevelByCondition.
     */
    private int isLocal;
    /**
     * Set to true in setUI when the "preCustomer" preference equals "not_local".
     */
    private boolean notLocal = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    protected AddOceanCustomerPresenterImpl createPresenter() {
        return new AddOceanCustomerPresenterImpl(this);
    }

    /**
     * The adapters must be created before setUI, because setUI adds record data to mAttachImg and
     * mContact and then refreshes both adapters. mDetail is read from the intent before setUI uses
     * it.
     */
    @Override
    protected void init() {
        mDispatcher = new CustomerDispatcher(this);
        mIndustry = getResources().getStringArray(R.array.industryList);
        mSource = getResources().getStringArray(R.array.sourceList);
        mDuty = getResources().getStringArray(R.array.duty);
        mGender = getResources().getStringArray(R.array.gender);
        mCheck = getResources().getStringArray(R.array.check);
        mAttitude = getResources().getStringArray(R.array.attitude);
        mAttribute = getResources().getStringArray(R.array.attribute);
        setTitle(getString(R.string.report_customer), true);
        btnSave.setText(R.string.submit_ocean_preCustomer);
        mDetail = (DetailList) getIntent().getSerializableExtra("oceanDetail");
        llFullName.setCannotEdit();
        // Registers for the brand and sign-body events handled in onEvent.
        EventBus.getDefault().register(this);
        mPresenter.getLevel();
        setAdapter();
        setImageAdapter();
        setInputFilter();
        // These rows hide their star marker, which shows them as optional.
        llSource.setStarVisibility(false);
        llWholeCountryPush.setStarVisibility(false);
        llLevel.setStarVisibility(false);
        llFollowState.setStarVisibility(false);
        llAttitude.setStarVisibility(false);
        llMeet.setStarVisibility(false);
        llWeChat.setStarVisibility(false);
        llDinner.setStarVisibility(false);
        llGift.setStarVisibility(false);
        llOffice.setStarVisibility(false);
        llHome.setStarVisibility(false);
        llAdvertise.setStarVisibility(false);
        llSubmitPlan.setStarVisibility(false);
        llDeal.setStarVisibility(false);
        llIntroduce.setStarVisibility(false);
        // 保留两位小数
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the amount to two decimals. For example, "12.345" splits into "12" and
                // "345"; the part after the dot has 3 characters, so the text becomes "12.34" and
                // the cursor moves to the end. A text with no dot, or ending in a dot, splits into
                // one part and is left as is.
                String[] arr = s.toString().trim().split("\\.");

                if (arr.length > 1) {
                    String decimal = arr[1];

                    if (decimal.length() > 2) {
                        String d = decimal.substring(0, 2);
                        String content = arr[0] + "." + d;
                        // setText fires this watcher again, but the new text has two decimals, so
                        // the second pass changes nothing.
                        etMoney.setText(content);
                        etMoney.setSelection(content.length());
                    }
                }
            }
        });
        setUI();
        setDutyPerson();
        // The child company names fill mCity through onCompanyResult.
        mPresenter.queryCompany();
    }


    /**
     * Only clears the level when the amount is empty; a non-empty amount leaves the chosen level
     * unchanged.
     */
    private void chargeLevelByMoney(String s) {
        if (TextUtils.isEmpty(s)) {
            llLevel.setText("");
        }
    }

    private void setInputFilter() {
        // Each field passes input through EmoJiFilter and a length cap: 200 characters for the
        // description and 50 for the address.
        etDescribe.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(200)});
        etAddress.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(50)});
    }


    /**
     * A three-column grid of attachments, capped at 5 through setMaxCount.
     */
    private void setImageAdapter() {
        rvAddImg.setNestedScrollingEnabled(false);
        // 创建布局管理
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvAddImg.setLayoutManager(manager);
        // 设置适配器
        mAdapter = new ImageAddAdapter(R.layout.item_image, mAttachImg);
        rvAddImg.setAdapter(mAdapter);
        mAdapter.setMaxCount(5);
        // 添加点击事件监听器
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items whose view type is 1 start the permission check; once permission is
                // granted, onPermissionResult opens the gallery.
                if (mAdapter.getItemViewType(position) == 1) {
                    mPresenter.checkPermission(AddOceanCustomerActivity.this);
                }
            }
        });
        // 点击事件监听器
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click removes that attachment from the list sent on save, then redraws
                // the whole grid.
                mAttachImg.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * A vertical list of contact rows. Clicks on a row's children either delete it or open a
     * picker that writes back into the mContact entry at the same position.
     */
    private void setAdapter() {
        // 创建布局管理
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvNewCustomer.setLayoutManager(manager);
        // 设置适配器
        mNewCustomerAdapter = new NewCustomerAdapter(R.layout.item_new_customer, mContact);
        rvNewCustomer.setAdapter(mNewCustomerAdapter);
        // 点击事件监听器
        mNewCustomerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Hides the keyboard first, so it does not cover the picker that may open.
                closeKeyboard();
                switch (view.getId()) {
                    case R.id.tv_del:
                        // Deletes through the adapter, so the row and its mContact entry go
                        // together.
                        if (mContact.size() > 0) {
                            mNewCustomerAdapter.remove(position);
                        }
                        break;
                    case R.id.tv_duty:
                        // The picker gets the row's TextView, found by position, so it can show
                        // the choice at once.
                        chooseDataDuty((TextView) mNewCustomerAdapter.getViewByPosition(rvNewCustomer, position, R.id.tv_duty), mDuty, position);
                        break;
                    case R.id.tv_gender:
                        chooseDataGender((TextView) mNewCustomerAdapter.getViewByPosition(rvNewCustomer, position, R.id.tv_gender), mGender, position);
                        break;
                    case R.id.tv_birth:
                        showDatePickerView((TextView) mNewCustomerAdapter.getViewByPosition(rvNewCustomer, position, R.id.tv_birth), position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Does nothing when no record was passed. Otherwise it copies the customer, sign body, action
     * and contacts into the form fields and state, each only when present.
     */
    private void setUI() {
        if (mDetail != null) {
            if (mDetail.getCustomer() != null) {
                CustomerBean customer = mDetail.getCustomer();
                imgUrl = customer.getAttachmentThree();
                id = Integer.toString(customer.getId());
                llBrandName.setText(customer.getBrand());
                llArea.setText(customer.getArea());
                // For example, "广州市" becomes "广州", the form compared against mCity.
                if (customer.getArea().contains("市")) {
                    mAreaCity = customer.getArea().replace("市", "");
                } else {
                    mAreaCity = customer.getArea();
                }
                llAttribute.setText(customer.getAttribute());
                // The same rule as in chooseData: "直客" hides the sign-body row, and any other
                // attribute shows it.
                if ("直客".equals(customer.getAttribute())) {
                    llSignBody.setVisibility(View.GONE);
                } else {
                    llSignBody.setVisibility(View.VISIBLE);
                }
                llFullName.setText(customer.getCustomerCompany());
                llIndustry.setText(customer.getIndustry());
                llSource.setText(customer.getSource());
                llFollowState.setText(customer.getFollowStatus());
                llAttitude.setText(customer.getAttitude());
                etDescribe.setText(customer.getCustomerSummary());
                etAddress.setText(customer.getCompanyAddress());
                // The child company and the not-local flag come from stored preferences, not from
                // the record.
                String c = PreferencesUtils.getString(BoLeMeApp.AppContext, "childCompany", "");
                llChildCompany.setText(c);
                if (PreferencesUtils.getString(BoLeMeApp.AppContext, "preCustomer", "").equals("not_local")) {
                    notLocal = true;
                }
                companySource = customer.getCompanySource();
                brandSource = customer.getBrandSource();
                imgUrl = mDetail.getCustomer().getAttachmentThree();
                //地址参数
                area = customer.getAreaCode();
                province = customer.getProvinceCode();
                // Appends the record's images to the grid list and redraws it.
                if (customer.getImagesList() != null && !customer.getImagesList().isEmpty()) {
                    mAttachImg.addAll(customer.getImagesList());
                    mAdapter.notifyDataSetChanged();
                }
                etMoney.setText(customer.getExpectMoney());
                etTel.setText(customer.getPhone());

            }
            if (mDetail.getSignBody() != null) {
                mSignBody = mDetail.getSignBody();
                llSignBody.setText(mSignBody.getName());
            }
            if (mDetail.getAction() != null) {
                ActionBean action = mDetail.getAction();
                actionId = String.valueOf(action.getId());
                llMeet.setText(action.getMeet());
                llWeChat.setText(action.getWechat());
                llDinner.setText(action.getDinner());
                llGift.setText(action.getGifts());
                llOffice.setText(action.getOffice());
                llHome.setText(action.getHome());
                llAdvertise.setText(action.getAdvertisement());
                llSubmitPlan.setText(action.getSubmitPlan());
                llDeal.setText(action.getDeal());
                llIntroduce.setText(action.getIntroduce());
            }
            if (mDetail.getContacts() != null) {
                mContact.addAll(mDetail.getContacts());
                // Adds one blank row when there are fewer than two, so 0 contacts give 1 row and 1
                // contact gives 2. When the record has no contact list, mContact stays empty.
                if (mContact.size() < 2) {
                    mContact.add(new ContactsBean());
                }
                mNewCustomerAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * The add button appends a contact row. Save reads the form and hands it to the presenter's
     * checkCompany.
     */
    @OnClick({R.id.btn_add_customer, R.id.btn_save})
    public void onBtnClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_customer:
                addCustomer();
                break;
            case R.id.btn_save:
                String headContent = llWholeCountryPush.getText();
                // -1 stands for an unanswered "whole country push", 1 for the yes string and 0 for
                // the no string.
                int isHeadquarter = -1;
                if (getString(R.string.yes).equals(headContent)) {
                    isHeadquarter = 1;
                } else if (getString(R.string.no).equals(headContent)) {
                    isHeadquarter = 0;
                }
                // An empty level, or a name not in the loaded dictionary, gives an empty code.
                String levelCode = getLevelCode(llLevel.getText());
                mPresenter.checkCompany(brandSource, companySource, status, id, llBrandName.getText(),
                        area, province, llAttribute.getText(), isHeadquarter, llFullName.getText(), llIndustry.getText(),
                        etDescribe.getText().toString(), etAddress.getText().toString(),
                        llSource.getText(), levelCode, etMoney.getText().toString(),
                        llFollowState.getText(), llChildCompany.getText(), etTel.getText().toString(),
                        llAttitude.getText(), dutyUserId, dutyDepartmentId, imgUrl, mAttachImg, mSignBody);
                break;
            default:
        }
    }

    /**
     * Turns a shown level name into its code by searching mLevelItems. An empty name, or a name
     * not in the list, gives "". mLevelItems is filled by initArrays; before getLevel has
     * returned it is empty.
     */
    private String getLevelCode(String content) {
        String levelCode = "";
        if (!TextUtils.isEmpty(content)) {
            // The first item whose name matches wins, so with duplicate names the earliest code is
            // used.
            for (LevelData.LevelItem levelItem : mLevelItems) {
                if (content.equals(levelItem.getName())) {
                    levelCode = levelItem.getCode();
                    break;
                }
            }
        }
        return levelCode;
    }

    private void addCustomer() {
        // The check runs before adding, so a row is still added at size 5: for example, size 5
        // becomes 6, and the next tap at size 6 only shows the limit toast.
        if (mContact.size() > 5) {
            showToast(getString(R.string.contact_limit));
        } else {
            mNewCustomerAdapter.addData(new ContactsBean());
        }
    }

    @OnClick({R.id.ll_industry, R.id.ll_attribute, R.id.ll_attitude, R.id.ll_area, R.id.ll_source,
            R.id.ll_level, R.id.ll_followState, R.id.ll_brandName, R.id.ll_signBody, R.id.ll_childCompany, R.id.fl_location,
            R.id.ll_meet, R.id.ll_dinner, R.id.ll_gift, R.id.ll_office, R.id.ll_home, R.id.ll_advertise,
            R.id.ll_weChat, R.id.ll_submitPlan, R.id.ll_deal, R.id.ll_wholeCountryPush, R.id.ll_introduce, 2131296789})
    public void onViewClicked(View view) {
        // One handler for all bound rows; ids without a case below only close the keyboard.
        closeKeyboard();
        switch (view.getId()) {
            case R.id.ll_attitude:
                chooseData(llAttitude.getTextView(), mAttitude);
                break;
            case R.id.ll_attribute:
                chooseData(llAttribute.getTextView(), mAttribute);
                break;
            case R.id.ll_industry:
                chooseIndustryData(mIndustry);
                break;
            case R.id.ll_brandName:
                String text = llIndustry.getText();
                // A brand can only be chosen after an industry; the industry text goes to the
                // brand screen.
                if (StringUtils.isEmpty(text)) {
                    showToast(getString(R.string.please_choose_industry));
                    return;
                }
                if (brandSource != null) {
                    // A value of 1 opens the edit screen with the current name. Any other non-null
                    // value opens the list screen with type "0". The chosen brand comes back as a
                    // type 106 or 107 event.
                    if (brandSource == 1) {
                        Map<String, Serializable> map = new ArrayMap<>();
                        map.put("brandName", llBrandName.getText().trim());
                        map.put("industry", text);
                        AppManager.jump(BrandNameEditActivity.class, map);
                    } else {
                        Map<String, Serializable> map = new ArrayMap<>();
                        map.put("type", "0");
                        map.put("industry", text);
                        AppManager.jump(BrandNameActivity.class, map);
                    }
                }
                break;
            case R.id.ll_signBody:
                Map<String, Serializable> map = new ArrayMap<>();
                // This case needs mDetail and its customer to be present. The result comes back as
                // a type 1023 event.
                map.put("customerId", mDetail.getCustomer().getId());
                map.put("sign", mSignBody);
                map.put("ocean", "1");
                map.put("limit", true);
                AppManager.jump(SignAddActivity.class, map);
                break;
            case R.id.ll_childCompany:
                // 选择子公司信息
                ChooseUtils.showPickerView(this, mCity, new ChooseUtils.PickCallback() {
                    @Override
                    public void onInfoClick(String text) {
                        llChildCompany.setText(text);
                    }
                });
                break;
            case R.id.ll_area:
                // Stores the codes for saving and the name without 市 for the local check, then
                // re-evaluates the level.
                CityChooseUtils.showPickerView(this, new CityChooseUtils.PickCallback() {
                    @Override
                    public void onInfoClick(String p, String city, String provinceCode, String cityCode) {
                        llArea.setText(p + city);
                        area = cityCode;
                        province = provinceCode;
                        mAreaCity = city.replace("市", "");
                        // 选择完成后重新判断等级
                        chargeLevelByCondition(mAreaCity, etMoney.getText().toString());
                    }
                });
                break;
            case R.id.ll_source:
                // 来源
                chooseData(llSource.getTextView(), mSource);
                break;
            case R.id.ll_level:
                // The options stay empty until initArrays has loaded the level dictionary.
                mDispatcher.commonChoose(llLevel.getTextView(), mLevelList);
                break;
            case R.id.ll_followState:
                String[] mFollowStatus;
                // Users whose permission includes "record_deal" get the full follow-status list;
                // others get the list without the deal option. The deal case below uses the same
                // rule.
                if (BoLeMeApp.getUser_2().getPermission().contains("record_deal")) {
                    mFollowStatus = getResources().getStringArray(R.array.followStatus);
                } else {
                    mFollowStatus = getResources().getStringArray(R.array.followStatusExceptDeal);
                }
                chooseData(llFollowState.getTextView(), mFollowStatus);
                break;
            case R.id.fl_location:
                //跳转到位置获取
                AppManager.jumpForResult(ChooseAddressActivity.class, LOCATION_REQUEST_CODE);
                break;
            case R.id.ll_meet:
                showSimpleBottomSheetList(llMeet.getTextView());
                break;
            case R.id.ll_weChat:
                showSimpleBottomSheetList(llWeChat.getTextView());
                break;
            case R.id.ll_dinner:
                showSimpleBottomSheetList(llDinner.getTextView());
                break;
            case R.id.ll_gift:
                showSimpleBottomSheetList(llGift.getTextView());
                break;
            case R.id.ll_office:
                showOfficeBottomSheetList(llOffice.getTextView());
                break;
            case R.id.ll_home:
                showSimpleBottomSheetList(llHome.getTextView());
                break;
            case R.id.ll_advertise:
                chooseData(llAdvertise.getTextView(), mCheck);
                break;
            case R.id.ll_submitPlan:
                chooseData(llSubmitPlan.getTextView(), mCheck);
                break;
            case R.id.ll_deal:
                String[] mDeal;
                if (BoLeMeApp.getUser_2().getPermission().contains("record_deal")) {
                    mDeal = getResources().getStringArray(R.array.deal);
                } else {
                    mDeal = getResources().getStringArray(R.array.dealExcept);
                }
                chooseData(llDeal.getTextView(), mDeal);
                break;
            case R.id.ll_introduce:
                chooseData(llIntroduce.getTextView(), mCheck);
                break;
            case R.id.ll_wholeCountryPush:
                chooseWholePushData(llWholeCountryPush.getTextView(), mCheck);
                break;
        }
    }


    // 选择行业
    private void chooseIndustryData(String[] array) {
        ChooseUtils.showPickerView(this, Arrays.asList(array), new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String text) {
                // 所属行业
                if (!llIndustry.getText().equals(text)) {
                    llIndustry.setText(text);
                    // 行业改变了就清空品牌
                    llBrandName.setText("");
                    brandSource = 0;
                }

            }
        });
    }

    // 是否全国推动
    private void chooseWholePushData(final TextView textView, String[] array) {
        // Sets the whole-country-push answer, then re-evaluates the level, which depends on it.
        ChooseUtils.showPickerView(this, Arrays.asList(array), new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String text) {
                textView.setText(text);
                // 选择完成后重新判断等级
                chargeLevelByCondition(mAreaCity, etMoney.getText().toString());
            }
        });
    }

    /**
     * For example, a city "广州" found in mCity with the push answer "否" gives isLocal 1. The same
     * city with "是" or no answer gives 2, and a city not in mCity gives 2. The parameter mAreaCity
     * hides the field of the same name.
     */
    private void chargeLevelByCondition(String mAreaCity, String s) {
        if (mCity.contains(mAreaCity)) {
            if ("否".equals(llWholeCountryPush.getText())) {
                isLocal = 1;
            } else {
                isLocal = 2;
            }
        } else {
            isLocal = 2;
        }
        chargeLevelByMoney(s);
    }

    /**
     * Shared single-choice picker. The "直客"/"代理" check runs for every list shown here, so either
     * text hides or shows the sign-body row whichever field it came from. Other texts leave the
     * row's visibility as it is.
     */
    private void chooseData(final TextView textView, String[] array) {
        ChooseUtils.showPickerView(this, Arrays.asList(array), new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String text) {
                if ("直客".equals(text)) {
                    llSignBody.setVisibility(View.GONE);
                } else if ("代理".equals(text)) {
                    llSignBody.setVisibility(View.VISIBLE);
                }
                textView.setText(text);
            }
        });
    }


    /**
     * Shows the chosen job and stores it in the contact at the position captured at click time;
     * chooseDataGender does the same for sex.
     */
    private void chooseDataDuty(final TextView textView, String[] array, final int position) {
        ChooseUtils.showPickerView(this, Arrays.asList(array), new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String text) {
                textView.setText(text);
                mContact.get(position).setJob(text);
            }
        });
    }

    private void chooseDataGender(final TextView textView, String[] array, final int position) {
        ChooseUtils.showPickerView(this, Arrays.asList(array), new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String text) {
                textView.setText(text);
                mContact.get(position).setSex(text);
            }
        });
    }


    /**
     * Year, month and day only, starting at today. The choice is shown and stored as the contact's
     * birthday, both in getTime's yyyy-MM-dd form.
     */
    public void showDatePickerView(final TextView textView, final int position) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textView.setText(getTime(date));
                mContact.get(position).setBirthday(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(R.color.c_line)
                .setContentSize(16)
                .setDecorView(null)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private String getTime(Date date) {
        // A new formatter is built for each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    /**
     * 弹出单选底部列表样式一
     */
    private void showSimpleBottomSheetList(final TextView textView) {
        // Fixed list of titles, the first meaning none. The chosen text is shown in the row and is
        // read back by addAction.
        new BottomDialog.BottomListSheetBuilder(this)
                .addItem("无", true)
                .addItem("董事长", false)
                .addItem("总经理", false)
                .addItem("副总", false)
                .addItem("总监", false)
                .setOnSheetSelectListener(new BottomDialog.BottomListSheetBuilder.OnSheetSelectListener() {
                    @Override
                    public void onSelect(BottomDialog dialog, String result) {
                        dialog.dismiss();
                        textView.setText(result);
                    }
                })
                .build()
                .show();
    }

    /**
     * 弹出办公环境底部列表
     */
    private void showOfficeBottomSheetList(final TextView textView) {
        // Same pattern as showSimpleBottomSheetList, with office-environment options and "否"
        // first.
        new BottomDialog.BottomListSheetBuilder(this)
                .addItem("否", true)
                .addItem("办公环境（客户办公室内）", false)
                .addItem("办公楼（写字楼电梯内外）", false)
                .setOnSheetSelectListener(new BottomDialog.BottomListSheetBuilder.OnSheetSelectListener() {
                    @Override
                    public void onSelect(BottomDialog dialog, String result) {
                        dialog.dismiss();
                        textView.setText(result);
                    }
                })
                .build()
                .show();
    }


    // 设置客户归属人
    private void setDutyPerson() {
        // Fills the owner rows and ids from the logged-in user. The department row is set only
        // when it is not empty, but the ids are always copied.
        String department = BoLeMeApp.getUser_2().getDepartment();
        //客户跟进人
        if (!StringUtils.isEmpty(department)) {
            llDepartment.setText(BoLeMeApp.getUser_2().getDepartment());
        }
        llResponsiblePerson.setText(BoLeMeApp.getUser_2().getUsername());
        dutyDepartmentId = BoLeMeApp.getUser_2().getDeptId();
        dutyUserId = BoLeMeApp.getUser_2().getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and the returned intent is read without a null
        // check.
        if (resultCode == RESULT_OK) {
            if (requestCode == LOCATION_REQUEST_CODE) {
                String address = data.getStringExtra("position");
                etAddress.setText(address);
            }
            //获取图片数据返回
            if (requestCode == 188) {
                // The loading view opened here is closed in onUpLoadResult or onOSSError.
                showLoading();
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                mImgList.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    mImgList.add(selectList.get(i).getPath());
                    Logger.e(selectList.get(i).getPath());
                }
                // 上传图片
                mPresenter.upLoadImg(getApplicationContext(), mImgList, 0);
            }
        }
    }

    /**
     * Only events with request 1 are handled. Type 107 sets the brand with brandSource 0, so the
     * next tap opens the list screen. Type 106 sets it with brandSource 1, so the next tap opens
     * the edit screen. Type 1023 replaces the sign body.
     */
    @Subscribe
    public void onEvent(MsgEvent msg) {
        int request = msg.getRequest();
        int type = msg.getType();
        if (request == 1) {

            if (type == 107) {
                String brand = (String) msg.getData();
                llBrandName.setText(brand);
                brandSource = 0;
            }
            if (type == 106) {
                String brand = (String) msg.getData();
                llBrandName.setText(brand);
                brandSource = 1;
            }
            if (type == 1023) {
                mSignBody = (SignBody) msg.getData();
                llSignBody.setText(mSignBody.getName());
            }
        }
    }

    /**
     * Appends the company names to mCity rather than replacing its content.
     */
    @Override
    public void onCompanyResult(ChildCompany company) {
        for (int i = 0; i < company.getList().size(); i++) {
            mCity.add(company.getList().get(i).getName());
        }
    }

    /**
     * Sends the ten action fields as shown, with the record's action id, or null if the record had
     * none.
     */
    @Override
    public void addAction() {
        mPresenter.checkAction(actionId, llMeet.getText(), llWeChat.getText(), llDinner.getText(), llGift.getText(),
                llOffice.getText(), llHome.getText(), llAdvertise.getText(), llSubmitPlan.getText(), llDeal.getText(),
                llIntroduce.getText());
    }

    /**
     * Checks the first contact in this order: name, phone, phone length, sex, department. A phone
     * with '*' is a masked number and skips the 11 to 18 length rule; for example, a 7-digit phone
     * stops with the correct-phone toast. Only after all checks pass are the other contacts'
     * non-empty, unmasked phones checked by the same rule. The whole list then goes to
     * checkContact.
     */
    @Override
    public void addContact() {
        // With no contact row, an empty contact stops the submit at the first check.
        ContactsBean bean = mContact.isEmpty() ? new ContactsBean() : mContact.get(0);
        // 判断第一个联系人是否是空，姓名，电话是必填
        if (StringUtils.isEmpty(bean.getContactName())) {
            showToast(getString(R.string.hint_must_enter));
        } else {
            String phone1 = bean.getPhone();
            if (StringUtils.isEmpty(phone1)) {
                showToast(getString(R.string.hint_must_enter));
            } else {
                // 判断电话号码是否是脱敏电话
                if (!phone1.contains("*")) {
                    if (phone1.length() < 11 || phone1.length() > 18) {
                        showToast(getString(R.string.please_enter_correct_phone_num));
                        return;
                    }
                }
                if (StringUtils.isEmpty(bean.getSex())) {
                    showToast(getString(R.string.hint_must_enter));
                } else {
                    if (!StringUtils.isEmpty(bean.getDepartment())) {
                        for (int i = 0; i < mContact.size(); i++) {
                            // Other contacts with an empty phone pass, and their names are not
                            // checked here.
                            if (!TextUtils.isEmpty(mContact.get(i).getPhone())) {
                                // 判断电话号码是否是脱敏电话
                                if (!mContact.get(i).getPhone().contains("*")) {
                                    if (mContact.get(i).getPhone().length() < 11 || mContact.get(i).getPhone().length() > 18) {
                                        showToast(getString(R.string.please_enter_correct_phone_num));
                                        return;
                                    }
                                }
                            }
                        }
                        mPresenter.checkContact(mContact);
                    } else {
                        showToast(getString(R.string.hint_must_enter));
                    }
                }
            }
        }
    }

    /**
     * Shows the server message, posts request 1 events of types 1025 and 1026 for other
     * subscribers, then closes the screen.
     */
    @Override
    public void onAddResult(BaseEntity entity) {
        showToast(entity.getMsg());
        EventBus.getDefault().post(new MsgEvent<>(1, 1025));
        EventBus.getDefault().post(new MsgEvent<>(1, 1026));
        finish();
    }


    /**
     * Lets the gallery add only as many pictures as fit under 5; with 3 attached, up to 2 more.
     * The result arrives in onActivityResult with code 188.
     */
    @Override
    public void onPermissionResult() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(5 - mAttachImg.size())// 最大图片选择数量
                .isCamera(true)
                .isGif(false)
                .sizeMultiplier(0.5f)
                .forResult(188);
    }

    /**
     * The list is appended on the calling thread. Closing the loading view and redrawing the grid
     * are posted to the UI thread.
     */
    @Override
    public void onUpLoadResult(final List<ImagesListBean> urlList) {
        mAttachImg.addAll(urlList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Closes the loading view opened for the upload and shows the error on the UI thread.
     */
    @Override
    public void onOSSError(final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Replaces both level lists. Each name is kept in the same order as its item, so the picker
     * and getLevelCode stay in step.
     */
    @Override
    public void initArrays(BaseEntity<LevelData> entity) {
        LevelData levelData = entity.getData();
        mLevelItems = levelData.getDictionaryCod();
        mLevelList = new LinkedList<>();
        for (LevelData.LevelItem levelItem : mLevelItems) {
            mLevelList.add(levelItem.getName());
        }
    }
}
