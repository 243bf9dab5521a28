/*
 * Shows a customer's follow-up records as a paged list with pull-to-refresh, and lets the user
 * open, edit, delete or add a record. fetchData(), an override from the lazy-loading base, calls
 * getData(), which asks the presenter for page 1. The presenter answers through refreshData() or
 * onError(), and the load-more listener asks for later pages while mPageNum is below mTotalPage.
 * init() sets up the loading layout, the refresh layout and, through setAdapter(), the adapter
 * that those callbacks fill. A delete goes through a confirmation dialog to the presenter, and an
 * EventBus event with request 1 and type 102 triggers a refresh.
 */
package com.example.boleme.ui.fragment.customer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseLazyFragment;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerRecord;
import com.example.boleme.model.home.DinDinModel;
import com.example.boleme.presenter.customer.ProcessContract;
import com.example.boleme.presenter.customer.ProcessPresenterImpl;
import com.example.boleme.ui.activity.customer.EditProcessActivity;
import com.example.boleme.ui.activity.customer.ProcessDetailActivity;
import com.example.boleme.ui.adapter.customer.CustomerRecordAdapter;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.utils.AppManager;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProcessFragment extends BaseLazyFragment<ProcessPresenterImpl> implements ProcessContract.ProcessView {

    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.rv_process)
    RecyclerView rvProcess;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;


    private String mCustomerId;//客户id
    /**
     * Holds the "delay" argument; when it equals "delay" the add button is hidden and the adapter
     * is put in limited-edit mode.
     */
    private String mSourceType;
    private String mBrand;
    /**
     * Known only after the first refresh response and 0 until then, so a load-more request before
     * that response just ends loading.
     */
    private int mTotalPage = 0;
    /**
     * 1-based index of the last page requested. getData() resets it to 1, load-more raises it, and
     * onError() lowers it again when a load-more fails.
     */
    private int mPageNum = 1;
    /**
     * Records per request; with 5 per page and mTotalPage 3, load-more asks for pages 2 and 3 and
     * then ends.
     */
    private int mPageSize = 5;
    private CustomerRecordAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields stay null, and add() will not open the editor.
        if (getArguments() != null) {
            mCustomerId = getArguments().getString("customerId");
            mSourceType = getArguments().getString("delay");
            mBrand = getArguments().getString("brand");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_process;
    }

    @Override
    protected ProcessPresenterImpl createPresenter() {
        return new ProcessPresenterImpl(this);
    }

    @Override
    protected void init() {
        // The loading layout starts in status 4 and is switched to status 0 once data arrives.
        llLoading.setStatus(4);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload puts the layout back in status 4 before requesting page 1 again.
                llLoading.setStatus(4);
                getData();
            }
        });
        // Paging is driven by the adapter's load-more listener, not by the refresh layout, so only
        // pull-to-refresh is enabled on it.
        srlRefresh.setEnableLoadmore(false);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        // When no user is held in memory, the user is rebuilt from the JSON saved under "login"
        // and its token and ding id are copied into Constant. If nothing is saved, the user stays
        // unset.
        if (BoLeMeApp.getUser_2() == null) {
            String loginInfo = PreferencesUtils.getString(getActivity(), "login", "");
            if (!TextUtils.isEmpty(loginInfo)) {
                BoLeMeApp.setUser(new Gson().fromJson(loginInfo, DinDinModel.class));
                Constant.token = BoLeMeApp.getUser_2().getToken();
                Constant.dingId = BoLeMeApp.getUser_2().getDingId();
            }
        }
        if (BoLeMeApp.getUser_2().getPermission() != null) {
            // The add button shows only for a non-"delay" source whose permission list contains
            // "/record/add/v2". With no permission list, its visibility is left as the layout sets
            // it.
            if (!"delay".equals(mSourceType) && BoLeMeApp.getUser_2().getPermission().contains("/record/add/v2")) {
                imgAdd.setVisibility(View.VISIBLE);
            } else {
                imgAdd.setVisibility(View.GONE);
            }
        }
        // Registration lets onEvent() receive posted MsgEvents.
        EventBus.getDefault().register(this);
        setAdapter();
    }

    @Override
    public void fetchData() {
        getData();
    }

    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvProcess.setLayoutManager(manager);
        // Starts with no data; refreshData() supplies the list.
        mAdapter = new CustomerRecordAdapter(null);
        if ("delay".equals(mSourceType)) {
            mAdapter.setLimitEdit(true);
        }
        rvProcess.setAdapter(mAdapter);
        rvProcess.setFocusable(false);
        rvProcess.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loads are paused while the list is dragged or settling and resumed when it
                // stops. Any exception from Glide is printed and swallowed so scrolling goes on.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (getActivity() != null) {
                                Glide.with(getActivity()).resumeRequests();//resume
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (getActivity() != null) {
                                Glide.with(getActivity()).pauseRequests();//pause
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        // Shown by the adapter whenever its data list is empty.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(view);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with mTotalPage 3, calls made at pages 1 and 2 request pages 2 and 3.
                // At page 3 the condition fails and the adapter marks the end of the list.
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    mPresenter.refresh(mCustomerId, mPageSize, mPageNum, false);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvProcess);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records of type "1" or "2" open the detail screen; taps on other types are
                // ignored. The cast requires the record class to be Serializable, or the click
                // throws.
                String type = mAdapter.getData().get(position).getType();
                String type1 = "1";
                String type2 = "2";
                if (type1.equals(type) || type2.equals(type)) {
                    AppManager.jump(ProcessDetailActivity.class, "data", (Serializable) mAdapter.getData().get(position));
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_edit) {
                    String edit = "1";
                    // Only a record whose isEdit is "1" opens the editor, with type 0 and the
                    // record id as a string; any other record gets a toast.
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
     * The presenter's delete is called only from the confirm button, which also dismisses the
     * dialog.
     */
    private void showDeleteDlg(String id) {//删除提示
        new CustomDialog.Builder(getActivity())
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
     * Every full reload restarts at page 1 and passes isRefresh true, so refreshData() replaces
     * the list rather than appending to it.
     */
    private void getData() {
        mPageNum = 1;
        mPresenter.refresh(mCustomerId, mPageSize, mPageNum, true);
    }


    @Override
    public void refreshData(CustomerRecord record, boolean isRefresh) {


        // Any response, first page or later, switches the loading layout to status 0.
        llLoading.setStatus(0);
        if (isRefresh) {
            if (srlRefresh.isRefreshing()) {
                srlRefresh.finishRefresh();
            }
            // A refresh replaces the list and is the only place mTotalPage is updated.
            // disableLoadMoreIfNotFullPage stops load-more when the first page does not fill the
            // screen.
            mAdapter.setNewData(record.getList());
            mTotalPage = record.getTotalPage();
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // A later page is appended after the current items; loadMoreComplete() is called only
            // while the adapter is in its loading state.
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }
            mAdapter.addData(record.getList());
        }

    }

    @Override
    public void onDelSuccess(BaseEntity entity) {
        showToast(entity.getMsg());
        // The toast shows the server message in every case, but the EventBus post happens only for
        // code "000".
        if (entity.getCode().equals("000")) {
            EventBus.getDefault().post(new MsgEvent<>(1, 1015, "刷新客户详情"));
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        if (srlRefresh.isRefreshing()) {
            srlRefresh.finishRefresh();
        }
        // Undoing the increment made by the load-more listener makes the next load-more ask for
        // the same page again. Example: page 2 fails, mPageNum goes back to 1, and the retry
        // requests page 2.
        if (mAdapter.isLoading()) {
            mPageNum--;
            mAdapter.loadMoreFail();
        }
        showToast(errorMsg);
        // The error status replaces the list only when nothing is shown; with items already
        // listed, the toast alone reports the error. "noNetwork" gives status 3, and every other
        // code gives status 2.
        if (mAdapter.getData().size() == 0) {
            switch (errorCode) {
                case "noNetwork":
                    llLoading.setStatus(3);
                    break;
                case "timeOut":
                    llLoading.setStatus(2);
                    break;
                case "syntaxError":
                case "error":
                default:
                    llLoading.setStatus(2);
                    break;
            }
        }
    }

    /**
     * Stores the brand that add() passes to the editor.
     */
    public void getBrand(String brand) {
        this.mBrand = brand;
    }


    @OnClick(R.id.img_add)
    public void add() {
        // The analytics event is sent on every tap, even when the editor is not opened.
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_details_gjgc_xgj", "客户_客户详情_跟进过程_写跟进");
        // The editor opens with type 1 only when both brand and customer id are non-empty.
        if (!TextUtils.isEmpty(mBrand) && !TextUtils.isEmpty(mCustomerId)) {
            Map<String, Serializable> map = new ArrayMap<>();
            map.put("type", 1);
            map.put("brand", mBrand);
            map.put("customerId", mCustomerId);
            AppManager.jump(EditProcessActivity.class, map);
        }
    }


    @Subscribe
    public void onEvent(MsgEvent msg) {
        // Only request 1 with type 102 starts a refresh, and the null check skips it when
        // srlRefresh is not bound.
        if (msg.getRequest() == 1 && msg.getType() == 102) {
            if (null != srlRefresh) {
                srlRefresh.autoRefresh();
            }
        }

    }

}
