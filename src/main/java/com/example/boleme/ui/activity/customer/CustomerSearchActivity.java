/*
 * Runs a search screen over one of three customer lists, chosen by the integer "tag" intent extra
 * (1, 2 or 3), and shows the results in a paged RecyclerView. Typed text is throttled, while the
 * keyboard search key searches at once; either way search resets the page to 1 and asks the
 * presenter for the matching list. The presenter answers through onCustomerRefresh, onOceanRefresh
 * or onInfoRefresh, which either replace the list and its count header or append one more page.
 * mPageNum and mTotalPage are shared by all three modes: load-more advances the page, and onError
 * steps it back after a failed load. Row taps open detail screens, return a picked customer, start
 * dialing, or grab a record through a confirm dialog.
 */
package com.example.boleme.ui.activity.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerInfo;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.model.customer.CustomerOcean;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.presenter.customer.SearchContract;
import com.example.boleme.presenter.customer.SearchPresenterImpl;
import com.example.boleme.ui.adapter.customer.CustomerAdapter;
import com.example.boleme.ui.adapter.customer.CustomerInfoAdapter;
import com.example.boleme.ui.adapter.customer.CustomerOceanAdapter;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.SimpleItemDecoration;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.EmoJiFilter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索
 */
public class CustomerSearchActivity extends BaseActivity<SearchPresenterImpl> implements SearchContract.SearchView {

    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Stays 0 until init reads the intent. Any value other than CUSTOMER, OCEAN or INFO creates no
     * adapter, so no list is shown.
     */
    private int tag = 0;
    private final int CUSTOMER = 1;
    private final int OCEAN = 2;
    private final int INFO = 3;
    /**
     * Copied from the detail flag of each refreshed clue result. While it is 0, tapping a clue row
     * only shows the no-permission toast.
     */
    private int isToDetail;
    /**
     * When true, tapping a customer row hands that customer back to the caller as an activity
     * result instead of opening its detail screen.
     */
    private boolean isBack = false;
    private CustomerAdapter mCustomerAdapter;
    /**
     * Count text inside the list header, bound by whichever addXHeader method ran for the current
     * mode. It is rewritten on every refresh result.
     */
    private TextView tvListCount;
    /**
     * Total page count from the last refresh response. Load-more only requests another page while
     * mPageNum is below it.
     */
    private int mTotalPage = 0;
    /**
     * The last page requested. search and onEvent set it to 1, load-more increments it, and
     * onError decrements it after a failed load-more.
     */
    private int mPageNum = 1;//页码
    /**
     * Holds the pending throttled search, so the next text change can dispose it before starting a
     * new one.
     */
    private Disposable mSearchDisposable;
    private int mPageSize = 10;//每页长度
    private CustomerOceanAdapter mCustomerOceanAdapter;
    private CustomerInfoAdapter mCustomerInfoAdapter;
    /**
     * Read from the intent and passed unchanged with every customer-list request.
     */
    private String mCustomerPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    protected SearchPresenterImpl createPresenter() {
        return new SearchPresenterImpl(this);
    }

