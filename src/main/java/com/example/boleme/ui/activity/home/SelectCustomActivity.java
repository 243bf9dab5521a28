/*
 * Lists the user's customers page by page in a pull-to-refresh list. Tapping a row opens the order
 * form with that customer's id, names and a derived area string. A refresh resets pageNum to 1 and
 * asks the presenter for the first page. Scrolling to the end asks for the next page until
 * totalPage is reached. refreshData and onError are the presenter's callbacks: they stop the
 * refresh and load-more spinners, and refreshData clears the list only for page 1 before
 * appending. The search icon opens the separate customer search screen.
 */
package com.example.boleme.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.presenter.home.SelectCustomContract;
import com.example.boleme.presenter.home.SelectCustomImpl;
import com.example.boleme.ui.adapter.home.SelectCustomAdapter;
import com.example.boleme.ui.widget.FullyLinearLayoutManager;
import com.example.boleme.utils.AppManager;
import com.example.utils.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：选择客户
 */
public class SelectCustomActivity extends BaseActivity<SelectCustomImpl> implements SelectCustomContract.SelectCustomView{

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnIcon)
    ImageView btnIcon;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private final int SELECT_CUSTOM = 10011; //选择客户
    private SelectCustomAdapter selectCustomAdapter;
    private CustomerList customerList;
    /**
     * Updated from each response. Starting at 1, equal to pageNum, means a load-more before the
     * first page arrives ends at once.
     */
    private int totalPage = 1;
    private int pageNum = 1;
    /**
     * Rows requested per page, sent with every query from this screen.
     */
    private int pageSize = 8;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectcustom;
    }

    @Override
    protected SelectCustomImpl createPresenter() {
        return new SelectCustomImpl(this);
    }

    @Override
    protected void init() {
        tvTitle.setText("选择客户");
        btnIcon.setVisibility(View.VISIBLE);
        btnIcon.setImageResource(R.mipmap.ic_custom_serch);
        //设置线性布局管理器
        rvCustomer.setLayoutManager(new FullyLinearLayoutManager(this));
        //填充数据
        selectCustomAdapter = new SelectCustomAdapter(R.layout.item_selectcustom,null);
        rvCustomer.setAdapter(selectCustomAdapter);
        // The autoRefresh call at the end of init comes through this listener as well, so it is
        // the single place where page 1 is requested.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared in refreshData when page 1 arrives, so old and new rows
                // are not mixed.
                pageNum = 1;
                // No search text is sent here. The uid is read from preferences with a fixed
                // fallback, and the token comes from Constant.
                mPresenter.searchMyCustomer("",pageSize,pageNum,false,"1", PreferencesUtils.getString(AppManager.appContext(),"uid","1203"), Constant.token);
            }
        });
        selectCustomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with totalPage 3, the next two scrolls fetch pages 2 and 3. At pageNum
                // 3 the adapter is told there is nothing more to load.
                if(pageNum < totalPage) {
                    pageNum++;
                    mPresenter.searchMyCustomer("",pageSize,pageNum,false,"1", PreferencesUtils.getString(AppManager.appContext(),"uid","1203"), Constant.token);
                }else{
                    selectCustomAdapter.loadMoreEnd();
                }
            }
        },rvCustomer);
        selectCustomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's fields go to AddOrderActivity under these exact keys, so
                // renaming a key changes what that screen receives.
                Map<String, Serializable> map = new HashMap<>();
                map.put("customid",selectCustomAdapter.getItem(position).getCustomerId()+"");
                map.put("customname",selectCustomAdapter.getItem(position).getFullBrand());
                map.put("custombrand",selectCustomAdapter.getItem(position).getBrand());
                // customarea joins the nationwide label, added when headquarters is 1, with the
                // trimmed area. For example, headquarters 1 and area "北京市朝阳区" give "全国投放北京",
                // because lastIndexOf("市") is 2 and substring(0, 2) keeps "北京". An area without
                // "市" is appended unchanged.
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
        // Pull-up loading on the refresh layout is off; paging comes only from the adapter's
        // load-more listener set above.
        refresh.setEnableLoadmore(false);

        // Fires the refresh listener, so the first page loads as soon as the screen opens.
        refresh.autoRefresh();
    }

    @OnClick({R.id.btnBack,R.id.btnIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnIcon:
                //点击搜索
                AppManager.jump(SerchCustomActivity.class);
                break;
        }
    }

    /**
     * Handles both refresh and load-more results. It closes every spinner first, so no response
     * leaves one running.
     */
    @Override
    public void refreshData(CustomerList entity) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        selectCustomAdapter.loadMoreComplete();
        customerList = entity;
        // The server's page count is re-read on every page; the load-more check compares against
        // it.
        totalPage = customerList.getTotalPage();
        tvNumber.setText(Html.fromHtml("共"+"<font color=\"#fb4a46\">"
                +entity.getTotalCustomer()+"</font>个客户"));
        // The data is appended rather than replaced; the list is cleared first for page 1.
        if (pageNum == 1) {
            selectCustomAdapter.getData().clear();
        }
        // Rows are appended to the list, which was emptied just before when this is page 1; the
        // notify call then redraws the rows.
        selectCustomAdapter.addData(entity.getList());
        selectCustomAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errorCode, String errorBody) {
        // The error body is shown to the user as is.
        showToast(errorBody);
        refresh.finishRefresh();
        refresh.finishLoadmore();
        // Marks load-more as failed and steps pageNum back so that scrolling retries the
        // same page.
        if (pageNum > 1) {
            pageNum--;
        }
        // Puts the adapter's footer into its failed state, so the user can retry the page that
        // pageNum now points to again.
        selectCustomAdapter.loadMoreFail();
    }
}
