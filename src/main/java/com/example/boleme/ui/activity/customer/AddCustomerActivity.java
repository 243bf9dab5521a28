/*
 * Runs a single form screen for creating, editing or re-reporting a customer, together with its
 * contacts, action plan, image attachments and signing body. init reads the integer "type" extra
 * and fills the form from one of three sources: a JSON draft kept in preferences, a DetailList
 * through setUI, or a list or detail bean passed in the intent. It then locks fields according to
 * the mode and to the server's edit list. Picker helpers write their choices straight into the row
 * widgets, and brand, full-name and signing-body choices come back through onActivityResult or
 * EventBus MsgEvents. Saving hands every field to the presenter's checkCompany, while addAction
 * and addContact forward the action plan and contacts. For type 1, onStop stores an unsaved form
 * so the next visit can restore it.
 */
package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.ActionBean;
import com.example.boleme.model.customer.ChildCompany;
import com.example.boleme.model.customer.CustomerBean;
import com.example.boleme.model.customer.CustomerInfo;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.customer.InfoDetail;
import com.example.boleme.model.customer.LevelData;
import com.example.boleme.model.customer.SignBody;
import com.example.boleme.presenter.customer.AddCustomerContract;
import com.example.boleme.presenter.customer.AddCustomerPresenterImpl;
import com.example.boleme.presenter.customer.ContactsBean;
import com.example.boleme.ui.activity.customer.ocean.CustomerDispatcher;
import com.example.boleme.ui.adapter.customer.ImageAddAdapter;
import com.example.boleme.ui.adapter.customer.NewCustomerAdapter;
import com.example.boleme.ui.widget.TextItemLinearLayout;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.ChooseUtils;
import com.example.boleme.utils.CityChooseUtils;
import com.example.boleme.utils.EmoJiFilter;
import com.example.boleme.utils.Utils;
import com.example.utils.PreferencesUtils;
import com.example.utils.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view side of AddCustomerContract. mPresenter is inherited from BaseActivity and
 * built by createPresenter with this activity as its view, so every presenter callback below lands
 * on this object.
 */
