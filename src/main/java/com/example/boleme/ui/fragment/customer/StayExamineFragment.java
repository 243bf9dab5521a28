/*
 * Shows one of two lists: reports awaiting the user's review when the "FRAGMENT_PARENT_TYPE"
 * argument is 0, or protection-period delay items awaiting confirmation when it is 1. That parent
 * type is read once in onCreate and then picks the adapter, the presenter call, and the screen
 * opened on a click. A pull-to-refresh (started by fetchData, filter changes or an EventBus
 * message) resets to page 1. The adapter's load-more callback requests later pages while mPageNum
 * is below mTotalPage. The presenter answers through onLoadResult, onLoadDelayResult or onError,
 * which replace or append data and close the refresh, load-more and loading-layout states.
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

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 待我审核/待我确认
 */
public class StayExamineFragment extends BaseLazyFragment<ReportPresenterImpl> implements ReportContract.ReportView {

    @BindView(R.id.rv_reportAll)
    RecyclerView rvReportAll;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.ll_load)
    LoadingLayout mLoading;

    /**
     * Only one of these two adapters is created, matching mParentType; the other stays null for
     * the fragment's lifetime.
     */
    private ReportCheckAdapter mAdapter;
    private DelayCheckAdapter mDelayCheckAdapter;
    //总页码
    private int mTotalPage = 0;
    //页码
    private int mPageNum = 1;
    //每页条数
    private int mPageSize = 20;
    //审核状态(0: 待我审核,1: 待我确认)
    private String mStatusExamine = "0";
    //行业
    private String mIndustry = null;
    //客户类型
    private String mType = null;
    //接收到的数字
    private int mParentType = -1;

    /**
     * Permission value taken from the latest report response; it stays null until the first report
     * result arrives, so an earlier item click passes null to the preview screen.
     */
    private String tag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stay_examine;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParentType stays -1, so mStatusExamine keeps "0" and no adapter is
        // built and no load is ever issued.
        if (getArguments() != null) {
            mParentType = getArguments().getInt("FRAGMENT_PARENT_TYPE");
        }

        // Only parent types 0 and 1 are mapped, and the status string sent to the server equals
        // the parent type: 0 gives "0", 1 gives "1".
        if (mParentType == 0) {
            mStatusExamine = String.valueOf(0);
        } else if (mParentType == 1) {
            mStatusExamine = String.valueOf(1);
        }

    }

    @Override
    protected ReportPresenterImpl createPresenter() {
        return new ReportPresenterImpl(this);
    }

    @Override
    protected void init() {
        // Status 0 is also set after every successful refresh, while onError sets 2 or 3, so the
        // layout starts in its content state.
        mLoading.setStatus(0);
        //设置错误界面按钮事件
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载逻辑
                showLoading();
                // Reload calls loadData directly instead of autoRefresh, so no pull header is
                // shown; showLoading covers the wait.
                loadData();
            }
        });

        //注册EventBus
        EventBus.getDefault().register(this);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        // Paging is driven by the adapter's own load-more listener, so the refresh layout's footer
        // load-more is switched off.
        srlRefresh.setEnableLoadmore(false);
        setAdapter();
    }

    @Override
    public void fetchData() {
        //自动触发刷新
        srlRefresh.autoRefresh();
    }

    /**
     * Each full load restarts at page 1 and passes true as the refresh flag, so the result
     * replaces the list rather than being appended.
     */
    private void loadData() {
        mPageNum = 1;
        if (mParentType == 0) {
            mPresenter.loadReportData(mStatusExamine, mIndustry, mType, mPageSize, mPageNum, true);
        } else if (mParentType == 1) {
            // The delay request takes page number and page size as strings, plus the current
            // user's id.
            mPresenter.loadDelayData(String.valueOf(mPageNum), String.valueOf(mPageSize), BoLeMeApp.getUser_2().getId(), mStatusExamine, mIndustry, mType, true);
        }
    }

    private void setReportAdapter() {
        mAdapter = new ReportCheckAdapter(R.layout.item_report_check);
        rvReportAll.setAdapter(mAdapter);
        //没数据时显示的布局
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);
        //加载完成前不显示empty
        mAdapter.isUseEmpty(false);
        //上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mTotalPage comes from the last refresh, e.g. with 3 pages, pages 2 and 3 are
                // requested and then loadMoreEnd is called; before any result it is 0, so
                // load-more ends at once.
                if (mPageNum < mTotalPage) {
                    mPageNum += 1;
                    //加载更多
                    mPresenter.loadReportData(mStatusExamine, mIndustry, mType, mPageSize, mPageNum, false);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvReportAll);
        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Integer customerId = mAdapter.getData().get(position).getId();
                String status = mAdapter.getData().get(position).getStatusExamine();
                Map<String, Serializable> map = new ArrayMap<>();
                map.put("customerId", String.valueOf(customerId));

                // tag is whatever the last report response set, possibly null.
                map.put("tag", tag);
                map.put("status", status);
                AppManager.jump(PreviewDetailActivity.class, map);
            }
        });
        //按钮点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-view clicks only show a toast; no request is sent.
                showToast("重新提交");
            }
        });

    }

    private void setDelayAdapter() {
        mDelayCheckAdapter = new DelayCheckAdapter(R.layout.item_report_check);
        rvReportAll.setAdapter(mDelayCheckAdapter);
        //没数据时显示的布局
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        mDelayCheckAdapter.setEmptyView(emptyView);
        //加载完成前不显示empty
        mDelayCheckAdapter.isUseEmpty(false);
        //上拉加载
        mDelayCheckAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mPageNum < mTotalPage) {
                    mPageNum += 1;
                    //加载更多
                    mPresenter.loadDelayData(String.valueOf(mPageNum), String.valueOf(mPageSize), BoLeMeApp.getUser_2().getId(), mStatusExamine, mIndustry, mType, false);
                } else {
                    mDelayCheckAdapter.loadMoreEnd();
                }
            }
        }, rvReportAll);
        //点击事件
        mDelayCheckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A del value of "1" marks a deleted customer; the item stays listed but opens
                // nothing, and the constant-first equals also handles a null del.
                String del = mDelayCheckAdapter.getData().get(position).getDel();
                if ("1".equals(del)) {
                    //如果是已经删除的
                    showToast(getString(R.string.hint_customer_deleted));
                } else {
                    int customerId = mDelayCheckAdapter.getData().get(position).getId();
                    int protectionId = mDelayCheckAdapter.getData().get(position).getProtectionId();
                    Map<String, Serializable> map = new ArrayMap<>();
                    map.put("protectionId", String.valueOf(protectionId));
                    map.put("customerId", String.valueOf(customerId));
                    AppManager.jump(DelayDetailActivity.class, map);
                }
            }
        });
        //按钮点击事件
        mDelayCheckAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showToast("重新提交");
            }
        });

    }

    private void setAdapter() {
        //处理RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Runs once from init; the layout manager and divider are shared, whichever adapter is
        // attached.
        rvReportAll.setLayoutManager(manager);
        //添加自定义分割线
        rvReportAll.addItemDecoration(new SimpleItemDecoration(getActivity()));
        if (mParentType == 0) {
            setReportAdapter();
        } else if (mParentType == 1) {
            setDelayAdapter();
        }
    }

    /**
     * 接收筛选参数, 主要是行业 和 客户类型
     *
     * @param industry 行业
     * @param type     客户类型
     */
    public void getIndustryAndType(String industry, String type) {
        mIndustry = industry;
        mType = type;
        // autoRefresh fires the refresh listener, which calls loadData, so the new filters apply
        // from page 1 and to every later load-more.
        srlRefresh.autoRefresh();
    }

    @Override
    public void onLoadResult(ReportData data, boolean isRefresh) {
        // tag is updated on both refresh and load-more responses.
        tag = data.getStatusExaminePower();
        if (isRefresh) {
            dismissLoading();
            mLoading.setStatus(0);
            // The check is needed because a load started from the reload button runs without the
            // pull header being active.
            if (srlRefresh.isRefreshing()) {
                srlRefresh.finishRefresh();
            }
            // The empty view is enabled only now, so an empty list shown before the first response
            // does not flash the empty layout.
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(data.getList());
            //设置tag判断当前数据权限
            mAdapter.setTag(tag);
            // The page count is only taken on refresh; load-more responses keep the count from
            // page 1.
            mTotalPage = data.getTotalPage();
            // If the first page does not fill the screen, the adapter turns load-more off, so no
            // next-page request is made.
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // isLoading is true while a load-more request is in flight; the check keeps completion
            // calls tied to an actual load-more.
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
            //保护期管理员权限
            if (BoLeMeApp.getUser_2().getPermission() != null && BoLeMeApp.getUser_2().getPermission().contains("protection_admin")) {
                mDelayCheckAdapter.setAdmin(true);
            } else {
                mDelayCheckAdapter.setAdmin(false);
            }
            // Unlike the report response, the delay response gives the total page count as a
            // string.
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
        Map<String, Serializable> map = new ArrayMap<>();
        map.put("type", 6);
        map.put("detail", previewDetail);


        // The same detail map is sent to a different screen for each parent type; for other values
        // nothing opens.
        if (mParentType == 0) {
            //填写添加客户信息的界面
            AppManager.jump(AddCustomerActivity.class, map);
        } else if (mParentType == 1) {
            //保护期
            AppManager.jump(DelayReasonActivity.class, map);
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        //当前使用的列表适配器
        BaseQuickAdapter currentAdapter = mParentType == 1 ? mDelayCheckAdapter : mAdapter;
        dismissLoading();
        //关闭刷新状态
        if (srlRefresh.isRefreshing()) {
            srlRefresh.finishRefresh();
        }
        //关闭加载更多状态
        if (currentAdapter.isLoading()) {
            // Rolls back the page advanced in the load-more listener, e.g. a failed page 2 sets
            // mPageNum back to 1, so the next load-more asks for page 2 again.
            mPageNum -= 1;
            currentAdapter.loadMoreFail();
        }
        //显示错误
        showToast(errorMsg);
        //如果此时无数据
        if (currentAdapter.getData().size() == 0) {
            //判断加载错误的类型
            switch (errorCode) {
                case "noNetwork":
                    //没有网络
                    mLoading.setStatus(3);
                    break;
                case "timeOut":
                case "syntaxError":
                case "error":
                    //错误
                    mLoading.setStatus(2);
                    break;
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
        //刷新数据
        if (request == 1 && type == 1016) {
            srlRefresh.autoRefresh();
        }
    }

}
