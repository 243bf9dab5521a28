/*
 * Shows one customer's delay records in a pull-to-refresh list and lets the user cancel a record.
 * init wires reload and refresh listeners, builds the adapter and calls autoRefresh, whose
 * callback runs loadData against the presenter. refreshData replaces or appends list data; onError
 * ends the refresh and, when the list is empty, sets an error state on the loading layout. A
 * cancel goes through a confirm dialog to the presenter, and canceledUpdate then either closes the
 * page or reloads it based on the result data.
 */
package com.example.boleme.ui.activity.customer;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DelayListNewData;
import com.example.boleme.presenter.customer.DelayRecordContract;
import com.example.boleme.presenter.customer.DelayRecordImpl;
import com.example.boleme.ui.adapter.customer.DelayRecordAdapter;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 类说明：延期单记录界面
 */
public class DelayRecordActivity extends BaseActivity<DelayRecordImpl> implements DelayRecordContract.DelayRecordView {

    @BindView(R.id.ll_loading)
    LoadingLayout mLoading;
    @BindView(R.id.refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_delay_record)
    RecyclerView mDelayRecordRv;
    DelayRecordAdapter mAdapter;
    /**
     * Parsed with Integer.parseInt in loadData, so the extra must be a numeric string.
     */
    String mCustomerId;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_delay_record;
    }

    @Override
    protected DelayRecordImpl createPresenter() {

        return new DelayRecordImpl(this);
    }

    @Override
    protected void init() {

        setTitle(getString(R.string.delay_record), true);
        mCustomerId = getIntent().getStringExtra("customerId");
        // Status 0 is the same state refreshData sets once data arrives.
        mLoading.setStatus(0);
        //点击刷新
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload path shows a loading dialog; the pull-to-refresh path relies on the
                // refresh header instead.
                showLoading();
                loadData();
            }
        });
        //设置刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                loadData();
            }
        });
        //禁止加载更多
        mRefreshLayout.setEnableLoadmore(false);
        setAdapter();
        //自动刷新
        mRefreshLayout.autoRefresh();
    }

    /**
     * 载入数据
     */
    private void loadData() {

        // The reply arrives in refreshData on success or in onError.
        mPresenter.getDelayList(Integer.parseInt(mCustomerId));
    }

    /**
     * 列表初始化
     */
    private void setAdapter() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mDelayRecordRv.setLayoutManager(manager);
        mAdapter = new DelayRecordAdapter(R.layout.item_delay_record);
        mDelayRecordRv.setAdapter(mAdapter);
        //数据返回前不显示空页面
        mAdapter.isUseEmpty(false);
        //初始化空页面
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);
        //设置每个item中view点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                //弹出弹窗：取消申请延期转入未跟进？
                new CustomDialog.Builder(DelayRecordActivity.this)
                        .setMessage(getString(R.string.determine_to_cancel_delay))
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                //点击确认取消延期
                                int customerId = Integer.parseInt(mAdapter.getData().get(position).getCustomerId());
                                int userId = Integer.parseInt(mAdapter.getData().get(position).getUserId());
                                int id = Integer.parseInt(mAdapter.getData().get(position).getId());
                                int operator = Integer.parseInt(mAdapter.getData().get(position).getOperator());
                                mPresenter.cancelDelay(userId, id, customerId, operator);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel))
                        .create()
                        .show();
            }
        });
    }

    @Override
    public void refreshData(DelayListNewData reportData, boolean isRefresh) {

        // A refresh replaces the data and ends the loading and refresh states; otherwise the data
        // is appended and a pending load-more is completed.
        if (isRefresh) {
            dismissLoading();
            mLoading.setStatus(0);
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(reportData.getList());
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }
            mAdapter.addData(reportData.getList());
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Code "001" ends any refresh and loading and closes the page without a toast.
        if ("001".equals(errorCode)) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
            dismissLoading();
            finish();
        } else {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreFail();
            }
            showToast(errorMsg);
            dismissLoading();
            // The error state is shown only over an empty list: "noNetwork" sets status 3 and
            // every other code sets 2, while a list with data stays visible behind the toast.
            if (mAdapter.getData().size() == 0) {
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

    @Override
    public void canceledUpdate(BaseEntity<String> result) {
        // Only "000" acts: a customer list refresh is always posted, then data "1" posts a close
        // event and finishes, "0" posts a detail refresh and reloads this list, and any other
        // value leaves the page as is.
        if (result.getCode().equals("000")) {
            //刷新首页
            EventBus.getDefault().post(new MsgEvent<>(1, 104, getString(R.string.refresh_customer_list)));
            showToast(result.getMsg());
            //根据返回的逻辑判断跳转页面
            if ("1".equals(result.getData())) {//关闭该页面至客户详情页
                EventBus.getDefault().post(new MsgEvent<>(1, 1028, "关闭客户详情"));
                finish();
            } else if ("0".equals(result.getData())) {//刷新该页面
                //刷新客户详情页
                EventBus.getDefault().post(new MsgEvent<>(1, 1015, "刷新客户详情"));
                mRefreshLayout.autoRefresh();
            }

        }
    }

}