public class AddCustomerActivity extends BaseActivity<AddCustomerPresenterImpl> implements AddCustomerContract.AddCustomerView {
    @BindView(R.id.ll_brandName)
    TextItemLinearLayout llBrandName;
    @BindView(R.id.ll_industry)
    TextItemLinearLayout llIndustry;
    @BindView(R.id.ll_area)
    TextItemLinearLayout llArea;
    @BindView(R.id.ll_attribute)
    TextItemLinearLayout llAttribute;
    @BindView(R.id.ll_fullName)
    TextItemLinearLayout llFullName;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.tv_describeText)
    TextView tvDescribeText;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_addressText)
    TextView tvAddressText;
    @BindView(R.id.ll_source)
    TextItemLinearLayout llSource;
    @BindView(R.id.ll_level)
    TextItemLinearLayout llLevel;
    @BindView(R.id.rv_new_customer)
    RecyclerView rvNewCustomer;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rv_add_img)
    RecyclerView rvAddImg;
    @BindView(R.id.ll_addImg)
    LinearLayout llAddImg;
    @BindView(R.id.v_addImg)
    View vAddImg;
    /**
     * This list is shared by reference with ImageAddAdapter, so changes to it show up after a
     * notify call. Uploads, the draft and the detail add entries, and tapping a tile's child view
     * removes one. The adapter caps the grid at 5, and the gallery limit is 5 minus the current
     * size.
     */
    private List<ImagesListBean> mAttachImg = new ArrayList<>();
    private ImageAddAdapter mAdapter;
    private String brand;
    private String fullName;
    private String area;
    /**
     * Holds image URLs joined by semicolons, built in onEvent for type 109 or read from the
     * customer's third attachment. It is sent to checkCompany, copied into the draft, and passed
     * as "imageUrl" when full-name editing opens.
     */
    private String imgUrl;
    /**
     * Holds the customer's city name with the city suffix character removed.
     * chargeLevelByCondition matches it against the names in mCity.
     */
    private String mAreaCity;
    private String province;
    /**
     * These are nullable on purpose. While brandSource or companySource is still null, tapping the
     * brand or full-name row in types 6 and 8 does nothing. onEvent sets them to 0 or 1 depending
     * on which screen produced the value, and changing the industry resets brandSource to 0.
     */
    private Integer brandSource;
    private Integer companySource;
    /**
     * These request codes, and the local image code 0xbc, must stay distinct from each other,
     * because onActivityResult tells the results apart only by request code.
     */
    private static final int LOCATION_REQUEST_CODE = 0x123;//选择地址反回
    private static final int BRAND_REQUEST_CODE = 2;//品牌名反回
    private static final int FULL_NAME_REQUEST_CODE = 0x03;//客户全称反回
    private static final int BELONG_OCEAN_REQUEST_CODE = 0x04;//所属公司海运选择反回
    private static final int DUTY_PERSON_REQUEST_CODE = 0x16;//客户负责人反回
    private NewCustomerAdapter mNewCustomerAdapter;
    /**
     * Holds the screen mode from the "type" extra, with -1 when the extra is missing. init has
     * branches for 1, 2, 3, 4, 5, 6 and 8; any other value skips the mode setup and leaves the
     * form blank. Many later branches test this value again.
     */
    private int mType;
    private String mIndustry[];
    private String mSource[];
    private String mGender[];
    private String mLocalLevel[];
    private String mDuty[];
    private String mCheck[];
    private String mAttitude[];
    private String mAttribute[];
    /**
     * mLevelItems and mLevelList stay empty until initArrays runs with the server's level
     * dictionary. Until then the level picker has no entries and getLevelCode returns "".
     */
    private List<LevelData.LevelItem> mLevelItems = new ArrayList<>();
    private List<String> mLevelList = new LinkedList<>();
    private String mFollowStatus[];
    private String mDeal[];
    /**
     * Records which row asked the server for deal permission in type 2: 1 means follow state and 2
     * means deal. onDealPermissionResult reads it to decide which picker to open.
     */
    private int mClickDealOrFollow;
    private DetailList mDetail;
    @BindView(R.id.ll_wholeCountryPush)
    TextItemLinearLayout llWholeCountryPush;
    @BindView(R.id.ll_followState)
    TextItemLinearLayout llFollowState;
    @BindView(R.id.ll_department)
    TextItemLinearLayout llDepartment;
    @BindView(R.id.ll_responsiblePerson)
    TextItemLinearLayout llResponsiblePerson;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.ll_attitude)
    TextItemLinearLayout llAttitude;
    @BindView(R.id.ll_signBody)
    TextItemLinearLayout llSignBody;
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
    @BindView(R.id.ll_childCompany)
    TextItemLinearLayout llChildCompany;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.fl_location)
    FrameLayout flLocation;
    @BindView(R.id.tv_moneyLabel)
    TextView tvMoneyLabel;
    private CustomerDispatcher mDispatcher;
    /**
     * Comes from the detail's sign body or from a type 1024 event. It is sent with checkCompany,
     * stored in the draft, and passed to SignAddActivity as "sign". It may remain null.
     */
    private SignBody mSignBody;
    /**
     * Both IDs are kept as strings. saveCustomerInfo parses dutyUserId with Integer.parseInt only
     * when it is non-empty. Type 5 clears both to "".
     */
    private String dutyUserId;
    private String dutyDepartmentId;
    /**
     * Set to "1" in types 1, 2, 5, 6 and 8, and to "0" in types 3 and 4. It is passed through to
     * checkCompany; any other type leaves it null.
     */
    private String status;
    private String id;
    /**
     * Holds String.valueOf of the action's id. It stays null when the detail has no action, and
     * addAction then sends null.
     */
    private String actionId;

    /**
     * Stays -1 until a mode sets it or the save button maps the row text. If the row shows neither
     * the yes string nor the no string at save time, -1 is what gets sent.
     */
    private int headquarters = -1;//是否全国推，1为是，0为否
    private List<ContactsBean> mContact = new ArrayList<>();
    private List<String> mImgList = new ArrayList<>();
    private boolean isLocal = false;//客户类型不为"1"时为本地客户
    private String mStraightCustomer = "直客", mProxy = "代理";
    private final String LOCAL_TO_COUNTRY_TAG = "1";//转国家检责
    private final String LOCAL_CUSTOMER_TAG = "0";//目前自己本地客户
    /**
     * A customer whose status equals this value takes the ocean-report path in type 6. That path
     * locks the full name and sets isOceanReport to 1.
     */
    private int oceanReport = 2;//海运报备成功
    /**
     * Only setUI in type 6 sets this to 1. That single flag makes the money watcher query
     * companies and makes the whole-country row use chooseWholePushData.
     */
    private int isOceanReport = 0;//是否是海运报备业务
    /**
     * Both onChildCompanySuccess and onCompanyResult clear and refill this list. Opening the
     * child-company picker therefore also replaces the names that chargeLevelByCondition matches
     * against.
     */
    List<String> mCity = new ArrayList<>();//所选公司的全部城市
    /**
     * Starts at 0. chargeLevelByCondition sets it to 1 or 2, and only the value 1 makes a new area
     * choice recompute the level.
     */
    private int isOceanLocal;//当海运本地业务,海运本地业务产生了是否全国推与所选城市，判定
    private boolean ss = false;//默认所选公司不为LA和全国部
    /**
     * Only a successful add in onAddResult sets this to true. Once set, onStop stops overwriting
     * the draft.
     */
    private boolean mSaved = false;//信息已保存


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    protected AddCustomerPresenterImpl createPresenter() {
        return new AddCustomerPresenterImpl(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!mSaved) {
            saveCustomerInfo();
        }
    }

    @Override
    protected void init() {
        // The dispatcher is created before the adapters and pickers can fire, because the contact
        // row listeners and most row pickers call it.
        mDispatcher = new CustomerDispatcher(this);
        mIndustry = getResources().getStringArray(R.array.industryList);
        mSource = getResources().getStringArray(R.array.sourceList);
        mDuty = getResources().getStringArray(R.array.duty);
        mLocalLevel = getResources().getStringArray(R.array.localCustomerLevel);
        mGender = getResources().getStringArray(R.array.gender);
        mCheck = getResources().getStringArray(R.array.check);
        mAttitude = getResources().getStringArray(R.array.attitude);
        mAttribute = getResources().getStringArray(R.array.attribute);
        // The level dictionary arrives asynchronously through initArrays. A level picked before
        // that arrives cannot be mapped to a code.
        mPresenter.getLevel();
        mType = getIntent().getIntExtra("type", -1);
        // Each mode relies on a different extra: "detail" for types 2, 5, 6 and 8, "list" for type
        // 3, and "customer" for type 4. Those branches dereference their object without a null
        // check, so the caller must supply the matching extra.
        mDetail = (DetailList) getIntent().getSerializableExtra("detail");
        CustomerInfo.ListBean mInfo = (CustomerInfo.ListBean) getIntent().getSerializableExtra("list");
        InfoDetail infoDetail = (InfoDetail) getIntent().getSerializableExtra("customer");
        // Registration lets onEvent receive the brand, full-name and signing-body values. Those
        // come from screens opened with AppManager.jump, which return no activity result.
        EventBus.getDefault().register(this);
        // The adapters must exist before setUI and the type 4 branch run, because both call
        // notifyDataSetChanged on them after adding contacts or attachments.
        setAdapter();
        setImageAdapter();
        setInputFilter();
        setEtMoney();
        // Hides the required-field star on the optional rows. The rows not listed keep their star.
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

        // Type 1 creates a new customer. A non-empty "customer" preference is a draft written by
        // saveCustomerInfo, and it is restored through setUI.
        if (mType == 1) {
            String customer = PreferencesUtils.getString(this, "customer");
            if (!StringUtils.isEmpty(customer)) {
                mDetail = new Gson().fromJson(customer, DetailList.class);
                setUI();
            } else {
                // Without a draft, the form starts with two blank contact rows, the same minimum
                // that setContact keeps when contacts are loaded.
                mContact.add(new ContactsBean());
                mContact.add(new ContactsBean());
                String c = PreferencesUtils.getString(BoLeMeApp.AppContext, "childCompany", "");
                llChildCompany.setText(c);
            }
            setTitle(getString(R.string.report_customer), false);
            btnSave.setText(R.string.submit_report);
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_xzkh_return","客户_新增客户_返回");
                    finish();
                }
            });
            // setDutyPerson runs after setUI, so the current user is always the responsible person
            // for a new customer, even when a draft restored different values.
            showAttachment();
            showResponsiblePerson();
            status = "1";
            setDutyPerson();
            mPresenter.getPreCustomerAddKey();
        } else if (mType == 6) {
            setTitle(getString(R.string.edit_repeat), true);
            btnSave.setText(R.string.submit_report);
            showAttachment();
            showResponsiblePerson();
            mPresenter.getPreCustomerUpdateKey();
            if (mDetail.getCustomer().getStatus() == oceanReport) {
                llFullName.setCannotEdit();
            }
            setUI();
            status = "1";
        } else if (mType == 8) {
            setTitle(getString(R.string.turn_to_national_customer), true);
            btnSave.setText(R.string.submit_report);
            showAttachment();
            showResponsiblePerson();
            setUI();
            status = "1";


        } else if (mType == 2) {//编辑预览
            setTitle(getString(R.string.edit_customer), false);
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_bjkh_return","客户_编辑客户_返回");
                    finish();
                }
            });
            // Edit mode hides the attachment grid but keeps the responsible-person rows, which
            // setUI fills from the customer.
            hideAttachment();
            showResponsiblePerson();
            setUI();
            status = "1";
        } else if (mType == 5) {
            setTitle(getString(R.string.edit_customer), false);
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_bjkh_return","客户_编辑客户_返回");
                    finish();
                }
            });
            hideAttachment();
            setUI();
            status = "1";
            hideResponsiblePerson();
            llChildCompany.setCannotEdit();
            llWholeCountryPush.setCannotEdit();
            llLevel.setCannotEdit();
        } else if (mType == 3) {//转全国新增
            setTitle(getString(R.string.report_customer), true);
            btnSave.setText(R.string.submit_report);
            showAttachment();
            status = "0";
            id = Integer.toString(mInfo.getCustomerId());
            llBrandName.setText(mInfo.getBrand());
            llArea.setText(mInfo.getArea());
            llAttribute.setText(mInfo.getAttribute());
            if (mInfo.getHeadquarters() == 1) {
                headquarters = 1;
                llWholeCountryPush.setText(R.string.yes);
            } else if (mInfo.getHeadquarters() == 0) {
                headquarters = 0;
                llWholeCountryPush.setText(R.string.no);
            }
            this.area = mInfo.getAreaCode();
            this.province = mInfo.getProvinceCode();
            llFullName.setText(mInfo.getCustomerCompany());
            llLevel.setText(mInfo.getLevel());
            llFollowState.setText(mInfo.getFollowStatus());
            etTel.setText(mInfo.getPhone());
            setDutyPerson();
        } else if (mType == 4) {//转全国报备
            setTitle(getString(R.string.report_customer), true);
            btnSave.setText(R.string.submit_report);
            showAttachment();
            status = "0";
            InfoDetail.CustomerBean customer = infoDetail.getCustomer();
            id = String.valueOf(customer.getId());
            if (customer.getHeadquarters() == 1) {
                headquarters = 1;
                llWholeCountryPush.setText(R.string.yes);
            } else if (customer.getHeadquarters() == 0) {
                headquarters = 0;
                llWholeCountryPush.setText(R.string.no);
            }
            this.area = customer.getAreaCode();
            this.province = customer.getProvinceCode();
            llBrandName.setText(customer.getBrand());
            etAddress.setText(customer.getCustomerAddress());
            llFullName.setText(customer.getCustomerCompany());
            llIndustry.setText(customer.getIndustry());
            String area = customer.getProvince() + customer.getArea();
            llArea.setText(area);
            llAttribute.setText(customer.getAttribute());
            etDescribe.setText(customer.getCustomerSummary());
            etTel.setText(infoDetail.getCustomer().getPhone());
            llSource.setText(customer.getSource());
            setDutyPerson();
            mContact.addAll(infoDetail.getContacts());
            mNewCustomerAdapter.notifyDataSetChanged();
        }

        // Only applies to the edit modes. A direct customer hides the signing body. A proxy shows
        // it, and it is locked only when the user holds the modify-contract permission and a
        // signing body with a non-empty name exists. For example, with the permission but a null
        // sign body, the row stays clickable.
        if (mType == 2 || mType == 5) {
            if (mStraightCustomer.equals(mDetail.getCustomer().getAttribute())) {
                llSignBody.setVisibility(View.GONE);
            } else if (mProxy.equals(mDetail.getCustomer().getAttribute())) {
                llSignBody.setVisibility(View.VISIBLE);
                //编辑客户的时候，是否有修改合同的权限
                boolean contract = BoLeMeApp.getUser_2().getPermission().contains("update_customer_modify_contract");
                //是否存在合同
                SignBody signBody = mDetail.getSignBody();
                if (contract && signBody != null && signBody.getName() != null && signBody.getName().length() > 0) {
                    llSignBody.setClickable(false);
                    llSignBody.setCannotEdit();
                } else {
                    llSignBody.setClickable(true);
                    llSignBody.getTextView().setTextColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));
                }
            }
        }
    }

    /**
     * 期望金额  输入小数点异常
     */
    private void setEtMoney() {
        // Runs on every edit of the expected amount, including the setText below. For an
        // ocean-report customer it first refreshes the level inputs. It then cuts the decimal part
        // to two digits.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = 2;
                // The text is split on the dot. For "12.345" that gives ["12","345"]; for "" it
                // gives [""], which has length 1; for a lone "." it gives an empty array, so the
                // ocean step is skipped.
                String[] arr = s.toString().trim().split("\\.");
                if (arr.length > 0) {
                    if (isOceanReport == 1) {
                        // The company city list is fetched only while mCity is empty, with the
                        // integer part passed along. After that, each keystroke re-evaluates with
                        // the cached city and the integer part.
                        if (mCity.size() == 0) {
                            mPresenter.queryChildCompany(arr[0]);
                        } else {
                            chargeLevelByCondition(mAreaCity, arr[0]);
                        }
                    }
                }

                // For "12.345", the part "345" is longer than 2, so the text becomes "12.34" and
                // the cursor moves to the end. The resulting second afterTextChanged sees only two
                // decimals and stops.
                if (arr.length > 1 && arr[1].length() > len) {
                    String d = arr[1].substring(0, 2);
                    String content = arr[0] + "." + d;
                    etMoney.setText(content);
                    etMoney.setSelection(content.length());
                }
            }
        });
    }

    private void hideResponsiblePerson() {
        llResponsiblePerson.setVisibility(View.GONE);
        llDepartment.setVisibility(View.GONE);
    }

    private void showResponsiblePerson() {
        llDepartment.setVisibility(View.VISIBLE);
        llResponsiblePerson.setVisibility(View.VISIBLE);
    }

    private void chargeLevel(String s) {
        if (TextUtils.isEmpty(s)) {
            llLevel.setText("");
        } else {
            int m = Integer.parseInt(s);
            if (mType == 1) {
                mDispatcher.setCountryLevel(llLevel, m);
            } else if (mType == 8) {
                mDispatcher.setCountryLevel(llLevel, m);
            } else if (mType == 5) {
                return;
            } else if (isLocal) {
                mDispatcher.setLocalLevel(llLevel, m);
            } else {
                mDispatcher.setCountryLevel(llLevel, m);
            }
        }
    }

    /**
     * Disables the amount field and greys its value and label together, matching how
     * wordEditControl greys the other text fields.
     */
    private void cannotEditMoney() {
        etMoney.setEnabled(false);
        etMoney.setTextColor(ContextCompat.getColor(this, R.color.c_line));
        tvMoneyLabel.setTextColor(ContextCompat.getColor(this, R.color.c_line));
    }

    private void hideAttachment() {
        rvAddImg.setVisibility(View.GONE);
        llAddImg.setVisibility(View.GONE);
        vAddImg.setVisibility(View.GONE);
    }

    private void showAttachment() {
        rvAddImg.setVisibility(View.VISIBLE);
        llAddImg.setVisibility(View.VISIBLE);
        vAddImg.setVisibility(View.VISIBLE);
    }

    private void setInputFilter() {
        // Both fields reject emoji through EmoJiFilter. The description is capped at 200
        // characters and the address at 50.
        etDescribe.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(200)});
        etAddress.setFilters(new InputFilter[]{new EmoJiFilter(), new InputFilter.LengthFilter(50)});
    }

    private void setImageAdapter() {
        rvAddImg.setNestedScrollingEnabled(false);
        // Attachments show in three columns, and the adapter stops offering more tiles at 5.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvAddImg.setLayoutManager(manager);
        mAdapter = new ImageAddAdapter(R.layout.item_image, mAttachImg);
        rvAddImg.setAdapter(mAdapter);
        mAdapter.setMaxCount(5);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item of view type 1 starts the permission check. onPermissionResult then
                // opens the gallery for the remaining slots.
                if (mAdapter.getItemViewType(position) == 1) {
                    mPresenter.checkPermission(AddCustomerActivity.this);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child-view click removes the attachment at that position.
                // notifyDataSetChanged rebinds the whole grid, so the positions stay in step with
                // mAttachImg.
                mAttachImg.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvNewCustomer.setLayoutManager(manager);
        mNewCustomerAdapter = new NewCustomerAdapter(R.layout.item_new_customer, mContact);
        rvNewCustomer.setAdapter(mNewCustomerAdapter);
        mNewCustomerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The keyboard is closed first so that picker dialogs are not hidden behind it.
                closeKeyboard();
                switch (view.getId()) {
                    case R.id.tv_del:
                        // Removal goes through the adapter, which also updates mContact because
                        // both share the same list.
                        if (mContact.size() > 0) {
                            mNewCustomerAdapter.remove(position);
                        }
                        break;
                    case R.id.tv_birth:
                        // Each picker receives the row's TextView plus mContact and the position,
                        // so the choice is shown and written into the matching bean.
                        // saveCustomerInfo later reads sex, job and birthday from those beans.
                        mDispatcher.chooseDate((TextView) mNewCustomerAdapter.getViewByPosition(rvNewCustomer, position, R.id.tv_birth), mContact, position);
                        break;
                    case R.id.tv_gender:
                        mDispatcher.chooseGender((TextView) mNewCustomerAdapter.getViewByPosition(rvNewCustomer, position, R.id.tv_gender), mGender, mContact, position);
                        break;
                    case R.id.tv_duty:
                        mDispatcher.chooseContactDuty((TextView) mNewCustomerAdapter.getViewByPosition(rvNewCustomer, position, R.id.tv_duty), mDuty, mContact, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setDutyPerson() {
        // Takes the department, name and IDs of the logged-in user. The department text is set
        // only when it is non-empty, while the name and both IDs are always overwritten.
        String department = BoLeMeApp.getUser_2().getDepartment();
        if (!StringUtils.isEmpty(department)) {

            llDepartment.setText(BoLeMeApp.getUser_2().getDepartment());
        }
        llResponsiblePerson.setText(BoLeMeApp.getUser_2().getUsername());
        dutyDepartmentId = BoLeMeApp.getUser_2().getDeptId();
        dutyUserId = BoLeMeApp.getUser_2().getId();
    }

    /**
     * Does nothing when mDetail is null. The customer fields apply only when a customer is
     * present, but setAction, setContact and the edit-list locking still run for any non-null
     * detail.
     */
    private void setUI() {
        String straightCustome = "直客";
        if (mDetail != null) {
            if (mDetail.getCustomer() != null) {
                CustomerBean customer = mDetail.getCustomer();
                imgUrl = customer.getAttachmentThree();
                id = Integer.toString(customer.getId());
                llBrandName.setText(customer.getBrand());
                llArea.setText(customer.getArea());
                // Removes every occurrence of the city suffix character so the name can match the
                // entries in mCity. A name without that character is used as it is.
                if (customer.getArea().contains("市")) {
                    mAreaCity = customer.getArea().replace("市", "");
                } else {
                    mAreaCity = customer.getArea();
                }
                llAttribute.setText(customer.getAttribute());
                // The signing-body row is visible only for a non-empty attribute other than the
                // direct-customer value. An empty attribute hides it.
                if (!TextUtils.isEmpty(customer.getAttribute())) {
                    if (straightCustome.equals(customer.getAttribute())) {
                        llSignBody.setVisibility(View.GONE);
                    } else {
                        llSignBody.setVisibility(View.VISIBLE);
                    }
                } else {
                    llSignBody.setVisibility(View.GONE);
                }
                // The signing body is taken from the detail in every mode, so a draft or a server
                // detail brings back the previously chosen value.
                if (mDetail.getSignBody() != null) {
                    mSignBody = mDetail.getSignBody();
                    llSignBody.setText(mSignBody.getName());
                }
                // Type 1 is restoring a draft. When the stored child company is empty it falls
                // back to the "childCompany" preference, and the attachments saved with the draft
                // are shown again.
                if (mType == 1) {//新增
                    llLevel.setText(customer.getLevel());
                    if (TextUtils.isEmpty(customer.getOrganizationId())) {
                        String c = PreferencesUtils.getString(BoLeMeApp.AppContext, "childCompany", "");
                        llChildCompany.setText(c);
                    } else {
                        llChildCompany.setText(customer.getOrganizationId());
                    }
                    if (!(customer.getImagesList() == null) && !customer.getImagesList().isEmpty()) {
                        mAttachImg.addAll(customer.getImagesList());
                        mAdapter.notifyDataSetChanged();
                    }
                    setWholeCountryPush(customer);
                } else if (mType == 2) {
                    llLevel.setText(customer.getLevel());
                    llChildCompany.setText(customer.getOrganizationId());
                    setWholeCountryPush(customer);
                    dutyUserId = Integer.toString(customer.getUserId());
                    dutyDepartmentId = customer.getDepartmentId();
                    llResponsiblePerson.setText(customer.getUserName());
                    llDepartment.setText(customer.getDepartment());
                } else if (mType == 5) {
                    dutyUserId = "";
                    dutyDepartmentId = "";
                } else if (mType == 6) {
                    llLevel.setText(customer.getLevel());
                    llChildCompany.setText(customer.getOrganizationId());
                    // A type 6 customer that is not an ocean report and has the local-to-country
                    // tag gets its identifying rows and action rows locked. The signing body is
                    // locked too when the server marks it as not editable.
                    if (mDetail.getCustomer().getStatus() != oceanReport) {
                        if (LOCAL_TO_COUNTRY_TAG.equals(customer.getLocalToCountry())) {
                            cannotEditAction();
                            llArea.setCannotEdit();
                            llIndustry.setCannotEdit();
                            llBrandName.setCannotEdit();
                            llFullName.setCannotEdit();
                            llFollowState.setCannotEdit();
                            llChildCompany.setCannotEdit();
                            if (mDetail.getSignBody() != null && !mDetail.getSignBody().isCanEdit()) {
                                llSignBody.setCannotEdit();
                            }
                        }
                    } else {
                        // An ocean-report customer sets isOceanReport, which turns on the
                        // company-city lookups in the amount watcher and the whole-country picker.
                        isOceanReport = 1;//海运报备客户
                        if ("全国部".equals(llChildCompany.getText()) || "LA部".equals(llChildCompany.getText())) {
                            ss = true;
                        }
                    }
                    if (!(customer.getImagesList() == null) && !customer.getImagesList().isEmpty()) {
                        mAttachImg.addAll(customer.getImagesList());
                        mAdapter.notifyDataSetChanged();
                    }
                    setWholeCountryPush(customer);
                    dutyUserId = Integer.toString(customer.getUserId());
                    dutyDepartmentId = customer.getDepartmentId();
                    llResponsiblePerson.setText(customer.getUserName());
                    llDepartment.setText(customer.getDepartment());
                } else if (mType == 8) {
                    llChildCompany.setText(customer.getOrganizationId());
                    cannotEditAction();
                    llArea.setCannotEdit();
                    llIndustry.setCannotEdit();
                    llBrandName.setCannotEdit();
                    llFullName.setCannotEdit();
                    llFollowState.setCannotEdit();
                    llChildCompany.setCannotEdit();
                    if (!(customer.getImagesList() == null) && !customer.getImagesList().isEmpty()) {
                        mAttachImg.addAll(customer.getImagesList());
                        mAdapter.notifyDataSetChanged();
                    }
                    setWholeCountryPush(customer);
                    if (mDetail.getSignBody() != null) {
                        if (!mDetail.getSignBody().isCanEdit()) {
                            llSignBody.setCannotEdit();
                        }
                    }
                    dutyUserId = Integer.toString(customer.getUserId());
                    dutyDepartmentId = customer.getDepartmentId();
                    llResponsiblePerson.setText(customer.getUserName());
                    llDepartment.setText(customer.getDepartment());
                }
                // isLocal is false only when the customer type equals the local-to-country tag
                // "1". Every other value, including null, counts as local.
                isLocal = !LOCAL_TO_COUNTRY_TAG.equals(customer.getType());
                llFullName.setText(customer.getCustomerCompany());
                llIndustry.setText(customer.getIndustry());
                llSource.setText(customer.getSource());
                llFollowState.setText(customer.getFollowStatus());
                llAttitude.setText(customer.getAttitude());
                etDescribe.setText(customer.getCustomerSummary());
                etAddress.setText(customer.getCompanyAddress());
                companySource = customer.getCompanySource();
                brandSource = customer.getBrandSource();
                // fullName and imgUrl are kept so the full-name editor can be opened with the
                // current values in types 6 and 8.
                this.imgUrl = mDetail.getCustomer().getAttachmentThree();
                this.fullName = mDetail.getCustomer().getCustomerCompany();
                area = customer.getAreaCode();
                province = customer.getProvinceCode();
                etMoney.setText(customer.getExpectMoney());
                etTel.setText(customer.getPhone());
            }
            setAction();
            setContact();
            if (mDetail.getEdit() != null) {
                wordEditControl();
            }
        }
    }

    private void setContact() {
        // Appends the detail's contacts, and when fewer than two result, adds exactly one blank
        // row. With 0 contacts the form shows one row; with 1 it shows two. When the detail has no
        // contact list, nothing is added.
        final int startSize = 2;
        if (mDetail.getContacts() != null) {
            mContact.addAll(mDetail.getContacts());
            if (mContact.size() < startSize) {
                mContact.add(new ContactsBean());
            }
            mNewCustomerAdapter.notifyDataSetChanged();
        }
    }

    private void setWholeCountryPush(CustomerBean customer) {
        // The customer stores headquarters as a string. Only "1" and "0" change the row and the
        // field; any other non-empty value leaves both as they were.
        if (!TextUtils.isEmpty(customer.getHeadquarters())) {
            String wholeCountry = "1";
            String local = "0";
            if (wholeCountry.equals(customer.getHeadquarters())) {
                llWholeCountryPush.setText(R.string.yes);
                headquarters = 1;
            } else if (local.equals(customer.getHeadquarters())) {
                llWholeCountryPush.setText(R.string.no);
                headquarters = 0;
            }
        }
    }

    private void setAction() {
        // Copies each action answer into its row and keeps the action id for addAction. When the
        // detail has no action, the rows stay empty and actionId stays null.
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
    }

    /**
     * 客户编辑控制
     */
    private void wordEditControl() {
        // The server's edit list names fields that may no longer change. A field is locked only
        // when it already has a value, so empty fields stay editable for the user to fill in.
        List<String> edit = mDetail.getEdit();
        if (edit != null && edit.size() > 0) {
            if (!TextUtils.isEmpty(llBrandName.getText())) {
                if (edit.contains("brand")) {
                    llBrandName.setCannotEdit();
                }
            }
            if (!TextUtils.isEmpty(etMoney.getText())) {
                if (edit.contains("expectMoney")) {
                    cannotEditMoney();
                }
            }
            if (!TextUtils.isEmpty(llArea.getText())) {
                if (edit.contains("area")) {
                    llArea.setCannotEdit();
                }
            }
            if (!TextUtils.isEmpty(llAttribute.getText())) {
                if (edit.contains("attribute")) {
                    llAttribute.setCannotEdit();
                }
            }
            if (!TextUtils.isEmpty(llWholeCountryPush.getText())) {
                if (edit.contains("headquarters")) {
                    llWholeCountryPush.setCannotEdit();
                }
            }
            if (!TextUtils.isEmpty(llFullName.getText())) {
                if (edit.contains("customer_company")) {
                    llFullName.setCannotEdit();
                }
            }
            if (!TextUtils.isEmpty(llIndustry.getText())) {
                if (edit.contains("industry")) {
                    llIndustry.setCannotEdit();
                }
            }
            if (!TextUtils.isEmpty(etDescribe.getText())) {
                if (edit.contains("customer_summary")) {
                    etDescribe.setEnabled(false);
                    etDescribe.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    tvDescribeText.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                }
            }
            if (!TextUtils.isEmpty(etAddress.getText())) {
                if (edit.contains("company_address")) {
                    etAddress.setEnabled(false);
                    etAddress.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                    flLocation.setClickable(false);
                    tvAddressText.setTextColor(ContextCompat.getColor(this, R.color.c_line));
                }
            }
            if (!TextUtils.isEmpty(llSource.getText())) {
                if (edit.contains("source")) {
                    llSource.setCannotEdit();
                }
            }
            if (!TextUtils.isEmpty(llChildCompany.getText())) {
                if (edit.contains("organization_id")) {
                    llChildCompany.setCannotEdit();
                }
            }
            // "edit_action" always locks the follow state. It locks the action rows only in types
            // 2 and 5, because types 6 and 8 lock them elsewhere.
            if (edit.contains("edit_action")) {
                if (mType == 2 || mType == 5) {
                    cannotEditAction();
                }
                llFollowState.setCannotEdit();
            }
        }
    }

    /**
     * 行动计划不可修改
     */
    private void cannotEditAction() {
        // Only rows that already hold an answer are locked; empty action rows stay selectable.
        if (!TextUtils.isEmpty(llMeet.getText())) {
            llMeet.setCannotEdit();
        }
        if (!TextUtils.isEmpty(llWeChat.getText())) {
            llWeChat.setCannotEdit();
        }
        if (!TextUtils.isEmpty(llDinner.getText())) {
            llDinner.setCannotEdit();
        }
        if (!TextUtils.isEmpty(llGift.getText())) {
            llGift.setCannotEdit();
        }
        if (!TextUtils.isEmpty(llOffice.getText())) {
            llOffice.setCannotEdit();
        }
        if (!TextUtils.isEmpty(llHome.getText())) {
            llHome.setCannotEdit();
        }
        if (!TextUtils.isEmpty(llAdvertise.getText())) {
            llAdvertise.setCannotEdit();
        }
        if (!TextUtils.isEmpty(llSubmitPlan.getText())) {
            llSubmitPlan.setCannotEdit();
        }
        if (!TextUtils.isEmpty(llDeal.getText())) {
            llDeal.setCannotEdit();
        }
        if (!TextUtils.isEmpty(llIntroduce.getText())) {
            llIntroduce.setCannotEdit();
        }
    }

    @Override
    public void onBackPressed() {
        // Types 1 and 6 call finish before the default back handling, and type 6 also logs an
        // analytics event. Every other type relies on super.onBackPressed alone.
        if (mType == 1) {
            finish();
        } else if (mType == 6) {
            MobclickAgent.onEvent(BoLeMeApp.AppContext, "ylxq_cxbj_return");
            finish();
        }
        super.onBackPressed();
    }

    private String getLevelCode(String content) {
        // Maps the level name shown in the row to its code with a linear search, and the first
        // matching name wins. Empty content, or a name missing from mLevelItems, gives "".
        String levelCode = "";
        if (!TextUtils.isEmpty(content)) {
            for (LevelData.LevelItem levelItem : mLevelItems) {
                if (content.equals(levelItem.getName())) {
                    levelCode = levelItem.getCode();
                    break;
                }
            }
        }
        return levelCode;
    }


    @OnClick({R.id.btn_add_customer, R.id.btn_save})
    public void onBtnClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_customer:
                addCustomer();
                break;
            case R.id.btn_save:
                // headquarters is re-derived from the row text at save time, so a choice made in a
                // picker overrides the value set during init.
                if (llWholeCountryPush.getText().equals(getString(R.string.yes))) {
                    headquarters = 1;
                } else if (llWholeCountryPush.getText().equals(getString(R.string.no))) {
                    headquarters = 0;
                }
                String levelCode = getLevelCode(llLevel.getText());
                // All form values go to checkCompany in one call. Optional fields may arrive as
                // empty strings, null IDs, or -1 for headquarters.
                mPresenter.checkCompany(brandSource, companySource, mType, status, id, llBrandName.getText(), area, province, llAttribute.getText(), headquarters, llFullName.getText(), llIndustry.getText(),
                        etDescribe.getText().toString(), etAddress.getText().toString(), llSource.getText(), levelCode, etMoney.getText().toString(), llFollowState.getText(),
                        llChildCompany.getText(), etTel.getText().toString(), llAttitude.getText(), dutyUserId, dutyDepartmentId, imgUrl, mAttachImg,mSignBody);
                break;
        }
    }

    private void addCustomer() {
        final int max = 5;
        // Adding is refused only once the list holds more than 5 contacts. With 5 rows a sixth can
        // still be added; with 6, the limit toast shows.
        if (mContact.size() > max) {
            showToast(getString(R.string.contact_limit));
        } else {
            mNewCustomerAdapter.addData(new ContactsBean());
        }
    }

    @OnClick({R.id.fl_location, R.id.ll_industry, R.id.ll_area, R.id.ll_attribute, R.id.ll_wholeCountryPush, R.id.ll_source, R.id.ll_level, R.id.ll_followState,
            R.id.ll_attitude, R.id.ll_meet, R.id.ll_weChat, R.id.ll_dinner, R.id.ll_gift, R.id.ll_office, R.id.ll_home, R.id.ll_advertise, R.id.ll_submitPlan,
            R.id.ll_childCompany, R.id.ll_deal, R.id.ll_introduce, R.id.ll_brandName, R.id.ll_fullName, R.id.ll_signBody})
    public void onViewClicked(View view) {
        closeKeyboard();
        switch (view.getId()) {
            case R.id.ll_signBody:
                // SignAddActivity receives the customer id when known, the current signing body
                // (possibly null), "ocean" set to "0", and "limit" set to true in types 1 and 6.
                // Its result returns through the type 1024 event.
                Map<String, Serializable> map = new ArrayMap<>();
                if (mDetail != null && mDetail.getCustomer() != null) {
                    map.put("customerId", mDetail.getCustomer().getId());
                }
                map.put("sign", mSignBody);
                map.put("ocean", "0");
                if (mType == 1 || mType == 6) {
                    map.put("limit", true);
                }
                AppManager.jump(SignAddActivity.class, map);
                break;
            case R.id.fl_location:
                AppManager.jumpForResult(ChooseAddressActivity.class, LOCATION_REQUEST_CODE);
                break;
            // A brand can only be picked after the industry is set, because the industry is passed
            // to every brand screen.
            case R.id.ll_brandName:
                String text = llIndustry.getText();
                if (StringUtils.isEmpty(text)) {
                    showToast(getString(R.string.please_choose_industry));
                    break;
                }
                // Only types 2 and 5 open the brand picker for a result, which arrives in
                // onActivityResult. Every other mode opens it with jump and gets the value back
                // through onEvent.
                if (mType == 2 || mType == 5) {
                    Map<String, Serializable> map1 = new ArrayMap<>();
                    map1.put("type", "0");
                    map1.put("industry", text);
                    map1.put("flag", "0");
                    AppManager.jumpForResult(BrandNameActivity.class, map1, BRAND_REQUEST_CODE);
                } else if (mType == 6 || mType == 8) {
                    if (brandSource != null) {
                        if (brandSource == 1) {
                            Map<String, Serializable> map1 = new ArrayMap<>();
                            map1.put("brandName", llBrandName.getText().trim());
                            map1.put("industry", text);
                            AppManager.jump(BrandNameEditActivity.class, map1);
                        } else {
                            Map<String, Serializable> map1 = new ArrayMap<>();
                            map1.put("type", "0");
                            map1.put("industry", text);
                            AppManager.jump(BrandNameActivity.class, map1);
                        }
                    }
                } else if (mType == 1) {
                    // In type 1, the "addEditBrand" preference picks the editor over the picker.
                    // chooseIndustryData removes that key when the industry changes, and a
                    // successful add clears it too.
                    boolean b = PreferencesUtils.getBoolean(BoLeMeApp.AppContext, "addEditBrand", false);
                    if (b) {
                        Map<String, Serializable> map1 = new ArrayMap<>();
                        map1.put("brandName", llBrandName.getText().trim());
                        map1.put("industry", text);
                        map1.put("flag", "2");
                        AppManager.jump(BrandNameEditActivity.class, map1);
                    } else {
                        Map<String, Serializable> map1 = new ArrayMap<>();
                        map1.put("type", "0");
                        map1.put("industry", text);
                        map1.put("flag", "2");
                        AppManager.jump(BrandNameActivity.class, map1);
                    }
                } else {
                    boolean b = PreferencesUtils.getBoolean(BoLeMeApp.AppContext, "infoEditBrand", false);
                    if (b) {
                        Map<String, Serializable> map1 = new ArrayMap<>();
                        map1.put("brandName", llBrandName.getText().trim());
                        map1.put("industry", text);
                        map1.put("flag", "3");
                        AppManager.jump(BrandNameEditActivity.class, map1);
                    } else {
                        Map<String, Serializable> map1 = new ArrayMap<>();
                        map1.put("type", "0");
                        map1.put("industry", text);
                        map1.put("flag", "3");
                        AppManager.jump(BrandNameActivity.class, map1);
                    }
                }
                break;
            case R.id.ll_fullName:
                // The full-name routing mirrors the brand routing: types 2 and 5 use a request
                // code, types 6 and 8 follow companySource, and the rest follow a preference flag.
                if (mType == 2 || mType == 5) {
                    Map<String, Serializable> map1 = new ArrayMap<>();
                    map1.put("type", "1");
                    map1.put("flag", "0");
                    AppManager.jumpForResult(BrandNameActivity.class, map1, FULL_NAME_REQUEST_CODE);
                } else if (mType == 6 || mType == 8) {
                    if (companySource != null) {
                        if (companySource == 1) {
                            Map<String, Serializable> map1 = new ArrayMap<>();
                            map1.put("imageUrl", imgUrl);
                            map1.put("fullName", fullName);
                            map1.put("type", "1");
                            AppManager.jump(FullNameEditActivity.class, map1);
                        } else {
                            AppManager.jump(BrandNameActivity.class, "type", "1");
                        }
                    }
                } else if (mType == 1) {
                    boolean b = PreferencesUtils.getBoolean(BoLeMeApp.AppContext, "addEditCompany", false);
                    if (b) {
                        Map<String, Serializable> map1 = new ArrayMap<>();
                        map1.put("fullName", llFullName.getText().trim());
                        // For a new customer, the image shown in the editor comes from the
                        // "photoUrl" preference rather than imgUrl. A successful add removes that
                        // key.
                        String url = PreferencesUtils.getString(BoLeMeApp.AppContext, "photoUrl");
                        map1.put("imageUrl", url);
                        map1.put("type", "1");
                        map1.put("flag", "2");
                        AppManager.jump(FullNameEditActivity.class, map1);
                    } else {
                        Map<String, Serializable> map1 = new ArrayMap<>();
                        map1.put("type", "1");
                        map1.put("flag", "2");
                        AppManager.jump(BrandNameActivity.class, map1);
                    }
                } else {
                    boolean b = PreferencesUtils.getBoolean(BoLeMeApp.AppContext, "infoEditCompany", false);
                    if (b) {
                        Map<String, Serializable> map1 = new ArrayMap<>();
                        map1.put("fullName", llFullName.getText().trim());
                        map1.put("imageUrl", imgUrl);
                        map1.put("type", "1");
                        map1.put("flag", "3");
                        AppManager.jump(FullNameEditActivity.class, map1);
                    } else {
                        Map<String, Serializable> map1 = new ArrayMap<>();
                        map1.put("type", "1");
                        map1.put("flag", "3");
                        AppManager.jump(BrandNameActivity.class, map1);
                    }

                }
                break;
            case R.id.ll_industry:
                chooseIndustryData(mIndustry);
                break;
            case R.id.ll_area:
                // The picker returns names and codes. The row shows the province name joined to
                // the city name, while area and province keep the codes sent on save.
                CityChooseUtils.showPickerView(this, new CityChooseUtils.PickCallback() {
                    @Override
                    public void onInfoClick(String p, String city, String provinceCode, String cityCode) {
                        llArea.setText(p + city);
                        area = cityCode;
                        province = provinceCode;
                        //如果所选城市为海运本地，那么所选的城市动态判定等级
                        if (isOceanLocal == 1) {
                            mAreaCity = city.replace("市", "");
                            //设置动态等级
                            chargeLevelByCondition(mAreaCity, etMoney.getText().toString());
                        }
                    }
                });
                break;
            case R.id.ll_attribute:
                mDispatcher.chooseAttribute(llAttribute, llSignBody, mAttribute, mType, mDetail);
                break;
            case R.id.ll_wholeCountryPush:
                // Ocean-report customers use a picker that re-evaluates isOceanLocal after a
                // choice; other customers use the plain dispatcher picker.
                if (isOceanReport == 1) {
                    chooseWholePushData(llWholeCountryPush.getTextView(),mCheck);
                } else {
                    mDispatcher.commonChoose(llWholeCountryPush.getTextView(), mCheck);
                }
                break;
            case R.id.ll_source:
                mDispatcher.commonChoose(llSource.getTextView(), mSource);
                break;
            case R.id.ll_level:
                // The picker gets the current mLevelList. If the dictionary has not arrived yet,
                // that list is empty.
                mDispatcher.commonChoose(llLevel.getTextView(), mLevelList);
                break;
            case R.id.ll_followState:
                // In type 2, the follow-state options depend on a server permission check for this
                // customer, answered in onDealPermissionResult. Other modes check the user's local
                // "record_deal" permission.
                if (mType == 2) {
                    mClickDealOrFollow = 1;
                    mPresenter.getDealPermission(String.valueOf(mDetail.getCustomer().getId()));
                } else {
                    if (BoLeMeApp.getUser_2().getPermission().contains("record_deal")) {
                        mFollowStatus = getResources().getStringArray(R.array.followStatus);
                    } else {
                        mFollowStatus = getResources().getStringArray(R.array.followStatusExceptDeal);
                    }
                    mDispatcher.commonChoose(llFollowState.getTextView(), mFollowStatus);
                }
                break;
            case R.id.ll_attitude:
                mDispatcher.commonChoose(llAttitude.getTextView(), mAttitude);
                break;
            case R.id.ll_meet:
                mDispatcher.chooseActionDuty(llMeet.getTextView());
                break;
            case R.id.ll_weChat:
                mDispatcher.chooseActionDuty(llWeChat.getTextView());
                break;
            case R.id.ll_dinner:
                mDispatcher.chooseActionDuty(llDinner.getTextView());
                break;
            case R.id.ll_gift:
                mDispatcher.chooseActionDuty(llGift.getTextView());
                break;
            case R.id.ll_office:
                mDispatcher.chooseOffice(llOffice.getTextView());
                break;
            case R.id.ll_home:
                mDispatcher.chooseActionDuty(llHome.getTextView());
                break;
            case R.id.ll_advertise:
                mDispatcher.commonChoose(llAdvertise.getTextView(), mCheck);
                break;
            case R.id.ll_submitPlan:
                mDispatcher.commonChoose(llSubmitPlan.getTextView(), mCheck);
                break;
            case R.id.ll_deal:
                if (mType == 2) {
                    mClickDealOrFollow = 2;
                    mPresenter.getDealPermission(String.valueOf(mDetail.getCustomer().getId()));
                } else {
                    if (BoLeMeApp.getUser_2().getPermission().contains("record_deal")) {
                        mDeal = getResources().getStringArray(R.array.deal);
                    } else {
                        mDeal = getResources().getStringArray(R.array.dealExcept);
                    }
                    mDispatcher.commonChoose(llDeal.getTextView(), mDeal);
                }
                break;
            case R.id.ll_introduce:
                mDispatcher.commonChoose(llIntroduce.getTextView(), mCheck);
                break;
            case R.id.ll_childCompany:
                // The company list is only requested when the network is available; otherwise an
                // error toast shows. onCompanyResult opens the picker.
                if (Utils.isNetworkAvailable(AppManager.appContext())) {
                    mPresenter.queryCompany();
                } else {
                    showToast(getString(R.string.network_error));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Each request code updates only its own fields, so one
        // result never clears another field.
        if (resultCode == RESULT_OK) {
            if (requestCode == BRAND_REQUEST_CODE) {
                brand = data.getStringExtra("brand");
                llBrandName.setText(brand);
            }
            if (requestCode == FULL_NAME_REQUEST_CODE) {
                fullName = data.getStringExtra("fullName");
                llFullName.setText(fullName);
            }
            if (requestCode == DUTY_PERSON_REQUEST_CODE) {
                dutyUserId = data.getStringExtra("dutyUserId");
                dutyDepartmentId = data.getStringExtra("dutyDepartmentId");
                String dutyUser = data.getStringExtra("dutyUser");
                String dutyDepartment = data.getStringExtra("dutyDepartment");
                llResponsiblePerson.setText(dutyUser);
                llDepartment.setText(dutyDepartment);
            }
            if (requestCode == LOCATION_REQUEST_CODE) {
                String address = data.getStringExtra("position");
                etAddress.setText(address);
            }
            // This must equal the code passed to forResult in onPermissionResult. The loading
            // indicator shown here is dismissed by onUpLoadResult or onOSSError.
            final int requestImageCode = 0xbc;
            if (requestCode == requestImageCode) {
                showLoading();
                List<LocalMedia> selectList;
                selectList = PictureSelector.obtainMultipleResult(data);
                // mImgList is cleared before refilling, so each upload sends only the files just
                // picked and not earlier selections.
                mImgList.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    mImgList.add(selectList.get(i).getPath());
                    Logger.e(selectList.get(i).getPath());
                }
                mPresenter.upLoadImg(getApplicationContext(), mImgList, 0);
            }
        }
    }

    @Subscribe
    public void onEvent(MsgEvent msg) {
        int request = msg.getRequest();
        int type = msg.getType();
        final int brandTypeLarge = 107;
        final int brandTypeSmall = 106;
        final int brandTypeRed = 109;
        final int brandTypeRedCustom = 1012;
        final int signType = 1024;
        // Only events with request 1 are handled, and the type decides which field the data fills.
        // Event types not listed here are ignored.
        if (request == 1) {
            // Both brand events set the brand text. They differ only in brandSource, which is 0
            // for type 107 and 1 for type 106.
            if (type == brandTypeLarge) {
                brand = (String) msg.getData();
                llBrandName.setText(brand);
                brandSource = 0;
            }
            if (type == brandTypeSmall) {
                brand = (String) msg.getData();
                llBrandName.setText(brand);
                brandSource = 1;
            }
            if (type == brandTypeRed) {
                imgUrl = null;
                // 最后一项为客户全称，其余为图片地址
                List<String> result = (List<String>) msg.getData();
                fullName = result.get(result.size() - 1);
                llFullName.setText(fullName);
                result.remove(result.size() - 1);
                StringBuilder sbUrl = new StringBuilder();
                for (int i = 0; i < result.size(); i++) {
                    if (sbUrl.length() > 0) {
                        sbUrl.append(";");
                    }
                    sbUrl.append(result.get(i));
                }
                imgUrl = sbUrl.toString();
                companySource = 1;
            }
            // A full name typed by hand carries no images, so only the name and companySource 0
            // change. imgUrl keeps its previous value.
            if (type == brandTypeRedCustom) {
                fullName = (String) msg.getData();
                llFullName.setText(fullName);
                companySource = 0;
            }
            if (type == signType) {
                mSignBody = (SignBody) msg.getData();
                llSignBody.setText(mSignBody.getName());
            }
        }
    }

    private void chargeLevelByCondition(String mAreaCity, String s) {
        // isOceanLocal becomes 1 only when the city belongs to the company's list and the
        // whole-country row holds the literal compared here. Any other case sets 2, and the level
        // step then runs in every case.
        if (mCity.contains(mAreaCity)) {
            //所选城市属于该公司且不全国推时为海运本地
            if ("否".equals(llWholeCountryPush.getText())) {
                isOceanLocal = 1;
            } else {
                isOceanLocal = 2;
            }
        } else {
            isOceanLocal = 2;
        }
        Logger.e("==s==" + s + "==isoceanLocal==" + isOceanLocal + "==mareactitu==" + mAreaCity + "==wholw==" + llWholeCountryPush.getText());
        chargeLevelByMoney(s);
    }

    private void chargeLevelByMoney(String s) {
        // When the amount is empty the level text is cleared; a non-empty amount leaves the level
        // as it is.
        if (TextUtils.isEmpty(s)) {
            llLevel.setText("");
        }
    }

    private void chooseWholePushData(final TextView textView, final String[] array) {
        // After the whole-country choice is written to the row, the ocean-local state is
        // recomputed with the current amount text.
        ChooseUtils.showPickerView(this, Arrays.asList(array), new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String text) {
                textView.setText(text);
                chargeLevelByCondition(mAreaCity, etMoney.getText().toString());
            }
        });
    }

    private void chooseIndustryData(final String[] array) {
        ChooseUtils.showPickerView(this, Arrays.asList(array), new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String text) {
                String oldBrand = llIndustry.getText();
                if (!oldBrand.equals(text)) {
                    llIndustry.setText(text);
                    llBrandName.setText("");
                    brandSource = 0;
                    if (mType == 1) {
                        PreferencesUtils.remove(BoLeMeApp.AppContext, "addEditBrand");
                    }
                }
            }
        });
    }

    @Override
    public void onChildCompanySuccess(ChildCompany company, String s) {
        mCity.clear();
        for (int i = 0; i < company.getList().size(); i++) {
            mCity.add(((ChildCompany.ListBean) company.getList().get(i)).getName());
        }
        chargeLevelByCondition(mAreaCity, s);
    }

    @Override
    public void onCompanyResult(ChildCompany company) {
        mCity.clear();
        for (int i = 0; i < company.getList().size(); i++) {
            mCity.add(((ChildCompany.ListBean) company.getList().get(i)).getName());
        }
        ChooseUtils.showPickerView(this, mCity, new ChooseUtils.PickCallback() {
            @Override
            public void onInfoClick(String text) {
                llChildCompany.setText(text);
            }
        });
    }

    @Override
    public void addAction() {
        // Sends the current text of all ten action rows with actionId, which is null when the
        // customer had no action.
        mPresenter.checkAction(actionId, llMeet.getText(), llWeChat.getText(), llDinner.getText(), llGift.getText(), llOffice.getText(),
                llHome.getText(), llAdvertise.getText(), llSubmitPlan.getText(), llDeal.getText(), llIntroduce.getText());
    }

    @Override
    public void addContact() {
        // The first contact is mandatory: name, phone, sex and department are checked, and any
        // empty one stops the submit. With no row, an empty contact stops it at the first check.
        ContactsBean bean = mContact.isEmpty() ? new ContactsBean() : mContact.get(0);
        // Phone length must lie between 11 and 18 characters, inclusive. A number containing "*"
        // skips the check; for example, a 10-digit number without "*" shows the error toast and
        // stops.
        final int maxCount = 18;
        final int minCount = 11;
        if (mDispatcher.judgeEmpty(bean.getContactName())) {
            return;
        }
        String phone1 = bean.getPhone();
        if (mDispatcher.judgeEmpty(phone1)) {
            return;
        } else {
            if (!phone1.contains("*")) {
                if (phone1.length() < minCount || phone1.length() > maxCount) {
                    showToast(getString(R.string.please_enter_correct_phone_num));
                    return;
                }
            }
        }
        if (mDispatcher.judgeEmpty(bean.getSex())) {
            return;
        }
        if (mDispatcher.judgeEmpty(bean.getDepartment())) {
            return;
        }
        // Every row with a phone is checked with the same bounds, but empty phones are skipped, so
        // only the first contact's phone is required. checkContact runs only after all rows pass.
        for (int i = 0; i < mContact.size(); i++) {
            if (!TextUtils.isEmpty(mContact.get(i).getPhone())) {
                if (!mContact.get(i).getPhone().contains("*")) {
                    if (mContact.get(i).getPhone().length() < minCount || mContact.get(i).getPhone().length() > maxCount) {
                        showToast(getString(R.string.please_enter_correct_phone_num));
                        return;
                    }
                }
            }
        }
        mPresenter.checkContact(mContact);
    }

    @Override
    public void onAddResult(BaseEntity entity) {
        showToast(entity.getMsg());
        // "000" marks success. Setting mSaved before finish stops onStop from writing the
        // just-submitted form back as a draft. Type 1 also clears the brand, company, full-name
        // and photo preference keys.
        if (entity.getCode().equals("000")) {
            mSaved = true;
            if (mType == 1) {
                PreferencesUtils.remove(BoLeMeApp.AppContext, "addEditCompany");
                PreferencesUtils.remove(BoLeMeApp.AppContext, "addEditBrand");
                PreferencesUtils.remove(AppManager.appContext(), "customerFullName");
                PreferencesUtils.remove(AppManager.appContext(), "photoUrl");
            }
            finish();
        }
    }

    @Override
    public void onEditResult(BaseEntity entity) {
        showToast(entity.getMsg());
        if (entity.getCode().equals("000")) {
            // finish does not end the method, so both refresh events are still posted to the
            // detail screens after it.
            finish();
            ///刷新客户的详情界面
            EventBus.getDefault().post(new MsgEvent<>(1, 1010, "客户详情更新数据"));
            ///刷新客户的详情界面
            EventBus.getDefault().post(new MsgEvent<>(1, 1015, "客户详情界面刷新数据"));

        }
    }

    @Override
    public void onUpdateCustomerResult(BaseEntity entity) {
        showToast(entity.getMsg());
        // On success the approved list, the three report-review lists and the preview detail are
        // notified over EventBus before the screen closes.
        if (entity.getCode().equals("000")) {
            //刷新已通过界面
            EventBus.getDefault().post(new MsgEvent<>(1, 1018, "刷新已通过界面"));
            //刷新报备审核全部
            EventBus.getDefault().post(new MsgEvent<>(1, 1014, "刷新报备审核全部"));
            //刷新报备审核待审核
            EventBus.getDefault().post(new MsgEvent<>(1, 1016, "刷新报备审核待审核"));
            //刷新报备审核已拒绝
            EventBus.getDefault().post(new MsgEvent<>(1, 1017, "刷新报备审核已拒绝"));
            //关闭详情界面
            EventBus.getDefault().post(new MsgEvent<>(1, 1013, "关闭预览详情界面"));
            finish();
        }
    }

    @Override
    public void onToPreCustomerResult(BaseEntity entity) {
        showToast(entity.getMsg());
        // On success the lead list is refreshed and the customer detail closed before this screen
        // finishes.
        if (entity.getCode().equals("000")) {
            //刷新客户线索列表
            EventBus.getDefault().post(new MsgEvent<>(1, 105, "客户线索列表刷新数据"));
            //关闭客户详情界面
            EventBus.getDefault().post(new MsgEvent<>(1, 1019, "关闭客户详情"));
            finish();
        }
    }

    @Override
    public void onPermissionResult() {
        // Must match the code handled in onActivityResult. The selectable count is 5 minus the
        // current attachments, so 3 existing images allow picking 2 more.
        final int requestImageCode = 0xbc;
        PictureSelector.create(AddCustomerActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(5 - mAttachImg.size())
                .isCamera(true)
                .isGif(false)
                .sizeMultiplier(0.5f)
                .forResult(requestImageCode);
    }

    @Override
    public void onDealPermissionResult(BaseEntity entity) {
        // The data is cast straight to a boolean. mClickDealOrFollow decides which row's options
        // are chosen; a value other than 1 or 2 opens no picker.
        boolean isDeal = (boolean) entity.getData();
        if (mClickDealOrFollow == 1) {
            if (isDeal) {
                mFollowStatus = getResources().getStringArray(R.array.followStatus);
            } else {
                mFollowStatus = getResources().getStringArray(R.array.followStatusExceptDeal);
            }
            mDispatcher.commonChoose(llFollowState.getTextView(), mFollowStatus);
        } else if (mClickDealOrFollow == 2) {
            if (isDeal) {
                mDeal = getResources().getStringArray(R.array.deal);
            } else {
                mDeal = getResources().getStringArray(R.array.dealExcept);
            }
            mDispatcher.commonChoose(llDeal.getTextView(), mDeal);
        }
    }

    @Override
    public void onUpLoadResult(List<ImagesListBean> urlList) {
        // The uploaded items are appended first, and the loading dismissal and grid refresh are
        // posted to the UI thread so they work whichever thread delivers the result.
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
        // Shows only the message; the error code is not used.
        showToast(errorMsg);
    }

    @Override
    public void onOSSError(final String errorMsg) {
        // Upload errors can arrive off the main thread, so both the dismissal and the toast are
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void initArrays(BaseEntity<LevelData> entity) {
        LevelData levelData = entity.getData();
        // Replaces both lists. mLevelList is a new object, so a picker opened earlier keeps the
        // old list, while later clicks get the new names.
        mLevelItems = levelData.getDictionaryCod();
        mLevelList = new LinkedList<>();
        for (LevelData.LevelItem levelItem : mLevelItems) {
            mLevelList.add(levelItem.getName());
        }
    }

    /**
     * 保存客户信息
     */
    private void saveCustomerInfo() {
        // Builds a DetailList snapshot in the shape setUI reads back. The id is forced to 0 and
        // headquarters is set only for the yes or no text.
        DetailList detail = new DetailList();
        CustomerBean customer = new CustomerBean();
        ActionBean action = new ActionBean();
        customer.setBrand(llBrandName.getText());
        customer.setIndustry(llIndustry.getText());
        customer.setArea(llArea.getText());
        customer.setAreaCode(area);
        customer.setId(0);
        customer.setProvinceCode(province);
        customer.setAttribute(llAttribute.getText());
        customer.setAttitude(llAttitude.getText());
        if (llWholeCountryPush.getText().equals(getString(R.string.yes))) {
            customer.setHeadquarters("1");
        } else if (llWholeCountryPush.getText().equals(getString(R.string.no))) {
            customer.setHeadquarters("0");
        }
        customer.setCustomerCompany(llFullName.getText());
        customer.setCustomerSummary(etDescribe.getText().toString());
        customer.setCompanyAddress(etAddress.getText().toString());
        customer.setSource(llSource.getText());
        customer.setLevel(llLevel.getText());
        customer.setExpectMoney(etMoney.getText().toString());
        customer.setFollowStatus(llFollowState.getText());
        customer.setOrganizationId(llChildCompany.getText());
        customer.setPhone(etTel.getText().toString());
        customer.setUserName(llResponsiblePerson.getText());
        // The user id is parsed only when present; an empty dutyUserId leaves the bean's default.
        if (!TextUtils.isEmpty(dutyUserId)) {
            customer.setUserId(Integer.parseInt(dutyUserId));
        }
        customer.setDepartment(llDepartment.getText());
        customer.setDepartmentId(dutyDepartmentId);
        customer.setAttachmentThree(imgUrl);
        customer.setImagesList(mAttachImg);

        action.setMeet(llMeet.getText());
        action.setWechat(llWeChat.getText());
        action.setDinner(llDinner.getText());
        action.setGifts(llGift.getText());
        action.setOffice(llOffice.getText());
        action.setHome(llHome.getText());
        action.setAdvertisement(llAdvertise.getText());
        action.setSubmitPlan(llSubmitPlan.getText());
        action.setDeal(llDeal.getText());
        action.setIntroduce(llIntroduce.getText());

        detail.setCustomer(customer);
        detail.setAction(action);
        detail.setSignBody(mSignBody);

        List<ContactsBean> mList = new ArrayList<>();
        if (mContact.size() > 0) {
            // Typed contact fields are read from each row's EditText through the adapter, since
            // typing may not have reached the beans. Sex, job and birthday come from mContact
            // because pickers write them there. Role and id are set to 0.
            for (int i = 0; i < mContact.size(); i++) {
                ContactsBean c = new ContactsBean();
                c.setRole(0);
                c.setId(0);
                c.setContactName(((EditText) mNewCustomerAdapter.getViewByPosition(rvNewCustomer, i, R.id.et_contact)).getText().toString());
                c.setPhone(((EditText) mNewCustomerAdapter.getViewByPosition(rvNewCustomer, i, R.id.et_phone)).getText().toString());
                c.setSex(mContact.get(i).getSex());
                c.setDepartment(((EditText) mNewCustomerAdapter.getViewByPosition(rvNewCustomer, i, R.id.et_department)).getText().toString());
                c.setJob(mContact.get(i).getJob());
                c.setWechat(((EditText) mNewCustomerAdapter.getViewByPosition(rvNewCustomer, i, R.id.et_wechat)).getText().toString());
                c.setEmail(((EditText) mNewCustomerAdapter.getViewByPosition(rvNewCustomer, i, R.id.et_mail)).getText().toString());
                c.setBirthday(mContact.get(i).getBirthday());
                c.setInterest(((EditText) mNewCustomerAdapter.getViewByPosition(rvNewCustomer, i, R.id.et_interesting)).getText().toString());
                c.setHomeAddress(((EditText) mNewCustomerAdapter.getViewByPosition(rvNewCustomer, i, R.id.et_home_address)).getText().toString());
                mList.add(c);
            }
        }
        detail.setContacts(mList);
        // Only new-customer mode keeps a draft, stored under "customer" for init to restore. In
        // other modes the snapshot is built and dropped.
        if (mType == 1) {
            PreferencesUtils.putString(this, "customer", new Gson().toJson(detail));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These flags steer brand and full-name routing in the fallback branch of onViewClicked,
        // so they are cleared when the screen is destroyed.
        PreferencesUtils.remove(BoLeMeApp.AppContext, "infoEditBrand");
        PreferencesUtils.remove(BoLeMeApp.AppContext, "infoEditCompany");
    }
}
