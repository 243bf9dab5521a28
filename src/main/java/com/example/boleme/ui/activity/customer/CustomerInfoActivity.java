/*
 * Shows a paged, pull-to-refresh list of sales leads and lets the user filter, sort, grab or
 * convert them. Every list request goes through the presenter's refresh call with the current
 * type, industry, area, source, sort and page fields. Answers come back through the view callbacks
 * refreshData, onError, setChooseData, onPoolResult and robResult. The pool dropdown and the
 * filter side panel are built lazily, after the presenter has delivered their options, and
 * afterwards only reshown; their selections rewrite the shared filter fields and then call
 * autoRefresh, which reloads from page one. A successful grab, or an EventBus MsgEvent with
 * request 1 and type 105, also reloads the list.
 */
package com.example.boleme.ui.activity.customer;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerChoose;
import com.example.boleme.model.customer.CustomerInfo;
import com.example.boleme.model.customer.PopInfoList;
import com.example.boleme.model.customer.PopMenuItem;
import com.example.boleme.presenter.customer.CustomerInfoContract;
import com.example.boleme.presenter.customer.CustomerInfoPresenterImpl;
import com.example.boleme.ui.adapter.customer.CustomerChooseAdapter;
import com.example.boleme.ui.adapter.customer.CustomerInfoAdapter;
import com.example.boleme.ui.adapter.customer.PopupDownAdapter;
import com.example.boleme.ui.adapter.customer.PopupDownTitleAdapter;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.ui.widget.SimpleItemDecoration;
import com.example.boleme.utils.AppManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Describe:线索
 */

public class CustomerInfoActivity extends BaseActivity<CustomerInfoPresenterImpl> implements CustomerInfoContract.CustomerInfoView {

