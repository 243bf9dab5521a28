/*
 * Shows a paged list of orders and lets the user open one, start a new one, or search. A
 * pull-to-refresh clears the adapter, resets pageNum to 1 and asks the presenter for page 1. The
 * adapter's load-more hook asks for the following pages until totalPage is reached. The presenter
 * answers through refreshData, which appends the page and records the page count, or through
 * onError, which stops the indicators and undoes a failed page step.
 */
package com.example.boleme.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.model.order.OrderListModel;
import com.example.boleme.presenter.home.OrderListImpl;
import com.example.boleme.presenter.order.OrderListContract;
import com.example.boleme.ui.adapter.home.OrderListAdapter;
import com.example.boleme.ui.widget.FullyLinearLayoutManager;
import com.example.boleme.utils.AppManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OrderListActivity extends BaseActivity<OrderListImpl> implements OrderListContract.OrderListView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_other)
    TextView btnOther;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;
    private OrderListAdapter orderListAdapter;
    /**
     * Sent as the third argument of every getData call. It is not reassigned anywhere in this
     * class.
     */
    private int type = 1;
    /**
     * Replaced from each response. It starts at 1, so a load-more before the first answer ends the
     * list at once.
     */
    private int totalPage = 1;
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderlist;
    }

    @Override
    protected OrderListImpl createPresenter() {
        return new OrderListImpl(this);
    }

    @Override
    protected void init() {
        tvTitle.setText("选择订单");
        btnOther.setText("新建");
        btnOther.setVisibility(View.VISIBLE);
        rvCustomer.setLayoutManager(new FullyLinearLayoutManager(this));
        // The adapter starts with no items. Every row is added later through refreshData.
        orderListAdapter = new OrderListAdapter(R.layout.item_orderlist, null);
        rvCustomer.setAdapter(orderListAdapter);
        orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A capacity of 8 with the default 0.75 load factor gives a resize threshold of 6,
                // so the five entries fit without rehashing.
                Map<String, Serializable> map = new HashMap<>(8);
                map.put("orderid", orderListAdapter.getItem(position).getId());
                map.put("name", orderListAdapter.getItem(position).getOrderName());
                map.put("ordernum", orderListAdapter.getItem(position).getOrderNum());
                map.put("createtime", orderListAdapter.getItem(position).getCreateTime());
                // The chosen order is passed on with isedit false, together with its id, name,
                // number and creation time.
                map.put("isedit",false);
                AppManager.jump(NewSchemeActivity.class, map);
            }
        });
        // The refresh listener set below is the only place that requests page 1, so this auto
        // refresh is what loads the first page.
        refresh.autoRefresh();
        // The refresh layout's own load-more is turned off. Paging runs through the adapter's
        // load-more listener instead.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request matters because refreshData only appends. Without
                // it, a refresh would duplicate the rows.
                orderListAdapter.getData().clear();
                orderListAdapter.notifyDataSetChanged();
                pageNum = 1;
                mPresenter.getData(pageNum, pageSize, type);
            }
        });

        orderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, with totalPage 3 the first two requests fetch pages 2 and 3. Once
                // pageNum equals 3, the next request calls loadMoreEnd instead.
                if (pageNum < totalPage) {
                    pageNum++;
                    mPresenter.getData(pageNum, pageSize, type);
                } else {
                    orderListAdapter.loadMoreEnd();
                }
            }
        }, rvCustomer);
    }

    @OnClick({R.id.btn_back, R.id.btn_other, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            // "新建" (new) opens customer selection rather than an order screen.
            case R.id.btn_other:
                AppManager.jump(SelectCustomActivity.class);
                break;
            case R.id.ll_search:
                AppManager.jump(OrderSerchActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshData(OrderListModel entity) {
        // totalPage comes from whichever page arrived last. Because addData appends, page order
        // depends on each response arriving before the next request is made.
        totalPage = entity.getPages();
        orderListAdapter.addData(entity.getOrder());
        refresh.finishRefresh();
        orderListAdapter.loadMoreComplete();
    }

    @Override
    public void onError(String errorCode, String errorBody) {
        // Both indicators are stopped on failure too, otherwise the spinner and load-more footer
        // would stay visible. A failed later page steps pageNum back and marks the footer failed,
        // so a tap on it retries the same page.
        refresh.finishRefresh();
        // pageNum is above 1 only after a load-more step, because a refresh always resets it
        // first. For example, a failed page 3 sets pageNum back to 2, so the next load-more asks
        // for page 3 again.
        if (pageNum > 1) {
            pageNum--;
            orderListAdapter.loadMoreFail();
        } else {
            orderListAdapter.loadMoreComplete();
        }
    }
}
