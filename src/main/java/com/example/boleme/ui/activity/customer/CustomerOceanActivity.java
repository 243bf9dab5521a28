/*
 * Shows the public pool of customers as a paged list that can be refreshed, sorted by update time,
 * limited to an expected-amount range and narrowed by a multi-category filter panel. Every reload
 * runs through loadData, which hands the shared customerBean and actionBean request objects, the
 * page size, page number and sort string to the presenter; results return through refreshData or
 * onError. The amount popup and the filter popup both write into customerBean and actionBean, then
 * call refresh.autoRefresh(), whose listener set in init calls loadData. Filter choices live in
 * mChooseTitleList; rememberChoose snapshots them when the panel opens, and recover restores that
 * snapshot when the panel closes without confirm.
 */
package com.example.boleme.ui.activity.customer;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerChoose;
import com.example.boleme.model.customer.CustomerOcean;
import com.example.boleme.model.customer.DefineList;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.PreMoneyBean;
import com.example.boleme.model.request.CustomerListRequest;
import com.example.boleme.presenter.customer.CustomerOceanContract;
import com.example.boleme.presenter.customer.CustomerOceanPresenterImpl;
import com.example.boleme.ui.adapter.customer.CustomerChooseAdapter;
import com.example.boleme.ui.adapter.customer.CustomerOceanAdapter;
import com.example.boleme.ui.adapter.customer.PopupDownTitleAdapter;
import com.example.boleme.ui.adapter.customer.PreMoneyAdpter;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.SimpleItemDecoration;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.EmoJiFilter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 公海客户
 */

