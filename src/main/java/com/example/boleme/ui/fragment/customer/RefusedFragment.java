/*
 * Shows one tab of a customer review list: filing reviews when the FRAGMENT_PARENT_TYPE argument
 * is 0, or protection-delay reviews when it is 1. onCreate sets the status filter from that
 * argument. init wires the refresh, reload and EventBus handlers and installs the matching
 * adapter, and the lazy fetchData starts a pull-to-refresh that loads page 1. The presenter
 * answers through onLoadResult, onLoadDelayResult, onLoadDetailResult or onError. The paging
 * fields are shared by the refresh path and the adapter's load-more listener. Row taps open detail
 * or edit screens, and a type-1017 event or a new industry/type filter reloads the list.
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
import com.example.boleme.ui.activity.customer.AddCustomerActivity;
import com.example.boleme.ui.activity.customer.DelayDetailActivity;
import com.example.boleme.ui.activity.customer.DelayReasonActivity;
import com.example.boleme.ui.activity.customer.PreviewDetailActivity;
import com.example.boleme.ui.adapter.customer.DelayCheckAdapter;
import com.example.boleme.ui.adapter.customer.ReportCheckAdapter;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.SimpleItemDecoration;
import com.example.boleme.utils.AppManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 报备审核_被拒绝
 */
