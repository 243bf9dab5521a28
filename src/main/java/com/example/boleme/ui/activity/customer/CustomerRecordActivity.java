/*
 * Shows a paged, pull-to-refresh list of follow-up records and lets the user filter it by time,
 * record type, and a department or person picked in a side panel. Each filter change stores its
 * value in a field, resets the page to 1 and calls refresh.autoRefresh(). The refresh listener
 * runs loadData, and the presenter answers through refreshData or onError; scrolling to the end
 * asks for further pages until mTotalPage is reached. The time and type drop-downs read option
 * lists handed to the presenter at init, while the side panel's groups arrive through
 * onFollowResult the first time it is opened. Row actions open other screens or go to the
 * presenter, and EventBus messages trigger a reload.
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerRecord;
import com.example.boleme.model.customer.FollowPerson;
import com.example.boleme.model.customer.PopMenuItem;
import com.example.boleme.presenter.customer.RecordContract;
import com.example.boleme.presenter.customer.RecordPresenterImpl;
import com.example.boleme.ui.adapter.customer.CustomerRecordAdapter;
import com.example.boleme.ui.adapter.customer.PopRecordAdapter;
import com.example.boleme.ui.adapter.customer.PopupDownAdapter;
import com.example.boleme.ui.adapter.customer.RecordPopContentAdapter;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.EmoJiFilter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's RecordView: the presenter reports list pages through refreshData,
 * failures through onError, the side-panel groups through onFollowResult and deletion results
 * through onDelSuccess.
 */
public class CustomerRecordActivity extends BaseActivity<RecordPresenterImpl> implements RecordContract.RecordView {

