/*
 * Shows the cooperators of one customer as a list paged five at a time, with a header whose
 * edit/finish toggle switches the adapter between two types. Item child clicks open a delete
 * confirmation. mCustomerId must be set through getCustomerId before loading, because refresh,
 * load-more, delete and add requests all send it. fetchData reloads page 1, and refreshData
 * replaces or appends rows by its isRefresh flag. A successful delete reloads the list and posts
 * MsgEvent(1, 1015). onResume sets the add button's visibility from the user's permissions and the
 * "delay" argument.
 */
package com.example.boleme.ui.fragment.customer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseLazyFragment;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CooperatorList;
import com.example.boleme.presenter.customer.CoordinatorContract;
import com.example.boleme.presenter.customer.CoordinatorPresenterImpl;
import com.example.boleme.ui.adapter.customer.CooperatorAdapter;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description: 客户详情，协作人
 */
public class CoordinatorFragment extends BaseLazyFragment<CoordinatorPresenterImpl> implements CoordinatorContract.CoordinatorView {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.rv_coordinator)
    RecyclerView rvCoordinator;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    /**
     * Not bound by ButterKnife, because it lives in the header view that init inflates.
     */
    TextView tvEdit;

    private CooperatorAdapter mAdapter;
    /**
     * Starting at 1 means a load-more before the first result ends at once, since 1 < 1 is false.
     */
    private int mTotalPage = 1;
    private int mPageNum = 1;
    private int mPageSize = 5;

    private String mCustomerId;
    /**
     * True while the header offers "edit". Each tap flips it, and every refresh sets it back to
     * true.
     */
    private boolean mIsEdit = true;
    /**
     * Taken from totalCooperate on each refresh and passed to the add screen.
     */
    private int mPersonNum;     //协作人数
    /**
     * The "delay" argument. When it equals "delay", the add button is always hidden.
     */
    private String mSourceType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coordinator;
    }

    @Override
    protected CoordinatorPresenterImpl createPresenter() {
        return new CoordinatorPresenterImpl(this);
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
        // Status 4 is shown while the first load is pending, and the retry sets it again before
        // refetching.
        llLoading.setStatus(4);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                fetchData();
            }
        });
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                fetchData();
            }
        });
        EventBus.getDefault().register(this);
        // Paging is driven by the adapter's load-more listener, not by the refresh layout.
        srlRefresh.setEnableLoadmore(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvCoordinator.setLayoutManager(manager);
        mAdapter = new CooperatorAdapter(R.layout.item_department);
        rvCoordinator.setAdapter(mAdapter);

        // head view
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_edit, null);
        tvEdit = (TextView) view.findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping "edit" sets type 1 and shows "finish". Tapping "finish" logs the
                // analytics event, restores "edit" and sets type 0, so the event is recorded only
                // on finish.
                if (mIsEdit) {  //编辑
                    mIsEdit = false;
                    tvEdit.setText(R.string.finish);
                    mAdapter.getType(1);
                } else {     //完成
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_details_xzr_bj", "客户_客户详情_协作人_编辑");
                    mIsEdit = true;
                    tvEdit.setText(R.string.edit);
                    mAdapter.getType(0);
                }
            }
        });
        mAdapter.addHeaderView(view);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first refresh enables it.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With 12 cooperators at 5 per page there are 3 pages, so load-more requests pages
                // 2 and 3 and then ends.
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    mPresenter.refresh(mCustomerId, null, mPageSize, mPageNum, false);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvCoordinator);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showDelDialog(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initPermission();
    }

    private void initPermission() {
        // A null permission leaves the button's visibility untouched. Otherwise it shows only
        // outside the "delay" source and when the permission contains "/cooperate/add".
        if (BoLeMeApp.getUser_2().getPermission() != null) {
            if (!"delay".equals(mSourceType)) {
                if (BoLeMeApp.getUser_2().getPermission().contains("/cooperate/add")) {
                    imgAdd.setVisibility(View.VISIBLE);
                } else {
                    imgAdd.setVisibility(View.GONE);
                }
            } else {
                imgAdd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Confirming sends the chosen row's id, customers_id and cooperate_id, then closes the dialog.
     * The outcome arrives in onDelResult.
     */
    private void showDelDialog(int position) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this.getContext());
        builder.setMessage(R.string.hint_del_cooperator)
                .setNegativeButton(R.string.cancel)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.del(String.valueOf(mAdapter.getData().get(position).getId()),
                                String.valueOf(mAdapter.getData().get(position).getCustomers_id()),
                                String.valueOf(mAdapter.getData().get(position).getCooperate_id()));
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void fetchData() {
        // Every reload restarts at page 1 with isRefresh true.
        mPageNum = 1;
        mPresenter.refresh(mCustomerId, null, mPageSize, mPageNum, true);
    }

    @Override
    public void refreshData(CooperatorList list, boolean isRefresh) {
        // Successful results of both kinds clear the loading overlay.
        llLoading.setStatus(0);
        if (isRefresh) {
            if (srlRefresh.isRefreshing()) {
                srlRefresh.finishRefresh();
            }
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(list.getList());
            mTotalPage = list.getTotalPage();
            mPersonNum = list.getTotalCooperate();
            mAdapter.disableLoadMoreIfNotFullPage();
            // A refresh replaces the rows, so edit mode is reset to type 0 with the "edit" label
            // to keep the header and rows consistent.
            mIsEdit = true;
            tvEdit.setText(R.string.edit);
            mAdapter.getType(0);
        } else {
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }
            mAdapter.addData(list.getList());
        }
    }

    @Override
    public void onDelResult(BaseEntity entity) {
        showToast(entity.getMsg());
        // The server message is always shown. Only code "000" reloads the list and posts event
        // 1/1015 so other screens refresh the customer detail.
        if (entity.getCode().equals("000")) {
            srlRefresh.autoRefresh();
            EventBus.getDefault().post(new MsgEvent<String>(1, 1015, "刷新客户详情"));
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        if (srlRefresh.isRefreshing()) {
            srlRefresh.finishRefresh();
        }
        if (mAdapter.isLoading()) {
            // A failed load-more steps the page back so the retry asks for the same page again.
            mPageNum--;
            mAdapter.loadMoreFail();
        }
        showToast(errorMsg);
        if (mAdapter.getData().size() == 0) {   //第一页无数据
            // "noNetwork" selects status 3, and every other code selects status 2.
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
    }

    /**
     * 获取客户id
     *
     * @param customerId
     */
    public void getCustomerId(String customerId) {
        // Only stores the id and does not load anything. fetchData and the add button use it
        // afterwards.
        mCustomerId = customerId;
    }


    /**
     * EventBus
     *
     * @param msg
     */
    @Subscribe
    public void onEvent(MsgEvent msg) {

    }

    @OnClick(R.id.img_add)
    public void onViewClicked() {
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_details_xzr_tj", "客户_客户详情_协作人_添加");
        // Passes the cooperator count from the last refresh along with the customer id.
        mPresenter.toAddCooperatorActivity(mCustomerId, mPersonNum);
    }
}