public class RefusedFragment extends BaseLazyFragment<ReportPresenterImpl> implements ReportContract.ReportView {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.ll_load)
    LoadingLayout mLoading;

    @BindView(R.id.rv_reportAll)
    RecyclerView rvReportAll;
    /**
     * At most one of the two adapters is created, chosen by mParentType in setAdapter; the other
     * stays null.
     */
    private ReportCheckAdapter mAdapter;
    private DelayCheckAdapter mDelayCheckAdapter;

    /**
     * Taken from the last refresh response only; load-more pages do not update it.
     */
    private int mTotalPage = 0;
    /**
     * Reset to 1 by loadData, raised by the load-more listeners and lowered again by onError when
     * a load-more fails.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Permission value from the latest report response, handed to the adapter and passed as "tag"
     * to the preview screen.
     */
    private String mTag;
    /**
     * Default "2" is kept for parent type 0 and when no argument is given; parent type 1
     * overwrites it with "3" in onCreate.
     */
    private String mStatusExamine = "2";
    /**
     * Stays null until getIndustryAndType sets it, and is sent as a filter on every request.
     */
    private String mIndustry = null;
    private String mType = null;
    /**
     * Stays -1 when there are no arguments; then setAdapter attaches no adapter and loadData sends
     * no request.
     */
    private int mParentType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refused;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParentType = getArguments().getInt("FRAGMENT_PARENT_TYPE");
        }
        // Any parent type other than 0 or 1 keeps the default status "2".
        if (mParentType == 0) {
            mStatusExamine = String.valueOf(2);
        } else if (mParentType == 1) {
            mStatusExamine = String.valueOf(3);
        }
    }

    @Override
    protected ReportPresenterImpl createPresenter() {
        return new ReportPresenterImpl(this);
    }

    @Override
    protected void init() {
        // Status 0 is the same value set after a successful refresh.
        mLoading.setStatus(0);    // 设置状态
        // 重新加载
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading();
                loadData();
            }
        });
        // The EventBus registration is done here and no unregister call appears in this class.
        EventBus.getDefault().register(this);
        // Pull-to-refresh always goes through loadData, so it restarts at page 1.
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        // Further pages come from the adapter's load-more listener, not from the refresh layout.
        srlRefresh.setEnableLoadmore(false);
        setAdapter();
    }

    @Override
    public void fetchData() {
        // autoRefresh fires the OnRefreshListener, so the first lazy load shows the refresh header
        // and runs loadData.
        srlRefresh.autoRefresh();
    }

    /**
     * Passes true as the refresh flag so the result replaces the list. The delay request takes the
     * page and size as strings plus the current user's id.
     */
    private void loadData() {
        mPageNum = 1;
        if (mParentType == 0) {
            mPresenter.loadReportData(mStatusExamine, mIndustry, mType, mPageSize, mPageNum, true);
        } else if (mParentType == 1) {
            mPresenter.loadDelayData(String.valueOf(mPageNum), String.valueOf(mPageSize), BoLeMeApp.getUser_2()
                    .getId(), mStatusExamine, mIndustry, mType, true);
        }
    }

    private void setReportAdapter() {
        mAdapter = new ReportCheckAdapter(R.layout.item_report_check);
        rvReportAll.setAdapter(mAdapter);
        // The empty view stays hidden until onLoadResult turns it on, so an empty list before the
        // first response shows no placeholder.
        mAdapter.isUseEmpty(false);
        View view = LayoutInflater.from(getActivity()).inflate(com.example.boleme.R.layout.empty_view, null);
        mAdapter.setEmptyView(view);
        // With mTotalPage 3, the first two calls request pages 2 and 3; the third finds mPageNum
        // == 3 and ends loading.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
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
                // Reads the row by adapter position; "tag" carries the permission value from the
                // latest report response.
                Integer customerId = mAdapter.getData().get(position).getId();
                String status = mAdapter.getData().get(position).getStatusExamine();
                Map<String, Serializable> map = new ArrayMap<>();
                map.put("customerId", String.valueOf(customerId));
                map.put("tag", mTag);
                map.put("status", status);
                AppManager.jump(PreviewDetailActivity.class, map);
            }
        });
        // The child view (resubmit) only fetches the customer's detail; onLoadDetailResult then
        // opens the edit screen.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "bbsh_cxtj", "报备审核_重新提交");
                Integer customerId = mAdapter.getData().get(position).getId();
                mPresenter.getPreviewDetail(String.valueOf(customerId));
            }
        });
    }

    private void setDelayAdapter() {
        mDelayCheckAdapter = new DelayCheckAdapter(R.layout.item_report_check);
        rvReportAll.setAdapter(mDelayCheckAdapter);
        mDelayCheckAdapter.isUseEmpty(false);
        View view = LayoutInflater.from(getActivity()).inflate(com.example.boleme.R.layout.empty_view, null);
        mDelayCheckAdapter.setEmptyView(view);
        mDelayCheckAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    mPresenter.loadDelayData(String.valueOf(mPageNum), String.valueOf(mPageSize), BoLeMeApp
                            .getUser_2()
                            .getId(), mStatusExamine, mIndustry, mType, false);
                } else {
                    mDelayCheckAdapter.loadMoreEnd();
                }
            }
        }, rvReportAll);
        mDelayCheckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int customerId = mDelayCheckAdapter.getData().get(position).getId();
                int baohuId = mDelayCheckAdapter.getData().get(position).getProtectionId();
                String del = mDelayCheckAdapter.getData().get(position).getDel();
                // A del value of "1" marks a deleted customer, so a toast is shown instead of
                // opening the detail screen.
                if ("1".equals(del)) {
                    showToast(getString(R.string.hint_customer_deleted));
                } else {
                    Map<String, Serializable> map = new ArrayMap<>();
                    map.put("protectionId", String.valueOf(baohuId));
                    map.put("customerId", String.valueOf(customerId));
                    AppManager.jump(DelayDetailActivity.class, map);
                }
            }
        });
        mDelayCheckAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The same deleted-customer check guards the delay-reason screen.
                String del = mDelayCheckAdapter.getData().get(position).getDel();
                if ("1".equals(del)) {
                    showToast(getString(R.string.hint_customer_deleted));
                } else {
                    int customerId = mDelayCheckAdapter.getData().get(position).getId();
                    Map<String, Serializable> map = new ArrayMap<>();
                    map.put("customerId", String.valueOf(customerId));
                    AppManager.jump(DelayReasonActivity.class, map);
                }
            }
        });
    }

    /**
     * The layout manager and divider are always set, but an adapter is attached only for parent
     * types 0 and 1.
     */
    private void setAdapter() {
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
     * Stores the new filters and reloads from page 1 through the refresh listener.
     */
    public void getIndustryAndType(String industry, String type) {
        mIndustry = industry;
        mType = type;
        srlRefresh.autoRefresh();
    }

    @Override
    public void onLoadResult(ReportData data, boolean isRefresh) {
        // The permission tag is updated on every page, not only on refresh.
        mTag = data.getStatusExaminePower();
        if (isRefresh) {
            dismissLoading();
            mLoading.setStatus(0);
            if (srlRefresh.isRefreshing()) {
                srlRefresh.finishRefresh();
            }
            // A response has arrived, so an empty result may now show the empty view.
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(data.getList());
            mAdapter.setTag(mTag);
            mTotalPage = data.getTotalPage();
            // Turns off load-more when the first page does not fill the screen.
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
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
            // 判断有没有管理员权限
            if (BoLeMeApp.getUser_2().getPermission() != null && BoLeMeApp.getUser_2().getPermission().contains("protection_admin")) {
                mDelayCheckAdapter.setAdmin(true);
            } else {
                mDelayCheckAdapter.setAdmin(false);
            }
            // The delay response gives the page count as a string; a non-numeric value makes
            // parseInt throw NumberFormatException.
            mTotalPage = Integer.parseInt(data.getTotalPage());
            mDelayCheckAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (mDelayCheckAdapter.isLoading()) {
                mDelayCheckAdapter.loadMoreComplete();
            }
            mDelayCheckAdapter.addData(data.getList());
        }
    }

    /**
     * Opens the add-customer screen with the fetched detail and a type value of 6 for the resubmit
     * path.
     */
    @Override
    public void onLoadDetailResult(DetailList previewDetail) {
        Map<String, Serializable> map2 = new ArrayMap<>();
        map2.put("type", 6);
        map2.put("detail", previewDetail);
        AppManager.jump(AddCustomerActivity.class, map2);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // 当前显示的列表适配器
        BaseQuickAdapter adapter = mParentType == 1 ? mDelayCheckAdapter : mAdapter;
        // Works out which list is shown: parent type 1 uses the delay adapter, any other type uses
        // the report adapter.
        if (srlRefresh.isRefreshing()) {
            srlRefresh.finishRefresh();
        }
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
            // 加载更多失败, 页码回退, 重试时重新请求同一页
            mPageNum--;
        }
        // 取消加载圆框
        dismissLoading();
        showToast(errorMsg);
        // The loading layout changes only when no rows are shown; otherwise the toast alone
        // reports the error. Every code except "noNetwork" falls to status 2.
        if (adapter.getData().size() == 0) {
            switch (errorCode) {
                case "noNetwork":
                    mLoading.setStatus(3);    // 设置状态为无网络
                    break;
                case "syntaxError":
                case "error":
                case "timeOut":
                default:
                    mLoading.setStatus(2);
                    break;
            }
        }
    }

    /**
     * Only request 1 with type 1017 reloads the list; all other events are ignored.
     */
    @Subscribe
    public void onEvent(MsgEvent msg) {
        int request = msg.getRequest();
        int type = msg.getType();
        if (request == 1) {
            switch (type) {
                case 1017:
                    srlRefresh.autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