    @BindView(R.id.ll_loading)
    LoadingLayout mLoading;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_person)
    TextView tvPerson;

    @BindView(R.id.ll_person)
    LinearLayout llPerson;

    @BindView(R.id.rv_record)
    RecyclerView rvRecord;

    /**
     * The three pop-ups are each built once, on first use, and then reused. A null field means
     * "not built yet", and the show methods test for that before building.
     */
    private CustomPopupWindow mPopTime;
    private CustomPopupWindow popupWindow;
    private CustomPopupWindow popChoose;

    /**
     * True while the time tab shows its down arrow. onViewClicked flips it with the arrow, and the
     * pop-up's dismiss listener sets it back to true.
     */
    private boolean isTimeUp = true;
    private boolean isTypeUp = true;
    /**
     * Set only by the side panel's confirm button and cleared each time the panel is shown. The
     * dismiss listener checks it to choose between keeping the new selection and restoring the
     * snapshot.
     */
    private boolean mbClickSure = false;

    /**
     * Option lists for the time and type drop-downs. They are created in initPopData and handed to
     * the presenter, so they must exist before either drop-down is built.
     */
    private List<PopMenuItem> mPopData;
    private List<PopMenuItem> mPopTypeData;
    /**
     * Parallel lists filled by rememberChoose: entry i holds a group name and the name of the
     * child checked in it, saved when the side panel opens so recover can restore them.
     */
    private List<String> mLastChooseTitle = new ArrayList<>();
    private List<String> mLastChoosePosition = new ArrayList<>();

    /**
     * Paging state. mPageNum is the last page requested, starting at 1, and mTotalPage is taken
     * from each first-page response. Load-more stops once mPageNum reaches mTotalPage.
     */
    private int mTotalPage = 0;
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * Filter values sent with every request. They are null until the user picks a time or type, so
     * the first load sends them as null.
     */
    private String mDateType;
    private String mType;
    private CustomerRecordAdapter mAdapter;
    /**
     * Side-panel data. mTitleList holds the groups, and mContentList holds the children shown for
     * the selected group. Both are only cleared and refilled, never reassigned, because the
     * adapters hold these same list objects.
     */
    private List<FollowPerson.ListBean> mTitleList = new ArrayList<>();
    private List<FollowPerson.ListBean.ChildBean> mContentList = new ArrayList<>();
    private PopRecordAdapter mTitleAdapter;
    private RecordPopContentAdapter mContentAdapter;
    /**
     * Stays true until the first onFollowResult, so opening the person panel fetches group data
     * until one fetch has succeeded.
     */
    private boolean isFirstIn = true;
    /**
     * Name of the group whose children are on screen. onFollowResult and title clicks replace this
     * starting literal, and the search watcher uses it to decide which group to filter and where
     * to store the word.
     */
    private String mCurrentType = "部门";
    /**
     * Ids sent as request filters. The side panel's confirm button sets them from the checked
     * child of the group with code "1" or "2", or to null when nothing there is checked.
     */
    private String departmentId, personId;
    /**
     * Filtered children and the search word saved separately for the department and person groups,
     * so switching titles in the panel can restore each group's search.
     */
    private List<FollowPerson.ListBean.ChildBean> mSearchDeptList = new ArrayList<>();
    private List<FollowPerson.ListBean.ChildBean> mSearchPersonList = new ArrayList<>();
    private String mSearchDepartment, mSearchPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_record;
    }

    @Override
    protected RecordPresenterImpl createPresenter() {
        return new RecordPresenterImpl(this);
    }

    /**
     * Called by the base activity once the layout is bound. It sets up the loading view, registers
     * for EventBus messages and the person tab, then installs the list and starts the first load
     * through autoRefresh.
     */
    @Override
    protected void init() {
        setTitle(getString(R.string.follow_process), false);
        mLoading.setStatus(0);
        // The reload button on the loading layout repeats the first-page request after showing the
        // loading indicator.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                showLoading();
                loadData();
            }
        });
        EventBus.getDefault().register(this);

        // The person tab is shown only when the user has at least one role and none of them is
        // 219. An empty role list hides it as well.
        if (BoLeMeApp.getUser_2().getRole().size() > 0 && !BoLeMeApp.getUser_2().getRole().contains(219)) {
            llPerson.setVisibility(View.VISIBLE);
        } else {
            llPerson.setVisibility(View.GONE);
        }

        initPopData();

        // Pull-to-refresh and every autoRefresh() call end up here, so loadData is the single
        // entry point for first-page requests.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        // The refresh layout's own load-more is turned off; paging comes from the adapter's
        // load-more listener in setAdapter.
        refresh.setEnableLoadmore(false);//禁止加载
        setAdapter();

        refresh.autoRefresh();
    }

    /**
     * The permission check runs on every resume rather than once in init, so the title button
     * reflects the user's current permission list whenever the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initPermission();
    }

    /**
     * Adds the title's right button for writing a follow-up only when the permission list exists
     * and contains the "/record/add/v2" path. Without it no button is set.
     */
    private void initPermission() {
        if (BoLeMeApp.getUser_2().getPermission() != null) {
            if (BoLeMeApp.getUser_2().getPermission().contains("/record/add/v2")) {
                setTitleRightBtn(getString(R.string.enter_follow_process), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_xgj", "跟进过程_写跟进");
                        AppManager.jump(BrandNameActivity.class, "type", "2");

                    }
                });
            }
        }
    }

    /**
     * Configures the record list: layout manager, Glide throttling during scrolls, the empty view,
     * paging and the row and child-view click handlers.
     */
    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvRecord.setLayoutManager(manager);
        mAdapter = new CustomerRecordAdapter(null);
        rvRecord.setAdapter(mAdapter);
        rvRecord.setFocusable(false);
        // Image loads are paused while the list is dragged or settling and resumed when it goes
        // idle, so Glide does not start requests for rows that only fly past. Any exception from
        // Glide is printed and ignored.
        rvRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            Glide.with(CustomerRecordActivity.this).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            Glide.with(CustomerRecordActivity.this).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }
            }
        });
        // The empty view is attached but disabled until the first refresh response, so it does not
        // flash before any data has arrived.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.isUseEmpty(false);
        // Load-more example: with mTotalPage 3 and mPageNum 1, two requests go out for pages 2 and
        // 3; the next request then finds 3 < 3 false and calls loadMoreEnd. The final false tells
        // the presenter this is an appended page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    mPresenter.refresh(mDateType, mType, departmentId, personId, mPageSize, mPageNum, false);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvRecord);
        // Only records whose type is "1" or "2" open the detail screen. The row object itself is
        // passed, cast to Serializable, and other types ignore the click.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String type = mAdapter.getData().get(position).getType();
                if ("1".equals(type) || "2".equals(type)) {
                    AppManager.jump(ProcessDetailActivity.class, "data", (Serializable) mAdapter.getData().get(position));
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The edit link opens the editor only when the row's isEdit is exactly "1"; any
                // other value, null included, shows the cannot-edit toast. The record id is sent
                // as a String and type as the int 0.
                if (view.getId() == R.id.tv_edit) {
                    String edit = "1";
                    if (edit.equals(mAdapter.getData().get(position).getIsEdit())) {
                        Map<String, Serializable> map = new ArrayMap<>();
                        map.put("recordId", String.valueOf(mAdapter.getData().get(position).getId()));
                        map.put("type", 0);
                        AppManager.jump(EditProcessActivity.class, map);
                    } else {
                        showToast(getString(R.string.this_record_cannot_edit));
                    }
                } else if (view.getId() == R.id.tv_del) {
                    showDeleteDlg(String.valueOf(mAdapter.getData().get(position).getId()));
                }
            }
        });
    }

    /**
     * Asks for confirmation before deleting. On confirm, the presenter deletes the record with the
     * given id, and its answer comes back through onDelSuccess.
     */
    private void showDeleteDlg(final String id) {
        new CustomDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage(R.string.delete_record_tips)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.delRecord(id);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel)
                .create()
                .show();
    }

    /**
     * Every full reload starts again from page 1 with the current filters. The final true makes
     * the presenter's answer replace the list rather than append to it.
     */
    private void loadData() {
        mPageNum = 1;
        mPresenter.refresh(mDateType, mType, departmentId, personId, mPageSize, mPageNum, true);
    }

    /**
     * Creates the two drop-down option lists empty and gives them to the presenter's setPopData;
     * the drop-downs later read these same list objects.
     */
    private void initPopData() {
        mPopData = new ArrayList<>();
        mPopTypeData = new ArrayList<>();
        mPresenter.setPopData(mPopData, mPopTypeData);
    }

    @OnClick(R.id.btn_back)
    public void back() {
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_retur", "跟进过程_返回");
        finish();
    }

    /**
     * Builds the time drop-down on first use and shows it only if it is not already showing, so a
     * second tap while it is open does nothing here.
     */
    public void showTimeDownPop(View view) {
        if (mPopTime == null || !mPopTime.isShowing()) {
            if (mPopTime == null) {
                mPopTime = new CustomPopupWindow.Builder(this)
                        .setView(R.layout.pop_sort_customer)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                RecyclerView rvPop = (RecyclerView) view.findViewById(R.id.rv_pop);
                                rvPop.setLayoutManager(new LinearLayoutManager(CustomerRecordActivity.this));
                                final PopupDownAdapter popAdapter = new PopupDownAdapter(R.layout.item_popup_menu, mPopData);
                                rvPop.setAdapter(popAdapter);
                                popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Selecting an option tells the presenter its name, then
                                        // marks only the tapped entry as checked so the adapter
                                        // shows a single selection.
                                        String name = mPopData.get(position).getName();
                                        mPresenter.popTimeEventClick(name);
                                        for (int i = 0; i < mPopData.size(); i++) {
                                            if (i == position) {
                                                mPopData.get(i).setChecked(true);
                                            } else {
                                                mPopData.get(i).setChecked(false);
                                            }
                                        }
                                        popAdapter.notifyDataSetChanged();
                                        // The unlimited option puts the tab's default label back;
                                        // any other option shows its own name on the tab.
                                        if (getString(R.string.unlimited).equals(mPopData.get(position).getName())) {
                                            tvTime.setText(R.string.time);
                                        } else {
                                            tvTime.setText(mPopData.get(position).getName());
                                        }
                                        if (mPopTime != null) {
                                            mPopTime.dismiss();
                                        }

                                        // The option's type becomes the date filter, and
                                        // autoRefresh reloads page 1 through loadData with it.
                                        mDateType = mPopData.get(position).getType();
                                        mPageNum = 1;

                                        refresh.autoRefresh();
                                    }
                                });

                                // Tapping the dimmed area below the list closes the pop-up the
                                // same way as touching outside it.
                                View bgView = view.findViewById(R.id.bg_view);
                                bgView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mPopTime != null) {
                                            mPopTime.dismiss();
                                        }
                                    }
                                });
                            }
                        })
                        .setOutsideTouchable(true)
                        .create();
            }
            // Any dismissal resets both the time and type tabs to their down arrows and up flags,
            // because either drop-down can be closed by choosing, tapping the background or
            // touching outside.
            mPopTime.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isTimeUp = true;
                    setRightImg(tvTime, R.mipmap.ic_down_arrow);
                    isTypeUp = true;
                    setRightImg(tvType, R.mipmap.ic_down_arrow);
                }
            });
            // On every SDK level except N the pop-up is anchored with showAsDropDown. On N it is
            // placed in screen coordinates right under the anchor: an anchor at (0, 300) with
            // height 120 puts the pop-up at (0, 420).
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
                mPopTime.showAsDropDown(view);
            } else {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                mPopTime.showAtLocation(view, Gravity.NO_GRAVITY, x, view.getHeight() + y);
            }
        }
    }

    /**
     * Same flow as showTimeDownPop, but it reads mPopTypeData, reports to popTypeEventClick, sets
     * mType, and its unlimited option restores the record-type label.
     */
    public void showTypeDownPop(View view) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            if (popupWindow == null) {
                popupWindow = new CustomPopupWindow.Builder(this)
                        .setView(R.layout.pop_sort_customer)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                RecyclerView rvPop = (RecyclerView) view.findViewById(R.id.rv_pop);
                                rvPop.setLayoutManager(new LinearLayoutManager(CustomerRecordActivity.this));
                                final PopupDownAdapter popAdapter = new PopupDownAdapter(R.layout.item_popup_menu, mPopTypeData);
                                rvPop.setAdapter(popAdapter);
                                popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        String name = mPopTypeData.get(position).getName();
                                        mPresenter.popTypeEventClick(name);
                                        for (int i = 0; i < mPopTypeData.size(); i++) {
                                            if (i == position) {
                                                mPopTypeData.get(i).setChecked(true);
                                            } else {
                                                mPopTypeData.get(i).setChecked(false);
                                            }
                                        }
                                        popAdapter.notifyDataSetChanged();
                                        if (getString(R.string.unlimited).equals(mPopTypeData.get(position).getName())) {
                                            tvType.setText(R.string.record_type);
                                        } else {
                                            tvType.setText(mPopTypeData.get(position).getName());
                                        }
                                        if (popupWindow != null) {
                                            popupWindow.dismiss();
                                        }

                                        mType = mPopTypeData.get(position).getType();
                                        mPageNum = 1;
                                        refresh.autoRefresh();
                                    }
                                });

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
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isTimeUp = true;
                    setRightImg(tvTime, R.mipmap.ic_down_arrow);
                    isTypeUp = true;
                    setRightImg(tvType, R.mipmap.ic_down_arrow);
                }
            });
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
                popupWindow.showAsDropDown(view);
            } else {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, view.getHeight() + y);
            }
        }
    }

    /**
     * Opens the right-hand side panel for choosing a department or person. It is built once, then
     * on every opening the screen is dimmed, the current selection is saved and the confirm flag
     * is cleared.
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
                                RecyclerView rvTitle = (RecyclerView) view.findViewById(R.id.rv_title);
                                Button btnSet = (Button) view.findViewById(R.id.btn_set);
                                ClearEditText etSearch = (ClearEditText) view.findViewById(R.id.et_search);
                                rvTitle.setLayoutManager(new LinearLayoutManager(CustomerRecordActivity.this));
                                // The title adapter is recreated here and bound to mTitleList;
                                // onFollowResult and recover later notify it after changing that
                                // list.
                                mTitleAdapter = new PopRecordAdapter(R.layout.item_customer_all_choose_title, mTitleList);
                                rvTitle.setAdapter(mTitleAdapter);


                                final String department = getString(R.string.department);
                                final String person = getString(R.string.person);
                                    btnSet.setText(getString(R.string.cancel));
                                    RecyclerView rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
                                    rvContent.setLayoutManager(new LinearLayoutManager(CustomerRecordActivity.this));
                                    mContentAdapter = new RecordPopContentAdapter(R.layout.item_popup_menu, mContentList);
                                    rvContent.setAdapter(mContentAdapter);

                                    // A title click first shows the tapped group's full children
                                    // and tells the presenter its name, then marks only that title
                                    // as checked and restores that group's saved search.
                                    mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            mContentList.clear();
                                            mContentList.addAll(mTitleList.get(position).getChild());
                                            String name = mTitleList.get(position).getName();
                                            mPresenter.popPersonEventClick(name);
                                            mContentAdapter.notifyDataSetChanged();
                                            for (int i = 0; i < mTitleList.size(); i++) {
                                                if (i == position) {
                                                    mTitleList.get(i).setCheck(true);

                                                    // mCurrentType is set before setText, because
                                                    // setText triggers the search watcher, which must
                                                    // file the word and filter under the newly chosen
                                                    // group. Afterwards a non-empty saved word swaps the
                                                    // content for that group's filtered list.
                                                    if (department.equals(mTitleList.get(i).getName())) {
                                                        mCurrentType = mTitleList.get(i).getName();
                                                        etSearch.setText(mSearchDepartment);
                                                        if (!TextUtils.isEmpty(mSearchDepartment)) {
                                                            mContentList.clear();
                                                            mContentList.addAll(mSearchDeptList);
                                                        }
                                                    } else if (person.equals(mTitleList.get(i).getName())) {
                                                        mCurrentType = mTitleList.get(i).getName();
                                                        etSearch.setText(mSearchPerson);
                                                        if (!TextUtils.isEmpty(mSearchPerson)) {
                                                            mContentList.clear();
                                                            mContentList.addAll(mSearchPersonList);
                                                        }
                                                    }
                                                } else {
                                                    mTitleList.get(i).setCheck(false);
                                                }
                                            }
                                            mContentAdapter.notifyDataSetChanged();
                                            mTitleAdapter.notifyDataSetChanged();
                                        }
                                    });

                                    // Tapping a child hands the selection to the presenter's
                                    // selectContent together with both lists and the current group
                                    // name, then redraws both adapters so the title and child
                                    // states it changed become visible.
                                    mContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view,
                                                                int position) {
                                            mPresenter.selectContent(mContentList, mTitleList, mCurrentType, position);
                                            mContentAdapter.notifyDataSetChanged();
                                            mTitleAdapter.notifyDataSetChanged();
                                        }
                                    });

                                    // EmoJiFilter is applied to the search box, matching the
                                    // inline comment on that line.
                                    etSearch.setFilters(new InputFilter[]{new EmoJiFilter()});//不允许输入表情
                                    etSearch.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // The trimmed word is saved for the current group.
                                            // Then the visible list and both saved result lists
                                            // are cleared before they are rebuilt.
                                            String searchWord = s.toString().trim();
                                            if (department.equals(mCurrentType)) {
                                                mSearchDepartment = searchWord;
                                            } else if (person.equals(mCurrentType)) {
                                                mSearchPerson = searchWord;
                                            }

                                            mContentList.clear();

                                            mSearchDeptList.clear();
                                            mSearchPersonList.clear();

                                            // An empty word shows the current group's full child
                                            // list again. Otherwise, only children whose names
                                            // contain the word as a case-sensitive substring are
                                            // kept: "ab" matches "lab" but not "AB". The matches
                                            // are also copied into the current group's saved list.
                                            if (TextUtils.isEmpty(searchWord)) {
                                                for (int i = 0; i < mTitleList.size(); i++) {
                                                    if (mTitleList.get(i).getName().equals(mCurrentType)) {
                                                        mContentList.addAll(mTitleList.get(i).getChild());
                                                    }
                                                }
                                            } else {
                                                for (int i = 0; i < mTitleList.size(); i++) {
                                                    if (mTitleList.get(i).getName().equals(mCurrentType)) {
                                                        for (int j = 0; j < mTitleList.get(i).getChild().size(); j++) {
                                                            if (mTitleList.get(i).getChild().get(j).getName().contains(searchWord)) {
                                                                mContentList.add(mTitleList.get(i).getChild().get(j));
                                                                if (department.equals(mCurrentType)) {
                                                                    mSearchDeptList.add(mTitleList.get(i).getChild().get(j));
                                                                } else if (person.equals(mCurrentType)) {
                                                                    mSearchPersonList.add(mTitleList.get(i).getChild().get(j));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            mContentAdapter.notifyDataSetChanged();
                                        }
                                    });

                                // The cancel button only dismisses; the dismiss listener then sees
                                // mbClickSure false and restores the saved selection.
                                btnSet.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_gjr_qx", "跟进过程_跟进人_取消");
                                        if (popChoose != null) {
                                            popChoose.dismiss();
                                        }
                                    }
                                });


                                view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_gjr_done", "跟进过程_跟进人_确定");
                                        // Confirm example: if the code "1" group has a checked
                                        // child with id 7 and the code "2" group has none checked,
                                        // departmentId becomes "7" and personId becomes null.
                                        // Groups with any other code are skipped.
                                        for (int i = 0; i < mTitleList.size(); i++) {
                                            FollowPerson.ListBean holder = mTitleList.get(i);
                                            FollowPerson.ListBean.ChildBean checkChild = getCheckChild(holder.getChild());
                                            switch (holder.getCode()) {
                                                case "1"://部门
                                                    departmentId = checkChild == null ? null : checkChild.getId();
                                                    break;
                                                case "2"://人员
                                                    personId = checkChild == null ? null : checkChild.getId();
                                                    break;
                                            }
                                        }

                                        // mbClickSure must be set before dismiss(), otherwise the
                                        // dismiss listener would call recover and undo the choice
                                        // just applied. The list then reloads from page 1 with the
                                        // new ids.
                                        mbClickSure = true;
                                        mPageNum = 1;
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
            // 设置弹出窗体显示时的背景透明度
            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            // The activity window's alpha drops to 0.5 while the panel is open, and the dismiss
            // listener sets it back to 1.0.
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            popChoose.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getWindow().setAttributes(lp);

                    // Closing without confirm rolls the checks back to what rememberChoose saved
                    // when the panel opened.
                    if (!mbClickSure) {
                        recover();
                    }
                }
            });

            // These run on every opening, before showing: the flag is cleared and the checked
            // entries are saved so a later cancel or outside touch can restore them.
            mbClickSure = false;
            rememberChoose();
            popChoose.showAtLocation((View) findViewById(R.id.ll_root), Gravity.RIGHT, 0, 0);
        }
    }

    /**
     * 记住当前选中项
     */
    private void rememberChoose() {
        // Both lists are emptied first so the snapshot covers only this opening. A checked child
        // whose name is the literal "不限" is not recorded, so restoring leaves that group with
        // nothing checked.
        mLastChooseTitle.clear();
        mLastChoosePosition.clear();

        for (int i = 0; i < mTitleList.size(); i++) {
            for (int j = 0; j < mTitleList.get(i).getChild().size(); j++) {
                if (mTitleList.get(i).getChild().get(j).isCheck() && !"不限".equals(mTitleList.get(i).getChild().get(j).getName())) {
                    mLastChooseTitle.add(mTitleList.get(i).getName());
                    mLastChoosePosition.add(mTitleList.get(i).getChild().get(j).getName());
                }
            }
        }
    }

    /**
     *  复原上一次选中项
     */
    private void recover() {
        // With no snapshot, every group loses its childSelected flag and every child is unchecked.
        if (mLastChooseTitle.isEmpty()) {
            for (int i = 0; i < mTitleList.size(); i++) {
                FollowPerson.ListBean listBean = mTitleList.get(i);
                listBean.setChildSelected(false);
                List<FollowPerson.ListBean.ChildBean> child = listBean.getChild();
                for (int j = 0; j < child.size(); j++) {
                    child.get(j).setCheck(false);
                }
            }
        } else {
            // Each saved pair re-checks its child by name inside the group of the same name and
            // unchecks that group's other children. Groups whose names appear nowhere in the
            // snapshot are fully cleared. Example: snapshot [(A, x)] leaves only x checked in A
            // and nothing checked in B.
            for (int i = 0; i < mLastChooseTitle.size(); i++) {
                for (int j = 0; j < mTitleList.size(); j++) {
                    FollowPerson.ListBean listBean = mTitleList.get(j);
                    List<FollowPerson.ListBean.ChildBean> child = listBean.getChild();
                    if (mLastChooseTitle.get(i).equals(mTitleList.get(j).getName())) {
                        listBean.setChildSelected(true);
                        for (int k = 0; k < child.size(); k++) {

                            if (mLastChoosePosition.get(i).equals(child.get(k).getName())) {
                                child.get(k).setCheck(true);

                            } else {
                                child.get(k).setCheck(false);
                            }
                        }
                    } else if (!mLastChooseTitle.contains(mTitleList.get(j).getName())) {
                        listBean.setChildSelected(false);
                        for (int k = 0; k < child.size(); k++) {
                            child.get(k).setCheck(false);
                        }
                    }
                }
            }
        }
        // Both adapters are redrawn because recover edits the shared lists in place.
        mTitleAdapter.notifyDataSetChanged();
        mContentAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first checked child, or null when none is checked or the list is empty. The
     * confirm button maps null to a null id filter.
     */
    private FollowPerson.ListBean.ChildBean getCheckChild(List<FollowPerson.ListBean.ChildBean> childBeans) {
        for (FollowPerson.ListBean.ChildBean childBean : childBeans) {
            if (childBean.isCheck()) {
                return childBean;
            }
        }
        return null;
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
     * minimum size first; without them the arrow would not appear.
     */
    private void setRightImg(TextView rb, @DrawableRes int id) {
        Drawable drawable = ContextCompat.getDrawable(mContext, id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rb.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Handles the three filter tabs. The tapped tab turns red and the other two turn grey before
     * its pop-up opens.
     */
    @OnClick({R.id.ll_time, R.id.ll_type, R.id.ll_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_person:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_gjr", "跟进过程_跟进人");
                tvPerson.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
                // The first opening fetches the groups through the presenter, whose onFollowResult
                // opens the panel. Later openings reuse the loaded data, and a failed fetch leaves
                // isFirstIn true so the next tap tries again.
                if (isFirstIn) {
                    mPresenter.getChooseData();
                } else {
                    showRightPop();
                }
                break;
            case R.id.ll_time:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_time", "跟进过程_时间");
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
                tvPerson.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
                // The arrow is flipped before the drop-down is shown. If the pop-up is already
                // open, showTimeDownPop does nothing, and its dismiss listener resets both arrows
                // when it closes.
                if (isTimeUp) {
                    isTimeUp = false;
                    setRightImg(tvTime, R.mipmap.ic_up_arrow);
                } else {
                    isTimeUp = true;
                    setRightImg(tvTime, R.mipmap.ic_down_arrow);
                }
                showTimeDownPop(tvTime);
                break;
            case R.id.ll_type:
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "followup_gjlx", "跟进过程_跟进类型");
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
                tvPerson.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
                if (isTypeUp) {
                    isTypeUp = false;
                    setRightImg(tvType, R.mipmap.ic_up_arrow);
                } else {
                    isTypeUp = true;
                    setRightImg(tvType, R.mipmap.ic_down_arrow);
                }
                showTypeDownPop(tvType);
                break;
        }
    }

    /**
     * A first-page answer (isRefresh true) ends the refresh spinner, turns on the empty view,
     * replaces the rows and takes the new total page count. A later-page answer only ends the
     * load-more spinner and appends rows.
     */
    @Override
    public void refreshData(CustomerRecord record, boolean isRefresh) {
        if (isRefresh) {
            dismissLoading();
            mLoading.setStatus(0);
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
            }
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(record.getList());
            mTotalPage = record.getTotalPage();
            // The adapter's disableLoadMoreIfNotFullPage is applied after new data is set, so a
            // first page that does not fill the list does not start load-more by itself.
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }
            mAdapter.addData(record.getList());
        }
    }

    /**
     * Ends whichever spinner is active. If a load-more was running, the page number is stepped
     * back so the next attempt asks for the same page: a failed request for page 3 leaves mPageNum
     * at 2.
     */
    @Override
    public void onError(String errorCode, String errorMsg) {
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        if (mAdapter.isLoading()) {
            mPageNum--;
            mAdapter.loadMoreFail();
        }
        showToast(errorMsg);
        dismissLoading();
        // The error layout replaces the list only when no rows are shown: status 3 for the
        // noNetwork code and 2 for any other code. Rows already loaded stay visible.
        if (mAdapter.getData().size() == 0) {
            switch (errorCode) {
                case "noNetwork":
                    mLoading.setStatus(3);
                    break;
                default:
                    mLoading.setStatus(2);
                    break;
            }
        }
    }

    /**
     * The panel is shown first. Then the groups are copied into the lists its adapters hold, the
     * first group is selected and its children are shown. This assumes at least one group, since
     * get(0) throws on an empty list.
     */
    @Override
    public void onFollowResult(FollowPerson follow) {
        isFirstIn = false;
        showRightPop();

        mTitleList.clear();
        mTitleList.addAll(follow.getList());
        initTitleChecked();
        mContentList.clear();
        mContentList.addAll(mTitleList.get(0).getChild());

        mTitleAdapter.notifyDataSetChanged();
        mContentAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the first group as the selected title and makes its name the current type, so search
     * and child selection start from that group.
     */
    private void initTitleChecked() {
        mTitleList.get(0).setCheck(true);
        mCurrentType = mTitleList.get(0).getName();
    }

    /**
     * The server message is always shown, but the list reloads only when the result code is "000".
     */
    @Override
    public void onDelSuccess(BaseEntity entity) {
        showToast(entity.getMsg());
        if (entity.getCode().equals("000")) {
            refresh.autoRefresh();
        }
    }

    /**
     * Reloads the list when an EventBus message has request 1 and type 102 or 1015. Any other
     * message is ignored.
     */
    @Subscribe
    public void onEvent(MsgEvent msg) {
        if (msg.getRequest() == 1) {
            switch (msg.getType()) {
                case 102:
                    refresh.autoRefresh();
                    break;
                case 1015:
                    refresh.autoRefresh();
                    break;
            }
        }
    }
}