    @Override
    protected void init() {
        // A missing "tag" extra yields 0, which matches none of the three modes.
        tag = getIntent().getIntExtra("tag", 0);//1客户,2客户公海,3客户线索
        mCustomerPermission = getIntent().getStringExtra("key_customer_permission");
        isBack = getIntent().getBooleanExtra("isback",false);
        // Status 0 is also what every successful refresh callback sets.
        llLoading.setStatus(0);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload repeats the request with the current text and the current mPageNum, but
                // with the refresh flag set, so the result replaces the list.
                String searchContent = etSearch.getText().toString().trim();
                if (tag == CUSTOMER) {
                    mPresenter.refreshCustomer(searchContent, mPageSize, mPageNum, true, "0", mCustomerPermission);
                } else if (tag == OCEAN) {
                    mPresenter.refreshOcean(searchContent, mPageSize, mPageNum, true);
                } else if (tag == INFO) {
                    mPresenter.refreshInfo(searchContent, mPageSize, mPageNum, true);
                }
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Only the adapter for the chosen mode is created and the other two stay null. onError
        // depends on this to find the active list through its null checks.
        if (tag == CUSTOMER) {
            setCustomerAdapter();
        } else if (tag == OCEAN) {
            setOceanAdapter();
        } else if (tag == INFO) {
            setInfoAdapter();
        }

        // Registration lets onEvent receive MsgEvent posts.
        EventBus.getDefault().register(this);

        // 输入框
        etSearch.setFilters(new InputFilter[]{new EmoJiFilter()});
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key runs search straight away, outside the throttled
                // Flowable, and returning true consumes the action. Any other editor action
                // returns false and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = etSearch.getText().toString().trim();
                    search(keyWord);
                    return true;
                }
                return false;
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
            public void afterTextChanged(final Editable s) {
                final String searchWord = s.toString().trim();
                // Each text change builds a one-item Flowable and disposes the previous pending one.
                // throttleLast holds the trimmed word until the end of its one-second window before
                // search runs on the main thread, so only the last edit within it is searched.
                // bindToLife ties the subscription to the activity's lifecycle, so a pending
                // search is dropped once the page goes away.
                if (mSearchDisposable != null) {
                    mSearchDisposable.dispose();
                }
                mSearchDisposable = Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        e.onNext(searchWord);
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .throttleLast(1,TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(CustomerSearchActivity.this.bindToLife())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String o) throws Exception {
                                search(o);
                            }
                        });
            }
        });
    }

    // 设置线索适配器
    private void setInfoAdapter() {
        mCustomerInfoAdapter = new CustomerInfoAdapter(R.layout.item_customer_info_list);
        rvContent.setAdapter(mCustomerInfoAdapter);
        rvContent.addItemDecoration(new SimpleItemDecoration(this));
        addInfoHeader();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mCustomerInfoAdapter.setEmptyView(emptyView);
        // Keeps the empty view hidden until the first refresh result arrives; onInfoRefresh turns
        // it on after that.
        mCustomerInfoAdapter.isUseEmpty(false);
        // 上拉加载
        mCustomerInfoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after a refresh with mTotalPage 3, the first load-more requests page 2
                // and the second requests page 3. On the third, 3 < 3 is false, so loadMoreEnd
                // stops further loading.
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    mPresenter.refreshInfo(etSearch.getText().toString().trim(), mPageSize, mPageNum, false);
                } else {
                    mCustomerInfoAdapter.loadMoreEnd();
                }
            }
        }, rvContent);

        // 抢
        mCustomerInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A row whose state is "抢" asks for confirmation before grabbing it, and "转"
                // fetches the clue detail. Any other state does nothing on a child click.
                if("抢".equals(mCustomerInfoAdapter.getData().get(position).getState())){
                    showRobDialog(position);
                }else if("转".equals(mCustomerInfoAdapter.getData().get(position).getState())){
                    mPresenter.getInfoDetail(String.valueOf(mCustomerInfoAdapter.getData().get(position).getCustomerId()));
                }
            }
        });
        // item点击
        mCustomerInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isToDetail is only set by a refresh result, so until the first clue search
                // returns, every row tap shows the no-permission toast.
                if (isToDetail == 0) {
                    showToast(getString(R.string.no_permission));
                } else {
                    // The clue detail screen receives the customer id as a string together with
                    // the row's state.
                    Map<String, Serializable> map = new ArrayMap<>();
                    map.put("customerId", String.valueOf(mCustomerInfoAdapter.getData().get(position).getCustomerId()));
                    map.put("state",mCustomerInfoAdapter.getData().get(position).getState());
                    AppManager.jump(InfoDetailActivity.class, map);
                }
            }
        });
    }

    // 设置公海适配器
    private void setOceanAdapter() {
        mCustomerOceanAdapter = new CustomerOceanAdapter(R.layout.item_customer_ocean_list);
        rvContent.setAdapter(mCustomerOceanAdapter);
        rvContent.addItemDecoration(new SimpleItemDecoration(this));
        addOceanHeader();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mCustomerOceanAdapter.setEmptyView(emptyView);
        mCustomerOceanAdapter.isUseEmpty(false);
        // 上拉加载
        mCustomerOceanAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    mPresenter.refreshOcean(etSearch.getText().toString().trim(), mPageSize, mPageNum, false);
                } else {
                    mCustomerOceanAdapter.loadMoreEnd();
                }
            }
        }, rvContent);
        // 转到客户
        mCustomerOceanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Any child click on a public-pool row fetches that customer's detail. The result
                // reaches onDetailResult, which opens the add-customer screen.
                mPresenter.getDetail(String.valueOf(mCustomerOceanAdapter.getData().get(position).getCustomerId()));
            }
        });
        // item点击
        mCustomerOceanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A plain row tap opens the public-pool detail screen, keyed by the customer id as
                // a string.
                AppManager.jump(OceanDetailActivity.class, "customerId", String.valueOf(mCustomerOceanAdapter.getData().get(position).getCustomerId()));
            }
        });
    }

    // 设置客户适配器
    private void setCustomerAdapter() {
        mCustomerAdapter = new CustomerAdapter(R.layout.item_customer_list);
        rvContent.setAdapter(mCustomerAdapter);
        rvContent.addItemDecoration(new SimpleItemDecoration(this));
        // The count header is added before load-more is wired, so the header keeps tvListCount
        // bound for onCustomerRefresh.
        addCustomerHeader();
        // 上拉加载
        mCustomerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging follows the same mPageNum against mTotalPage rule as the other two modes
                // and passes the same fixed "0" and permission arguments as search does.
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    mPresenter.refreshCustomer(etSearch.getText().toString().trim(), mPageSize, mPageNum, false, "0", mCustomerPermission);
                } else {
                    mCustomerAdapter.loadMoreEnd();
                }
            }
        }, rvContent);
        // 空页面
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mCustomerAdapter.setEmptyView(emptyView);
        mCustomerAdapter.isUseEmpty(false);
        // item点击
        mCustomerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In pick mode, the id and full brand of the tapped row go back under "id" and
                // "customname" with RESULT_OK, and the screen closes.
                if (isBack) {
                    Intent intent = new Intent();
                    intent.putExtra("id", String.valueOf(mCustomerAdapter.getItem(position).getCustomerId()));
                    intent.putExtra("customname", mCustomerAdapter.getItem(position).getFullBrand());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AppManager.jump(CustomerDetailActivity.class,"customerId",String.valueOf(mCustomerAdapter.getData().get(position).getCustomerId()));
                }
            }
        });
        // 拨号
        mCustomerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks on customer rows only ever open the call dialog for that row's
                // phone number.
                showCallDialog(position);
            }
        });
    }

    // 搜索
    private void search(String o) {
        // An empty keyword (after trimming) pauses the calling thread for one second. The search
        // still runs with the empty keyword afterwards.
        if(TextUtils.isEmpty(o)){
            SystemClock.sleep(1000);
        }
        // Each new search starts from page 1, so later load-more requests count up from the first
        // page.
        mPageNum = 1;
        if (tag == CUSTOMER) {
            mPresenter.refreshCustomer(o, mPageSize, mPageNum, true, "0", mCustomerPermission);
        } else if (tag == OCEAN) {
            mPresenter.refreshOcean(o, mPageSize, mPageNum, true);
        } else if (tag == INFO) {
            mPresenter.refreshInfo(o, mPageSize, mPageNum, true);
        }
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked() {
        finish();
    }

    // 刷新客户
    @Override
    public void onCustomerRefresh(CustomerList list, boolean isRefresh) {
        // On a refresh, the list is replaced, the header count and mTotalPage are updated, and the
        // empty view becomes allowed. Otherwise the page is appended, and the adapter's loading
        // state is closed first.
        llLoading.setStatus(0);
        if (isRefresh) {
            mCustomerAdapter.isUseEmpty(true);
            mCustomerAdapter.setNewData(list.getList());
            tvListCount.setText(Html.fromHtml("共<font color='#fb4a46'>" + list.getTotalCustomer() + "</font>条客户数据"));
            mTotalPage = list.getTotalPage();
            // A library call that turns load-more off when the first page does not fill the
            // screen, so a short result never triggers a page 2 request.
            mCustomerAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // loadMoreComplete is only called while a load is in progress, which keeps the
            // adapter's load-more state in step with appended pages.
            if (mCustomerAdapter.isLoading()) {
                mCustomerAdapter.loadMoreComplete();
            }
            mCustomerAdapter.addData(list.getList());
        }
    }

    // 刷新公海
    @Override
    public void onOceanRefresh(CustomerOcean ocean, boolean isRefresh) {
        llLoading.setStatus(0);
        if (isRefresh) {
            // Same replace-or-append handling as the customer list, applied to the public-pool
            // adapter.
            mCustomerOceanAdapter.isUseEmpty(true);
            mCustomerOceanAdapter.setNewData(ocean.getList());
            tvListCount.setText(Html.fromHtml("共<font color='#fb4a46'>" + ocean.getTotalCustomer() + "</font>条客户数据"));
            mTotalPage = ocean.getTotalPage();
            mCustomerOceanAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (mCustomerOceanAdapter.isLoading()) {
                mCustomerOceanAdapter.loadMoreComplete();
            }
            mCustomerOceanAdapter.addData(ocean.getList());
        }
    }

    // 抢返回
    @Override
    public void onRobResult(BaseEntity entity) {
        showToast(entity.getMsg());
        // After a grab, the public-pool list is requested again with the current text and current
        // page, with the refresh flag set.
        mPresenter.refreshOcean(etSearch.getText().toString().trim(), mPageSize, mPageNum, true);
    }

    // detail
    @Override
    public void onDetailResult(DetailList list) {
        // Receives the detail fetched from a public-pool row's child click and opens the
        // add-customer screen with it under "oceanDetail".
        AppManager.jump(AddOceanCustomerActivity.class, "oceanDetail", list);
    }

    //-----------------------客户线索------------
    // 刷新线索
    @Override
    public void onInfoRefresh(CustomerInfo info, boolean isRefresh) {
        llLoading.setStatus(0);
        if (isRefresh) {
            mCustomerInfoAdapter.isUseEmpty(true);
            mCustomerInfoAdapter.setNewData(info.getList());
            tvListCount.setText(Html.fromHtml("共<font color='#fb4a46'>" + info.getTotalClew() + "</font>条客户数据"));
            mTotalPage = info.getTotalPage();
            // Only a refresh result updates the detail permission; pages appended by load-more
            // leave it as it was.
            isToDetail = info.getDetail();
            mCustomerInfoAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (mCustomerInfoAdapter.isLoading()) {
                mCustomerInfoAdapter.loadMoreComplete();
            }
            mCustomerInfoAdapter.addData(info.getList());
        }
    }

    // 线索返回
    @Override
    public void onInfoRobResult(BaseEntity entity) {
        showToast(entity.getMsg());
        // After a clue grab, the clue list is requested again with the current text and current
        // page, with the refresh flag set.
        mPresenter.refreshInfo(etSearch.getText().toString().trim(), mPageSize, mPageNum, true);
    }

    // error
    @Override
    public void onError(String errorCode, String errorMsg) {
        // Only the active mode's adapter is non-null. Example: if loading page 3 fails, mPageNum
        // drops from 3 to 2 and loadMoreFail is shown, so the next load-more asks for page 3
        // again.
        if (mCustomerAdapter != null && mCustomerAdapter.isLoading()) {
            mPageNum--;
            mCustomerAdapter.loadMoreFail();
        }
        if (mCustomerOceanAdapter != null && mCustomerOceanAdapter.isLoading()) {
            mPageNum--;
            mCustomerOceanAdapter.loadMoreFail();
        }
        if (mCustomerInfoAdapter != null && mCustomerInfoAdapter.isLoading()) {
            mPageNum--;
            mCustomerInfoAdapter.loadMoreFail();
        }
        showToast(errorMsg);
        // The error state replaces the list only when the active list has no rows. If rows are
        // already shown, the toast is the only sign of the error.
        if (mCustomerAdapter != null && mCustomerAdapter.getData().size() == 0) {
            chooseStateUI(errorCode);
        }
        if (mCustomerOceanAdapter != null && mCustomerOceanAdapter.getData().size() == 0) {
            chooseStateUI(errorCode);
        }
        if (mCustomerInfoAdapter != null && mCustomerInfoAdapter.getData().size() == 0) {
            chooseStateUI(errorCode);
        }
    }

    private void chooseStateUI(String errorCode) {
        // "noNetwork" sets status 3, and every other code, listed or not, falls through to status
        // 2.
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

    // 抢客户
    private void showRobDialog(final int select) {
        new CustomDialog.Builder(this)
                .setTitle(getString(R.string.hint))
                .setMessage(getString(R.string.confirm_customer_pick))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any tag other than OCEAN grabs through the clue adapter. Clue rows are
                        // the only caller shown here.
                        if (tag == OCEAN) {
                            mPresenter.robCustomer(String.valueOf(mCustomerOceanAdapter.getData().get(select).getCustomerId()));
                        } else {
                            mPresenter.robCustomerInfo(String.valueOf(mCustomerInfoAdapter.getData().get(select).getCustomerId()));
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancel)).create().show();
    }

    // 拨打电话dialog
    private void showCallDialog(final int position) {
        new CustomDialog.Builder(this)
                .setMessage(mCustomerAdapter.getData().get(position).getPhone())
                .setPositiveButton(getString(R.string.call), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The number is read again from the row at click time and passed to the
                        // base class call method.
                        call(mCustomerAdapter.getData().get(position).getPhone());
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancel)).create().show();
    }

    private void addCustomerHeader() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_count_header, null);
        // Each mode adds exactly one header, so tvListCount always points at the header of the
        // active adapter.
        tvListCount = view.findViewById(R.id.tv_num);
        mCustomerAdapter.addHeaderView(view);
    }

    private void addOceanHeader() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_count_header, null);
        tvListCount = view.findViewById(R.id.tv_num);
        mCustomerOceanAdapter.addHeaderView(view);
    }

    private void addInfoHeader() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_count_header, null);
        tvListCount = view.findViewById(R.id.tv_num);
        mCustomerInfoAdapter.addHeaderView(view);
    }

    @Subscribe
    public void onEvent(MsgEvent msg) {
        //消息类型
        int request = msg.getRequest();
        //请求返回类型
        int type = msg.getType();
        // Only a request of 1 with type 1026 acts here. It restarts the public-pool search from
        // page 1 with the current text, whatever the current tag is.
        if (request == 1 && type == 1026) {
            String w =etSearch.getText().toString().trim();
            mPageNum = 1;
            mPresenter.refreshOcean(w, mPageSize, mPageNum, true);
        }
    }
}
