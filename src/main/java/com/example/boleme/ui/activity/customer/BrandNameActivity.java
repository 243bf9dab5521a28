/*
 * Presents a searchable, paged, single-choice list and passes the chosen value on. The "type"
 * extra picks one of four modes: brand, customer full name, customer for a follow-up record, or
 * ocean. The mode decides which adapter is attached, which presenter query runs and what the
 * confirm button does with the selection. Typed text flows through search() to the presenter,
 * whose callbacks fill or append to the adapter; the load-more listeners advance mPageNum and
 * query again. mPageNum, mTotalPage, etCondition and the selected brandName and id are shared by
 * these callbacks, which dereference the adapter created during mode setup.
 */
package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import com.example.boleme.model.customer.BrandChoose;
import com.example.boleme.model.customer.ChildCompany;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.presenter.customer.BrandChooseContract;
import com.example.boleme.presenter.customer.BrandChoosePresenterImpl;
import com.example.boleme.ui.adapter.customer.BelongOceanAdapter;
import com.example.boleme.ui.adapter.customer.BrandChooseAdapter;
import com.example.boleme.ui.adapter.customer.CustomerNameAdapter;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.EmoJiFilter;
import com.example.utils.PreferencesUtils;
import com.example.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索客户界面
 */
public class BrandNameActivity extends BaseActivity<BrandChoosePresenterImpl> implements BrandChooseContract.BrandChooseView {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.btn_chooseBrand)
    Button btnChooseBrand;
    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.tv_chooseTips)
    TextView tvChooseTips;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;

    /**
     * Used in BRAND and CUSTOMER modes and created by setAdapter; in the other modes it stays
     * null, which is why onError null-checks it.
     */
    private BrandChooseAdapter mAdapter;
    /**
     * Used only in FOLLOW_RECORD mode and created by setNameAdapter; null in every other mode.
     */
    private CustomerNameAdapter mCustomerNameAdapter;
    /**
     * Used only in BELONG_OCEAN mode; its list is loaded once and never paged.
     */
    private BelongOceanAdapter mOceanAdapter;

    /**
     * 当前最大页数
     */
    private int mTotalPage = 0;
    /**
     * 当前页
     */
    private int mPageNum = 1;
    /**
     * 品牌类型
     */
    private String mType = "0";
    /**
     * 行业
     */
    private String industry;
    /**
     * Latest trimmed text of the search box, updated on every edit and on the IME search action;
     * load-more and reload reuse it, so later pages and retries query the same keyword.
     */
    private String etCondition;
    /**
     * 品牌或者全称
     */
    private String brandName;
    /**
     * 选中项id
     */
    private String id;

    /**
     * Values of the "type" extra, compared against mType in chooseType, search, initLoading and
     * setAdapter; for example "2" selects the follow-up customer mode.
     */
    private final String BRAND = "0";
    private final String CUSTOMER = "1";
    private final String FOLLOW_RECORD = "2";
    private final String BELONG_OCEAN = "3";
    /**
     * 编辑品牌
     */
    private String editBrand;
    /**
     * Value of the "flag" extra. In brand and full-name modes it decides whether the selection is
     * returned as the activity result or posted on EventBus with a preference key removed, and
     * whether the choose bar is shown.
     */
    private String fromWhere;
    /**
     * imgUrl and fullName are not used on this screen except to be forwarded to
     * FullNameEditActivity by choose().
     */
    private String imgUrl;
    private String fullName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_name;
    }

    @Override
    protected BrandChoosePresenterImpl createPresenter() {
        return new BrandChoosePresenterImpl(this);
    }

    @Override
    protected void init() {
        // The reload listener reads mType only when it fires, so registering it before mType is
        // read from the intent still sees the right mode.
        initLoading();
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        industry = intent.getStringExtra("industry");
        fromWhere = intent.getStringExtra("flag");
        editBrand = intent.getStringExtra("brandName");
        imgUrl = intent.getStringExtra("imageUrl");
        fullName = intent.getStringExtra("fullName");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvBrand.setLayoutManager(manager);
        // Mode setup attaches the adapter the result callbacks will use, so it must run before any
        // query can return.
        chooseType();
        setEditText();
    }

    /**
     * 根据跳转条件选择数据的显示
     */
    private void chooseType() {
        // An unknown type matches no case and leaves the list with no adapter, no title and no
        // confirm action.
        switch (mType) {
            case BRAND:
                initBrand();
                break;
            case CUSTOMER:
                initCustomer();
                break;
            case FOLLOW_RECORD:
                initChooseBrand();
                break;
            case BELONG_OCEAN:
                initBelongOcean();
                break;
            default:
                break;
        }
    }

    /**
     * 设置编辑框
     */
    private void setEditText() {
        // Replaces any existing input filters of the search box with the single EmoJiFilter.
        etSearch.setFilters(new InputFilter[]{new EmoJiFilter()});
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean b = false;
                // Only the IME search action starts an immediate search and is reported as
                // handled; other actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etCondition = etSearch.getText().toString().trim();
                    search(etCondition);
                    b = true;
                }
                return b;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is updated first because the stream below reads etCondition, not s.
                etCondition = s.toString().trim();
                // Each edit builds a new one-item Flowable that, on an io thread, emits whatever
                // etCondition holds when it subscribes. throttleLast holds that item until its
                // one-second window closes, and the search then runs on the main thread. Typing
                // "ab" therefore schedules two searches, each about a second after its keystroke.
                // compose(bindToLife()) ties the subscription to the base class's lifecycle
                // binding.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                        public void subscribe(FlowableEmitter<String> e) throws Exception {
                            e.onNext(etCondition);
                        }
                    },
                        BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .throttleLast(1, TimeUnit.SECONDS)
                        .filter(new Predicate<String>() {
                            @Override
                            public boolean test(String s) throws Exception {
                                // Blank input after trimming never reaches search, so clearing the
                                // box triggers no query and leaves the previous results shown.
                                return !TextUtils.isEmpty(s);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLife())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String keyword) throws Exception {
                                search(keyword);
                            }
                        });

            }
        });
    }

    /**
     * 查询所属洋
     */
    private void initBelongOcean() {
        // Confirm returns the selected ocean name under the "city" key. If no row was tapped,
        // brandName is still null and so is the extra. The search box and choose bar are hidden in
        // this mode.
        setTitle(getString(R.string.belong_ocean), true);
        setTitleRightBtn(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("city", brandName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        setOceanAdapter();
        flSearch.setVisibility(View.GONE);
        llChoose.setVisibility(View.GONE);
        // Requests the whole ocean list on entry; onOceanSuccess fills it without paging.
        mPresenter.queryOcean();
    }

    /**
     * 选择客户
     */
    private void initChooseBrand() {
        // This mode passes false to setTitle where the others pass true, and wires the back arrow
        // itself so it can log an analytics event before finishing.
        setTitle(getString(R.string.choose_customer), false);
        //头部返回
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_xgj_xzkh_retur", "跟进过程_写跟进_选择客户_返回");
                finish();
            }
        });
        //头部确认
        setTitleRightBtn(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_xgj_xzkh_done", "跟进过程_写跟进_选择客户_确定");
                // Confirm is refused with a toast until a row has been tapped, because only the
                // item click handler sets brandName.
                if (StringUtils.isEmpty(brandName)) {
                    showToast(getString(R.string.please_choose_customer));
                } else {
                    // Hands EditProcessActivity the full brand, the customer id as a string and
                    // type 1 through AppManager.jumpAndFinish.
                    Map<String, Serializable> map = new ArrayMap<>();
                    map.put("brand", brandName);
                    map.put("customerId", id);
                    map.put("type", 1);
                    AppManager.jumpAndFinish(EditProcessActivity.class, map);
                }
            }
        });
        etSearch.setHint(R.string.please_enter_brand_name);
        flSearch.setVisibility(View.VISIBLE);
        llChoose.setVisibility(View.GONE);
        // No query runs on entry; the list stays empty, with its empty view disabled, until the
        // user searches.
        setNameAdapter();
    }

    /**
     * 选择客户全称
     */
    private void initCustomer() {
        setTitle(getString(R.string.customer_full_name), true);
        setTitleRightBtn(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag "0" returns the full name as the activity result. Any other flag posts a
                // MsgEvent with code 1012, and flags 2, 4 and 3 each remove their own preference
                // key.
                if ("0".equals(fromWhere)) {
                    Intent intent = new Intent();
                    intent.putExtra("fullName", brandName);
                    setResult(RESULT_OK, intent);
                } else {
                    EventBus.getDefault().post(new MsgEvent<String>(1, 1012, brandName));
                    if ("2".equals(fromWhere)) {
                        PreferencesUtils.remove(BoLeMeApp.AppContext, "addEditCompany");
                    } else if ("4".equals(fromWhere)) {
                        PreferencesUtils.remove(BoLeMeApp.AppContext, "addLocalEditCompany");
                    } else if ("3".equals(fromWhere)) {
                        PreferencesUtils.remove(BoLeMeApp.AppContext, "infoEditCompany");
                    }
                }
                // The keyboard is closed in both branches before the screen finishes.
                closeKeyboard();
                finish();
            }
        });
        etSearch.setHint(getString(R.string.please_enter_the_customer_full_name));
        flSearch.setVisibility(View.VISIBLE);
        tvChooseTips.setText(R.string.enter_full_name_tips);
        btnChooseBrand.setText(R.string.enter_customer_full_name);
        // The choose bar is hidden only for flag "0".
        if ("0".equals(fromWhere)) {
            llChoose.setVisibility(View.GONE);
        } else {
            llChoose.setVisibility(View.VISIBLE);
        }
        setAdapter();
    }

    /**
     * 选择品牌
     */
    private void initBrand() {
        setTitle(getString(R.string.brand_name), true);
        //头部确认
        setTitleRightBtn(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags "0" and "1" return the brand under "brand". Other flags post code 107 and,
                // for 2, 4 and 3, remove the matching preference key. Unlike follow-up mode,
                // confirm is not refused when nothing is selected, so brandName may be null.
                if ("1".equals(fromWhere) || "0".equals(fromWhere)) {
                    Intent intent = new Intent();
                    intent.putExtra("brand", brandName);
                    setResult(RESULT_OK, intent);
                } else {
                    EventBus.getDefault().post(new MsgEvent<String>(1, 107, brandName));
                    if ("2".equals(fromWhere)) {
                        PreferencesUtils.remove(BoLeMeApp.AppContext, "addEditBrand");
                    } else if ("4".equals(fromWhere)) {
                        PreferencesUtils.remove(BoLeMeApp.AppContext, "addLocalEditBrand");
                    } else if ("3".equals(fromWhere)) {
                        PreferencesUtils.remove(BoLeMeApp.AppContext, "infoEditBrand");
                    }
                }
                closeKeyboard();
                finish();
            }
        });
        flSearch.setVisibility(View.VISIBLE);
        // The choose bar is shown for every flag except "0" and "1".
        if ("0".equals(fromWhere) || "1".equals(fromWhere)) {
            llChoose.setVisibility(View.GONE);
        } else {
            llChoose.setVisibility(View.VISIBLE);
        }
        setAdapter();
    }

    /**
     * 查询
     */
    private void search(String keyword) {
        // A new keyword always restarts at page 1, and these calls pass true where the load-more
        // listeners pass false.
        mPageNum = 1;
        switch (mType) {
            case BRAND:
                mPresenter.queryBrand(true, keyword, industry, String.valueOf(mPageNum));
                break;
            case CUSTOMER:
                mPresenter.queryFullCustomerName(keyword, String.valueOf(mPageNum), true);
                break;
            // The default branch covers FOLLOW_RECORD; ocean mode hides the search box, so it has
            // no keyword to search.
            default:
                mPresenter.queryCustomer(true, Integer.toString(mPageNum), keyword);
                break;
        }
    }

    /**
     * 跟进记录选择品牌适配器
     */
    private void setNameAdapter() {
        mCustomerNameAdapter = new CustomerNameAdapter(R.layout.item_brand_choose);
        rvBrand.setAdapter(mCustomerNameAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mCustomerNameAdapter.setEmptyView(emptyView);
        mCustomerNameAdapter.isUseEmpty(false);
        mCustomerNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: only the tapped row is marked chosen and every other row is
                // cleared. Its full brand and customer id become the selection, and
                // notifyDataSetChanged redraws all rows so the old mark disappears.
                for (int i = 0; i < mCustomerNameAdapter.getData().size(); i++) {
                    if (i == position) {
                        mCustomerNameAdapter.getData().get(i).setChoose( true);
                        brandName = mCustomerNameAdapter.getData().get(i).getFullBrand();
                        id = Integer.toString(mCustomerNameAdapter.getData().get(i).getCustomerId());
                    } else {
                        mCustomerNameAdapter.getData().get(i).setChoose( false);
                    }
                }
                mCustomerNameAdapter.notifyDataSetChanged();
            }
        });
        mCustomerNameAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With mTotalPage 3 and mPageNum 1, two load-more calls request pages 2 and 3 and
                // the third ends load-more. mTotalPage stays 0 until a refresh result arrives, so
                // before that load-more ends at once.
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    // Uses etCondition, the last typed keyword, so appended pages match the
                    // current search.
                    mPresenter.queryCustomer(false, Integer.toString(mPageNum), etCondition);
                } else {
                    mCustomerNameAdapter.loadMoreEnd(true);
                }
            }
        }, rvBrand);
    }

    /**
     * 初始化加载布局
     */
    private void initLoading() {
        // Starts at status 0, the same status every success callback sets; error statuses 2 and 3
        // come from chooseErrorState.
        llLoading.setStatus(0);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry reruns the current mode's query with the current keyword and mPageNum
                // without resetting the page. After a failed first search it therefore asks for
                // page 1 again.
                switch (mType) {
                    case BRAND:
                        mPresenter.queryBrand(true, etCondition, industry, String.valueOf(mPageNum));
                        break;
                    case CUSTOMER:
                        mPresenter.queryFullCustomerName(etCondition, String.valueOf(mPageNum), true);
                        break;
                    case FOLLOW_RECORD:
                        mPresenter.queryCustomer(true, Integer.toString(mPageNum), etCondition);
                        break;
                    case BELONG_OCEAN:
                        mPresenter.queryOcean();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 设置适配器
     */
    private void setAdapter() {

        // Shared by the brand and customer full-name modes; the tapped row's name and numeric id,
        // converted to a string, become the selection.
        mAdapter = new BrandChooseAdapter(R.layout.item_brand_choose);
        rvBrand.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first refresh result, so the list shows no
        // placeholder before anything has been searched.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).setChoose( true);
                        brandName = mAdapter.getData().get(i).getName();
                        id = Integer.toString(mAdapter.getData().get(i).getId());
                    } else {
                        mAdapter.getData().get(i).setChoose( false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    // Only BRAND and CUSTOMER get a query here, and they are the only modes that
                    // attach this adapter.
                    if (mType.equals(BRAND)) {
                        mPresenter.queryBrand(false, etCondition, industry, String.valueOf(mPageNum));
                    } else if (mType.equals(CUSTOMER)) {
                        mPresenter.queryFullCustomerName(etCondition, String.valueOf(mPageNum), false);
                    }
                } else {
                    mAdapter.loadMoreEnd(true);
                }
            }
        }, rvBrand);
    }

    /**
     * 所属洋适配器
     */
    private void setOceanAdapter() {
        // Ocean rows set only brandName and leave id untouched. No load-more listener is
        // registered, because the list arrives in one response.
        mOceanAdapter = new BelongOceanAdapter(R.layout.item_brand_choose);
        rvBrand.setAdapter(mOceanAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mOceanAdapter.setEmptyView(emptyView);
        mOceanAdapter.isUseEmpty(false);
        mOceanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mOceanAdapter.getData().size(); i++) {
                    if (i == position) {
                        mOceanAdapter.getData().get(i).setCheck( true);
                        brandName = mOceanAdapter.getData().get(i).getName();
                    } else {
                        mOceanAdapter.getData().get(i).setCheck( false);
                    }
                }
                mOceanAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBrandSuccess(BrandChoose brandChoose, boolean isRefresh) {
        // A refresh replaces the rows, turns the empty view on and takes totalPage from the
        // response; disableLoadMoreIfNotFullPage switches load-more off when the rows do not fill
        // the screen. A later page completes the pending load-more and is appended, and mTotalPage
        // keeps the value from the last refresh.
        llLoading.setStatus(0);
        if (isRefresh) {
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(brandChoose.getList());
            mTotalPage = brandChoose.getTotalPage();
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }
            mAdapter.addData(brandChoose.getList());
        }

    }


    @Override
    public void onFullNameSuccess(BrandChoose brandChoose, boolean isRefresh) {
        // Handled like onBrandSuccess on the same adapter, but for full-name results.
        llLoading.setStatus(0);
        if (isRefresh) {
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(brandChoose.getList());
            mTotalPage = brandChoose.getTotalPage();
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }
            mAdapter.addData(brandChoose.getList());
        }
    }

    @Override
    public void onCustomerRefresh(CustomerList list, boolean isRefresh) {
        // The same refresh-or-append handling, applied to the follow-up customer list in
        // mCustomerNameAdapter.
        llLoading.setStatus(0);
        if (isRefresh) {
            mCustomerNameAdapter.isUseEmpty(true);
            mCustomerNameAdapter.setNewData(list.getList());
            mTotalPage = list.getTotalPage();
            mCustomerNameAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (mCustomerNameAdapter.isLoading()) {
                mCustomerNameAdapter.loadMoreComplete();
            }
            mCustomerNameAdapter.addData(list.getList());
        }
    }

    @Override
    public void onOceanSuccess(ChildCompany company) {
        // Ocean results replace the whole list; no paging state is touched.
        llLoading.setStatus(0);
        mOceanAdapter.isUseEmpty(true);
        mOceanAdapter.setNewData(company.getList());
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // A failed load-more undoes the increment made before the request, so the next attempt
        // asks for the same page. If page 2 fails, mPageNum goes back to 1 and the next load-more
        // requests page 2 again.
        if (mAdapter != null && mAdapter.isLoading()) {
            mPageNum--;
            mAdapter.loadMoreFail();
        }
        if (mCustomerNameAdapter != null && mCustomerNameAdapter.isLoading()) {
            mPageNum--;
            mCustomerNameAdapter.loadMoreFail();
        }
        showToast(errorMsg);
        // The full-screen error state appears only when the list has no rows; otherwise the toast
        // alone reports the error. Ocean mode creates neither checked adapter, so its errors only
        // show the toast.
        if (mAdapter != null && mAdapter.getData().isEmpty()) {
            chooseErrorState(errorCode);
        }
        if (mCustomerNameAdapter != null && mCustomerNameAdapter.getData().isEmpty()) {
            chooseErrorState(errorCode);
        }

    }

    /**
     * 网络异常处理方法
     */
    private void chooseErrorState(String errorCode) {
        // "noNetwork" gets status 3; every other code, listed or not, gets status 2.
        switch (errorCode) {
            case "noNetwork":
                llLoading.setStatus(3);
                break;
            case "timeOut":
            case "syntaxError":
            case "error":
            default:
                llLoading.setStatus(2);
                break;
        }
    }

    @OnClick(R.id.btn_chooseBrand)
    public void choose() {
        // Brand mode opens BrandNameEditActivity with the brand being edited, the industry and the
        // flag. All other modes open FullNameEditActivity with the type, image URL, full name and
        // flag.
        if ("0".equals(mType)) {
            Map<String, Serializable> map = new ArrayMap<>();
            map.put("brandName", editBrand);
            map.put("industry", industry);
            map.put("flag", fromWhere);
            AppManager.jumpAndFinish(BrandNameEditActivity.class, map);
        } else {
            Map<String, Serializable> map = new ArrayMap<>();
            map.put("type", mType);
            map.put("imageUrl", imgUrl);
            map.put("fullName", fullName);
            map.put("flag", fromWhere);
            AppManager.jumpAndFinish(FullNameEditActivity.class, map);
        }
    }
}
