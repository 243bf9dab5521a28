/*
 * Shows a paged, pull-to-refresh list of customer records in one of two modes picked by the
 * FRAGMENT_PARENT_TYPE argument: 0 loads report data through loadReportData into a
 * ReportCheckAdapter, and 1 loads delay data through loadDelayData into a DelayCheckAdapter. init
 * wires the loading layout, refresh layout and event bus, then setAdapter installs the adapter for
 * the mode. A refresh resets pageNum to 1, and the presenter answers through onLoadResult or
 * onLoadDelayResult with isRefresh true, which replaces the list and records totalPage. The
 * adapter's load-more callback advances pageNum up to totalPage, and those results are appended.
 * onError steps back a failed page and shows an error status only when the list is empty.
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
import com.example.boleme.ui.activity.customer.CustomerDetailActivity;
import com.example.boleme.ui.activity.customer.DelayDetailActivity;
import com.example.boleme.ui.activity.customer.DelayReasonActivity;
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
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReportAllFragment extends BaseLazyFragment<ReportPresenterImpl> implements ReportContract.ReportView {

    @BindView(R.id.rv_reportAll)
    RecyclerView rvReportAll;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.ll_load)
    LoadingLayout mLoading;

    /**
     * Only one of the two adapters is created, chosen by mParentType in setAdapter, so code that
     * touches them branches on the same value.
     */
    private ReportCheckAdapter mAdapter;
    private DelayCheckAdapter mDelayCheckAdapter;
    /**
     * Copied from ReportData.getStatusExaminePower on every report result, including appended
     * pages, so row clicks use the latest value. It is null until the first report result arrives.
     */
    private String tag;

    /**
     * Page count from the last refresh result, and load-more stops once pageNum reaches it. While
     * it is still 0, any load-more request goes straight to loadMoreEnd.
     */
    private int totalPage = 0;
    private int pageNum = 1; //页数
    private int pageSize = 20; //每页显示数据
    /**
     * These filters go unchanged into both presenter calls; industry and type are replaced through
     * getIndustryAndType.
     */
    private String statusExamine = null;
    private String industry = null; //所属行业
    private String type = null; //客户类型

    /**
     * Set from the arguments in onCreate; 0 selects the report list and 1 selects the delay list.
     */
    private int mParentType = -1; //父Fragment的类型

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_all;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle without the key gives getInt's default of 0, which selects report mode.
        if (getArguments() != null) {
            mParentType = getArguments().getInt("FRAGMENT_PARENT_TYPE");
        }
    }

    @Override
    protected ReportPresenterImpl createPresenter() {
        return new ReportPresenterImpl(this);
    }

    @Override
    protected void init() {
        mLoading.setStatus(0);
        // Reload from the loading layout shows the progress dialog and calls loadData directly,
        // without the pull-to-refresh animation.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading();
                loadData();
            }
        });

        // Registered so that onEvent can start a refresh when matching events are posted.
        EventBus.getDefault().register(this);

        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });

        // Paging is done by the adapter's load-more listener, not by the refresh layout's footer.
        srlRefresh.setEnableLoadmore(false);

        // This has to run after onCreate has read mParentType, because setAdapter picks the
        // adapter from it.
        setAdapter();

    }

    @Override
    public void fetchData() {
        // autoRefresh plays the refresh animation and fires the listener set in init, which calls
        // loadData, so fetchData follows the same path as a manual pull.
        srlRefresh.autoRefresh();
    }

    private void loadData() {
        // Every call here is a refresh: the page goes back to 1, and the final true makes the
        // result come back with isRefresh set, so the list is replaced rather than appended.
        pageNum = 1;
        if (mParentType == 0) {
            mPresenter.loadReportData(statusExamine, industry, type, pageSize, pageNum, true);
        } else if (mParentType == 1) {
            // The delay query takes the page number and page size as strings, plus the current
            // user's id.
            mPresenter.loadDelayData(String.valueOf(pageNum), String.valueOf(pageSize),
                    BoLeMeApp.getUser_2().getId(), statusExamine, industry, type, true);
        }
    }

    private void setReportAdapter() {
        //空数据页面
        mAdapter = new ReportCheckAdapter(R.layout.item_report_check);
        rvReportAll.setAdapter(mAdapter);
        // The empty view stays off until the first refresh result turns it on, so no empty page
        // shows while the first load is still running.
        mAdapter.isUseEmpty(false);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);

        // Fires when the list is scrolled near its end. Example: with totalPage 3 and pageNum 2,
        // pageNum becomes 3 and a request goes out with isRefresh false; at pageNum 3, loadMoreEnd
        // stops further requests.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (pageNum < totalPage) {
                    pageNum++;
                    mPresenter.loadReportData(statusExamine, industry, type, pageSize, pageNum, false);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvReportAll);

        //item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // getId is the record's own id, used for the preview and edit screens, while
                // getCustomerId is the id passed to the customer detail screens.
                Integer customerId = mAdapter.getData().get(position).getId();
                String status = mAdapter.getData().get(position).getStatusExamine();
                String is_read = mAdapter.getData().get(position).getIsRead();
                Integer id = mAdapter.getData().get(position).getCustomerId();
                String del = mAdapter.getData().get(position).getDel();
                // For status "1": if tag is "1", the preview opens; otherwise deleted rows only
                // show a toast, rows whose isRead is "1" open a detail screen chosen by
                // customerType, and the rest show a toast. Any other status opens the preview with
                // the status added.
                if ("1".equals(status)) {
                    if ("1".equals(tag)) {
                        //有编辑和查看权限
                        Map<String, Serializable> map = new ArrayMap<>();
                        map.put("customerId", String.valueOf(customerId));
                        map.put("tag", tag);
                        AppManager.jump(PreviewDetailActivity.class, map);
                    } else {
                        if ("1".equals(del)) {
                            showToast(getString(R.string.hint_customer_deleted));
                            return;
                        }
                        if ("1".equals(is_read)) {
                            String customerType = mAdapter.getData().get(position).getCustomerType();
                            String type = "customer";
                            String value = "customerOcean";
                            // A customerType that matches neither value does nothing on tap.
                            if (type.equals(customerType)) {
                                //公司客户
                                AppManager.jump(CustomerDetailActivity.class, "customerId", String.valueOf(id));
                            } else if (value.equals(customerType)) {
                                //公海客户
                                AppManager.jump(OceanDetailActivity.class, "customerId", String.valueOf(id));
                            }
                        } else {
                            showToast("公海客户不在你可看范围内");
                        }
                    }
                } else {
                    // Unlike the tag "1" branch above, this one also puts the row's status into
                    // the extras.
                    Map<String, Serializable> map = new ArrayMap<>();
                    map.put("customerId", String.valueOf(customerId));
                    map.put("tag", tag);
                    map.put("status", status);
                    AppManager.jump(PreviewDetailActivity.class, map);
                }
            }
        });

        //子view点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The child click records an analytics event and asks the presenter for the full
                // detail; navigation waits for onLoadDetailResult.
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "bbsh_cxtj", "报备审核_重新提交");
                Integer customerId = mAdapter.getData().get(position).getId();
                mPresenter.getPreviewDetail(String.valueOf(customerId));
            }
        });
    }

    private void setDelayAdapter() {
        //空数据页面
        mDelayCheckAdapter = new DelayCheckAdapter(R.layout.item_report_check);
        rvReportAll.setAdapter(mDelayCheckAdapter);
        // Same empty-view handling as the report list: it stays off until onLoadDelayResult
        // enables it.
        mDelayCheckAdapter.isUseEmpty(false);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        mDelayCheckAdapter.setEmptyView(emptyView);

        // Same paging rule as the report list, except that it requests delay data with isRefresh
        // false.
        mDelayCheckAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (pageNum < totalPage) {
                    pageNum++;
                    mPresenter.loadDelayData(String.valueOf(pageNum), String.valueOf(pageSize),
                            BoLeMeApp.getUser_2().getId(), statusExamine, industry, type, false);
                } else {
                    mDelayCheckAdapter.loadMoreEnd();
                }
            }
        }, rvReportAll);

        //item点击事件
        mDelayCheckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                int customerId = mDelayCheckAdapter.getData().get(position).getId();
                int protectionId = mDelayCheckAdapter.getData().get(position).getProtectionId();
                String del = mDelayCheckAdapter.getData().get(position).getDel();

                // Deleted rows only show a toast; all other rows open the delay detail with both
                // the protection id and the customer id.
                if ("1".equals(del)) {
                    showToast(getString(R.string.hint_customer_deleted));
                } else {
                    Map<String, Serializable> map = new ArrayMap<>();
                    map.put("protectionId", String.valueOf(protectionId));
                    map.put("customerId", String.valueOf(customerId));
                    AppManager.jump(DelayDetailActivity.class, map);
                }
            }
        });

        mDelayCheckAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child click repeats the deleted check, then opens the delay-reason screen
                // with only the customer id.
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

    private void setAdapter() {
        // Both modes share the layout manager and divider; only the adapter differs.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvReportAll.setLayoutManager(manager);

        if (mParentType == 0) {
            setReportAdapter();
        } else if (mParentType == 1) {
            setDelayAdapter();
        }


        rvReportAll.addItemDecoration(new SimpleItemDecoration(getActivity()));
    }

    /**
     * Called from outside with new industry and type filters; autoRefresh then reloads from page 1
     * through loadData.
     */
    public void getIndustryAndType(String _industry, String _type) {
        this.industry = _industry;
        this.type = _type;
        srlRefresh.autoRefresh();
    }


    @Override
    public void onLoadResult(ReportData data, boolean isRefresh) {
        tag = data.getStatusExaminePower();
        if (isRefresh) {
            dismissLoading();
            mLoading.setStatus(0);
            if (srlRefresh.isRefreshing()) {
                srlRefresh.finishRefresh();
            }
            // Turned on only now, so the empty view appears only after a real result that has no
            // rows.
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(data.getList());
            mAdapter.setTag(tag);
            totalPage = data.getTotalPage();

            // Turns off load-more when the first page does not fill the screen, so the load-more
            // listener does not fire on a short list.
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // Closes the load-more footer before the new page is appended to the current data.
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

            // Admin mode comes from the current user's permissions containing protection_admin; a
            // null permission list counts as not admin.
            if (BoLeMeApp.getUser_2().getPermission() != null && BoLeMeApp.getUser_2().getPermission().contains("protection_admin")) {
                mDelayCheckAdapter.setAdmin(true);
            } else {
                mDelayCheckAdapter.setAdmin(false);
            }

            // The delay result gives totalPage as a string, so it is parsed here.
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
        //跳转编辑页面
        Map<String, Serializable> map = new ArrayMap<>();
        // Opens the add-customer screen with type 6 and the fetched detail as extras.
        map.put("type", 6);
        map.put("detail", previewDetail);
        AppManager.jump(AddCustomerActivity.class, map);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // This is set only when the current list is empty, so a failure with rows already on
        // screen keeps them and only shows a toast.
        boolean happenedError = false;
        if (srlRefresh.isRefreshing()) {
            srlRefresh.finishRefresh();
        }
        if (mParentType == 0) {
            // A failed load-more had already advanced pageNum, so stepping it back makes the retry
            // ask for the same page. Example: pageNum goes from 2 to 3, the request fails, and
            // pageNum returns to 2.
            if (mAdapter.isLoading()) {
                pageNum--;
                mAdapter.loadMoreFail();
            }
            if (mAdapter.getData().size() == 0) {
                happenedError = true;
            }
        } else if (mParentType == 1) {
            if (mDelayCheckAdapter.isLoading()) {
                pageNum--;
                mDelayCheckAdapter.loadMoreFail();
            }

            if (mDelayCheckAdapter.getData().size() == 0) {
                happenedError = true;
            }
        }

        dismissLoading();
        showToast(errorMsg);


        if (happenedError) {
            // noNetwork gets its own status; every other code, including unknown ones, falls
            // through to status 2.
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

    @Subscribe
    public void onEvent(MsgEvent msg) {
        int request = msg.getRequest();
        int type = msg.getType();

        // Only request 1 with type 1014 starts a refresh; all other events are ignored.
        if (request == 1 && type == 1014) {
            srlRefresh.autoRefresh();
        }
    }
}
