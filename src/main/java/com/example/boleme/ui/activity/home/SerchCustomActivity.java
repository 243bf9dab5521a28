/*
 * Searches the user's customers by the text in the search box and shows the matches in a paged
 * list under a count header. Tapping a match opens the order form with the same extras and area
 * rule as the customer picker. A search from the keyboard's search key, or a reload from the
 * loading layout, starts at page 1 with isRefresh true, so onCustomerRefresh replaces the list and
 * sets the count and totalPage. Load-more requests pass false, so their page is appended. onError
 * rolls back a failed load-more and switches the loading layout to its network or data error
 * state.
 */
package com.example.boleme.ui.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerInfo;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.model.customer.CustomerOcean;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.presenter.customer.SearchContract;
import com.example.boleme.presenter.customer.SearchPresenterImpl;
import com.example.boleme.ui.adapter.home.SelectCustomAdapter;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.SimpleItemDecoration;
import com.example.boleme.utils.AppManager;
import com.example.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：客户搜索
 */

public class SerchCustomActivity extends BaseActivity<SearchPresenterImpl> implements SearchContract.SearchView {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private SelectCustomAdapter selectCustomAdapter;
    /**
     * Count label inside the header row, filled on each fresh search.
     */
    private TextView tvListCount;
    /**
     * Zero until the first search returns, so a load-more before any search ends at once.
     */
    private int totalPage = 0;
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    protected SearchPresenterImpl createPresenter() {
        return new SearchPresenterImpl(this);
    }

    @Override
    protected void init() {
        // 状态 0：加载完成
        llLoading.setStatus(0);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
               // Reload repeats the search from page 1, so the list is replaced from the start.
               pageNum = 1;
               // The true flag makes the result replace the list rather than extend it.
               mPresenter.searchMyCustomer(etSearch.getText().toString().trim(),pageSize,pageNum,true,"1", PreferencesUtils.getString(AppManager.appContext(),"uid","1203"), Constant.token);
            }
        });

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        selectCustomAdapter = new SelectCustomAdapter(R.layout.item_selectcustom,null);
        rvContent.setAdapter(selectCustomAdapter);
        rvContent.addItemDecoration(new SimpleItemDecoration(this));
        // The header is added once and stays above the rows for every later search.
        addCustomerHeader();
        selectCustomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(pageNum < totalPage) {
                    pageNum++;
                    mPresenter.searchMyCustomer(etSearch.getText().toString().trim(),pageSize,pageNum,false,"1", PreferencesUtils.getString(AppManager.appContext(),"uid","1203"), Constant.token);
                }else{
                    selectCustomAdapter.loadMoreEnd();
                }
            }
        },rvContent);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        selectCustomAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until a search result arrives, so nothing reads as "no
        // results" before the user searches. onCustomerRefresh turns it on.
        selectCustomAdapter.isUseEmpty(false);
        selectCustomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Serializable> map = new HashMap<>();
                map.put("customid",selectCustomAdapter.getItem(position).getCustomerId()+"");
                map.put("customname",selectCustomAdapter.getItem(position).getFullBrand());
                map.put("custombrand",selectCustomAdapter.getItem(position).getBrand());
                // Same rule as the picker: headquarters 1 adds "全国投放", and "上海市" becomes "上海"
                // because the text from the last "市" on is dropped.
                String customarea = "";
                if(selectCustomAdapter.getItem(position).getHeadquarters() == 1){
                    customarea = customarea + "全国投放";
                }
                if(!selectCustomAdapter.getItem(position).getArea().isEmpty()){
                    // 地区只保留最后一个“市”之前的部分
                    if(selectCustomAdapter.getItem(position).getArea().contains("市")){
                        customarea = customarea + selectCustomAdapter.getItem(position).getArea().substring(0,selectCustomAdapter.getItem(position).getArea().lastIndexOf("市"));
                    }else{
                        customarea =customarea + selectCustomAdapter.getItem(position).getArea();
                    }
                }
                map.put("customare",customarea);
                AppManager.jump(AddOrderActivity.class,map);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other editor actions return false, so the
                // view handles them itself.
                if(actionId==EditorInfo.IME_ACTION_SEARCH) {
                    pageNum = 1;
                    mPresenter.searchMyCustomer(etSearch.getText().toString().trim(),pageSize,pageNum,true,"1",PreferencesUtils.getString(AppManager.appContext(),"uid","1203"), Constant.token);
                    return true;
                }
                return false;
            }
        });
    }

    private void addCustomerHeader() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_count_header, null);
        tvListCount = view.findViewById(R.id.tv_num);

        selectCustomAdapter.addHeaderView(view);
    }

    @Override
    public void onCustomerRefresh(CustomerList list, boolean isRefresh) {
        // Any success puts the loading layout back to status 0, clearing an error view left by an
        // earlier failure.
        llLoading.setStatus(0);
        if(isRefresh){
            selectCustomAdapter.isUseEmpty(true);
            // setNewData replaces all rows, so earlier pages and results from the previous query
            // disappear together.
            selectCustomAdapter.setNewData(list.getList());
            tvListCount.setText("" + list.getTotalCustomer());
            totalPage = list.getTotalPage();
            // If the first page does not fill the screen, load-more is switched off for it, so no
            // scroll request follows.
            selectCustomAdapter.disableLoadMoreIfNotFullPage();
        }else{
            // Load-more response: the footer's loading state is closed before the new page is
            // appended.
            if (selectCustomAdapter.isLoading()) {
                selectCustomAdapter.loadMoreComplete();
            }
            selectCustomAdapter.addData(list.getList());
        }
    }

    @Override
    public void onOceanRefresh(CustomerOcean ocean, boolean isRefresh) {

    }

    @Override
    public void onRobResult(BaseEntity result) {

    }

    @Override
    public void onDetailResult(DetailList list) {

    }

    @Override
    public void onInfoRefresh(CustomerInfo info, boolean isRefresh) {

    }

    @Override
    public void onInfoRobResult(BaseEntity result) {

    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Only a failed load-more is rolled back: the footer shows failure and pageNum returns to
        // the last loaded page, so the next scroll asks for the same page again.
        if (selectCustomAdapter != null && selectCustomAdapter.isLoading()) {
            selectCustomAdapter.loadMoreFail();
            if (pageNum > 1) {
                pageNum--;
            }
        }
        showToast(errorMsg);
        // Example: "noNetwork" or "timeOut" set status 3, while "syntaxError", "error" or any
        // other code set status 2.
        switch (errorCode) {
            case "noNetwork":
            case "timeOut":
                // 状态 3：网络错误
                llLoading.setStatus(3);
                break;
            case "syntaxError":
            case "error":
            default:
                // 状态 2：数据错误
                llLoading.setStatus(2);
                break;
        }
    }

    @OnClick(R.id.btnCustomBack)
    public void onViewClicked() {
        finish();
    }
}
