/*
 * Shows a paged customer list that the user can narrow with three drop-down pops (list category,
 * sort order, expected deal amount), a sort toggle button and a right-side filter pop. Each choice
 * is written into shared request state (customerBean, actionBean, type, sort) and then applied by
 * refresh.autoRefresh(), whose listener runs loadData. The presenter fetches the data and calls
 * back refreshData, onError, setChooseData or resetChooseData. The filter pop takes a snapshot of
 * its selections each time it opens and restores that snapshot on dismiss unless the confirm
 * button was pressed. EventBus messages can reload the list, or re-sync the filter after its
 * titles are edited on another screen.
 */
package com.example.boleme.ui.activity.customer;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.customer.CustomerChoose;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.model.customer.DefineList;
import com.example.boleme.model.customer.PopMenuItem;
import com.example.boleme.model.customer.PreMoneyBean;
import com.example.boleme.model.request.CustomerListRequest;
import com.example.boleme.presenter.customer.CustomerContract;
import com.example.boleme.presenter.customer.CustomerPresenterImpl;
import com.example.boleme.ui.adapter.customer.CustomerAdapter;
import com.example.boleme.ui.adapter.customer.CustomerChooseAdapter;
import com.example.boleme.ui.adapter.customer.PopupDownAdapter;
import com.example.boleme.ui.adapter.customer.PopupDownTitleAdapter;
import com.example.boleme.ui.adapter.customer.PreMoneyAdpter;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.SimpleItemDecoration;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.EmoJiFilter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter calls back into this view with list pages, errors and filter options; the view
 * keeps the request state that each call sends.
 */
