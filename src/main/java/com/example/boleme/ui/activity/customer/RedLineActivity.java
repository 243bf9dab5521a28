package com.example.boleme.ui.activity.customer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.model.customer.CustomerChoose;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.model.request.CustomerListRequest;
import com.example.boleme.presenter.customer.CustomerContract;
import com.example.boleme.presenter.customer.CustomerPresenterImpl;
import com.example.boleme.ui.adapter.customer.CustomerAdapter;

import butterknife.BindView;

/**
 * 红线客户：客户页入口（tv_redCustomer）打开，列出登录人自己的红线客户（客户查询 type 1，isRed 1），
 * 点一行打开客户详情，与客户列表一样.
 */
public class RedLineActivity extends BaseActivity<CustomerPresenterImpl> implements CustomerContract.CustomerView {
    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;
    private CustomerAdapter mAdapter;
    private CustomerListRequest.CustomerBean customerBean = new CustomerListRequest.CustomerBean();
    private int totalPage = 0;
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_line;
    }

    @Override
    protected CustomerPresenterImpl createPresenter() {
        return new CustomerPresenterImpl(this);
    }

    @Override
    protected void init() {
        setTitle("红线客户", true);
        rvCustomer.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CustomerAdapter(R.layout.item_customer_list);
        rvCustomer.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_view, null));
        mAdapter.isUseEmpty(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (pageNum < totalPage) {
                    pageNum++;
                    mPresenter.refresh(customerBean, new CustomerListRequest.ActionBean(), "1", pageSize, pageNum, null, false, null);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvCustomer);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.toDetailActivity(String.valueOf(mAdapter.getData().get(position).getCustomerId()));
            }
        });
        customerBean.setIsRed("1");
        showLoading();
        mPresenter.refresh(customerBean, new CustomerListRequest.ActionBean(), "1", pageSize, pageNum, null, true, null);
    }

    @Override
    public void refreshData(CustomerList customerList, boolean isRefresh) {
        if (isRefresh) {
            dismissLoading();
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(customerList.getList());
            totalPage = customerList.getTotalPage();
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.addData(customerList.getList());
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        dismissLoading();
        if (mAdapter.isLoading()) {
            pageNum--;
            mAdapter.loadMoreFail();
        }
        showToast(errorMsg);
    }

    @Override
    public void setChooseData(CustomerChoose data) {
    }

    @Override
    public void resetChooseData(CustomerChoose data) {
    }
}
