/*
 * Lists the schemes excluded from one plan, lets the user clear the list or add schemes picked on
 * SelectionSchemeActivity, and saves the list only when the user leaves. init loads the current
 * exclusions through the presenter, which calls back refreshData, and the adapter's list is the
 * only state after that. The clear button and onActivityResult edit that list locally.
 * onBackPressed turns it into JSON and asks whether to save. Saving goes through the presenter to
 * saveExclusion, which returns the item count to the caller and finishes.
 */
package com.example.boleme.ui.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.model.home.ExclusionModel;
import com.example.boleme.model.home.PlanModel;
import com.example.boleme.model.home.SchemeExclusionModel;
import com.example.boleme.model.home.SucessModel;
import com.example.boleme.presenter.home.SchemeExclusionContract;
import com.example.boleme.presenter.home.SchemeExclusionImpl;
import com.example.boleme.ui.adapter.home.SchemeExcluAdapter;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.TouchableRecyclerView;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 描述： 方案排斥页面
 */
public class SchemeExclusionActivity extends BaseActivity<SchemeExclusionImpl> implements SchemeExclusionContract.SchemeExclusionView {

    @BindView(R.id.ll_addschemee)
    LinearLayout llAddschemee;


    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_other)
    TextView btnOther;

    /**
     * Request code for the scheme picker; onActivityResult adds a returned scheme only when the
     * result carries this code.
     */
    private int SECHEME_EXCLUS = 11001;

    /**
     * Stays -1 when the caller passes no "planid" extra, and is then sent to the server as the
     * text "-1".
     */
    private int planid = -1;
    private CustomDialog customDialog;

    private SchemeExcluAdapter schemeExcluAdapter;

    @BindView(R.id.recycleview)
    TouchableRecyclerView recycleview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schemeexclu;
    }

    @Override
    protected SchemeExclusionImpl createPresenter() {
        return new SchemeExclusionImpl(this);
    }

    @Override
    protected void init() {
        tvTitle.setText("方案排斥");
        btnOther.setText("清空");
        btnOther.setVisibility(View.VISIBLE);

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; refreshData fills it from the server and later steps edit it in
        // place.
        schemeExcluAdapter = new SchemeExcluAdapter(R.layout.item_schemeexclu,null);

        recycleview.setAdapter(schemeExcluAdapter);

        // The plan id must be read before getData, since the query is keyed by it.
        planid = getIntent().getIntExtra("planid", -1);
        showLoading();
        mPresenter.getData(planid);
    }

    @OnClick({R.id.btn_back, R.id.btn_other, R.id.ll_addschemee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_other:

                // Clearing only empties the local list; the server keeps its exclusions until the
                // user saves on leaving.
                Utils.newInstance().createCustomeDialog(this, "", "确定要清空排斥方案?", new CustomDialogListener() {
                    @Override
                    public void onPositiveClick() {

                        schemeExcluAdapter.getData().clear();
                        schemeExcluAdapter.notifyDataSetChanged();
                        // With the list now empty, this hides the clear button.
                        resetClear();
                    }
                });
                break;


            case R.id.ll_addschemee:
                Map<String, String> map = new HashMap<>(4);
                map.put("planId", "" + planid);


                // Joins the ids of the listed schemes with commas, e.g. ids 3, 7 and 9 give
                // "3,7,9", so the picker can leave out schemes already excluded; an empty list
                // sends "".
                String excusion = "";
                List<PlanModel.PlanBean> list = schemeExcluAdapter.getData();

                if(list.size()>0){
                    for (int i = 0; i < list.size(); i++) {

                        if (i == list.size() - 1) {
                            excusion = excusion + list.get(i).getId();
                        } else {
                            excusion = excusion + list.get(i).getId() + ",";
                        }
                    }
                }

                map.put("exclude", excusion);
                AppManager.jumpForResult(SelectionSchemeActivity.class, map, SECHEME_EXCLUS);
                break;
        }
    }

    /**
     * Shows the clear button only while the list has at least one entry.
     */
    private void resetClear() {
        if (schemeExcluAdapter.getData().size() > 0) {
            btnOther.setVisibility(View.VISIBLE);
        } else {
            btnOther.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SECHEME_EXCLUS) {
                if (null != data) {
                    // The picker returns one scheme per trip, serialized under "model", and it is
                    // appended to the end of the list.
                    PlanModel.PlanBean planBean = (PlanModel.PlanBean) data.getExtras().getSerializable("model");
                    schemeExcluAdapter.addData(planBean);
                }
            }

            // Runs for any RESULT_OK, so the clear button reappears once a scheme has been added.
            resetClear();
        }
    }


    /**
     * Rebuilds each returned scheme as a fresh PlanBean with only the fields this screen and the
     * save step use, then replaces the adapter data.
     */
    @Override
    public void refreshData(ExclusionModel entity) {

        dismissLoading();

        if (entity.getValues() != null && entity.getValues().size() > 0) {
            List<PlanModel.PlanBean> planBeanList = new ArrayList<>();

            for (PlanModel.PlanBean item : entity.getValues()) {
                PlanModel.PlanBean value = new PlanModel.PlanBean();
                value.setSchemetype(item.getSchemetype());

                // String concatenation turns a null sale user or name into the text "null" instead
                // of null.
                value.setSaleUser(item.getSaleUser() + "");
                value.setName(item.getName() + "");
                value.setId(item.getId());
                value.setBeginTime(item.getBeginTime());
                value.setEndTime(item.getEndTime());
                planBeanList.add(value);
            }
            if (planBeanList.size() > 0) {
                btnOther.setVisibility(View.VISIBLE);
            } else {
                btnOther.setVisibility(View.GONE);
            }

            schemeExcluAdapter.setNewData(planBeanList);
            // This last call wins, so the clear button is visible whenever the server returned any
            // values.
            btnOther.setVisibility(View.VISIBLE);
        } else {
            btnOther.setVisibility(View.GONE);
        }


    }

    /**
     * 保存方案排斥接口返回数据
     *
     * @param sucessModel
     */
    @Override
    public void saveExclusion(SucessModel sucessModel) {
        // Success callback of the save request made in onBackPressed; the result intent carries
        // how many exclusions remain.
        dismissLoading();
        showToast(sucessModel.getMsg());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("size", schemeExcluAdapter.getData().size());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        String msg = new String("保存方案排斥成功!");
        MsgEvent msgEvent = new MsgEvent(4, MsgConstant.TYPE_SCHEME_ADD, msg);
        // Posted sticky so that a subscriber registering after this activity closes still receives
        // the saved-exclusion event.
        EventBus.getDefault().postSticky(msgEvent);
        finish();
    }

    @Override
    public void onError(String errorCode, String errorBody) {
        // On failure the screen and its unsaved list stay as they are, so the user can press back
        // and try again.
        dismissLoading();
        showToast(errorBody);
    }

    /**
     * Leaves without calling super, so back never closes the screen directly; it closes only
     * through one of the two dialog answers.
     */
    @Override
    public void onBackPressed() {
            // Final so the positive-button listener can serialize it; each entry keeps only the
            // plan id and scheme type.
            final List<SchemeExclusionModel.ValuesBean> list = new ArrayList<>();
            if (schemeExcluAdapter.getData().size() > 0) {
                for (PlanModel.PlanBean planBean : schemeExcluAdapter.getData()) {
                    Log.e("type", "" + planBean.getSchemetype());
                    SchemeExclusionModel.ValuesBean valuesBean = new SchemeExclusionModel.ValuesBean();
                    valuesBean.setPlanId(planBean.getId());
                    valuesBean.setType(planBean.getSchemetype());

                    list.add(valuesBean);
                }
            }
            String messags = "";
            // An empty list asks whether to save "nothing", and answering yes sends "[]" to clear
            // the exclusions on the server.
            if (list.size() > 0) {
                messags = "是否保存所选排斥方案?";
            } else if (list.size() == 0) {
                messags = "是否清空/未选方案排斥?";

            }

            //此处弹出提示框
            customDialog = new CustomDialog.Builder(this)
                    .setTitle("")
                    .setMessage(messags)
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoading();
                            // The dialog stays up; the screen closes only when saveExclusion
                            // reports success.
                            mPresenter.saveExclusion("" + planid, new Gson().toJson(list));
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining leaves without saving but still returns RESULT_OK with the
                            // local item count, which can include added or cleared entries that
                            // were never saved.
                            customDialog.dismiss();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("size", schemeExcluAdapter.getData().size());
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    })
                    .create();
            customDialog.show();



    }
}
