/*
 * Shows a paged, pull-to-refresh list of customer review records in one of two modes, chosen by
 * the int argument "FRAGMENT_PARENT_TYPE": mode 0 lists report checks through ReportCheckAdapter
 * and loadReportData, and mode 1 lists delay requests through DelayCheckAdapter and loadDelayData.
 * Every full reload goes through loadData, which resets to page 1. The adapter's load-more
 * listener then steps mPageNum up while it is below mTotalPage. The presenter answers in
 * onLoadResult or onLoadDelayResult, whose isRefresh flag decides whether the list is replaced or
 * appended. onError undoes a failed page step and picks a LoadingLayout status when nothing is
 * shown.
 */
package com.example.boleme.ui.fragment.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseLazyFragment;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.customer.DelayListData;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.ReportData;
import com.example.boleme.presenter.customer.ReportContract;
import com.example.boleme.presenter.customer.ReportPresenterImpl;
import com.example.boleme.ui.activity.customer.CustomerDetailActivity;
import com.example.boleme.ui.activity.customer.DelayDetailActivity;
import com.example.boleme.ui.activity.customer.OceanDetailActivity;
import com.example.boleme.ui.activity.customer.PreviewDetailActivity;
import com.example.boleme.ui.adapter.customer.DelayCheckAdapter;
import com.example.boleme.ui.adapter.customer.ReportCheckAdapter;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.SimpleItemDecoration;
import com.example.boleme.utils.AppManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdoptFragment extends BaseLazyFragment<ReportPresenterImpl> implements ReportContract.ReportView {
    @BindView(R.id.rv_reportAll)
    RecyclerView rvReportAll;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.ll_load)
    LoadingLayout mLoading;

    private ReportCheckAdapter mAdapter;
    private DelayCheckAdapter mDelayCheckAdapter;
    /**
     * Page count taken from the last refresh result. Load-more only requests another page while
     * mPageNum is below it, and its initial 0 means load-more ends at once before any result
     * arrives.
     */
    private int mTotalPage = 0;
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Sent as the status filter on both presenter calls. onCreate sets it to "1" for mode 0 and
     * "2" for mode 1, and the default "1" stays for any other mode.
     */
    private String mStatusExamine = "1";
    /**
     * Holds the statusExaminePower from the latest ReportData. Item clicks compare it with "1" to
     * choose the preview screen over the customer screens.
     */
    private String mTag;
    /**
     * Filters stay null until getIndustryAndType sets them, and they are passed unchanged to both
     * presenter calls.
     */
    private String mIndustry = null;
    private String mType = null;
    /**
     * Keeping -1 matches neither branch in setAdapter or loadData, so no adapter is attached and
     * nothing is requested.
     */
    private int mParentType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_adopt;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so an arguments bundle without this
            // key selects mode 0.
            mParentType = getArguments().getInt("FRAGMENT_PARENT_TYPE");
        }
        if (mParentType == 0) {
            mStatusExamine = String.valueOf(1);
        } else if (mParentType == 1) {
            mStatusExamine = String.valueOf(2);
        }
    }

    @Override
    protected ReportPresenterImpl createPresenter() {
        return new ReportPresenterImpl(this);
    }

    @Override
    protected void init() {
        mLoading.setStatus(0);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The retry loads page 1 directly instead of going through the refresh header.
                showLoading();
                loadData();
            }
        });
        // Registered here and never unregistered in this class.
        EventBus.getDefault().register(this);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        // The refresh layout's own load-more is off because paging is driven by the adapter's
        // load-more listener.
        srlRefresh.setEnableLoadmore(false);
        setAdapter();
    }

    @Override
    public void fetchData() {
        // autoRefresh fires the onRefresh listener, so the first lazy load takes the same path as
        // a manual pull: loadData with isRefresh true.
        srlRefresh.autoRefresh();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Every full reload restarts from page 1, and the true flag makes the result replace the
        // list rather than append to it.
        mPageNum = 1;
        if (mParentType == 0) {
            mPresenter.loadReportData(mStatusExamine, mIndustry, mType, mPageSize, mPageNum, true);
        } else if (mParentType == 1) {
            // The delay request takes page number and size as strings, plus the logged-in user's
            // id.
            mPresenter.loadDelayData(String.valueOf(mPageNum), String.valueOf(mPageSize),
                    BoLeMeApp.getUser_2().getId(), mStatusExamine, mIndustry, mType, true);
        }
    }

    private void setReportAdapter() {
        mAdapter = new ReportCheckAdapter(R.layout.item_report_check);
        rvReportAll.setAdapter(mAdapter);
        // Keeps the empty view hidden until the first result arrives; onLoadResult switches it on.
        mAdapter.isUseEmpty(false);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With mTotalPage 3, page 1 becomes 2 and page 2 is requested with isRefresh
                // false. At page 3 the adapter is told there is no more data.
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    mPresenter.loadReportData(mStatusExamine, mIndustry, mType, mPageSize, mPageNum, false);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvReportAll);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 权限控制
                String isRead = mAdapter.getData().get(position).getIsRead();
                // The record id, not the customer id, is what the preview screen receives below.
                Integer customerId = mAdapter.getData().get(position).getCustomerId();
                Integer id = mAdapter.getData().get(position).getId();
                String isDel = mAdapter.getData().get(position).getDel();
                // With review power "1", every row opens the preview screen under the key
                // "customerId", whatever its deleted or read flags say.
                if ("1".equals(mTag)) {
                    Map<String, Serializable> map = new ArrayMap<>();
                    map.put("customerId", String.valueOf(id));
                    map.put("tag", mTag);
                    AppManager.jump(PreviewDetailActivity.class, map); // 跳转到审核详情
                } else {
                    // Otherwise a deleted row only shows a toast. A row with isRead "1" opens the
                    // normal or ocean customer screen by customerType, and any other customerType
                    // does nothing.
                    if ("1".equals(isDel)) {
                        showToast(getString(R.string.hint_customer_deleted));
                    } else {
                        if ("1".equals(isRead)) {
                            String customerType = mAdapter.getData().get(position).getCustomerType();
                            if ("customer".equals(customerType)) {
                                // 正常客户
                                AppManager.jump(CustomerDetailActivity.class, "customerId", String.valueOf(customerId));
                            } else if ("customerOcean".equals(customerType)) {
                                // 大海捞针客户
                                AppManager.jump(OceanDetailActivity.class, "customerId", String.valueOf(customerId));
                            }
                        } else {
                            // Rows without isRead "1" are blocked with a viewing-limit hint.
                            showToast(getString(R.string.hint_customer_watch_limit));
                        }
                    }


                }
            }
        });

    }

    private void setDelayAdapter() {
        // The delay list reuses the report item layout.
        mDelayCheckAdapter = new DelayCheckAdapter(R.layout.item_report_check);
        rvReportAll.setAdapter(mDelayCheckAdapter);
        mDelayCheckAdapter.isUseEmpty(false);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        mDelayCheckAdapter.setEmptyView(emptyView);
        mDelayCheckAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same paging rule as the report list, but with the delay request's string
                // parameters.
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    mPresenter.loadDelayData(String.valueOf(mPageNum), String.valueOf(mPageSize),
                            BoLeMeApp.getUser_2().getId(), mStatusExamine, mIndustry, mType, false);
                } else {
                    mDelayCheckAdapter.loadMoreEnd();
                }
            }
        }, rvReportAll);

        mDelayCheckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String del = mDelayCheckAdapter.getData().get(position).getDel();
                if ("1".equals(del)) {
                    showToast(getString(R.string.hint_customer_deleted));
                } else {
                    // Here the "customerId" extra carries the row's id, sent together with its
                    // protectionId.
                    int customerId = mDelayCheckAdapter.getData().get(position).getId();
                    int protectionId = mDelayCheckAdapter.getData().get(position).getProtectionId();
                    Map<String, Serializable> map = new ArrayMap<>();
                    map.put("protectionId", String.valueOf(protectionId));
                    map.put("customerId", String.valueOf(customerId));
                    AppManager.jump(DelayDetailActivity.class, map);
                }
            }
        });
    }

    private void setAdapter() {
        // The layout manager and divider decoration are shared by both modes, and only the adapter
        // differs.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvReportAll.setLayoutManager(manager);
        rvReportAll.addItemDecoration(new SimpleItemDecoration(getActivity()));
        if (mParentType == 0) {
            setReportAdapter();
        } else if (mParentType == 1) {
            setDelayAdapter();
        }
    }

    /**
     * 更新筛选数据
     *
     * @param industry
     * @param type
     */
    public void getIndustryAndType(String industry, String type) {
        // Stores the filters and reloads from page 1 with them. Passing null removes a filter from
        // later requests.
        mIndustry = industry;
        mType = type;
        srlRefresh.autoRefresh();
    }

    @Override
    public void onLoadResult(ReportData data, boolean isRefresh) {
        // mTag is updated from both refresh and load-more results.
        mTag = data.getStatusExaminePower();
        if (isRefresh) {
            dismissLoading();
            mLoading.setStatus(0);
            if (srlRefresh.isRefreshing()) {
                srlRefresh.finishRefresh();
            }
            // After the first result, an empty page 1 shows the empty view.
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(data.getList());
            mAdapter.setTag(mTag);
            // The page count is taken only on refresh, and load-more results keep it.
            mTotalPage = data.getTotalPage();
            // Stops load-more from firing when the first page does not fill the screen.
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // Appended pages first close the load-more footer if it is loading.
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }
            mAdapter.addData(data.getList());
        }

    }

    @Override
    public void onLoadDelayResult(DelayListData data, boolean isRefresh) {
        if (isRefresh) {
            dismissLoading();
            mLoading.setStatus(0);
            if (srlRefresh.isRefreshing()) {
                srlRefresh.finishRefresh();
            }
            mDelayCheckAdapter.isUseEmpty(true);
            mDelayCheckAdapter.setNewData(data.getList());
            // Rows show admin behaviour only when the user's permission contains
            // "protection_admin". A null permission means not admin.
            if (BoLeMeApp.getUser_2().getPermission() != null
                    && BoLeMeApp.getUser_2().getPermission().contains("protection_admin")) {
                mDelayCheckAdapter.setAdmin(true);
            } else {
                mDelayCheckAdapter.setAdmin(false);
            }
            // The delay API sends totalPage as a string, and Integer.parseInt throws
            // NumberFormatException unless it is a decimal integer.
            mTotalPage = Integer.parseInt(data.getTotalPage());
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


    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        if (srlRefresh.isRefreshing()) {
            srlRefresh.finishRefresh();
        }
        // 延期列表使用的是另一个适配器
        BaseQuickAdapter currentAdapter = mParentType == 1 ? mDelayCheckAdapter : mAdapter;
        // A failed load-more marks the footer as failed and steps the page back. For example, if
        // page 2 fails, mPageNum returns to 1, so the retry asks for page 2 again.
        if (currentAdapter.isLoading()) {
            currentAdapter.loadMoreFail();
            mPageNum--;
        }
        dismissLoading();
        showToast(errorMsg);
        // The full-screen error state is used only when no rows are shown: status 3 for
        // "noNetwork" and status 2 for every other code. With rows present, only the toast
        // appears.
        if (currentAdapter.getData().size() == 0) {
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

    /**
     * EventBus
     *
     * @param msg
     */
    @Subscribe
    public void onEvent(MsgEvent msg) {
        int request = msg.getRequest();
        int type = msg.getType();
        // Only an event with request 1 and type 1018 reloads the list, and all other MsgEvents are
        // ignored.
        if (request == 1 && type == 1018) {
            srlRefresh.autoRefresh();
        }
    }
}
