/*
 * Searches orders by keyword and lists the matches. The keyboard's search action sends the trimmed
 * text to the OrderSerchImpl presenter built in createPresenter. Results come back through
 * refreshData, which replaces the adapter's list. Tapping a row packs that order's fields into a
 * map and hands it to AppManager.jumpAndFinish along with NewSchemeActivity.
 */
package com.example.boleme.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.model.order.OrderListModel;
import com.example.boleme.presenter.home.OrderSerchContract;
import com.example.boleme.presenter.home.OrderSerchImpl;
import com.example.boleme.ui.adapter.home.OrderListAdapter;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.utils.AppManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OrderSerchActivity extends BaseActivity<OrderSerchImpl> implements OrderSerchContract.OrderSerchView {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private OrderListAdapter orderListAdapter;
    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderserch;
    }

    @Override
    protected OrderSerchImpl createPresenter() {
        return new OrderSerchImpl(this);
    }

    @Override
    protected void init() {
        rvCustomer.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data, so the list stays empty until the first search result
        // arrives.
        orderListAdapter = new OrderListAdapter(R.layout.item_orderlist, null);
        rvCustomer.setAdapter(orderListAdapter);
        orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Serializable> map = new HashMap<>();
                // Each value is read from the tapped row's item. NewSchemeActivity receives the
                // keys orderid, name, ordernum and createtime, plus isedit set to false.
                map.put("orderid", orderListAdapter.getItem(position).getId());
                map.put("name", orderListAdapter.getItem(position).getOrderName());
                map.put("ordernum", orderListAdapter.getItem(position).getOrderNum());
                map.put("createtime", orderListAdapter.getItem(position).getCreateTime());
                map.put("isedit", false);
                AppManager.jumpAndFinish(NewSchemeActivity.class, map);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the IME search action triggers a query, and returning true marks it as
                // handled. Any other action returns false and is left to the default editor
                // behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Surrounding whitespace is trimmed, so "  abc " queries "abc". An empty box
                    // still sends an empty string.
                    mPresenter.getData(etSearch.getText().toString().trim());
                    flag = true;
                }
                return flag;
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // Cancel just closes the screen without setting a result.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void refreshData(OrderListModel entity) {
        // setNewData swaps the whole list rather than appending, so each search replaces the
        // previous results.
        orderListAdapter.setNewData(entity.getOrder());
    }

    @Override
    public void onError(String errorCode, String errorBody) {

    }
}
