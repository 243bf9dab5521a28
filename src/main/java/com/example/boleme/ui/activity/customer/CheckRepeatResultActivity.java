/*
 * Shows paged results of a duplicate-customer check and sends taps on results to detail, preview
 * or claim flows. init reads the search criteria from Intent extras, registers for EventBus
 * events, sets up the list and calls loadData, which restarts at page 1. Scrolling to the end asks
 * the presenter for later pages with isRefresh false. Results come back through refreshData and
 * onError, which share pageNum and totalPage with the load-more listener.
 */
package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.customer.CheckRepeat;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.presenter.customer.CheckRepeatContract;
import com.example.boleme.presenter.customer.CheckRepeatPresenterImpl;
import com.example.boleme.ui.adapter.customer.CheckRepeatAdapter;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.utils.AppManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckRepeatResultActivity extends BaseActivity<CheckRepeatPresenterImpl> implements CheckRepeatContract.CheckRepeatView {
  @BindView(R.id.rv_result)
  RecyclerView rvResult;
  @BindView(R.id.ll_loading)
  LoadingLayout mLoading;
  @BindView(R.id.srl_refresh)
  SmartRefreshLayout srlRefresh;

  private CheckRepeatAdapter mAdapter;

  /**
   * Search criteria copied from the Intent in init and resent unchanged with every page request. A
   * missing extra stays null.
   */
  private String area;
  private String brand;
  private String customersCompany;
  private String attribute;
  private String industry;
  private String wholeCountryPush;
  /**
   * totalPage comes from the last first-page response. pageNum is the page last requested.
   */
  private int totalPage = 1;
  private int pageNum = 1;
  private int pageSize = 10;
  private String mSignBody;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_check_repeat_result;
  }

  @Override
  protected CheckRepeatPresenterImpl createPresenter() {
    return new CheckRepeatPresenterImpl(this);
  }

  @Override
  protected void init() {
    setTitle(getString(R.string.check_repeat),true);

    // The loading layout gets status 4 before the first request and on each reload; refreshData
    // later sets it to 0.
    mLoading.setStatus(4);
    mLoading.setOnReloadListener(v -> {
      mLoading.setStatus(4);
      loadData();
    });
    // Paging is driven by the adapter's load-more listener, so the refresh layout's own load-more
    // is turned off.
    srlRefresh.setOnRefreshListener(refreshLayout -> loadData());
    srlRefresh.setEnableLoadmore(false);

    Intent intent = getIntent();
    area = intent.getStringExtra("area");
    brand = intent.getStringExtra("brand");
    customersCompany = intent.getStringExtra("customersCompany");
    attribute = intent.getStringExtra("attribute");
    industry = intent.getStringExtra("industry");
    wholeCountryPush = intent.getStringExtra("whole");
    mSignBody = intent.getStringExtra("signBody");

    EventBus.getDefault().register(this);

    setAdapter();

    loadData();
  }

  /**
   * Resets to page 1 and asks for a refresh, so refreshData replaces the list instead of appending
   * to it.
   */
  private void loadData() {
    pageNum = 1;
    mPresenter.refresh(true, area, brand, attribute, customersCompany, String.valueOf(pageNum), String.valueOf(pageSize),industry,wholeCountryPush,mSignBody);
  }

  private void setAdapter() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    rvResult.setLayoutManager(manager);

    mAdapter = new CheckRepeatAdapter(R.layout.item_check_repeat_result);
    rvResult.setAdapter(mAdapter);

    View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
    mAdapter.setEmptyView(emptyView);
    // The empty view stays off until the first response arrives, so an empty list does not look
    // like "no results" while loading.
    mAdapter.isUseEmpty(false);
    mAdapter.setOnLoadMoreListener(() -> {
      // With totalPage 3, later scrolls request pages 2 and 3. At pageNum 3 the next scroll calls
      // loadMoreEnd instead of making another request.
      if (pageNum < totalPage) {
        ++pageNum;
        mPresenter.refresh(false, area, brand, attribute, customersCompany, String.valueOf(pageNum), String.valueOf(pageSize),industry, wholeCountryPush,mSignBody);
      } else {
        mAdapter.loadMoreEnd();
      }
    }, rvResult);

    // For status 1, state 抢 requests getDetail and any other state requests getInfoDetail. Any
    // other status asks whether to claim the lead.
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      String state = mAdapter.getData().get(position).getState();
      if (mAdapter.getData().get(position).getStatus() == 1) {
        if ("抢".equals(state)) {
          mPresenter.getDetail(mAdapter.getData().get(position).getCustomerId());
        } else {
          mPresenter.getInfoDetail(mAdapter.getData().get(position).getCustomerId());
        }
      } else {
        robCustomerInfo(position);
      }
    });

    // When pre is "1", statusExamine "1" opens CustomerDetailActivity and any other value opens
    // PreviewDetailActivity. Otherwise only items with isRead 1 open anything. Status 1 then
    // chooses between OceanDetailActivity (userId "无") and CustomerDetailActivity, and any other
    // status opens InfoDetailActivity.
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      String userId = mAdapter.getData().get(position).getUserId();
      int status = mAdapter.getData().get(position).getStatus();
      int isRead = mAdapter.getData().get(position).getIsRead();
      String statusExamine = mAdapter.getData().get(position).getStatusExamine();
      String pre = mAdapter.getData().get(position).getPre();
      String customerId = mAdapter.getData().get(position).getCustomerId();
      if("1".equals(pre)){
        if("1".equals(statusExamine)){
          AppManager.jump(CustomerDetailActivity.class,"customerId",customerId);
        }else{
          Map<String,Serializable> map = new ArrayMap<>();
          map.put("customerId",customerId);
          map.put("tag","1");
          map.put("status",statusExamine);
          AppManager.jump(PreviewDetailActivity.class,map);
        }
      }else{
        if (isRead == 1) {
          if (status == 1) {
            if (userId.equals("无")) {
              AppManager.jump(OceanDetailActivity.class, "customerId", mAdapter.getData().get(position).getCustomerId());
            } else {
              AppManager.jump(CustomerDetailActivity.class, "customerId", mAdapter.getData().get(position).getCustomerId());
            }
          } else {
            toInfoDetailAty(position);
          }
        }
      }
    });
  }

  private void robCustomerInfo(int position) {
    CustomDialog dialog = new CustomDialog.Builder(this)
            .setTitle("提示")
            .setMessage("确定要抢该线索？")
            .setPositiveButton("确定", (d, which) -> {
              // The claim request is sent only from the positive button. Cancelling just closes
              // the dialog.
              mPresenter.robCustomerInfo(mAdapter.getData().get(position).getCustomerId());
              d.dismiss();
            })
            .setNegativeButton("取消")
            .create();
    dialog.show();
  }

  private void toInfoDetailAty(int position) {
    Map<String, Serializable> map = new ArrayMap<>();
    map.put("customerId", mAdapter.getData().get(position).getCustomerId() + "");
    map.put("state", mAdapter.getData().get(position).getState());
    AppManager.jump(InfoDetailActivity.class, map);
  }

  @Override
  public void refreshData(CheckRepeat repeat, boolean isRefresh) {
    // A refresh replaces the rows and records totalPage. A load-more response appends its rows and
    // leaves totalPage as it was.
    if (isRefresh) {
      mLoading.setStatus(0);
      if (srlRefresh.isRefreshing()) {
        srlRefresh.finishRefresh();
      }
      mAdapter.isUseEmpty(true);
      mAdapter.setNewData(repeat.getList());

      totalPage = repeat.getTotalPage();
      // 如果当前页小于一页的条数，则调用该方法
      mAdapter.disableLoadMoreIfNotFullPage();
    } else {
      if (mAdapter.isLoading()) {
        mAdapter.loadMoreComplete();
      }
      mAdapter.addData(repeat.getList());
    }
  }

  @Override
  public void onDetailResult(DetailList list) {
    AppManager.jump(AddOceanCustomerActivity.class, "oceanDetail", list);
  }

  @Override
  public void onError(String errorCode, String errorMsg) {
    if (srlRefresh.isRefreshing()) {
      srlRefresh.finishRefresh();
    }
    if (mAdapter.isLoading()) {
      // Undoes the listener's increment so the next scroll retries the same page. If pageNum went
      // from 2 to 3 and that request failed, it returns to 2 and the next scroll asks for page 3
      // again.
      --pageNum;
      mAdapter.loadMoreFail();
    }
    showToast(errorMsg);
    // The full-screen status changes only when no rows are shown: noNetwork gives status 3 and
    // every other code gives status 2.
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

  @Subscribe
  public void onEvent(MsgEvent msg) {
    int request = msg.getRequest();
    int type = msg.getType();
    // Only request 1 with type 1025 reloads from page 1. Every other event is ignored.
    if (request == 1 && type == 1025) {
      loadData();
    }
  }
}
