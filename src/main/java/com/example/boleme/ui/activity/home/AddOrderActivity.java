/*
 * Runs the screen that starts a contract order for one customer, with the customer's id, name,
 * area and brand taken from the launching intent. Each onResume resets the two action buttons to
 * grey and disabled, then asks the presenter for the customer's existing orders. refreshOrderData
 * fills the list or shows the empty layout. Choosing a row in onCheckChanged stores that order in
 * the order* fields and enables the buttons. Creating an order goes through getOrderPromptData,
 * then orderPromptData, then getData, then refreshData, which broadcasts an EventBus message and
 * opens the success screen.
 */
package com.example.boleme.ui.activity.home;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.constant.SchemeConfig;
import com.example.boleme.model.home.CustomModel;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.presenter.home.AddOrderContract;
import com.example.boleme.presenter.home.AddOrderImpl;
import com.example.boleme.ui.adapter.home.CustomOrderAdapter;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.Utils;
import com.example.utils.TimeUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加合同订单
 */

public class AddOrderActivity extends BaseActivity<AddOrderImpl> implements AddOrderContract.AddOrderView, CustomOrderAdapter.OnCheckChangeLisenler<CustomModel.ValuesBean> {
    @BindView(R.id.btn_addorder)
    Button btnAddorder;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnOther)
    TextView btnOther;
    @BindView(R.id.rlTopTitle)
    RelativeLayout rlTopTitle;
    @BindView(R.id.ll_programme)
    LinearLayout llProgramme;
    @BindView(R.id.ll_noprogramme)
    LinearLayout llNoprogramme;
    @BindView(R.id.tv_independentselection)
    TextView tvIndependentselection;
    @BindView(R.id.tv_salessupport)
    TextView tvSalessupport;
    @BindView(R.id.ll_custome)
    RelativeLayout llCustome;
    @BindView(R.id.tv_custome)
    TextView tvCustome;

    /**
     * Customer data from the intent; set in init and passed to the presenter's getData when the
     * order is created.
     */
    private String customname = "";
    private String customid = "";
    private String customarea = "";
    private String custombrand = "";
    @BindView(R.id.tv_mycustominfo)
    TextView tvMycustominfo;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Lists the customer's existing orders; the adapter calls back into onCheckChanged when a
     * row's check state changes.
     */
    private CustomOrderAdapter customOrderAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_addorder;
    }

    @Override
    protected AddOrderImpl createPresenter() {
        return new AddOrderImpl(this);
    }

    @Override
    protected void init() {
        tvTitle.setText("合同订单");
        // getStringExtra returns null for an absent extra, so these fields hold null rather than
        // "" when the launcher omits a key.
        customname = getIntent().getStringExtra("customname");
        customid = getIntent().getStringExtra("customid");
        customarea = getIntent().getStringExtra("customare");
        custombrand = getIntent().getStringExtra("custombrand");
        tvCustome.setText(customname);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive later through setNewData in
        // refreshOrderData.
        recyclerview.setAdapter(customOrderAdapter = new CustomOrderAdapter(R.layout.item_customorder, null, this));

    }

    /**
     * Holds the sales-support dialog from onViewClicked so refreshData and the dialog's own button
     * can close it.
     */
    private CustomDialog customDialog;

    @Override
    public void refreshData(SucessModel sucessModel) {
        // Only non-null after the sales-support dialog has been opened at least once.
        if (customDialog != null)
            customDialog.dismiss();
        dismissLoading();
        // Posts a MsgEvent with codes 2 and 201 on the default EventBus so subscribers elsewhere
        // can react to the new order.
        EventBus.getDefault().post(new MsgEvent<>(2, 201, "添加订单成功"));
        showToast("创建订单成功");
        // Passes the new order's id, name, number and creation time to the success screen, with
        // isedit set to false.
        Map<String, Serializable> map = new HashMap<>();
        map.put("orderid", sucessModel.getId());
        map.put("name", sucessModel.getName());
        map.put("ordernum", sucessModel.getOrderNum());
        map.put("createtime", sucessModel.getCreateTime());
        map.put("isedit", false);

        AppManager.jump(CreateOrderSucessActivity.class, map);
    }

    @Override
    public void orderPromptData(SucessModel sucessModel) {
        dismissLoading();
        // A status of "30" skips the confirmation and creates the order at once. Any other status
        // shows the server's message and waits for the user to confirm.
        if (sucessModel.getStatus().equals("30")) {
            showLoading();
            mPresenter.getData(customid, custombrand, customarea, 1);

        } else {
            // On the positive click this makes the same getData call as the "30" branch, so both
            // paths end in refreshData or onError.
            Utils.newInstance().createCustomeDialog(this, sucessModel.getMsg(), "确定要为客户新建订单?", new CustomDialogListener() {
                @Override
                public void onPositiveClick() {
                    showLoading();
                    mPresenter.getData(customid, custombrand, customarea, 1);
                }
            });
        }
    }

    @Override
    public void refreshOrderData(CustomModel customModel) {
        // Treats a null list the same as an empty one. Either way the empty layout is shown and
        // the "新建" button is hidden.
        if (customModel.getValues() != null && customModel.getValues().size() > 0) {
            llProgramme.setVisibility(View.VISIBLE);
            llNoprogramme.setVisibility(View.GONE);
            btnOther.setVisibility(View.VISIBLE);
            customOrderAdapter.setNewData(customModel.getValues());
            btnOther.setText("新建");
        } else {
            llNoprogramme.setVisibility(View.VISIBLE);
            llProgramme.setVisibility(View.GONE);
            btnOther.setVisibility(View.GONE);
        }
        dismissLoading();
    }

    /**
     * Shared error path for every presenter request: it clears the loading indicator and shows the
     * server's error body as a toast.
     */
    @Override
    public void onError(String errorCode, String errorBody) {
        dismissLoading();
        showToast(errorBody);
    }

    @OnClick({R.id.btnBack, R.id.btn_addorder, R.id.tv_salessupport, R.id.tv_independentselection, R.id.btnOther})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // Visible only while orders are listed and none is chosen. It starts the same prompt
            // check as btn_addorder, but without the confirmation dialog.
            case R.id.btnOther:
                showLoading();
                mPresenter.getOrderPromptData(customid);
                break;
            case R.id.tv_independentselection:
                // The order* fields are only set after a row has been chosen in onCheckChanged.
                if (tvIndependentselection.isClickable()) {
                    Map<String, Serializable> map = new HashMap<>(5);
                    map.put("orderid", orderid);
                    map.put("name", ordername);
                    map.put("ordernum", ordernumber);
                    map.put("createtime", ordertime);
                    map.put("isedit", false);
                    AppManager.jump(NewSchemeActivity.class, map);
                }
                break;
            case R.id.tv_salessupport:
                // Builds a read-only dialog from the stored order. ordertime is an int that
                // TimeUtils formats as a date, and the dialog's button closes it again.
                View viewflat = LayoutInflater.from(this).inflate(R.layout.dialog_salessupport, null);
                TextView salesname = (TextView) viewflat.findViewById(R.id.tv_salessupportname);
                TextView salesorder = (TextView) viewflat.findViewById(R.id.tv_salessupportorder);
                TextView salestime = (TextView) viewflat.findViewById(R.id.tv_salessupporttime);
                salesname.setText("订单名称:" + ordername);
                salesorder.setText("订单编号:" + ordernumber);
                salestime.setText("创建时间:" + TimeUtils.getTime(ordertime, TimeUtils.DATE_FORMAT_DATE));
                customDialog = new CustomDialog.Builder(this).setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        customDialog.dismiss();
                    }
                }).setContentView(viewflat).create();
                customDialog.show();
                break;
            case R.id.btn_addorder:
                // Asks for confirmation first; only then does it start the prompt check that leads
                // to orderPromptData.
                Utils.newInstance().createCustomeDialog(this, "", "确定要为客户新建合同订单?", new CustomDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        showLoading();
                        mPresenter.getOrderPromptData(customid);
                    }
                });
                break;
        }
    }

    /**
     * The currently chosen order, copied from the adapter row in onCheckChanged. They stay null or
     * 0 until a row is chosen, while both action buttons are still disabled.
     */
    private String ordername;
    private String ordernumber;
    private int ordertime;
    private int orderid;

    @Override
    protected void onResume() {
        // Runs each time the screen returns to the front, so the order list is reloaded and any
        // earlier selection is dropped along with its enabled buttons.
        super.onResume();
        showLoading();
        tvSalessupport.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_ccc));
        tvIndependentselection.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_ccc));
        // A disabled view gets no click from Android, so the two actions stay inert until a row is
        // chosen.
        tvSalessupport.setEnabled(false);
        tvIndependentselection.setEnabled(false);
        customid = getIntent().getStringExtra("customid");
        mPresenter.getCustomOrderData(customid);
        // A static config flag decides whether independent selection is offered at all.
        if (SchemeConfig.NewOrder_SelectCustom_AddOrder) {
            tvIndependentselection.setVisibility(View.VISIBLE);
        } else {
            tvIndependentselection.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckChanged(int position, CustomModel.ValuesBean item) {
        List<CustomModel.ValuesBean> listvalue = customOrderAdapter.getData();
        // Scans the rows in order. The first chosen row enables both actions, hides btnOther,
        // records its details and returns. Each unchosen row passed before it sets btnOther
        // visible. Example: with rows [A unchosen, B chosen], A shows btnOther, then B hides it
        // and becomes the stored order.
        for (CustomModel.ValuesBean valuesBean : listvalue) {
            if (valuesBean.isIschoose()) {
                tvSalessupport.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_fc7));
                tvIndependentselection.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_red));
                tvSalessupport.setEnabled(true);
                tvIndependentselection.setEnabled(true);
                btnOther.setVisibility(View.GONE);
                ordername = valuesBean.getName();
                ordernumber = valuesBean.getOrderNum();
                ordertime = valuesBean.getCreateTime();
                orderid = valuesBean.getId();
                return;
            } else {
                btnOther.setVisibility(View.VISIBLE);
            }
        }
        // Reached when no row is chosen or the list is empty. The stored order* fields keep their
        // old values, but both buttons are disabled again.
        tvSalessupport.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_ccc));
        tvIndependentselection.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_bcb));
        tvSalessupport.setEnabled(false);
        tvIndependentselection.setEnabled(false);
    }
}
