/*
 * Paged order list with three filter tabs. Each tab sets type to 1, 2 or 3, moves the highlight
 * with setLine and triggers autoRefresh. The refresh listener then resets pageNum to 1 and asks
 * the OrderListImpl presenter for that page, while load-more requests the next page until
 * totalPage is reached. Results arrive through refreshData or onError, which share pageNum,
 * totalPage and the adapter's data, so page 1 replaces the list and later pages append. The
 * fragment also listens on the default EventBus and reloads page 1 on matching events or whenever
 * it is shown again.
 */
package com.example.boleme.ui.fragment.media;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseFragment;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.model.order.OrderListModel;
import com.example.boleme.presenter.order.OrderListContract;
import com.example.boleme.presenter.order.OrderListImpl;
import com.example.boleme.ui.activity.order.OrderDetailActivity;
import com.example.boleme.ui.adapter.order.OrderAdapter;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaFragment extends BaseFragment<OrderListImpl> implements OrderListContract.OrderListView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    Unbinder unbinder;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.allline)
    View allline;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_suppcon)
    TextView tvSuppcon;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.rl_suppcontract)
    RelativeLayout rlSuppcontract;
    @BindView(R.id.tv_unsuppcon)
    TextView tvUnsuppcon;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.rl_unsuppcontract)
    RelativeLayout rlUnsuppcontract;
    @BindView(R.id.view_status_bar)
    View view;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;

    Unbinder unbinder1;

    private OrderAdapter orderAdapter;
    /**
     * Filter value passed to every presenter request; only the tab handlers change it.
     */
    private int type = 1;
    /**
     * totalPage is taken from the last non-empty response, pageNum is the page last requested
     * starting at 1, and every request asks for 10 items.
     */
    private int totalPage = 1, pageNum = 1, pageSize = 10;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media;
    }

    @Override
    protected OrderListImpl createPresenter() {
        return new OrderListImpl(this);
    }

    @Override
    public void init() {
        // Registering requires at least one @Subscribe method, here onEvent, or EventBus throws.
        EventBus.getDefault().register(this);
        // The placeholder view is sized to the status bar height so the title bar starts below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(mContext));
        view.setLayoutParams(layoutParams);
        btnBack.setVisibility(View.GONE);
        tvTitle.setText("订单");
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; items are added only in refreshData.
        recyclerview.setAdapter(orderAdapter = new OrderAdapter(R.layout.item_order, null,getActivity()));
        refresh.autoRefresh();
        // Paging is driven by the adapter's load-more listener, so the refresh layout's own
        // load-more is turned off.
        refresh.setEnableLoadmore(false);
        setLine(allline, tvAll);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to 1 so refreshData clears the old items before adding the first page.
                pageNum = 1;
                mPresenter.getData(pageNum, pageSize, type);
            }
        });
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with totalPage 3, scrolling requests pages 2 and 3, and at pageNum 3
                // loadMoreEnd stops further requests.
                if (pageNum < totalPage) {
                    pageNum++;
                    mPresenter.getData(pageNum, pageSize, type);
                } else {
                    orderAdapter.loadMoreEnd();
                }
            }
        }, recyclerview);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The item id is a String parsed to Integer; a non-numeric id throws
                    // NumberFormatException, which is caught, so the click only prints a stack
                    // trace.
                    AppManager.jump(OrderDetailActivity.class, "orderid", Integer.valueOf(((OrderListModel.OrderBean) orderAdapter.getItem(position)).getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.rl_all, R.id.rl_suppcontract, R.id.rl_unsuppcontract})
    public void onViewClicked(View view) {
        // Each tab reloads from page 1 through autoRefresh, which runs the refresh listener with
        // the new type.
        switch (view.getId()) {
            case R.id.rl_all:
                type = 1;
                setLine(allline, tvAll);
                refresh.autoRefresh();
                break;
            case R.id.rl_suppcontract:
                type = 2;
                setLine(line2, tvSuppcon);
                refresh.autoRefresh();
                break;
            case R.id.rl_unsuppcontract:
                type = 3;
                setLine(line3, tvUnsuppcon);
                refresh.autoRefresh();
                break;
        }
    }

    @Override
    public void refreshData(OrderListModel entity) {
        // Only a non-empty page updates totalPage and the list; a null or empty order list
        // switches the loading layout to status 1 with the empty text and image.
        if (entity.getOrder() != null && entity.getOrder().size() > 0) {
            // Page 1 replaces the current items; any later page is appended after them.
            if (pageNum == 1 && orderAdapter.getData() != null) {
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
            }
            totalPage = entity.getPages();
            orderAdapter.addData(entity.getOrder());
            // Status 0 is set whenever a page with items arrives, replacing any earlier empty or
            // loading state.
            llLoading.setStatus(0);
        } else {
            llLoading.setStatus(1);
            llLoading.setEmptyText("亲，您暂时没有订单哦");
            llLoading.setEmptyImage(R.mipmap.ic_order_nodata);
        }
        // Both indicators are finished on every response, whether it came from a refresh or a
        // load-more.
        refresh.finishRefresh();
        orderAdapter.loadMoreComplete();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible after being hidden, which happens when it
        // is switched with hide and show rather than replaced.
        if (!hidden) {
            refresh.autoRefresh();

        }
    }

    /**
     * Resets all three tabs to R.color.c_666 with hidden underlines, then shows the given
     * underline and colours the given text R.color.c_red. INVISIBLE keeps the lines' space, so the
     * tab row does not shift.
     */
    private void setLine(View view, TextView textView) {
        tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
        tvSuppcon.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
        tvUnsuppcon.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
        allline.setVisibility(View.INVISIBLE);
        line2.setVisibility(View.INVISIBLE);
        line3.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
    }

    @Override
    public void onError(String errorCode, String errorBody) {
        showToast(errorBody);
        // Stops the pull-to-refresh spinner whichever kind of request failed.
        refresh.finishRefresh();
        // Marks load-more as failed so the user can retry; pageNum was already incremented, so it
        // is rolled back here to request the same page again.
        if (pageNum > 1) {
            pageNum--;
        }
        orderAdapter.loadMoreFail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msg) {
        // Every handled case simply reloads from page 1; other request or type values are ignored.
        // Runs on the main thread because autoRefresh touches views.
        switch (msg.getRequest()) {
            case 2:
                if (msg.getType() == MsgConstant.TYPE_ORDER_DELETE) {
                    refresh.autoRefresh();
                } else if (msg.getType() == 201) {
                    refresh.autoRefresh();
                }
                break;
            case 4:
                if (msg.getType() == MsgConstant.TYPE_SCHEME_ADD) {
                    refresh.autoRefresh();
                } else if (msg.getType() == MsgConstant.TYPE_SCHEME_DELETE) {
                    refresh.autoRefresh();
                }
                break;
            case 5:
                if (msg.getType() == MsgConstant.TYPE__MEDIA_REFRESH) {
                    refresh.autoRefresh();
                }
                break;
        }
    }

}