    @BindView(R.id.rv_customer_info)
    RecyclerView rvCustomerInfo;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_loading)
    LoadingLayout mLoading;

    /**
     * Main list adapter; refreshData replaces or appends its data, and the item, child and
     * load-more listeners read leads back from getData() by position.
     */
    private CustomerInfoAdapter mAdapter;
    /**
     * Adapters of the two popups; each is created only inside its popup's view callback, so they
     * stay null until showAllDownPop or showRightPop has built that popup once.
     */
    private PopupDownTitleAdapter mTitleAdapter;
    private CustomerChooseAdapter mContentAdapter;
    private PopupDownAdapter mPopAdapter;
    /**
     * Options for the pool dropdown, filled by onPoolResult; this same list object is handed to
     * mPopAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<PopMenuItem> mPopData;
    /**
     * Filter groups, and the children of the currently opened group; mContentList holds references
     * to the group's own child objects, so checking a child there also marks it inside its group.
     */
    private List<CustomerChoose.ListBean> mTitleList = new ArrayList<>();
    private List<CustomerChoose.ListBean.ChildBean> mContentList = new ArrayList<>();

    /**
     * Page bookkeeping: pageNum is the last page actually loaded and only grows in refreshData,
     * while totalPage is taken from the server on every full refresh.
     */
    private int totalPage = 0;
    private int pageNum = 1;

    private int pageSize = 10;
    /**
     * Query parameters sent with every request; sort, industry, source and area start null and are
     * set by the sort toggle and the filter panel, type by the pool dropdown.
     */
    private String sort = null;
    private String type = "0";
    private String industry = null;
    private String source = null;
    private String area = null;
    /**
     * Copied from info.getDetail() on each full refresh; 0 makes item clicks on leads outside type
     * "2" show a toast instead of opening the detail.
     */
    private int isToDetail;
    /**
     * Arrow state of the pool tab; the dismiss listener resets it to true, so every opening flips
     * it to false.
     */
    private boolean isAllUp = true;
    /**
     * Direction for the next tap on the create-time tab: true means the next tap sorts descending.
     */
    private boolean isCreateTimeUp = true;
    /**
     * Lazy-load flags: while true, tapping the tab asks the presenter for options; the matching
     * result callback clears the flag so later taps just reopen the popup.
     */
    private boolean isFirstIn = true;
    private boolean isFirstGetChoose = true;
    /**
     * Both popups are created once and reused; each is shown only when not already showing.
     */
    private CustomPopupWindow popupWindow;
    private CustomPopupWindow popChoose;
    /**
     * Count label inside the list header, written by refreshData.
     */
    private TextView tvListCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_info;
    }

    @Override
    protected CustomerInfoPresenterImpl createPresenter() {
        // The presenter is given this activity as its view, so its results arrive through the
        // CustomerInfoView callbacks below.
        return new CustomerInfoPresenterImpl(this);
    }

    @Override
    protected void init() {

        setTitle("线索", true);

        setTitleRightBtn("查重", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.jump(CheckRepeatActivity.class);
            }
        });

        mLoading.setStatus(0);
        // Reload from the loading layout shows the progress indicator again and restarts from page
        // one.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading();
                loadData();
            }
        });

        mPopData = new ArrayList<>();

        // Registration lets onEvent receive MsgEvent posts from other screens.
        EventBus.getDefault().register(this);

        // Pull-to-refresh always reloads from page one; paging is done by the adapter's load-more
        // listener instead, which is why the layout's own load-more is switched off.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        refresh.setEnableLoadmore(false);
        // setAdapter must run before autoRefresh so the adapter and header label exist when
        // refreshData first arrives.
        setAdapter();
        // autoRefresh starts the refresh animation and fires the listener above, which makes the
        // first loadData call.
        refresh.autoRefresh();
    }

    /**
     * Resets to page one and asks for a full reload with isRefresh true, which refreshData answers
     * by replacing the whole list, dropping any pages appended earlier.
     */
    private void loadData() {
        pageNum = 1;
        mPresenter.refresh(true, industry, area, source,
                type, String.valueOf(pageSize), String.valueOf(pageNum), sort);

    }

    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvCustomerInfo.setLayoutManager(manager);
        mAdapter = new CustomerInfoAdapter(R.layout.item_customer_info_list);
        rvCustomerInfo.setAdapter(mAdapter);
        rvCustomerInfo.addItemDecoration(new SimpleItemDecoration(this));

        addHeaderView();

        // The empty view is attached now but kept off until the first response, so an empty list
        // shows nothing while the first load is still running.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.isUseEmpty(false);

        // Asks for pageNum + 1 without moving pageNum; it only advances when refreshData receives
        // that page, so a failed load retries the same page. Example: pageNum 2 and totalPage 3
        // request page 3, success sets pageNum to 3, and the next trigger finds 3 < 3 false and
        // ends loading.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (pageNum < totalPage) {
                    mPresenter.refresh(false, industry, area, source,
                            type, String.valueOf(pageSize), String.valueOf(pageNum + 1), sort);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvCustomerInfo);

        // Child clicks act on the lead's state string: "抢" asks to confirm a grab, "转" asks the
        // presenter for the lead detail, and any other state does nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getData().get(position).getState().equals("抢")) {
                    showRobDialog(position);
                } else if (mAdapter.getData().get(position).getState().equals("转")) {
                    mPresenter.getInfoDetail(String.valueOf(mAdapter.getData().get(position).getCustomerId()));
                }
            }
        });

        // Leads of type "2" open the customer detail; others open the lead detail with its id and
        // state, unless the last full refresh reported no detail access.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //已转客户
                if (type.equals("2")) {
                    AppManager.jump(CustomerDetailActivity.class, "customerId",
                            String.valueOf(mAdapter.getData().get(position).getCustomerId()));
                } else {
                    if (isToDetail == 0) {
                        showToast("没有权限");
                    } else {
                        Map<String, Serializable> map = new ArrayMap<>();
                        map.put("customerId", String.valueOf(mAdapter.getData().get(position).getCustomerId()));
                        map.put("state", mAdapter.getData().get(position).getState());
                        AppManager.jump(InfoDetailActivity.class, map);
                    }
                }
            }
        });
    }

    /**
     * After confirmation asks the presenter to grab the lead at this adapter position; the outcome
     * arrives in robResult.
     */
    private void showRobDialog(int position) {
        new CustomDialog.Builder(this)
                .setTitle(getString(R.string.hint))
                .setMessage("确定要抢该线索？")
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.robCustomerInfo(String.valueOf(mAdapter.getData().get(position).getCustomerId()));
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancel)).create().show();
    }

    /**
     * The header shows the total count; tvListCount is kept so refreshData can update it without
     * inflating the header again.
     */
    private void addHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_count_header, null);
        tvListCount = (TextView) view.findViewById(R.id.tv_num);
        mAdapter.addHeaderView(view);
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData(CustomerInfo info, boolean isRefresh) {
        // A full refresh replaces the data, stops the refresh animation, turns the empty view on
        // and saves totalPage and the access flag; disableLoadMoreIfNotFullPage keeps load-more
        // from firing when the first page does not fill the screen.
        if (isRefresh) {

            dismissLoading();
            mLoading.setStatus(0);
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
            }
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(info.getList());

            // Only the total count sits inside the font tag, so Html.fromHtml colors just the
            // number.
            tvListCount.setText(Html.fromHtml("共<font color='#fb4a46'>" + info.getTotalClew() + "</font>条客户数据"));

            totalPage = info.getTotalPage();
            isToDetail = info.getDetail();
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // Appending a page: only here does pageNum advance, matching the page number the
            // load-more listener asked for.
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }
            pageNum += 1;
            mAdapter.addData(info.getList());
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Stops whichever request was pending: the refresh animation, or a load-more, which is
        // marked failed so it can be retried.
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
        showToast(errorMsg);
        dismissLoading();
        // The status only changes when nothing is listed, so rows already shown stay visible after
        // a failed refresh or page; "noNetwork" gets status 3 and every other code status 2.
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

    /**
     * Called with the filter options on the first tap of the filter tab; it resets the create-time
     * arrow to unselected, builds and shows the panel, then fills the lists in place.
     */
    @Override
    public void setChooseData(CustomerChoose chooseData) {
        isFirstGetChoose = false;
        isCreateTimeUp = true;
        setRightImg(tvCreateTime, R.mipmap.ic_triangle_unselect);

        // showRightPop builds the panel, and with it the two adapters notified at the end, before
        // the lists are filled.
        showRightPop();
        mTitleList.clear();
        mTitleList.addAll(chooseData.getList());
        // Preselects the first child of every group and opens the first group, so the data needs
        // at least one group and each group at least one child, otherwise get(0) throws.
        for (int i = 0; i < mTitleList.size(); i++) {
            mTitleList.get(i).getChild().get(0).setChecked(true);
        }
        mTitleList.get(0).setChecked(true);
        mContentList.clear();
        mContentList.addAll(mTitleList.get(0).getChild());
        mTitleAdapter.notifyDataSetChanged();
        mContentAdapter.notifyDataSetChanged();
    }

    /**
     * First pool answer: the options replace mPopData in place and the first one is checked, so
     * the list must not be empty; prepareShowPool builds the dropdown, creating mPopAdapter,
     * before it is notified.
     */
    @Override
    public void onPoolResult(PopInfoList list) {
        isFirstIn = false;
        mPopData.clear();
        mPopData.addAll(list.getList());
        mPopData.get(0).setChecked(true);

        prepareShowPool();
        mPopAdapter.notifyDataSetChanged();
    }

    /**
     * A grab answer is always toasted; only code "000" reloads the list.
     */
    @Override
    public void robResult(BaseEntity entity) {
        showToast(entity.getMsg());
        if (entity.getCode().equals("000")) {
            refresh.autoRefresh();
        }
    }

    /**
     * Reloads the list when another screen posts a MsgEvent with request 1 and type 105; any other
     * event is ignored.
     */
    @Subscribe
    public void onEvent(MsgEvent msg) {
        if (msg.getRequest() == 1) {
            if (msg.getType() == 105) {
                refresh.autoRefresh();
            }
        }
    }

    @OnClick({R.id.fl_search, R.id.ll_all, R.id.ll_choose, R.id.ll_create_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_search:
                AppManager.jump(CustomerSearchActivity.class, "tag", 3);
                break;

            // Pool options are fetched once; onPoolResult then opens the dropdown, and later taps
            // open it directly.
            case R.id.ll_all:
                if (isFirstIn) {
                    mPresenter.getInfoPool();
                } else {
                    prepareShowPool();
                }
                break;

            // Highlights the filter tab; its options are fetched once by getChoose, whose result
            // opens the panel.
            case R.id.ll_choose:
                tvChoose.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
                tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
                tvCreateTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
                if (isFirstGetChoose) {
                    mPresenter.getChoose();
                } else {
                    showRightPop();
                }
                break;

            // Each tap flips the sort and reloads from page one; since isCreateTimeUp starts true,
            // the first tap sorts by create time descending, the next ascending.
            case R.id.ll_create_time:
                tvCreateTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
                tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                tvChoose.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                if (isCreateTimeUp) {
                    isCreateTimeUp = false;
                    setRightImg(tvCreateTime, R.mipmap.ic_down_triangle_select);
                    sort = "create_clew_time  desc";
                } else {
                    isCreateTimeUp = true;
                    setRightImg(tvCreateTime, R.mipmap.ic_up_triangle_select);
                    sort = "create_clew_time asc";
                }
                refresh.autoRefresh();
                break;
        }
    }

    /**
     * Highlights the pool tab, flips its arrow, shows the dropdown and clears the create-time
     * arrow, while the sort field keeps its value.
     */
    private void prepareShowPool() {
        tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
        tvChoose.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
        tvCreateTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
        if (isAllUp) {
            isAllUp = false;
            setRightImg(tvAll, R.mipmap.ic_up_arrow);
        } else {
            isAllUp = true;
            setRightImg(tvAll, R.mipmap.ic_down_arrow);
        }

        showAllDownPop(tvAll);

        isCreateTimeUp = true;
        setRightImg(tvCreateTime, R.mipmap.ic_triangle_unselect);
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first; without them the icon has empty bounds and does not appear.
     */
    private void setRightImg(TextView rb, @DrawableRes int id) {
        Drawable drawable = ContextCompat.getDrawable(mContext, id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rb.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Builds the pool dropdown on the first call and reuses it afterwards; a call while it is
     * showing does nothing.
     */
    public void showAllDownPop(View view) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            if (popupWindow == null) {
                popupWindow = new CustomPopupWindow.Builder(this)
                        .setView(R.layout.pop_sort_customer)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                RecyclerView rvPop = (RecyclerView) view.findViewById(R.id.rv_pop);
                                rvPop.setLayoutManager(new LinearLayoutManager(CustomerInfoActivity.this));
                                mPopAdapter = new PopupDownAdapter(R.layout.item_popup_menu, mPopData);
                                rvPop.setAdapter(mPopAdapter);
                                mPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Single choice: only the tapped option stays checked.
                                        for (int i = 0; i < mPopData.size(); i++) {
                                            if (i == position) {
                                                mPopData.get(i).setChecked(true);
                                            } else {
                                                mPopData.get(i).setChecked(false);
                                            }
                                        }
                                        mPopAdapter.notifyDataSetChanged();

                                        // Two option names get fixed tab labels; every other
                                        // option shows its own name.
                                        if (mPopData.get(position).getName().equals("已转客户的线索")) {
                                            tvAll.setText("已转客户");
                                        } else if (mPopData.get(position).getName().equals("下属的线索")) {
                                            tvAll.setText("下属的线索");
                                        } else {
                                            tvAll.setText(mPopData.get(position).getName());
                                        }
                                        if (popupWindow != null) {
                                            popupWindow.dismiss();
                                        }

                                        // The chosen option's type becomes the request type, and
                                        // autoRefresh reloads from page one through loadData.
                                        type = mPopData.get(position).getType();
                                        pageNum = 1;
                                        refresh.autoRefresh();
                                    }
                                });

                                // Tapping the background view closes the dropdown without changing
                                // the current choice.
                                View bgView = view.findViewById(R.id.bg_view);
                                bgView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (popupWindow != null) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                });
                            }
                        })
                        .setOutsideTouchable(true)
                        .create();
            }

            // Set on every show; dismissing by any path resets isAllUp to true and the arrow to
            // down, so the next prepareShowPool flips it up again.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isAllUp = true;
                    CustomerInfoActivity.this.setRightImg(tvAll, R.mipmap.ic_down_arrow);
                }
            });
            // On API level 24 the popup is placed by hand at tvAll's screen position plus its
            // height, just below it; other levels use showAsDropDown.
            if (Build.VERSION.SDK_INT != 24) {
                popupWindow.showAsDropDown(tvAll);
            } else {
                int[] location = new int[2];
                tvAll.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                popupWindow.showAtLocation(tvAll, Gravity.NO_GRAVITY, x, y + tvAll.getHeight());
            }
        }
    }

    /**
     * Builds the filter side panel once and reuses it; while it shows, the activity window is
     * dimmed to half alpha.
     */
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
                                RecyclerView recycle_view = view.findViewById(R.id.rv_title);
                                // The panel's search row is hidden and the set button is relabeled
                                // as cancel, which only closes the panel and keeps the previous
                                // filter fields.
                                view.findViewById(R.id.ll_search).setVisibility(View.GONE);

                                Button btnSet = view.findViewById(R.id.btn_set);
                                btnSet.setText(getString(R.string.cancel));
                                recycle_view.setLayoutManager(new LinearLayoutManager(CustomerInfoActivity.this));
                                mTitleAdapter = new PopupDownTitleAdapter(R.layout.item_customer_all_choose_title, mTitleList);
                                recycle_view.setAdapter(mTitleAdapter);

                                RecyclerView rvContent = view.findViewById(R.id.rv_content);
                                rvContent.setLayoutManager(new LinearLayoutManager(mContext));
                                mContentAdapter = new CustomerChooseAdapter(R.layout.item_popup_menu, mContentList);
                                rvContent.setAdapter(mContentAdapter);

                                // Opening a group swaps its children into mContentList and checks
                                // only that group.
                                mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        mContentList.clear();
                                        mContentList.addAll(mTitleList.get(position).getChild());
                                        mContentAdapter.notifyDataSetChanged();

                                        for (int i = 0; i < mTitleList.size(); i++) {
                                            if (i == position) {
                                                mTitleList.get(i).setChecked(true);
                                            } else {
                                                mTitleList.get(i).setChecked(false);
                                            }
                                        }
                                        mTitleAdapter.notifyDataSetChanged();
                                    }
                                });

                                // Checks only the tapped child; because mContentList holds the
                                // group's own child objects, the choice stays with that group when
                                // another group is opened.
                                mContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        for (int i = 0; i < mContentList.size(); i++) {
                                            if (i == position) {
                                                mContentList.get(i).setChecked(true);
                                            } else {
                                                mContentList.get(i).setChecked(false);
                                            }
                                        }
                                        mContentAdapter.notifyDataSetChanged();
                                    }
                                });

                                btnSet.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (popChoose != null) {
                                            popChoose.dismiss();
                                        }
                                    }
                                });

                                view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Applies the panel: for each group, its checked child's
                                        // code goes to industry, area or source by the group's
                                        // name; groups with other names are skipped, and if
                                        // several children are checked the last one wins. It then
                                        // reloads from page one and closes.
                                        for (int i = 0; i < mTitleList.size(); i++) {
                                            for (int j = 0; j < mTitleList.get(i).getChild().size(); j++) {
                                                if (mTitleList.get(i).getChild().get(j).isChecked()) {
                                                    switch (mTitleList.get(i).getName()) {
                                                        case "所属行业":
                                                            industry = mTitleList.get(i).getChild().get(j).getCode();
                                                            break;

                                                        case "区域":
                                                            area = mTitleList.get(i).getChild().get(j).getCode();
                                                            break;

                                                        case "客户来源":
                                                            source = mTitleList.get(i).getChild().get(j).getCode();
                                                            break;
                                                    }
                                                }
                                            }
                                        }
                                        pageNum = 1;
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

            // Window alpha drops before showing, and the dismiss listener, set on every show,
            // restores it to 1.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);

            popChoose.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1;
                    getWindow().setAttributes(lp);
                }
            });
            // Anchored to the root layout at the right edge, sliding in with the AnimToLeft style
            // set above.
            popChoose.showAtLocation((View) CustomerInfoActivity.this.findViewById(R.id.ll_root), Gravity.RIGHT, 0, 0);
        }
    }
}
