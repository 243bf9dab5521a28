/*
 * Runs a customer search screen that shows one of two lists, picked by the "search_type" intent
 * extra: "report" sets up the report-check adapter, "delay" the delay-check adapter, and any other
 * value sets up neither. Typed text, the keyboard search action and the reload button all lead to
 * search(), which resets paging and asks the presenter for page one. The presenter answers through
 * the view callbacks, which replace the list on a refresh and append rows for later pages. The
 * fields pageNum, totalPage and mCondition are shared by the search, load-more and error paths, so
 * later pages reuse the condition of the last search.
 */
package com.example.boleme.ui.activity.customer;

import android.os.Bundle;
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
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.customer.DelayListData;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.ReportData;
import com.example.boleme.presenter.customer.SearchExamineContract;
import com.example.boleme.presenter.customer.SearchExaminePresenterImpl;
import com.example.boleme.ui.adapter.customer.DelayCheckAdapter;
import com.example.boleme.ui.adapter.customer.ReportCheckAdapter;
import com.example.boleme.ui.widget.ClearEditText;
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
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the view for SearchExaminePresenterImpl, which receives this activity in createPresenter
 * and reports back through onLoadResult, onLoadDelayResult, onLoadDetailResult and onError.
 */
public class SearchExamineActivity extends BaseActivity<SearchExaminePresenterImpl> implements SearchExamineContract.SearchExamineView {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ll_loading)
    LoadingLayout mLoading;

    /**
     * Set from the server total on each refresh. Load-more asks for another page only while
     * pageNum is below it.
     */
    private int totalPage = 0;
    /**
     * One-based page counter. search() resets it to 1, load-more increments it before each
     * request, and onError steps it back when a page request fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private ReportCheckAdapter mAdapter;
    private DelayCheckAdapter mDelayCheckAdapter;
    private TextView tvListCount;
    /**
     * Copied from getStatusExaminePower on every report result. The report click handler compares
     * it with "1" to choose the target screen.
     */
    private String tag;
    private String mSearchType;
    /**
     * Load-more requests send this saved condition rather than the current field text, so every
     * later page matches the search that produced page one.
     */
    private String mCondition = "";
    /**
     * Holds the pending search stream from the latest edit so that the next edit can dispose it.
     */
    private Disposable mSearchDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_examine;
    }

    @Override
    protected SearchExaminePresenterImpl createPresenter() {
        return new SearchExaminePresenterImpl(this);
    }

    @Override
    protected void init() {
        // setAdapter and search both branch on this value, so it must be read before setAdapter
        // runs. If the extra is absent it is null, and no adapter is built and no search is made.
        mSearchType = getIntent().getStringExtra("search_type");
        mLoading.setStatus(0);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Unlike the typing path, a reload also runs search with an empty condition when
                // the field is empty.
                showLoading();
                search(etSearch.getText().toString().trim());
            }
        });
        setAdapter();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Returning true consumes the search action. Any other editor action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = etSearch.getText().toString().trim();
                    search(keyWord);
                    flag = true;
                }
                return flag;
            }
        });
        etSearch.setFilters(new InputFilter[]{new EmoJiFilter()});
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // A new Flowable is built on every edit and the previous pending one is disposed, so
            // only the last non-empty edit within about one second triggers a search. Clearing
            // the text starts no search and leaves the old results in place.
            @Override
            public void afterTextChanged(final Editable s) {
                final String searchWord = s.toString().trim();
                if (mSearchDisposable != null) {
                    mSearchDisposable.dispose();
                }
                mSearchDisposable = Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        // Emits the trimmed text once and never completes. throttleLast releases
                        // it when its one-second window ends, unless a newer edit has disposed the
                        // stream first.
                        e.onNext(searchWord);
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .throttleLast(1, TimeUnit.SECONDS)
                        .filter(new Predicate<String>() {
                            @Override
                            public boolean test(String s) throws Exception {
                                return !TextUtils.isEmpty(s);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(SearchExamineActivity.this.<String>bindToLife())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String o) throws Exception {
                                // Runs on the main thread because of observeOn, so search can call
                                // the presenter directly.
                                search(o);
                            }
                        });
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    /**
     * The empty view is switched off at first so it does not appear before any result.
     * onLoadResult turns it on with the first refresh. tvListCount points at the count header of
     * whichever adapter was built.
     */
    private void setReportAdapter() {
        mAdapter = new ReportCheckAdapter(R.layout.item_report_check);
        rvContent.setAdapter(mAdapter);
        mAdapter.isUseEmpty(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_count_header, null);
        tvListCount = (TextView) view.findViewById(R.id.tv_num);
        mAdapter.addHeaderView(view);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with totalPage 3, requests go out for pages 2 and 3. Once pageNum
                // reaches 3, loadMoreEnd stops further requests.
                if (pageNum < totalPage) {
                    pageNum++;
                    mPresenter.loadReportData(mCondition, pageSize, pageNum, false);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvContent);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with status "1" open PreviewDetailActivity when tag is "1". Otherwise they
                // check the deleted flag, then the read flag, then the customer type. Rows with
                // any other status open the preview and also pass the status. The preview screens
                // receive the row id, while the customer and ocean detail screens receive
                // customerId.
                Integer id = mAdapter.getData().get(position).getId();
                String status = mAdapter.getData().get(position).getStatusExamine();
                String isRead = mAdapter.getData().get(position).getIsRead();
                Integer customerId = mAdapter.getData().get(position).getCustomerId();
                String isDel = mAdapter.getData().get(position).getDel();
                if ("1".equals(status)) {
                    if ("1".equals(tag)) {
                        Map<String, Serializable> map = new ArrayMap<>();
                        map.put("customerId", String.valueOf(id));
                        map.put("tag", tag);
                        AppManager.jump(PreviewDetailActivity.class, map);
                    } else {
                        if ("1".equals(isDel)) {
                            showToast("客户已删除");
                            return;
                        }
                        if ("1".equals(isRead)) {
                            String customerType = mAdapter.getData().get(position).getCustomerType();
                            // A read row whose customer type is neither "customer" nor
                            // "customerOcean" opens nothing.
                            if ("customer".equals(customerType)) {
                                AppManager.jump(CustomerDetailActivity.class, "customerId", String.valueOf(customerId));
                            } else if ("customerOcean".equals(customerType)) {
                                AppManager.jump(OceanDetailActivity.class, "customerId", String.valueOf(customerId));
                            }
                        } else {
                            showToast("公海客户不在你可看范围内");
                        }
                    }
                } else {
                    Map<String, Serializable> map = new ArrayMap<>();
                    map.put("customerId", String.valueOf(id));
                    map.put("tag", tag);
                    map.put("status", status);
                    AppManager.jump(PreviewDetailActivity.class, map);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only requests the detail here. The screen opens later, in onLoadDetailResult,
                // once the presenter returns it.
                Integer customerId = mAdapter.getData().get(position).getId();
                mPresenter.getPreviewDetail(String.valueOf(customerId));
            }
        });
    }

    private void setDelayAdapter() {
        mDelayCheckAdapter = new DelayCheckAdapter(R.layout.item_report_check);
        rvContent.setAdapter(mDelayCheckAdapter);
        mDelayCheckAdapter.isUseEmpty(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_count_header, null);
        tvListCount = (TextView) view.findViewById(R.id.tv_num);
        mDelayCheckAdapter.addHeaderView(view);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mDelayCheckAdapter.setEmptyView(emptyView);
        mDelayCheckAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (pageNum < totalPage) {
                    pageNum++;
                    // Delay searches also send the current user's id, from BoLeMeApp.getUser_2,
                    // with every page request.
                    mPresenter.loadDelayData(BoLeMeApp.getUser_2().getId(),mCondition, pageSize, pageNum, false);
                } else {
                    mDelayCheckAdapter.loadMoreEnd();
                }
            }
        }, rvContent);
        mDelayCheckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Deleted customers stop at a toast. Other rows open DelayDetailActivity with both
                // the row id and the protection id.
                String del = mDelayCheckAdapter.getData().get(position).getDel();
                if ("1".equals(del)) {
                    showToast(getString(R.string.hint_customer_deleted));
                    return;
                }
                int customerId = mDelayCheckAdapter.getData().get(position).getId();
                int protectionId = mDelayCheckAdapter.getData().get(position).getProtectionId();
                Map<String, Serializable> map = new ArrayMap<>();
                map.put("protectionId", String.valueOf(protectionId));
                map.put("customerId", String.valueOf(customerId));
                AppManager.jump(DelayDetailActivity.class, map);
            }
        });
        mDelayCheckAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same deleted check as the row click, but this opens DelayReasonActivity with
                // only the customer id.
                String del = mDelayCheckAdapter.getData().get(position).getDel();
                if ("1".equals(del)) {
                    showToast(getString(R.string.hint_customer_deleted));
                    return;
                }
                int customerId = mDelayCheckAdapter.getData().get(position).getId();
                Map<String, Serializable> map = new ArrayMap<>();
                map.put("customerId", String.valueOf(customerId));
                AppManager.jump(DelayReasonActivity.class, map);
            }
        });
    }

    /**
     * Only one adapter is created, based on mSearchType. The result and error callbacks use
     * whichever field is set; the other stays null.
     */
    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(manager);
        rvContent.addItemDecoration(new SimpleItemDecoration(this));
        if ("report".equals(mSearchType)) {
            setReportAdapter();
        } else if ("delay".equals(mSearchType)) {
            setDelayAdapter();
        }
    }


    private void search(String condition) {
        // Resetting to page 1 starts a new condition from the top. totalPage keeps its old value
        // until the refresh result arrives.
        pageNum = 1;
        mCondition = condition;
        if ("report".equals(mSearchType)) {
            mPresenter.loadReportData(condition, pageSize, pageNum, true);
        } else if ("delay".equals(mSearchType)) {
            mPresenter.loadDelayData(BoLeMeApp.getUser_2().getId(), condition, pageSize, pageNum, true);

        }
    }


    @Override
    public void onLoadResult(ReportData data, boolean isRefresh) {
        // tag is updated on both refreshes and appended pages, so the click handler always sees
        // the flag from the latest report response.
        tag = data.getStatusExaminePower();
        if (isRefresh) {
            dismissLoading();
            mLoading.setStatus(0);
            // From the first refresh on, an empty result list shows the empty view.
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(data.getList());
            // Html.fromHtml renders the total count inside the header text in the font colour
            // given.
            tvListCount.setText(Html.fromHtml("共" + "<font color='#fb4a46'>" + data.getTotalCustomer() + "</font>" + "条客户数据"));
            mAdapter.setTag(tag);
            totalPage = data.getTotalPage();
            // If the first page does not fill the screen, load-more is turned off for this result
            // set.
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // loadMoreComplete is called only when a load-more is in progress.
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }
            // Later pages are appended after the rows already shown. setNewData is used only on a
            // refresh.
            mAdapter.addData(data.getList());
        }
    }

    @Override
    public void onLoadDelayResult(DelayListData data, boolean isRefresh) {
        if (isRefresh) {
            dismissLoading();
            mLoading.setStatus(0);
            mDelayCheckAdapter.isUseEmpty(true);
            mDelayCheckAdapter.setNewData(data.getList());
            tvListCount.setText(Html.fromHtml("共" + "<font color='#fb4a46'>" + data.getTotalCustomer() + "</font>" + "条客户数据"));
            // Admin mode is on only when the user's permission string contains "protection_admin".
            // A null permission turns it off.
            if (BoLeMeApp.getUser_2().getPermission() != null
                    && BoLeMeApp.getUser_2().getPermission().contains("protection_admin")) {
                mDelayCheckAdapter.setAdmin(true);
            } else {
                mDelayCheckAdapter.setAdmin(false);
            }
            // The delay response gives the page total as a string. A value that is not a number
            // makes parseInt throw NumberFormatException.
            totalPage = Integer.parseInt(data.getTotalPage());
            mDelayCheckAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (mDelayCheckAdapter.isLoading()) {
                mDelayCheckAdapter.loadMoreComplete();
            }
            mDelayCheckAdapter.addData(data.getList());
        }
    }

    @Override
    public void onLoadDetailResult(DetailList previewDetail) {
        Map<String, Serializable> map = new ArrayMap<>();
        // Opens AddCustomerActivity with type 6 and the fetched detail object.
        map.put("type", 6);
        map.put("detail", previewDetail);
        AppManager.jump(AddCustomerActivity.class, map);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // only the adapter of the current search type has been created
        BaseQuickAdapter currentAdapter = mAdapter != null ? mAdapter : mDelayCheckAdapter;
        // A failed page request is marked as failed so the adapter can offer a retry. The page
        // counter is stepped back so the retry requests the same page.
        if (currentAdapter != null && currentAdapter.isLoading()) {
            pageNum--;
            currentAdapter.loadMoreFail();
        }
        // The loading dialog is dismissed and the message shown for every error, whether it came
        // from a refresh or a page load.
        dismissLoading();
        showToast(errorMsg);
        // The loading layout changes only when no rows are shown, so a failure with rows on screen
        // only shows the toast. Example: "noNetwork" with an empty list sets status 3, and
        // "timeOut" or any other code sets status 2.
        if (currentAdapter != null && currentAdapter.getData().size() == 0) {
            switch (errorCode) {
                case "noNetwork":
                    mLoading.setStatus(3);
                    break;
                case "timeOut":
                case "syntaxError":
                case "error":
                default:
                    mLoading.setStatus(2);
                    break;
            }
        }
    }
}