public class CustomerOceanActivity extends BaseActivity<CustomerOceanPresenterImpl> implements CustomerOceanContract.CustomerOceanView {
    /**
     * The radio buttons and list views below are bound by ButterKnife from the activity layout, so
     * they are only usable once the base class has bound the view, before init runs.
     */
    @BindView(R.id.rb_create)
    RadioButton rbCreate;
    @BindView(R.id.rv_customer_ocean)
    RecyclerView rvCustomerOcean;
    @BindView(R.id.rg_condition)
    RadioGroup rgCondition;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_loading)
    LoadingLayout mLoading;
    @BindView(R.id.rb_pre_money)
    RadioButton rbPreMoney;
    @BindView(R.id.rb_choose)
    RadioButton rbChoose;

    /**
     * List adapter for the pool rows; it also carries the count header, the empty view and the
     * load-more callback.
     */
    private CustomerOceanAdapter mAdapter;

    /**
     * Adapters for the filter panel's left title column and right option column; both are created
     * only inside showRightPop when the panel is first built.
     */
    private PopupDownTitleAdapter mChooseTitleAdapter;
    private CustomerChooseAdapter mChooseContentAdapter;

    /**
     * popChoose is built once and reused; mPreMoney is rebuilt each time the amount popup opens
     * with no range set.
     */
    private CustomPopupWindow popChoose, mPreMoney;
    /**
     * Count text inside the list header view, filled in refreshData.
     */
    private TextView tvListCount;
    /**
     * Grid adapter of the amount popup, recreated with each new amount window and read by its
     * confirm, cancel, click and focus handlers.
     */
    private PreMoneyAdpter moneyAdpter;

    /**
     * This list object is the one handed to the title adapter, so it is cleared and refilled in
     * place instead of replaced.
     */
    private List<CustomerChoose.ListBean> mChooseTitleList = new ArrayList<>();///////弹出首页框数据
    /**
     * Also the exact list object held by the content adapter; every title click and search
     * rewrites it in place and then notifies the adapter.
     */
    private List<CustomerChoose.ListBean.ChildBean> mChooseContentList = new ArrayList<>();/////弹出右边内容数据
    /**
     * Amount choices shown in the grid; the same list instance goes to the presenter's setPreMoney
     * and to PreMoneyAdpter, and each item's check flag marks the picked range.
     */
    final List<PreMoneyBean> mPreMoneyData = new ArrayList<>();

    /**
     * isUp picks the next sort direction for the update-time button; isPreUp tracks which arrow
     * the amount button shows.
     */
    private boolean isUp = true, isPreUp = true;
    /**
     * Static name of the filter category currently open on the right; the content click and search
     * watcher read it to know which category they act on.
     */
    private static String currentType = "";
    /**
     * mPageNum is the last page loaded and mTotalPage comes from the latest full refresh;
     * load-more asks for a further page only while mPageNum is below mTotalPage.
     */
    private int mTotalPage = 0, mPageNum = 1, mPageSize = 10;
    /**
     * Stays null until the update-time button is first tapped, then holds an ascending or
     * descending update_time clause.
     */
    private String sort = null;
    /**
     * While true, tapping the filter button fetches the filter categories from the presenter
     * instead of opening the panel.
     */
    private boolean isFirstIn = true;
    /**
     * Search results per searchable category, kept so that returning to a category with a saved
     * search word shows its filtered options again.
     */
    private List<CustomerChoose.ListBean.ChildBean> mChildCompanyList = new ArrayList<>();
    private List<CustomerChoose.ListBean.ChildBean> mAreaList = new ArrayList<>();
    private List<CustomerChoose.ListBean.ChildBean> mDutyPersonList = new ArrayList<>();
    private List<CustomerChoose.ListBean.ChildBean> mBelongOceanList = new ArrayList<>();
    /**
     * Parallel lists: entry i of mLastChooseTitle is a category name and entry i of
     * mLastChoosePosition is the name (not an index) of the option checked in it.
     */
    private List<String> mLastChooseTitle = new ArrayList<>();
    private List<String> mLastChoosePosition = new ArrayList<>();
    /**
     * Last search word typed for each of the four searchable categories.
     */
    private String searchChildCompany, searchArea, searchDutyPerson, searchBelongOcean;
    /**
     * Set by the filter panel's confirm button so its dismiss listener keeps the new choices
     * instead of calling recover.
     */
    private boolean isClickSure = false;
    /**
     * Request filters sent with every load; the amount popup sets the expected money bounds and
     * the filter confirm passes both objects to the presenter.
     */
    private CustomerListRequest.CustomerBean customerBean;
    private CustomerListRequest.ActionBean actionBean;

    /**
     * Kept so refreshData can scroll back to the first row after a full reload.
     */
    LinearLayoutManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_ocean;
    }

    @Override
    protected CustomerOceanPresenterImpl createPresenter() {
        return new CustomerOceanPresenterImpl(this);
    }

    /**
     * A non-empty messageId extra is passed to the presenter's clear before the screen is set up.
     */
    @Override
    protected void init() {
        String messageId = getIntent().getStringExtra("messageId");
        if(!TextUtils.isEmpty(messageId)) {
            mPresenter.clear(messageId);
        }
        setTitle(getString(R.string.customer_ocean), false);
        // Registers this activity so onEvent receives MsgEvent posts.
        EventBus.getDefault().register(this);

        mLoading.setStatus(0);
        // The reload button on the error view shows the loading dialog and runs a first-page load.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading();
                loadData();
            }
        });

        // Start with empty request filters; onEvent replaces them again when the saved filter
        // categories no longer match.
        customerBean = new CustomerListRequest.CustomerBean();
        actionBean = new CustomerListRequest.ActionBean();

        // Pull-to-refresh and every autoRefresh call end in loadData.
        rgCondition.setOnCheckedChangeListener(tabListener);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });

        // Paging is done by the adapter's load-more callback below, so the refresh layout's own
        // load-more is turned off.
        refresh.setEnableLoadmore(false);
        setAdapter();
        // Triggers the pull-to-refresh listener, which performs the first load.
        refresh.autoRefresh();

        // Hands the shared amount list to the presenter before the amount popup is ever opened.
        mPresenter.setPreMoney(mPreMoneyData);
    }

    /**
     * Always restarts from page 1 and asks for a full replace (last argument true), so refreshData
     * resets the list and total page count.
     */
    private void loadData() {
        mPageNum = 1;
        mPresenter.refresh(customerBean, actionBean, mPageSize, mPageNum, sort, true);
    }

    /**
     * Sets up the list with a divider, the count header and an empty view, plus load-more,
     * row-child and row click handlers.
     */
    private void setAdapter() {
        manager = new LinearLayoutManager(this);
        rvCustomerOcean.setLayoutManager(manager);
        mAdapter = new CustomerOceanAdapter(R.layout.item_customer_ocean_list);
        rvCustomerOcean.setAdapter(mAdapter);
        rvCustomerOcean.addItemDecoration(new SimpleItemDecoration(this));
        addHeaderView();

        View EmputView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(EmputView);
        // Keeps the empty view hidden until the first full result arrives; refreshData turns it
        // on.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page after mPageNum with isRefresh false; mPageNum only moves
                // forward when the data arrives in refreshData. Example: with mTotalPage 3 and
                // mPageNum 1 it asks for page 2; once mPageNum reaches 3 the adapter is told
                // loading has ended.
                if (mPageNum < mTotalPage) {
                    mPresenter.refresh(customerBean, actionBean, mPageSize, mPageNum + 1, sort, false);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvCustomerOcean);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row's child view logs a grab event and requests the customer's detail;
                // onDetailResult then opens AddOceanCustomerActivity with it.
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_qiang", "公海_抢");
                mPresenter.getDetail(String.valueOf(mAdapter.getData().get(position).getCustomerId()));
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row itself opens the pool detail screen with the customer id as a
                // string extra.
                AppManager.jump(OceanDetailActivity.class, "customerId", Integer.toString(mAdapter.getData().get(position).getCustomerId()));
            }
        });
    }

    private void showRobDialog(final int position) {
        new CustomDialog.Builder(this)
                .setTitle(getString(R.string.hint))
                .setMessage(getString(R.string.hint_rob_customer))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.robCustomer(Integer.toString(mAdapter.getData().get(position).getCustomerId()));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel))
                .create()
                .show();
    }

    /**
     * Inflates the count header and keeps its TextView so each full reload can update the total.
     */
    private void addHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_count_header, null);
        tvListCount = (TextView) view.findViewById(R.id.tv_num);
        mAdapter.addHeaderView(view);
    }

    @OnClick(R.id.iv_search)
    public void back() {
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_return", "公海_返回");
        finish();
    }

    @OnClick({R.id.rb_pre_money, R.id.fl_search, R.id.rb_choose, R.id.rb_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_pre_money:
                // Flips the amount button's arrow before showing the popup; the popup's dismiss
                // listener puts the down arrow back.
                if (isPreUp){
                    isPreUp = false;
                    setRightImg(rbPreMoney, R.mipmap.ic_up_arrow);
                } else {
                    isPreUp = true;
                    setRightImg(rbPreMoney, R.mipmap.ic_down_arrow);
                }
                showPreMoneyPop();
                break;
            case R.id.fl_search:  //搜索
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_search", "公海_搜索");
                AppManager.jump(CustomerSearchActivity.class, "tag", 2);
                break;
            case R.id.rb_choose: //筛选
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_sx", "公海_筛选");
                // The first tap fetches the categories and setChooseData opens the panel when they
                // arrive; later taps open the already loaded panel directly.
                if (isFirstIn){
                    //获取筛选列表
                    mPresenter.getChoose();
                } else {
                    showRightPop();
                }
                break;
            case R.id.rb_create:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_gxsj", "公海_更新时间");
                // Alternates the sort each tap, starting with descending: first tap sets desc with
                // the down icon, second sets asc with the up icon, then a full reload runs with
                // the new sort.
                if (isUp) {
                    isUp = false;
                    setRightImg(rbCreate, R.mipmap.ic_down_triangle_select);
                    sort = "t.update_time desc";
                } else {
                    isUp = true;
                    setRightImg(rbCreate, R.mipmap.ic_up_triangle_select);
                    sort = "t.update_time asc";
                }
                refresh.autoRefresh();
                break;
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
     * minimum size first or it would not appear.
     */
    private void setRightImg(RadioButton rb, @DrawableRes int resId) {
        Drawable drawableRight = ContextCompat.getDrawable(mContext, resId);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        rb.setCompoundDrawables(null, null, drawableRight, null);
    }

    /**
     * 列表重置数据并填充
     */
    @Override
    public void refreshData(CustomerOcean customerOcean, boolean isRefresh) {
        if (isRefresh) {
            dismissLoading();
            mLoading.setStatus(0);
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
            }
            // Jumps back to the top so the new first page is visible from its first row.
            manager.scrollToPositionWithOffset(0,0);
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(customerOcean.getList());
            // Shows the total customer count in red inside the header text, built as HTML.
            tvListCount.setText(Html.fromHtml("共<font color='#fb4a46'>" + customerOcean.getTotalCustomer() + "</font>条客户数据"));
            mTotalPage = customerOcean.getTotalPage();
            // If the first page does not fill the screen, load-more is switched off so the adapter
            // does not immediately request page 2.
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // Ends the adapter's load-more spinner before the new rows are appended.
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }
            mPageNum++;
            mAdapter.addData(customerOcean.getList());
        }

    }

    /**
     * 设置弹窗金额的过滤器
     *
     * @param etMoney
     */
    private void setEtMoney(final EditText etMoney) {
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String[] arr = s.toString().trim().split("\\.");
                int len = 2;
                if (arr.length > 1) {
                    String d = arr[1];
                    if (d.length() > len) {
                        String decimal = arr[0] + "." + d.substring(0, len);
                        etMoney.setText(decimal);
                        etMoney.setSelection(decimal.length());
                    }
                }
            }
        });
    }

    @Override
    public void robCustomerResult(BaseEntity entity) {
        showToast(entity.getMsg());
        refresh.autoRefresh();
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        if (refresh.isRefreshing()) refresh.finishRefresh();
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
        showToast(errorMsg);
        dismissLoading();
        // The error layout only replaces the list when nothing is shown yet; "noNetwork" sets
        // status 3 and every other code sets status 2, while loaded rows stay visible after a
        // failed reload.
        if(mAdapter.getData().size() == 0) {
            switch (errorCode) {
                case "noNetwork":
                    mLoading.setStatus(3);
                    break;
                case "error":
                default:
                    mLoading.setStatus(2);
                    break;
            }
        }

    }

    /**
     * Checks the first category and makes it the open one; the list must be non-empty or get(0)
     * throws.
     */
    private void initTitleChecked() {
        mChooseTitleList.get(0).setChecked(true);
        currentType = mChooseTitleList.get(0).getName();
    }

    /**
     * 筛选数据处理
     * @param chooseData
     */
    @Override
    public void setChooseData(CustomerChoose chooseData) {
        isFirstIn = false;
        mChooseTitleList.clear();
        mChooseTitleList.addAll(chooseData.getList());

        initTitleChecked();

        mChooseContentList.clear();
        // The content list gets the first category's options, the same one initTitleChecked
        // opened.
        mChooseContentList.addAll(mChooseTitleList.get(0).getChild());
        showRightPop();
        mChooseTitleAdapter.notifyDataSetChanged();
        mChooseContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetailResult(DetailList list) {
        AppManager.jump(AddOceanCustomerActivity.class, "oceanDetail", list);
    }

    /**
     * Replaces the categories with a fresh list and re-applies the remembered choices by matching
     * names, without opening the panel. Both adapters are created only in showRightPop, so this
     * needs the panel to have been built earlier.
     */
    @Override
    public void resetChooseData(CustomerChoose chooseData) {
        isFirstIn = false;
        mChooseTitleList.clear();
        mChooseTitleList.addAll(chooseData.getList());

        // For each category whose name matches remembered title j, an option is checked only if
        // its name equals remembered option j. Example: remembered "Area" with "North" checks
        // North and unchecks every other Area option.
        for (int i = 0; i < mChooseTitleList.size(); i++) {
            for (int j = 0; j < mLastChooseTitle.size(); j++) {
                if (mChooseTitleList.get(i).getName().equals(mLastChooseTitle.get(j))) {
                    for (int n = 0; n < mChooseTitleList.get(i).getChild().size(); n++) {
                        if (mChooseTitleList.get(i).getChild().get(n).getName().equals(mLastChoosePosition.get(j))) {
                            mChooseTitleList.get(i).getChild().get(n).setChecked(true);
                        } else {
                            mChooseTitleList.get(i).getChild().get(n).setChecked(false);
                        }
                    }
                }
            }
        }

        initTitleChecked();

        mChooseContentList.clear();
        mChooseContentList.addAll(mChooseTitleList.get(0).getChild());

        mChooseTitleAdapter.notifyDataSetChanged();
        mChooseContentAdapter.notifyDataSetChanged();
    }


    @Subscribe
    public void onEvent(MsgEvent msg) {
        int request = msg.getRequest();
        int type = msg.getType();

        if (msg.getRequest() == 1 && msg.getType() == 103) {
            refresh.autoRefresh();
        }

        if (request == 1 && type == 1023) {
            // Counts matches between remembered category names and the names in the posted list,
            // to see whether every category with an active choice still exists.
            List<DefineList.ChoseListBean> data = (List<DefineList.ChoseListBean>) msg.getData();
            int count = 0;
            for (int i = 0; i < mLastChooseTitle.size(); i++) {
                for (int j = 0; j < data.size(); j++) {
                    if (mLastChooseTitle.get(i).equals(data.get(j).getName())) {
                        count++;
                    }
                }
            }
            // Example: remembered ["A", "B"] and a posted list holding only A gives count 1, below
            // 2, so all filters are reset and the list reloads, and the next filter tap refetches
            // the categories; when all still match, the presenter fetches the category data again.
            if (count < mLastChooseTitle.size()) {
                isFirstIn = true;
                customerBean = new CustomerListRequest.CustomerBean();
                actionBean = new CustomerListRequest.ActionBean();
                mPageNum = 1;
                refresh.autoRefresh();
            } else {
                mPresenter.reGetChooseData();
            }
        }
    }

    /**
     * Does nothing while the amount popup is already showing.
     */
    private void showPreMoneyPop() {
        if (mPreMoney == null || !mPreMoney.isShowing()) {
            // With no range set, the amount list is reset through the presenter and a new window
            // is built, so earlier grid and text state is dropped; with a range set, the existing
            // window is shown again with its inputs as they were.
            if (TextUtils.isEmpty(customerBean.getExpectMoneyMax()) && TextUtils.isEmpty(customerBean.getExpectMoneyMin())) {
                mPresenter.setPreMoney(mPreMoneyData);
                mPreMoney = new CustomPopupWindow.Builder(this)
                        .setView(R.layout.pop_pre_money_pop)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                GridView gridView = view.findViewById(R.id.gv_choice);
                                Button cancel = view.findViewById(R.id.btn_cancel);
                                Button comfim = view.findViewById(R.id.btn_ok);
                                final EditText et_min = view.findViewById(R.id.et_pre_min);
                                final EditText et_max = view.findViewById(R.id.et_pre_max);
                                // Both inputs are limited to two decimal places.
                                setEtMoney(et_max);
                                setEtMoney(et_min);
                                moneyAdpter = new PreMoneyAdpter(mPreMoneyData, CustomerOceanActivity.this);
                                gridView.setAdapter(moneyAdpter);

                                // A grid tap hides the keyboard, clears both text inputs and
                                // toggles the tapped choice while unchecking the rest, so at most
                                // one choice is checked and tapping it again clears it.
                                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                        et_max.setText("");
                                        et_min.setText("");
                                        for (int i = 0; i < mPreMoneyData.size(); i++) {
                                            if (i == position) {
                                                mPreMoneyData.get(i).setCheck(!mPreMoneyData.get(i).isCheck());
                                            } else {
                                                mPreMoneyData.get(i).setCheck(false);
                                            }

                                        }
                                        moneyAdpter.notifyDataSetChanged();
                                    }
                                });

                                // Clicking or focusing a text input clears the grid choice, so a
                                // typed range and a grid choice are never both active.
                                setEitfocusChange(et_max);
                                setEitfocusChange(et_min);
                                setEditClickLisenler(et_max);
                                setEditClickLisenler(et_min);

                                // Clears the inputs, the grid and both money bounds, closes the
                                // popup and reloads without a range.
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        et_max.setText("");
                                        et_min.setText("");
                                        for (PreMoneyBean bean : moneyAdpter.getData()) {
                                            bean.setCheck(false);
                                        }
                                        moneyAdpter.notifyDataSetChanged();
                                        customerBean.setExpectMoneyMin("");
                                        customerBean.setExpectMoneyMax("");
                                        mPreMoney.dismiss();
                                        refresh.autoRefresh();
                                    }
                                });
                                comfim.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A checked grid item wins: its value becomes the minimum
                                        // and the maximum is cleared.
                                        boolean tag = false;
                                        for (PreMoneyBean moneyBean : moneyAdpter.getData()) {
                                            if (moneyBean.isCheck()) {
                                                customerBean.setExpectMoneyMin(moneyBean.getValue());
                                                customerBean.setExpectMoneyMax("");
                                                tag = true;
                                                break;
                                            }
                                        }
                                        // Without a grid choice the typed values are used: both,
                                        // only the minimum or only the maximum are set, and the
                                        // missing side is set to an empty string; with both inputs
                                        // blank, both bounds are cleared.
                                        if (!tag) {
                                            if (!TextUtils.isEmpty(et_min.getText().toString().trim())
                                                    || !TextUtils.isEmpty(et_max.getText().toString().trim())) {
                                                if (!TextUtils.isEmpty(et_min.getText().toString())
                                                        && !TextUtils.isEmpty(et_max.getText().toString())) {
                                                    //都不为空
                                                    customerBean.setExpectMoneyMin(et_min.getText().toString().trim());
                                                    customerBean.setExpectMoneyMax(et_max.getText().toString().trim());
                                                } else if (!TextUtils.isEmpty(et_min.getText().toString())
                                                        && TextUtils.isEmpty(et_max.getText().toString())) {
                                                    //第一个框不为空
                                                    customerBean.setExpectMoneyMin(et_min.getText().toString().trim());
                                                    customerBean.setExpectMoneyMax("");
                                                } else if (TextUtils.isEmpty(et_min.getText().toString()) && !TextUtils.isEmpty(et_max.getText().toString())) {
                                                    customerBean.setExpectMoneyMin("");
                                                    customerBean.setExpectMoneyMax(et_max.getText().toString().trim());
                                                }
                                            } else {
                                                customerBean.setExpectMoneyMin("");
                                                customerBean.setExpectMoneyMax("");
                                            }
                                        }

                                        refresh.autoRefresh();
                                        mPreMoney.dismiss();
                                    }
                                });
                            }
                        }).setOutsideTouchable(true)
                        .create();
            }
            // Whatever closes the popup, the amount button's arrow goes back to pointing down.
            mPreMoney.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isPreUp = true;
                    setRightImg(rbPreMoney, R.mipmap.ic_down_arrow);
                }
            });
            // On API level 24 the popup is placed with showAtLocation; every other level drops it
            // down under the amount button.
            if (Build.VERSION.SDK_INT != 24) {
                mPreMoney.showAsDropDown(rbPreMoney);
            } else {
                int[] location = new int[2];
                int x = location[0];
                int y = location[1];
                mPreMoney.showAtLocation(rbPreMoney, Gravity.NO_GRAVITY, x, y + mPreMoney.getHeight());
            }
        }

    }

    //筛选弹窗
    public void showRightPop() {
        if (popChoose == null || !popChoose.isShowing()) {
            if (popChoose == null) {
                popChoose = new CustomPopupWindow.Builder(this)
                        .setView(R.layout.pop_choose_customer)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .setAnimationStyle(R.style.AnimToLeft)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {

                                // The title column and content column are bound to
                                // mChooseTitleList and mChooseContentList, so later edits to those
                                // lists show after a notify.
                                RecyclerView rvTitleView =  view.findViewById(R.id.rv_title);
                                rvTitleView.setLayoutManager(new LinearLayoutManager(CustomerOceanActivity.this));
                                mChooseTitleAdapter = new PopupDownTitleAdapter(R.layout.item_customer_all_choose_title, mChooseTitleList);
                                rvTitleView.setAdapter(mChooseTitleAdapter);

                                final LinearLayout llSearch = view.findViewById(R.id.ll_search);
                                // The search box is hidden until a searchable category is opened.
                                llSearch.setVisibility(View.GONE);
                                final ClearEditText etSearch = view.findViewById(R.id.et_search);
                                RecyclerView rvContent = view.findViewById(R.id.rv_content);
                                rvContent.setLayoutManager(new LinearLayoutManager(mContext));
                                mChooseContentAdapter = new CustomerChooseAdapter(R.layout.item_popup_menu, mChooseContentList);
                                rvContent.setAdapter(mChooseContentAdapter);

                                mChooseTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Switches the right column to the tapped category's
                                        // options and marks only that title as checked.
                                        mChooseContentList.clear();
                                        mChooseContentList.addAll(mChooseTitleList.get(position).getChild());
                                        // This local copy is only passed to popChooseEventClick;
                                        // the static currentType is set inside the loop below.
                                        String currentType = mChooseTitleList.get(position).getName();
                                        mPresenter.popChooseEventClick(currentType);
                                        for (int i = 0; i < mChooseTitleList.size(); i++) {
                                            if (i == position) {
                                                CustomerOceanActivity.currentType = mChooseTitleList.get(i).getName();
                                                mChooseTitleList.get(i).setChecked(true);
                                                // The four searchable categories show the search box
                                                // and put back their saved word; setText fires the
                                                // watcher below with the new currentType, and a
                                                // non-empty saved word brings back that category's
                                                // filtered options instead of the full list.
                                                if (getString(R.string.belong_ocean).equals(mChooseTitleList.get(i).getName())) {
                                                    llSearch.setVisibility(View.VISIBLE);
                                                    etSearch.setText(searchBelongOcean);
                                                    if (!TextUtils.isEmpty(searchBelongOcean)) {
                                                        mChooseContentList.clear();
                                                        mChooseContentList.addAll(mBelongOceanList);
                                                    }
                                                } else if (getString(R.string.responsible_person).equals(mChooseTitleList.get(i).getName())) {
                                                    llSearch.setVisibility(View.VISIBLE);
                                                    etSearch.setText(searchDutyPerson);
                                                    if (!TextUtils.isEmpty(searchDutyPerson)) {
                                                        mChooseContentList.clear();
                                                        mChooseContentList.addAll(mDutyPersonList);
                                                    }
                                                } else if (getString(R.string.child_company).equals(mChooseTitleList.get(i).getName())) {
                                                    llSearch.setVisibility(View.VISIBLE);
                                                    etSearch.setText(searchChildCompany);
                                                    if (!TextUtils.isEmpty(searchChildCompany)) {
                                                        mChooseContentList.clear();
                                                        mChooseContentList.addAll(mChildCompanyList);
                                                    }
                                                } else if (getString(R.string.area).equals(mChooseTitleList.get(i).getName())) {
                                                    llSearch.setVisibility(View.VISIBLE);
                                                    etSearch.setText(searchArea);
                                                    if (!TextUtils.isEmpty(searchArea)) {
                                                        mChooseContentList.clear();
                                                        mChooseContentList.addAll(mAreaList);
                                                    }
                                                } else {
                                                    llSearch.setVisibility(View.GONE);
                                                }
                                            } else {
                                                mChooseTitleList.get(i).setChecked(false);
                                            }
                                        }
                                        mChooseContentAdapter.notifyDataSetChanged();
                                        mChooseTitleAdapter.notifyDataSetChanged();
                                    }
                                });

                                mChooseContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Selection rules for the tapped option are applied by the
                                        // presenter, which receives both lists and the current
                                        // category; both columns then redraw.
                                        mPresenter.selectContent(mChooseContentList, mChooseTitleList, currentType, position);
                                        mChooseContentAdapter.notifyDataSetChanged();
                                        mChooseTitleAdapter.notifyDataSetChanged();
                                    }
                                });

                                // EmoJiFilter is applied as an input filter on the search box.
                                etSearch.setFilters(new InputFilter[]{new EmoJiFilter()});
                                etSearch.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        String searchWord = s.toString().trim();
                                        if (getString(R.string.child_company).equals(currentType)) {
                                            searchChildCompany = searchWord;
                                        } else if (getString(R.string.area).equals(currentType)) {
                                            searchArea = searchWord;
                                        } else if (getString(R.string.belong_ocean).equals(currentType)) {
                                            searchBelongOcean = searchWord;
                                        } else if (getString(R.string.responsible_person).equals(currentType)) {
                                            searchDutyPerson = searchWord;
                                        }
                                        mChooseContentList.clear();
                                        mChildCompanyList.clear();
                                        mAreaList.clear();
                                        mBelongOceanList.clear();
                                        mDutyPersonList.clear();
                                        if (TextUtils.isEmpty(searchWord)) {
                                            for (int i = 0; i < mChooseTitleList.size(); i++) {
                                                if (mChooseTitleList.get(i).getName().equals(currentType)) {
                                                    mChooseContentList.addAll(mChooseTitleList.get(i).getChild());
                                                }
                                            }
                                        } else {
                                            for (int i = 0; i < mChooseTitleList.size(); i++) {
                                                if (mChooseTitleList.get(i).getName().equals(currentType)) {
                                                    for (int j = 0; j < mChooseTitleList.get(i).getChild().size(); j++) {
                                                        if (mChooseTitleList.get(i).getChild().get(j).getName().contains(searchWord)) {
                                                            mChooseContentList.add(mChooseTitleList.get(i).getChild().get(j));
                                                            if (getString(R.string.child_company).equals(currentType)) {
                                                                mChildCompanyList.add(mChooseTitleList.get(i).getChild().get(j));
                                                            } else if (getString(R.string.area).equals(currentType)) {
                                                                mAreaList.add(mChooseTitleList.get(i).getChild().get(j));
                                                            } else if (getString(R.string.belong_ocean).equals(currentType)) {
                                                                mBelongOceanList.add(mChooseTitleList.get(i).getChild().get(j));
                                                            } else if (getString(R.string.responsible_person).equals(currentType)) {
                                                                mDutyPersonList.add(mChooseTitleList.get(i).getChild().get(j));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        mChooseContentAdapter.notifyDataSetChanged();
                                    }
                                });

                                // Closes the panel and opens DefineActivity with type "1".
                                view.findViewById(R.id.btn_set).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_sx_sz", "公海_筛选_设置");
                                        if (popChoose != null) {
                                            popChoose.dismiss();
                                        }
                                        AppManager.jump(DefineActivity.class, "type", "1");
                                    }
                                });

                                view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                                    // The presenter writes the checked options into the request
                                    // objects; isClickSure is set before dismiss so the dismiss
                                    // listener keeps these choices instead of restoring the old
                                    // ones.
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "opensea_sx_done", "公海_筛选_确定");
                                        mPresenter.setRequestChooseData(customerBean, actionBean, mChooseTitleList);
                                        mPageNum = 1;
                                        isClickSure = true;
                                        refresh.autoRefresh();
                                        if (popChoose != null) {
                                            popChoose.dismiss();
                                        }
                                    }
                                });
                            }
                        })
                        .setOutsideTouchable(true)
                        .create();
            }
            // Dims the activity window to half opacity while the panel is open; the dismiss
            // listener sets it back to full.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            popChoose.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                    // Closing without confirm, such as a touch outside, rolls the panel back to
                    // the choices saved when it opened.
                    if (!isClickSure) recover();
                }
            });
            // Cleared on every open so only a confirm during this showing keeps the new choices.
            isClickSure = false;
            // Snapshots the current choices before showing, giving recover a state to return to.
            rememberChoose();
            popChoose.showAtLocation((View) findViewById(R.id.ll_root), Gravity.RIGHT, 0, 0);
        }
    }

    /**
     * A click on an amount input unchecks every grid choice.
     */
    private void setEditClickLisenler(EditText et_max) {
        et_max.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (PreMoneyBean bean : moneyAdpter.getData()) {
                    bean.setCheck(false);
                }
                moneyAdpter.notifyDataSetChanged();
            }
        });
    }

    private void setEitfocusChange(EditText editText) {
        // Captures the input's focus state at setup time; after that, any focus change that
        // differs from this captured state unchecks every grid choice.
        final boolean focusable = editText.hasFocus();
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusable != hasFocus) {
                    for (PreMoneyBean bean : moneyAdpter.getData()) {
                        bean.setCheck(false);
                    }
                    moneyAdpter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Records every checked option except those named by R.string.unlimited, as a category name
     * plus option name pair. Example: Area with North checked adds "Area" to the titles and
     * "North" to the options.
     */
    private void rememberChoose() {
        mLastChooseTitle.clear();
        mLastChoosePosition.clear();
        for (int i = 0; i < mChooseTitleList.size(); i++) {
            for (int j = 0; j < mChooseTitleList.get(i).getChild().size(); j++) {
                if (mChooseTitleList.get(i).getChild().get(j).isChecked()
                        && !getString(R.string.unlimited).equals(mChooseTitleList.get(i).getChild().get(j).getName())) {
                    mLastChooseTitle.add(mChooseTitleList.get(i).getName());
                    mLastChoosePosition.add(mChooseTitleList.get(i).getChild().get(j).getName());
                }
            }
        }
    }

    /**
     * 点击弹框外恢复默认
     */
    private void recover() {
        if (mLastChooseTitle.isEmpty()) {
            for (int i = 0; i < mChooseTitleList.size(); i++) {
                CustomerChoose.ListBean listBean = mChooseTitleList.get(i);
                listBean.setChildSelected(false);
                List<CustomerChoose.ListBean.ChildBean> child = listBean.getChild();
                for (int j = 0; j < child.size(); j++) {
                    child.get(j).setChecked(false);
                }
            }
        } else {
            for (int i = 0; i < mLastChooseTitle.size(); i++) {
                for (int j = 0; j < mChooseTitleList.size(); j++) {
                    CustomerChoose.ListBean listBean = mChooseTitleList.get(j);
                    List<CustomerChoose.ListBean.ChildBean> child = listBean.getChild();
                    if (mLastChooseTitle.get(i).equals(listBean.getName())) {
                        listBean.setChildSelected(true);
                        for (int k = 0; k < child.size(); k++) {
                            if (mLastChoosePosition.get(i).equals(child.get(k).getName())) {
                                child.get(k).setChecked(true);
                            } else {
                                child.get(k).setChecked(false);
                            }
                        }
                    } else {
                        if (!mLastChooseTitle.contains(listBean.getName())) {
                            listBean.setChildSelected(false);
                            for (int k = 0; k < child.size(); k++) {
                                child.get(k).setChecked(false);
                            }
                        }
                    }
                }
            }
        }

        mChooseTitleAdapter.notifyDataSetChanged();
        mChooseContentAdapter.notifyDataSetChanged();
    }

    /**
     * Checking the filter button resets the update-time button to its unselected icon and isUp, so
     * the next update-time tap sorts descending again; the sort string itself keeps its last
     * value.
     */
    private RadioGroup.OnCheckedChangeListener tabListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rb_choose:
                    isUp = true;
                    setRightImg(rbCreate, R.mipmap.ic_triangle_unselect);
                    break;
            }
        }
    };
}
