/*
 * Lists the reminders of one customer, with pull-to-refresh and paged loading through the
 * presenter. The host supplies the customer id and brand name by calling getCustomerId. fetchData
 * loads page 1 for that id, and the add button needs the brand name. Each response groups
 * reminders into nested arrays, which onRemindResult flattens into mList and the adapter. A
 * "delay" argument hides the add button, and a type-1011 EventBus event triggers a refresh.
 */
package com.example.boleme.ui.fragment.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseLazyFragment;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.customer.RemindEntity;
import com.example.boleme.presenter.customer.RemindContract;
import com.example.boleme.presenter.customer.RemindPresenterImpl;
import com.example.boleme.ui.activity.customer.AddRemindActivity;
import com.example.boleme.ui.activity.customer.RemindDetailActivity;
import com.example.boleme.ui.adapter.customer.RemindAdapter;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.utils.AppManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RemindFragment extends BaseLazyFragment<RemindPresenterImpl> implements RemindContract.RemindView {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;

    @BindView(R.id.rv_remind)
    RecyclerView rvRemind;
    @BindView(R.id.img_add)
    ImageView imgAdd;

    private int mTotalPage = 0;
    private int mPageNum = 1;
    private int mPageSize = 20;
    private RemindAdapter mAdapter;
    private String mCustomerId;
    private String mBrandName;
    /**
     * Holds the flattened reminders of every page loaded since the last refresh.
     */
    private List<RemindEntity.ListBean.ArrayBean> mList = new ArrayList<>();
    /**
     * Read from the "delay" argument; the value "delay" hides the add button.
     */
    private String mSourceType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remind;
    }

    @Override
    protected RemindPresenterImpl createPresenter() {
        return new RemindPresenterImpl(this);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSourceType = getArguments().getString("delay");
        }
    }
    @Override
    protected void init() {
        // Status 4 is also set again before each reload.
        llLoading.setStatus(4);    // 设置状态
        // 重新加载
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                fetchData();
            }
        });
        // Refresh calls fetchData directly, which resets the page to 1.
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                fetchData();
            }
        });
        EventBus.getDefault().register(this);
        srlRefresh.setEnableLoadmore(false);
        setAdapter();
        if (!"delay".equals(mSourceType)) {
            imgAdd.setVisibility(View.VISIBLE);
        } else {
            imgAdd.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvRemind.setLayoutManager(manager);
        mAdapter = new RemindAdapter(R.layout.item_remind);
        rvRemind.setAdapter(mAdapter);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(view);
        // The empty view stays hidden until the first result turns it on.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    // The presenter takes the page size before the page number, both as strings.
                    mPresenter.getRemindInfo(false, mCustomerId, mPageSize + "", mPageNum + "");
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvRemind);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped reminder as a Serializable; the cast throws ClassCastException
                // if the row type does not implement it.
                AppManager.jump(RemindDetailActivity.class, "data", (Serializable) mAdapter.getData().get(position));
            }
        });
    }

    @Override
    public void fetchData() {
        // Sends whatever mCustomerId holds, which is null before getCustomerId has been called.
        mPageNum = 1;
        mPresenter.getRemindInfo(true, mCustomerId, String.valueOf(mPageSize), String.valueOf(mPageNum));
    }

    @Override
    public void onRemindResult(RemindEntity entity, boolean isRefresh) {
        // The loading layout is cleared for both refresh and load-more results.
        llLoading.setStatus(0);
        if (isRefresh) {
            if (srlRefresh.isRefreshing()) {
                srlRefresh.finishRefresh();
            }
            mAdapter.isUseEmpty(true);
            mList.clear();
            // Flattens the groups into one list: groups of 3 and 2 reminders give 5 rows.
            for (int i = 0; i < entity.getList().size(); i++) {
                mList.addAll(entity.getList().get(i).getArray());
            }
            // A copy of mList is handed to the adapter, and mList is cleared on the next refresh. Appends go
            // into both mList and the adapter.
            mAdapter.setNewData(new ArrayList<>(mList));
            // mTotalPage changes only on refresh; load-more keeps the earlier page count.
            mTotalPage = entity.getTotalPage();
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }
            // The new page is flattened the same way and appended to both mList and the adapter.
            List<RemindEntity.ListBean.ArrayBean> list = new ArrayList<>();
            for (int i = 0; i < entity.getList().size(); i++) {
                list.addAll(entity.getList().get(i).getArray());
            }
            mList.addAll(list);
            mAdapter.addData(list);
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        showToast(errorMsg);
        if (srlRefresh.isRefreshing()) {
            srlRefresh.finishRefresh();
        }
        if (mAdapter.isLoading()) {
            // Rolls the page back so the next load-more asks for the same page again.
            mPageNum--;
            mAdapter.loadMoreFail();
        }
        // A failure changes the loading layout only when the list is empty; "noNetwork" gets
        // status 3 and every other code gets status 2.
        if (mAdapter.getData().size() == 0) {
            switch (errorCode) {
                case "noNetwork":
                    llLoading.setStatus(3);    // 设置状态为无网络
                    break;
                case "syntaxError":
                case "error":
                case "timeOut":
                default:
                    llLoading.setStatus(2);
                    break;
            }
        }
    }

    @OnClick(R.id.img_add)
    public void onViewClicked() {
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_details_tx_tj", "客户_客户详情_提醒_添加");
        // A null or empty brand name blocks navigation and shows a toast.
        if (TextUtils.isEmpty(mBrandName)) {
            showToast(getString(R.string.do_not_get_brandInfo));
            return;
        }
        Map<String, Serializable> map = new ArrayMap<>();
        map.put("customerId", mCustomerId);
        map.put("brand", mBrandName);
        AppManager.jump(AddRemindActivity.class, map);
    }

    /**
     * Only stores the values; loading waits for fetchData or a refresh.
     */
    public void getCustomerId(String customerId, String brandName) {
        mCustomerId = customerId;
        mBrandName = brandName;
    }
    /**
     * Only request 1 with type 1011 reloads the reminders.
     */
    @Subscribe
    public void onEvent(MsgEvent msg) {
        int request = msg.getRequest();
        int type = msg.getType();
        if (request == 1) {
            switch (type) {
                case 1011:
                    srlRefresh.autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
