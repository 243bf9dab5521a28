/*
 * Shows one month's dashboard: a DashBoardMonthView gauge plus text fields for returns and two
 * sets of order and pre targets. The host fills these through the setter methods after the views
 * are bound. When init runs, the ChangeDataLisener supplied by the host receives the measured
 * height of the month container, tagged with index 0. setClickJump reads the parameter map from
 * the hosting BusinessCenterActivity and opens SalesPerformanceActivity with it, so it only works
 * when that activity is the host.
 */
package com.example.boleme.ui.fragment.informate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseFragment;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.ui.activity.infomate.BusinessCenterActivity;
import com.example.boleme.ui.activity.infomate.SalesPerformanceActivity;
import com.example.boleme.ui.adapter.infomate.ChangeDataLisener;
import com.example.boleme.ui.widget.charts.DashBoardMonthView;
import com.example.boleme.utils.AppManager;

import java.io.Serializable;
import java.util.Map;

public class DashBoardMonthFragment extends BaseFragment {
   @BindView(R.id.dashView)
   DashBoardMonthView dashView;
    @BindView(R.id.ll_month_view)
    LinearLayout llMonthView;
    @BindView(R.id.tv_month_tagert_return)
    TextView tvMonthTagertReturn;
    @BindView(R.id.tv_has_return)
    TextView tvHasReturn;
    @BindView(R.id.tv_month_return_percent)
    TextView tvMonthReturnPercent;
    @BindView(R.id.tv_area_order)
    TextView tvAreaOrder;
    @BindView(R.id.tv_area_pre)
    TextView tvAreaPre;
    @BindView(R.id.tv_big_pers)
    TextView tvBigPers;
    @BindView(R.id.tv_big_order)
    TextView tvBigOrder;
    @BindView(R.id.tv_big_pre)
    TextView tvBigPre;
    /**
     * Receives (index, height) from init, so it must be set through setDataLisener before init
     * runs whenever llMonthView is bound.
     */
    private ChangeDataLisener dataLisener;

    public void setDataLisener(ChangeDataLisener dataLisener) {
        this.dataLisener = dataLisener;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dash_board_month;
    }



    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void init() {
        // Index 0 marks this as the month fragment; the year fragment reports 1 to the same kind
        // of listener. getMeasuredHeight returns 0 if the container has not been measured yet.
        if (llMonthView != null) {
            int measuredHeight = llMonthView.getMeasuredHeight();
            dataLisener.onChange(0, measuredHeight);
        }
        dashView.setMonthlisener(new DashBoardMonthView.onTouchMonthlisener() {
            @Override
            public void onTouchLisneler() {
            }
        });
    }

    /**
     * Returns the bound container, or null before binding and after unbind clears the fields.
     */
    public LinearLayout getLlMonthView() {
        return llMonthView;
    }

    /**
     * Forwards target, completed amount and percent unchanged to the gauge; dashView is null until
     * binding, so call this only after the view exists.
     */
    public void setDashBoardValue(String month_targt,String complete,String percent) {
        dashView.setDashBoardValue(month_targt,complete,percent);
    }

    public void setReturnValue(String month_target,String month_has_return,String percent){
        tvMonthTagertReturn.setText(month_target);
        tvHasReturn.setText(month_has_return);
        tvMonthReturnPercent.setText(percent);
    }

    /**
     * Each value is inserted into a format string: areaOrder and bigOrder share
     * R.string.target_order, while areaPre and pre share R.string.target_pre. getActivity must be
     * non-null, so call this only while the fragment is attached.
     */
    public void setAreaValue(String areaOrder,String areaPre,String bigOrder,String pre){
        tvAreaOrder.setText(getActivity().getString(R.string.target_order,areaOrder));
        tvAreaPre.setText(getActivity().getString(R.string.target_pre,areaPre));
        tvBigOrder.setText(getActivity().getString(R.string.target_order,bigOrder));
        tvBigPre.setText(getActivity().getString(R.string.target_pre,pre));
    }

    @OnClick(R.id.dashView)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dashView:

                break;
        }
    }

    /**
     * 携带业务中心的参数跳转到销售业绩页面
     */
    public void setClickJump(){
        // The cast throws ClassCastException under any other host activity; the map is passed
        // as-is to AppManager.jump together with the target class.
        BusinessCenterActivity centerActivity = (BusinessCenterActivity) getActivity();
        Map<String, Serializable> parament = centerActivity.getParament();
        AppManager.jump(SalesPerformanceActivity.class,parament);
    }
}