public class CustomerActivity extends BaseActivity<CustomerPresenterImpl> implements CustomerContract.CustomerView {
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.rv_customer)
    RecyclerView rvCustomer;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.btn_sort)
    Button btnSort;
    @BindView(R.id.tv_pre_money)
    TextView tvPreMoney;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_loading)
    LoadingLayout mLoading;

    /**
     * Arrow-direction flags for the header labels, where true means the down arrow is drawn. Each
     * flag is flipped on tap, and its pop's dismiss listener forces it back to true.
     */
    private boolean isAllUp = true;
    /**
     * Shared by the btn_sort toggle and the ll_sort pop. btn_sort reads it to choose descending or
     * ascending, and the sort pop's dismiss listener resets it to true.
     */
    private boolean isSortUp = true;
    private boolean isPreUp = true;
    /**
     * The filter titles shown in the side pop, each holding its own children; the title adapter
     * wraps this exact list object.
     */
    private List<CustomerChoose.ListBean> mChooseTitleList = new ArrayList<>();
    /**
     * The children currently shown in the side pop. It is refilled in place, because the content
     * adapter wraps this list object.
     */
    private List<CustomerChoose.ListBean.ChildBean> mChooseContentList = new ArrayList<>();
    private CustomerAdapter mAdapter;
    /**
     * Page count from the last first-page result; load-more requests stop once pageNum reaches it.
     */
    private int totalPage = 0;
    /**
     * 1-based page of the last request. It is set back to 1 whenever the category, sort or filters
     * change.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * List category sent with every request. It is replaced by the type of the item picked in the
     * all-customers pop.
     */
    private String type = "0";
    /**
     * Sort key sent with every request. It is null until the btn_sort toggle or the sort pop sets
     * it.
     */
    private String sort = null;
    /**
     * Filter criteria carried by every request. The expected-money pop and the filter confirm
     * write into it, and a type 108 event replaces it with a fresh instance to drop all filters.
     */
    private CustomerListRequest.CustomerBean customerBean;
    private CustomerListRequest.ActionBean actionBean;
    /**
     * Popups are built on first use and kept in these fields, so each later opening reuses the
     * same window.
     */
    private CustomPopupWindow mPopAll;
    private List<PopMenuItem> mPopAllData;
    private CustomPopupWindow mPopChoose;
    private CustomerChooseAdapter mChooseContentAdapter;
    private PopupDownTitleAdapter mChooseTitleAdapter;
    /**
     * True while the filter options have not been fetched. While true, a filter tap asks the
     * presenter for the options instead of opening the pop directly.
     */
    private boolean isFirstIn = true;
    private CustomPopupWindow mPopSort;
    private List<PopMenuItem> mPopData;
    private TextView tvListCount;
    /**
     * Search hits for each searchable title, rebuilt by the search watcher. While that title's
     * search word is non-empty, a title click shows these hits instead of the full children.
     */
    private List<CustomerChoose.ListBean.ChildBean> mChildCompanyList = new ArrayList<>();
    private List<CustomerChoose.ListBean.ChildBean> mAreaList = new ArrayList<>();
    private List<CustomerChoose.ListBean.ChildBean> mDutyPersonList = new ArrayList<>();
    private List<CustomerChoose.ListBean.ChildBean> mDepartmentList = new ArrayList<>();
    /**
     * Name of the filter title currently selected in the side pop; the search watcher and content
     * clicks act on that title. It is static, so its value carries across instances of this
     * activity.
     */
    private static String currentType = "";
    /**
     * Snapshot of the filter selection as two parallel lists: entry i here is a title name, and
     * entry i of mLastChoosePosition is the name of the checked child under it.
     */
    private List<String> mLastChooseTitle = new ArrayList<>();
    private List<String> mLastChoosePosition = new ArrayList<>();
    /**
     * Set by the filter confirm button so that the dismiss listener keeps the new selection
     * instead of restoring the snapshot.
     */
    private boolean isClickSure = false;
    private String mCustomerPermission;
    private PreMoneyAdpter moneyAdpter;
    private CustomPopupWindow mPreMoney;
    private List<PreMoneyBean> mPreMoneyData;
    /**
     * Last search word typed for each searchable title, put back into the search box when that
     * title is picked again.
     */
    private String searchChildCompany;
    private String searchArea;
    private String searchDutyPerson;
    private String searchDepartment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    protected CustomerPresenterImpl createPresenter() {
        return new CustomerPresenterImpl(this);
    }

    @Override
    protected void init() {
        // The permission extra selects a title prefix: 1, 2 and 3 each add their own label, and
        // any other value, null included, leaves the plain customer title. The same value is also
        // sent with every list request.
        mCustomerPermission = getIntent().getStringExtra("key_customer_permission");
        String title = getString(R.string.customer);
        if ("1".equals(mCustomerPermission)) {
            title = getString(R.string.master_customer) + title;
        } else if ("2".equals(mCustomerPermission)) {
            title = getString(R.string.la_customer) + title;
        } else if ("3".equals(mCustomerPermission)) {
            title = getString(R.string.region_customer) + title;
        }
        setTitle(title, false);

        // refreshData sets status 0 again after each successful first page. onError changes the
        // status only when the list is empty.
        mLoading.setStatus(0);
        // Retry from the error layout shows the loading animation and reloads page 1 directly,
        // without the pull indicator.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading(); //加载动画
                loadData(); //加载数据
            }
        });


        // Fills the menu lists through the presenter. The popups read these same list objects, so
        // the lists must exist before any pop opens.
        initPopData();


        // Registered here so that onEvent receives MsgEvent posts while the activity is alive.
        EventBus.getDefault().register(this);
        // Both request beans must exist before the autoRefresh call below, because the refresh
        // listener passes them straight to the presenter.
        customerBean = new CustomerListRequest.CustomerBean();
        actionBean = new CustomerListRequest.ActionBean();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        // Load-more is driven by the adapter's own listener in setAdapter, not by the refresh
        // layout.
        refresh.setEnableLoadmore(false);


        setAdapter();
        // Shows the pull indicator and fires onRefresh, so the first page loads through the same
        // path as a manual pull.
        refresh.autoRefresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume so the add button follows the current user's permission
        // list. The button appears only when that list contains the preCustomer add path.
        initPermission();
    }

    private void initPermission() {
        if (BoLeMeApp.getUser_2().getPermission() != null && BoLeMeApp.getUser_2().getPermission().contains("/preCustomer/add")) {
            setTitleRightBtn(getString(R.string.report), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_xz", "客户_新增");
                    AppManager.jump(AddCustomerActivity.class, "type", 1);
                }
            });
        }
    }

    /**
     * Every reload starts from page 1. The true flag asks for a replacing first-page load;
     * load-more passes false instead.
     */
    private void loadData() {
        pageNum = 1;
        mPresenter.refresh(customerBean, actionBean, type, pageSize, pageNum, sort, true, mCustomerPermission);

    }


    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvCustomer.setLayoutManager(manager);
        mAdapter = new CustomerAdapter(R.layout.item_customer_list);
        rvCustomer.setAdapter(mAdapter);
        rvCustomer.addItemDecoration(new SimpleItemDecoration(this));

        // The header is added before any data arrives, so refreshData can always write the total
        // into tvListCount.
        addHeaderView();

        setEmptyView();
        // The empty view stays hidden until the first result arrives, when refreshData turns it
        // on. This keeps the empty message from flashing during the first load.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // pageNum is incremented before the request. A failed load-more calls loadMoreFail
                // and steps pageNum back, so a retry requests the same page.
                if (pageNum < totalPage) {
                    pageNum++;
                    mPresenter.refresh(customerBean, actionBean, type, pageSize, pageNum, sort, false, mCustomerPermission);
                } else {

                    // Once the last page is reached, the adapter shows its end-of-list footer and
                    // stops asking for more.
                    mAdapter.loadMoreEnd();

                }
            }
        }, rvCustomer);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen, through the presenter, for the id of the tapped
                // customer.
                mPresenter.toDetailActivity(String.valueOf(mAdapter.getData().get(position).getCustomerId()));

            }
        });

        // Child clicks come from the item's call control. The handler logs an analytics event and
        // asks for confirmation before dialing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_call", "客户_打电话");
                showCallDialog(position);
            }
        });
    }


    private void setEmptyView() {
        View emptyView = LayoutInflater.from(this).
                inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);
    }


    private void showCallDialog(final int position) {
        // The dialog message is the phone number itself. The positive button reads the number
        // again at click time, using the same position.
        new CustomDialog.Builder(this).setMessage(mAdapter.getData().get(position).getPhone()).setPositiveButton(getString(R.string.call), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                call(mAdapter.getData().get(position).getPhone());
                dialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.cancel)).create().show();
    }


    private void addHeaderView() {
        // The header holds the total-count text that refreshData fills. Because it is a header,
        // the adapter's data list holds only customers.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_count_header, null);
        tvListCount = (TextView) view.findViewById(R.id.tv_num);
        mAdapter.addHeaderView(view);
    }




    private void initPopData() {
        mPopData = new ArrayList<>();
        mPopAllData = new ArrayList<>();
        mPreMoneyData = new ArrayList<>();
        // The sort menu and the all-customers menu are filled in one presenter call; the
        // expected-money options are filled separately.
        mPresenter.setPopData(mPopData, mPopAllData);
        mPresenter.setPreMoney(mPreMoneyData);
    }


    @OnClick(R.id.ll_left)
    public void back() {
        // Logs the back tap to analytics before closing the screen.
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_return", "客户_返回");
        finish();
    }

    @OnClick({R.id.btn_sort, R.id.ll_choose, R.id.ll_all, R.id.ll_pre_money, R.id.ll_sort, R.id.fl_search})
    public void onViewClicked(View view) {
        // Each case paints its own label red and the other labels grey, flips its arrow flag, and
        // then either opens its pop or reloads.
        switch (view.getId()) {
            case R.id.btn_sort:
                btnSort.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
                tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                tvChoose.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                tvPreMoney.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                // Toggles between newest and oldest follow-up time. Because isSortUp starts true,
                // the first tap sorts descending: two taps give follow_time desc, then follow_time
                // asc.
                if (isSortUp) {
                    isSortUp = false;
                    setRightImg(btnSort, R.mipmap.ic_down_triangle_select);
                    sort = "follow_time desc";
                } else {
                    isSortUp = true;
                    setRightImg(btnSort, R.mipmap.ic_up_triangle_select);
                    sort = "follow_time asc";
                }
                // Reloads with the new sort; the refresh listener sets pageNum back to 1 through
                // loadData.
                refresh.autoRefresh();
                break;
            case R.id.ll_all:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_qbkh", "客户_全部客户");
                tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
                tvChoose.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                btnSort.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                tvPreMoney.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                // The arrow is flipped before the pop opens, and the pop's dismiss listener sets
                // it back to down.
                if (isAllUp) {
                    isAllUp = false;
                    setRightImg(tvAll, R.mipmap.ic_up_arrow);
                } else {
                    isAllUp = true;
                    setRightImg(tvAll, R.mipmap.ic_down_arrow);
                }
                showAllDownPop(tvAll);
                break;
            case R.id.ll_sort:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_sort", "客户_排序");
                tvSort.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
                tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                tvChoose.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                tvPreMoney.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));

                if (isSortUp) {
                    isSortUp = false;
                    setRightImg(tvSort, R.mipmap.ic_up_arrow);
                } else {
                    isSortUp = true;
                    setRightImg(tvSort, R.mipmap.ic_down_arrow);
                }
                showSortDownPop(tvSort);
                break;
            case R.id.ll_choose:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_sx", "客户_筛选");
                tvChoose.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
                tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                btnSort.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                tvPreMoney.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));

                // The first tap fetches the options, and the presenter answers with setChooseData,
                // which opens the pop. Later taps open the cached pop.
                if (isFirstIn) {
                    mPresenter.getChooseData();
                } else {
                    showRightPop();
                }
                break;
            case R.id.ll_pre_money:
                tvPreMoney.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
                btnSort.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                tvChoose.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                if (isPreUp) {
                    isPreUp = false;
                    setRightImg(tvPreMoney, R.mipmap.ic_up_arrow);
                } else {
                    isPreUp = true;
                    setRightImg(tvPreMoney, R.mipmap.ic_down_arrow);
                }
                showPreMoneyPop();
                break;
            case R.id.fl_search:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_search", "客户_搜索");
                // The permission value goes along so the search screen can search within the same
                // scope.
                mPresenter.toSearchActivity(mCustomerPermission);
                break;
        }
    }

    private void showPreMoneyPop() {
        // Does nothing while the pop is already showing, so a second tap cannot stack windows.
        if (mPreMoney == null || !mPreMoney.isShowing()) {
            // the pop is rebuilt only while no expected-money filter is set
            if (TextUtils.isEmpty(customerBean.getExpectMoneyMax()) && TextUtils.isEmpty(customerBean.getExpectMoneyMin())) {
                // Refills the option list through the presenter before a new window is built. A
                // pop that is reopened while a money filter is set keeps its earlier window, with
                // its checks and typed bounds.
                mPresenter.setPreMoney(mPreMoneyData);

                mPreMoney = new CustomPopupWindow.Builder(this)
                        .setView(R.layout.pop_pre_money_pop)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                final GridView gridView = (GridView) view.findViewById(R.id.gv_choice);
                                Button cancel = (Button) view.findViewById(R.id.btn_cancel);
                                Button comfim = (Button) view.findViewById(R.id.btn_ok);
                                final EditText et_min = (EditText) view.findViewById(R.id.et_pre_min);
                                final EditText et_max = (EditText) view.findViewById(R.id.et_pre_max);

                                setEtMoney(et_min);
                                setEtMoney(et_max);

                                // The grid and the confirm and cancel buttons share mPreMoneyData
                                // through moneyAdpter, so a check made in the grid is the check
                                // that confirm reads.
                                moneyAdpter = new PreMoneyAdpter(mPreMoneyData, CustomerActivity.this);
                                gridView.setAdapter(moneyAdpter);
                                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // A preset option and typed bounds exclude each other:
                                        // picking a preset clears both fields and hides the
                                        // keyboard.
                                        et_max.setText("");
                                        et_min.setText("");
                                        InputMethodManager imm = (InputMethodManager) getSystemService(CustomerActivity.this.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                                        // A single choice that can be undone: the tapped option
                                        // flips and every other option is unchecked. For example,
                                        // tapping an option that is already checked leaves no
                                        // option checked.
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

                                // Moving focus into either bound field clears any checked preset.
                                setEitfocusChange(et_max);

                                setEitfocusChange(et_min);

                                // Tapping a field that already has focus raises no focus change,
                                // so a click listener also clears the preset.
                                setEditClickLisenler(et_max);

                                setEditClickLisenler(et_min);

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancel clears the preset, both fields and both bounds in
                                        // customerBean, then reloads without the money filter.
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
                                        // A checked preset wins over typed bounds: its value
                                        // becomes the minimum and the maximum is cleared.
                                        boolean tag = false;
                                        for (PreMoneyBean moneyBean : moneyAdpter.getData()) {
                                            if (moneyBean.isCheck()) {
                                                customerBean.setExpectMoneyMin(moneyBean.getValue());
                                                customerBean.setExpectMoneyMax("");
                                                tag = true;
                                                break;
                                            }
                                        }
                                        // With no preset checked, the typed fields decide. For
                                        // example, min 5 with max empty gives a minimum of 5 and
                                        // no maximum, while both empty clears the filter.
                                        if (!tag) {
                                            if (TextUtils.isEmpty(et_min.getText().toString().trim()) && TextUtils.isEmpty(et_max.getText().toString().trim())) {
                                                customerBean.setExpectMoneyMin("");
                                                customerBean.setExpectMoneyMax("");
                                            } else if (!TextUtils.isEmpty(et_min.getText().toString()) && !TextUtils.isEmpty(et_max.getText().toString())) {
                                                customerBean.setExpectMoneyMin(et_min.getText().toString().trim());
                                                customerBean.setExpectMoneyMax(et_max.getText().toString().trim());
                                            } else if (!TextUtils.isEmpty(et_min.getText().toString()) && TextUtils.isEmpty(et_max.getText().toString())) {
                                                customerBean.setExpectMoneyMin(et_min.getText().toString().trim());
                                                customerBean.setExpectMoneyMax("");
                                            } else if (TextUtils.isEmpty(et_min.getText().toString()) && !TextUtils.isEmpty(et_max.getText().toString())) {
                                                customerBean.setExpectMoneyMin("");
                                                customerBean.setExpectMoneyMax(et_max.getText().toString().trim());
                                            }
                                        }

                                        // The list reloads on every confirm, even when the bounds
                                        // did not change.
                                        refresh.autoRefresh();
                                        mPreMoney.dismiss();
                                    }
                                });


                                View bgView = view.findViewById(R.id.bg_view);
                                // The pop's own background area closes it, on top of the
                                // outside-touch dismissal.
                                bgView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mPreMoney != null) {
                                            mPreMoney.dismiss();
                                        }
                                    }
                                });
                            }

                        })
                        .setOutsideTouchable(true)
                        .create();
            }
            // Set on every show, so the arrow returns to its down state however the pop closes: by
            // button, by background tap or by outside touch.
            mPreMoney.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isPreUp = true;
                    setRightImg(tvPreMoney, R.mipmap.ic_down_arrow);
                }
            });

            //处理解决Android 7.0上PopupWindow的显示问题
            if (Build.VERSION.SDK_INT != 24) {
                mPreMoney.showAsDropDown(tvPreMoney);
            } else {
                // On API 24 the pop is placed at the anchor's screen coordinates instead. For
                // example, an anchor at x 0, y 300 with height 120 puts the pop's top-left corner
                // at 0, 420, just under the label.
                int[] location = new int[2];
                tvPreMoney.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                mPreMoney.showAtLocation(tvPreMoney, Gravity.NO_GRAVITY, x, y + tvPreMoney.getHeight());
            }
        }
    }

    /**
     * Tapping a bound field drops any checked preset, so the typed value is what confirm uses.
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
        // The field's focus is read once, at setup time. Later focus changes that differ from it
        // clear the preset: for a field that starts without focus, gaining focus clears the preset
        // and losing it does nothing.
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

    private void setRightImg(TextView rb, @DrawableRes int id) {
        Drawable drawable = ContextCompat.getDrawable(this, id);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first; without them the arrow would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rb.setCompoundDrawables(null, null, drawable, null);

    }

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
                // Keeps at most two decimals. For example, 12.345 splits into 12 and 345, is
                // rewritten as 12.34, and the cursor moves to the end. The rewrite fires this
                // watcher again, but two decimals pass unchanged, so it stops there. An entry
                // ending in a dot gives a single part after split and is left alone.
                String[] arr = s.toString().trim().split("\\.");
                if (arr.length > 1) {
                    String decimal = arr[1];
                    if (decimal.length() > 2) {
                        String d = decimal.substring(0, 2);
                        String content = arr[0] + "." + d;
                        etMoney.setText(content);
                        etMoney.setSelection(content.length());

                    }
                }
            }
        });
    }

    @Override
    public void refreshData(CustomerList customerList, boolean isRefresh) {
        // A first-page result replaces the list, stores the page count and updates the header. A
        // load-more result is appended instead.
        if (isRefresh) {
            dismissLoading();
            mLoading.setStatus(0);
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
            }
            // From the first result on, an empty list shows the empty view.
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(customerList.getList());
            totalPage = customerList.getTotalPage();
            // API 24 and up use the flag overload of Html.fromHtml; older versions only have the
            // single-argument form. The total is wrapped in a colored font tag inside the count
            // sentence.
            if (Build.VERSION.SDK_INT >= 24) {
                tvListCount.setText(Html.fromHtml("共<font color='#fb4a46'>" + customerList.getTotalCustomer() + "</font>条客户数据", Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvListCount.setText(Html.fromHtml("共<font color='#fb4a46'>" + customerList.getTotalCustomer() + "</font>条客户数据"));
            }
            // If the first page does not fill the screen, load-more is turned off so it does not
            // fire at once.
            mAdapter.disableLoadMoreIfNotFullPage();


        } else {
            // Closes the load-more footer before the new rows are appended.
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }
            mAdapter.addData(customerList.getList());
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Clears whichever progress state was active: the pull indicator, or the load-more footer
        // with pageNum stepped back.
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        if (mAdapter.isLoading()) {
            pageNum--;
            mAdapter.loadMoreFail();
        }
        showToast(errorMsg);
        dismissLoading();

        // The error layout is used only when there is nothing to show; with rows on screen, the
        // toast alone reports the failure. noNetwork gets status 3 and every other code gets
        // status 2.
        if (mAdapter.getData().size()==0) {

            switch (errorCode) {
                case "timeOut":
                    mLoading.setStatus(2);
                    break;

                case "error":
                    mLoading.setStatus(2);
                    break;

                case "noNetwork":
                    mLoading.setStatus(3);
                    break;
                case "syntaxError":
                    mLoading.setStatus(2);
                    break;

                default:
                    mLoading.setStatus(2);
                    break;
            }
        }
    }

    private void initTitleChecked() {
        // Needs a non-empty title list, because get(0) throws otherwise. Selects the first title
        // and makes it the current one for search and content clicks.
        mChooseTitleList.get(0).setChecked(true);
        currentType = mChooseTitleList.get(0).getName();
    }

    @Override
    public void setChooseData(CustomerChoose chooseData) {
        // Once options have arrived, later filter taps open the pop directly instead of fetching
        // again.
        isFirstIn = false;
        mChooseTitleList.clear();
        mChooseTitleList.addAll(chooseData.getList());
        initTitleChecked();
        mChooseContentList.clear();
        // The first title's children are shown, which matches initTitleChecked selecting that
        // title.
        mChooseContentList.addAll(mChooseTitleList.get(0).getChild());

        // The two adapters are assigned only inside the pop's view callback, so they are notified
        // after showRightPop has built the pop.
        showRightPop();
        mChooseTitleAdapter.notifyDataSetChanged();
        mChooseContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void resetChooseData(CustomerChoose chooseData) {
        // Reloads the titles and then re-applies the remembered choices by name. Under each title
        // named in the snapshot, only the child whose name matches the remembered one stays
        // checked. For example, a snapshot of (Area, East) checks East under Area and unchecks its
        // siblings.
        isFirstIn = false;
        mChooseTitleList.clear();
        mChooseTitleList.addAll(chooseData.getList());
        for (int i = 0; i < mChooseTitleList.size(); i++) {
            for (int j = 0; j < mLastChooseTitle.size(); j++) {
                if (mChooseTitleList.get(i).getName().equals(mLastChooseTitle.get(j))) {
                    for (int k = 0; k < mChooseTitleList.get(i).getChild().size(); k++) {
                        if (mChooseTitleList.get(i).getChild().get(k).getName().equals(mLastChoosePosition.get(j))) {
                            mChooseTitleList.get(i).getChild().get(k).setChecked(true);
                        } else {
                            mChooseTitleList.get(i).getChild().get(k).setChecked(false);
                        }
                    }
                }
            }
        }


        // The first title is selected again, so the pop reopens on it. Unlike setChooseData, this
        // does not open the pop.
        initTitleChecked();
        mChooseContentList.clear();
        mChooseContentList.addAll(mChooseTitleList.get(0).getChild());
        mChooseTitleAdapter.notifyDataSetChanged();
        mChooseContentAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(MsgEvent msg) {
        // The local type shadows the field of the same name, so the list category is not touched
        // here.
        int request = msg.getRequest();
        int type = msg.getType();
        // Type 104 only reloads the list with the current filters.
        if (request == 1 && type == 104) {
            refresh.autoRefresh();
        }
        if (request == 1 && type == 108) {

            // Type 108 carries the edited title list. Each remembered title found in it adds one
            // to matchCount. For example, remembered titles Area and Company with only Area
            // present give 1 < 2, so all filters are dropped; if both are present, the options are
            // fetched again through the presenter.
            List<DefineList.ChoseListBean> data = (List<DefineList.ChoseListBean>) msg.getData();
            int matchCount = 0;
            for (int i = 0; i < mLastChooseTitle.size(); i++) {
                for (int j = 0; j < data.size(); j++) {
                    if (mLastChooseTitle.get(i).equals(data.get(j).getName())) {
                        matchCount++;
                    }
                }
            }
            if (matchCount < mLastChooseTitle.size()) {
                // isFirstIn makes the next filter tap fetch fresh options, and the request beans
                // are replaced so no old criteria are sent.
                isFirstIn = true;
                customerBean = new CustomerListRequest.CustomerBean();
                actionBean = new CustomerListRequest.ActionBean();
                pageNum = 1;
                refresh.autoRefresh();

            } else {
                mPresenter.reGetChooseData();
            }
        }


    }


    //显示上面下拉列表
    public void showAllDownPop(View view) {
        // Built once and reused, so the adapter and its list keep their checked state between
        // openings. A tap while the pop is showing does nothing.
        if (mPopAll == null || !mPopAll.isShowing()) {
            if (mPopAll == null) {
                mPopAll = new CustomPopupWindow.Builder(this)
                        .setView(R.layout.pop_sort_customer)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                RecyclerView rvPop = (RecyclerView) view.findViewById(R.id.rv_pop);
                                rvPop.setLayoutManager(new LinearLayoutManager(CustomerActivity.this));

                                final PopupDownAdapter popAdapter = new PopupDownAdapter(R.layout.item_popup_menu, mPopAllData);
                                rvPop.setAdapter(popAdapter);
                                popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        String name = mPopAllData.get(position).getName();
                                        // The presenter receives the picked name for its own event
                                        // handling before the checks change.
                                        mPresenter.popAllEventClick(name);
                                        // Single selection: only the tapped item stays checked.
                                        for (int i = 0; i < mPopAllData.size(); i++) {
                                            if (i == position) {
                                                mPopAllData.get(i).setChecked(true);
                                            } else {
                                                mPopAllData.get(i).setChecked(false);
                                            }
                                        }
                                        popAdapter.notifyDataSetChanged();
                                        // Two long item names get shorter label strings; any other
                                        // name is shown as it is.
                                        String s1 = "我协作的客户";
                                        String s2 = "超过七天没跟进的客户";
                                        if (s1.equals(mPopAllData.get(position).getName())) {
                                            tvAll.setText(R.string.I_collaborate);
                                        } else if (s2.equals(mPopAllData.get(position).getName())) {
                                            tvAll.setText(R.string.over_seven_days);
                                        } else {
                                            tvAll.setText(mPopAllData.get(position).getName());
                                        }
                                        if (mPopAll != null) {
                                            mPopAll.dismiss();
                                        }
                                        // The picked item's type becomes the list category, and
                                        // the list reloads from page 1.
                                        type = mPopAllData.get(position).getType();
                                        pageNum = 1;
                                        refresh.autoRefresh();
                                    }
                                });

                                View bgView = view.findViewById(R.id.bg_view);
                                bgView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mPopAll != null) {
                                            mPopAll.dismiss();
                                        }
                                    }
                                });
                            }

                        })
                        .setOutsideTouchable(true)
                        .create();
            }
            mPopAll.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isAllUp = true;
                    setRightImg(tvAll, R.mipmap.ic_down_arrow);
                }
            });

            if (Build.VERSION.SDK_INT != 24) {
                mPopAll.showAsDropDown(tvAll);
            } else {
                int[] location = new int[2];
                tvAll.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                mPopAll.showAtLocation(tvAll, Gravity.NO_GRAVITY, x, y + tvAll.getHeight());
            }
        }
    }


    //显示上面下拉列表
    public void showSortDownPop(View view) {
        // Same lazy, reused build as the all-customers pop, but it drives the sort key instead of
        // the category.
        if (mPopSort == null || !mPopSort.isShowing()) {
            if (mPopSort == null) {
                mPopSort = new CustomPopupWindow.Builder(this)
                        .setView(R.layout.pop_sort_customer)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                RecyclerView rvPop = (RecyclerView) view.findViewById(R.id.rv_pop);
                                rvPop.setLayoutManager(new LinearLayoutManager(CustomerActivity.this));

                                final PopupDownAdapter popAdapter = new PopupDownAdapter(R.layout.item_popup_menu, mPopData);
                                rvPop.setAdapter(popAdapter);
                                popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        String name = mPopData.get(position).getName();
                                        mPresenter.popSortEventClick(name);
                                        for (int i = 0; i < mPopData.size(); i++) {
                                            if (i == position) {
                                                mPopData.get(i).setChecked(true);
                                            } else {
                                                mPopData.get(i).setChecked(false);
                                            }
                                        }
                                        popAdapter.notifyDataSetChanged();
                                        String s1 = "实际跟进时间倒序";
                                        String s2 = "预计成交金额";
                                        // Two names get their own labels; every other choice shows
                                        // the generic sort label.
                                        if (s1.equals(mPopData.get(position).getName())) {
                                            tvSort.setText(R.string.follow_time);
                                        } else if (s2.equals(mPopData.get(position).getName())) {
                                            tvSort.setText(R.string.predict_deal);
                                        } else {
                                            tvSort.setText(R.string.sort);
                                        }

                                        if (mPopSort != null) {
                                            mPopSort.dismiss();
                                        }
                                        // The picked item's type becomes the sort key sent with
                                        // each request. This replaces any value the btn_sort
                                        // toggle set.
                                        sort = mPopData.get(position).getType();
                                        pageNum = 1;
                                        refresh.autoRefresh();
                                    }
                                });

                                View bgView = view.findViewById(R.id.bg_view);
                                bgView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mPopSort != null) {
                                            mPopSort.dismiss();
                                        }
                                    }
                                });
                            }

                        })
                        .setOutsideTouchable(true)
                        .create();
            }
            mPopSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isSortUp = true;
                    setRightImg(tvSort, R.mipmap.ic_down_arrow);
                }
            });

            if (Build.VERSION.SDK_INT != 24) {
                mPopSort.showAsDropDown(tvSort);
            } else {
                int[] location = new int[2];
                tvSort.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                mPopSort.showAtLocation(tvSort, Gravity.NO_GRAVITY, x, y + tvSort.getHeight());
            }
        }
    }


    /**
     * 显示右边侧拉
     */
    public void showRightPop() {

        // The pop and its two adapters are built once. The adapters wrap mChooseTitleList and
        // mChooseContentList, so later code changes those lists in place and then notifies.
        if (mPopChoose == null || !mPopChoose.isShowing()) {
            if (mPopChoose == null) {
                mPopChoose = new CustomPopupWindow.Builder(this)
                        .setView(R.layout.pop_choose_customer)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .setAnimationStyle(R.style.AnimToLeft)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {


                                //标题：归属部门 分支配置等
                                RecyclerView rvTitle = (RecyclerView) view.findViewById(R.id.rv_title);
                                rvTitle.setLayoutManager(new LinearLayoutManager(CustomerActivity.this));

                                mChooseTitleAdapter = new PopupDownTitleAdapter(R.layout.item_customer_all_choose_title, mChooseTitleList);
                                rvTitle.setAdapter(mChooseTitleAdapter);

                                final LinearLayout llSearch = (LinearLayout) view.findViewById(R.id.ll_search);

                                // The search bar starts hidden; a title click shows it only for
                                // the four searchable titles.
                                llSearch.setVisibility(View.GONE);
                                final ClearEditText etSearch = (ClearEditText) view.findViewById(R.id.et_search);

                                //RecyclerView item
                                RecyclerView rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
                                rvContent.setLayoutManager(new LinearLayoutManager(mContext));
                                mChooseContentAdapter = new CustomerChooseAdapter(R.layout.item_popup_menu, mChooseContentList);
                                rvContent.setAdapter(mChooseContentAdapter);
                                //标题 recyclerViewClick
                                mChooseTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Shows the tapped title's children first. For a
                                        // searchable title with a stored search word, the stored
                                        // hits replace them.
                                        mChooseContentList.clear();
                                        mChooseContentList.addAll(mChooseTitleList.get(position).getChild());
                                        String name = mChooseTitleList.get(position).getName();
                                        mPresenter.popChooseEventClick(name);
                                        for (int i = 0; i < mChooseTitleList.size(); i++) {
                                            if (i == position) {
                                                mChooseTitleList.get(i).setChecked(true);
                                                currentType = mChooseTitleList.get(i).getName();
                                                // currentType is set before etSearch.setText because
                                                // setText fires the search watcher below, which
                                                // filters the children of currentType.
                                                if (getString(R.string.belong_department).equals(mChooseTitleList.get(i).getName())) {
                                                    llSearch.setVisibility(View.VISIBLE);
                                                    etSearch.setText(searchDepartment);
                                                    if (!TextUtils.isEmpty(searchDepartment)) {
                                                        mChooseContentList.clear();
                                                        mChooseContentList.addAll(mDepartmentList);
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

                                //内容 recyclerViewClick
                                mChooseContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                        // The presenter updates the check marks in both lists for
                                        // the current title; the adapters are then refreshed to
                                        // show them.
                                        mPresenter.selectContent(mChooseContentList, mChooseTitleList, currentType, position);

                                        mChooseContentAdapter.notifyDataSetChanged();
                                        mChooseTitleAdapter.notifyDataSetChanged();


                                    }
                                });


                                View btnSet = view.findViewById(R.id.btn_set);
                                btnSet.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_setup", "客户_筛选_设置");
                                        // Dismissing without confirm restores the snapshot before
                                        // the filter-definition screen opens.
                                        if (mPopChoose != null) {
                                            mPopChoose.dismiss();
                                        }
                                        AppManager.jump(DefineActivity.class, "type", "0");
                                    }
                                });

                                // The search box rejects what EmoJiFilter filters out before the
                                // watcher sees the text.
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
                                        // The word is stored for whichever searchable title is
                                        // current. Then all four hit lists are cleared and only
                                        // the current title's hits are rebuilt.
                                        String searchWord = s.toString().trim();
                                        if (getString(R.string.child_company).equals(currentType)) {
                                            searchChildCompany = searchWord;
                                        } else if (getString(R.string.area).equals(currentType)) {
                                            searchArea = searchWord;
                                        } else if (getString(R.string.belong_department).equals(currentType)) {
                                            searchDepartment = searchWord;
                                        } else if (getString(R.string.responsible_person).equals(currentType)) {
                                            searchDutyPerson = searchWord;
                                        }
                                        mChooseContentList.clear();
                                        mChildCompanyList.clear();
                                        mAreaList.clear();
                                        mDepartmentList.clear();
                                        mDutyPersonList.clear();
                                        // An empty word restores that title's full children.
                                        // Otherwise only children whose name contains the word are
                                        // kept: for example, the word East keeps East Side and
                                        // drops West.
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
                                                            } else if (getString(R.string.belong_department).equals(currentType)) {
                                                                mDepartmentList.add(mChooseTitleList.get(i).getChild().get(j));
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
                                View btnSure = view.findViewById(R.id.btn_sure);
                                btnSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_done", "客户_筛选_确定");
                                        //点击确定之后 设置请求筛选数据的条件
                                        mPresenter.setRequestChooseData(customerBean, actionBean, mChooseTitleList);
                                        pageNum = 1;
                                        // Must be set before dismiss, because the dismiss listener
                                        // reads it to skip restoring the snapshot.
                                        isClickSure = true;
                                        refresh.autoRefresh();

                                        if (mPopChoose != null) {
                                            mPopChoose.dismiss();
                                        }
                                    }
                                });

                            }
                        })
                        .setOutsideTouchable(true)
                        .create();
            }


            // dim the activity while the filter pop is shown
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);

            // Re-attached on each opening. It always restores full opacity, and it rolls the
            // selection back when confirm was not pressed.
            mPopChoose.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getWindow().setAttributes(lp);
                    if (!isClickSure) {
                        recover();
                    }
                }
            });


            // Cleared on each opening, so only a confirm made during this showing keeps its
            // changes.
            isClickSure = false;

            // Takes the snapshot that recover rolls back to.
            rememberChoose();

            // Shown at the end edge of the root layout with no offset, animated with the
            // AnimToLeft style.
            mPopChoose.showAtLocation(llRoot, Gravity.END, 0, 0);
        }
    }


    /**
     * Records each checked child as a pair of title name and child name. The unlimited entry is
     * skipped, so an unlimited choice restores as no choice.
     */
    private void rememberChoose() {
        mLastChooseTitle.clear();
        mLastChoosePosition.clear();
        for (int i = 0; i < mChooseTitleList.size(); i++) {
            for (int j = 0; j < mChooseTitleList.get(i).getChild().size(); j++) {
                if (mChooseTitleList.get(i).getChild().get(j).isChecked()) {
                    if (!getString(R.string.unlimited).equals(mChooseTitleList.get(i).getChild().get(j).getName())) {
                        mLastChooseTitle.add(mChooseTitleList.get(i).getName());
                        mLastChoosePosition.add(mChooseTitleList.get(i).getChild().get(j).getName());
                    }

                }
            }
        }
    }

    private void recover() {

        // With an empty snapshot, every child is unchecked and every title's child-selected mark
        // is cleared.
        if (mLastChooseTitle.isEmpty()) {
            for (int i = 0; i < mChooseTitleList.size(); i++) {
                mChooseTitleList.get(i).setChildSelected(false);
                List<CustomerChoose.ListBean.ChildBean> child = mChooseTitleList.get(i).getChild();
                for (int j = 0; j < child.size(); j++) {
                    child.get(j).setChecked(false);
                }
            }
        } else {
            // Otherwise each remembered pair re-checks exactly its own child under its title, and
            // titles absent from the snapshot are fully cleared. A title that is in the snapshot
            // but does not match the current pair is left alone here and is handled on its own
            // pair's pass.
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
                    } else if (!mLastChooseTitle.contains(listBean.getName())) {
                        listBean.setChildSelected(false);
                        for (int k = 0; k < child.size(); k++) {
                            child.get(k).setChecked(false);
                        }
                    }
                }
            }
        }

        // Both adapters are refreshed, because the title marks and the shown children may both
        // have changed.
        mChooseTitleAdapter.notifyDataSetChanged();
        mChooseContentAdapter.notifyDataSetChanged();

    }


}
