/*
 * Loads one order through the OrderDetailImpl presenter and shows it in one of two layouts,
 * depending on whether the order has plans. init registers for EventBus events, sets up the list
 * and starts a refresh. The refresh listener calls mPresenter.getData(oderId), and the presenter
 * answers through refreshData or onError. refreshData keeps the returned model in
 * orderDetailModel, and the delete and new-scheme dialogs later read that model. Scheme events
 * with request code 4 start a new refresh, so edits made in other screens show up here.
 */
package com.example.boleme.ui.activity.order;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.constant.SchemeConfig;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.order.OrderDetailModel;
import com.example.boleme.presenter.order.OrderDetailContract;
import com.example.boleme.presenter.order.OrderDetailImpl;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.activity.home.NewSchemeActivity;
import com.example.boleme.ui.activity.home.ProgramDetailsActivity;
import com.example.boleme.ui.adapter.order.OrderDetailAdapter;
import com.example.boleme.ui.widget.FullyLinearLayoutManager;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.Utils;
import com.example.utils.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Name: OrderDetailActivity
 * @Description: 订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailImpl> implements OrderDetailContract.OrderDetailView {
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_numberscheme)
    TextView tvNumberscheme;
    @BindView(R.id.tv_allprice)
    TextView tvAllprice;
    @BindView(R.id.tv_suppl)
    TextView tvSuppl;
    @BindView(R.id.tv_numberpoint)
    TextView tvNumberpoint;
    @BindView(R.id.tv_allpricehos)
    TextView tvAllpricehos;
    @BindView(R.id.tv_contract_city)
    TextView tvContractCity;
    @BindView(R.id.tv_contract_time)
    TextView tvContractTime;
    @BindView(R.id.tv_contract_pinci)
    TextView tvContractPinci;
    @BindView(R.id.tv_contract_allprice)
    TextView tvContractAllprice;
    @BindView(R.id.tv_contract_number)
    TextView tvContractNumber;
    @BindView(R.id.tv_contract_price)
    TextView tvContractPrice;
    @BindView(R.id.tv_contract_shul)
    TextView tvContractShul;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_contractinfo)
    TextView tvContractinfo;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_scheme)
    TextView tvScheme;
    @BindView(R.id.item_order_newplan)
    TextView itemOrderNewplan;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.ll_ordername)
    TextView llOrdername;
    @BindView(R.id.ll_ordernumber)
    TextView llOrdernumber;
    @BindView(R.id.ll_ordertimeend)
    TextView llOrdertimeend;
    @BindView(R.id.ll_ordertime)
    TextView llOrdertime;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_noprogramme)
    LinearLayout llNoprogramme;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rl_delete)
    LinearLayout rldelete;
    @BindView(R.id.ll_contract)
    LinearLayout llContract;
    @BindView(R.id.btn_other)
    TextView btnOther;
    /**
     * Null until the first successful refreshData. Both confirmation dialogs check it before use,
     * and show "数据错误" instead of acting on a missing order.
     */
    private OrderDetailModel orderDetailModel;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Read from the "orderid" intent extra, defaulting to 0 when absent. The same id is sent with
     * every refresh request.
     */
    private int oderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    protected OrderDetailImpl createPresenter() {
        return new OrderDetailImpl(this);
    }

    @Override
    protected void init() {
        // Registration lets onEvent below receive MsgEvent posts on the main thread.
        EventBus.getDefault().register(this);
        tvTitle.setText("订单详情");
        btnOther.setText("新建");
        imgStatus.setVisibility(View.GONE);
        itemOrderNewplan.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        // Starts the first load. The listener set further down is what turns a refresh into a
        // presenter request, so the first fetch goes through the same path as pull-to-refresh.
        refresh.autoRefresh();
        refresh.setEnableLoadmore(false);
        recyclerview.setLayoutManager(new FullyLinearLayoutManager(this));
        // The adapter starts with no data. refreshData fills it with setNewData when the order has
        // plans.
        recyclerview.setAdapter(orderDetailAdapter = new OrderDetailAdapter(R.layout.item_orderdetail, null, this));
        oderId = getIntent().getIntExtra("orderid", 0);
        //刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getData(oderId);
            }
        });
        //点击进入方案详情
        orderDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped plan's details, passing that row's planId as the "planId"
                // extra.
                AppManager.jump(ProgramDetailsActivity.class, "planId", orderDetailAdapter.getItem(position).getPlanId());
            }
        });
    }

    @Override
    public void refreshData(OrderDetailModel entity) {
        // The current rows are cleared before rebinding. When the new order has no plans, the list
        // is then hidden and not refilled.
        orderDetailAdapter.getData().clear();
        orderDetailModel = entity;
        refresh.finishRefresh();
        llOrder.setVisibility(View.VISIBLE);
        llOrdername.setText(entity.getName());
        llOrdernumber.setText("订单编号：" + entity.getOrderNum());
        llOrdertime.setText("下单时间：" + TimeUtils.getTime(entity.getCreateTime(), TimeUtils.DATE_FORMAT_DATE_TIME));
        // The contract period is shown only when both timestamps are non-zero. For example, a
        // start time with an end time of 0 hides the line.
        if (entity.getContractEndTime() == 0 || entity.getContractStartTime() == 0) {
            llOrdertimeend.setVisibility(View.GONE);
        } else {
            llOrdertimeend.setVisibility(View.VISIBLE);
            llOrdertimeend.setText("合同时间：" + TimeUtils.getTime(entity.getContractStartTime(), TimeUtils.DATE_FORMAT_DATE_TIME) + "-" + TimeUtils.getTime(entity.getContractEndTime(), TimeUtils.DATE_FORMAT_DATE_TIME));
        }
        // The image is made visible first. "未开始" then hides it again. Any status other than the
        // three listed stays visible with whatever image it had before.
        imgStatus.setVisibility(View.VISIBLE);
        if (entity.getStatus().equals("已完成")) {
            imgStatus.setImageResource(R.mipmap.ic_order_complete);
        } else if (entity.getStatus().equals("未开始")) {
            imgStatus.setImageResource(R.mipmap.ic_order_nostart);
            imgStatus.setVisibility(View.GONE);
        } else if (entity.getStatus().equals("进行中")) {
            imgStatus.setImageResource(R.mipmap.ic_order_havein);
        }
        // With at least one plan, the plan list, totals and bottom bar are shown and the delete
        // action is hidden. With none, the empty-state views and the delete action are shown
        // instead.
        if (entity.getPlan().size() > 0) {
            tvNumberscheme.setText("共" + entity.getPlan().size() + "个方案");
            tvNumberpoint.setText("刊播台数：" + entity.getTotalCount());
            // An empty or null total price is shown as "0", both here and in the next line.
            tvAllprice.setText("总金额：￥" + (TextUtils.isEmpty(entity.getTotalPrice()) ? "0" : entity.getTotalPrice()));
            tvAllpricehos.setText("总金额：共￥" + (TextUtils.isEmpty(entity.getTotalPrice()) ? "0" : entity.getTotalPrice()));
            orderDetailAdapter.setNewData(entity.getPlan());
            llNoprogramme.setVisibility(View.GONE);
            rldelete.setVisibility(View.GONE);
            tvScheme.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            itemOrderNewplan.setVisibility(View.GONE);
            // SchemeConfig.Order_Detail_NewPlan decides whether the header "新建" button appears
            // when the order has plans.
            if (SchemeConfig.Order_Detail_NewPlan)
                btnOther.setVisibility(View.VISIBLE);
            else
                btnOther.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        } else {
            tvScheme.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            tvContractinfo.setVisibility(View.GONE);
            llContract.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            llNoprogramme.setVisibility(View.VISIBLE);
            rldelete.setVisibility(View.VISIBLE);
            // With no plans, the same flag controls the inline new-plan entry, and the header
            // button is always hidden.
            if (SchemeConfig.Order_Detail_NewPlan)
                itemOrderNewplan.setVisibility(View.VISIBLE);
            else
                itemOrderNewplan.setVisibility(View.GONE);
            btnOther.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the error body and stops the refresh indicator. The views and orderDetailModel keep
     * their last values.
     */
    @Override
    public void onError(String errorCode, String errorBody) {
        showToast(errorBody);
        refresh.finishRefresh();
    }

    /**
     * Both btn_other and item_order_newplan lead to the same newScheme confirmation.
     */
    @OnClick({R.id.btn_back, R.id.tv_delete, R.id.tv_suppl, R.id.btn_other, R.id.item_order_newplan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_other://新建方案
                newScheme();
                break;
            case R.id.item_order_newplan://新建方案
                newScheme();
                break;
            case R.id.tv_delete://删除订单
                // Deletion needs confirmation first. The request carries orderDetailModel's id
                // converted to a string.
                Utils.newInstance().createCustomeDialog(this, "", "您确定要删除此订单?", new CustomDialogListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onPositiveClick() {
                        if (orderDetailModel == null) {
                            showToast("数据错误");
                        } else {
                            new RetrofitUtils("http://service.example/api/").createService(HomeApiService.class).getDeletOrderData(HomeMapParameter.getOrderInfo(orderDetailModel.getId() + ""))
                                    .compose(DefaultTransformer.transform())
                                    .subscribeWith(new ApiSubscriber<AddHousesSchemeModel>() {
                                        @Override
                                        protected void onError(String errorCode, String errorMsg) {
                                        }

                                        @Override
                                        public void onNext(AddHousesSchemeModel schemeInfoModel) {
                                            // Other EventBus subscribers learn of the deletion
                                            // through request code 2 and TYPE_ORDER_DELETE before
                                            // this screen closes.
                                            EventBus.getDefault().post(new MsgEvent(2, MsgConstant.TYPE_ORDER_DELETE, "删除订单成功"));
                                            showToast("删除订单成功");
                                            finish();
                                        }
                                    });
                        }
                    }
                });
                break;
        }
    }

    /**
     * 新建方案的判断
     */
    private void newScheme() {
        // After confirmation, opens NewSchemeActivity for this order, passing its id, name, number
        // and creation time, with isedit set to false.
        Utils.newInstance().createCustomeDialog(OrderDetailActivity.this, "", "您确定为此订单新建方案?", new CustomDialogListener() {
            @Override
            public void onPositiveClick() {
                if (orderDetailModel == null) {
                    showToast("数据错误");
                    return;
                }
                // The capacity of 5 matches the five entries put below.
                Map<String, Serializable> map = new HashMap<>(5);
                map.put("orderid", orderDetailModel.getId());
                map.put("name", orderDetailModel.getName());
                map.put("ordernum", orderDetailModel.getOrderNum());
                map.put("createtime", orderDetailModel.getCreateTime());
                map.put("isedit", false);
                AppManager.jump(NewSchemeActivity.class, map);
            }
        });
    }

    /**
     * Only request code 4 is handled. An add, delete or point-add scheme event each reloads the
     * order through autoRefresh, and other codes and types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msg) {
        switch (msg.getRequest()) {
            case 4:
                if (msg.getType() == MsgConstant.TYPE_SCHEME_ADD) {
                    refresh.autoRefresh();
                } else if (msg.getType() == MsgConstant.TYPE_SCHEME_DELETE) {
                    refresh.autoRefresh();
                } else if (msg.getType() == MsgConstant.TYPE_SCHEME_POINT_ADD) {
                    refresh.autoRefresh();
                }
                break;
        }
    }
}
