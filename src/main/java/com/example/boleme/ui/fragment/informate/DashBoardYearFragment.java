/*
 * Year counterpart of the month dashboard: a DashBoardYearView gauge plus two text fields, filled
 * by the host through setDashBoardValue and setTextValue once the views are bound. When init runs
 * and the year container is bound, its measured height goes to the ChangeDataLisener with index 1.
 * No presenter is created.
 */
package com.example.boleme.ui.fragment.informate;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.boleme.R;
import com.example.boleme.base.BaseFragment;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.ui.adapter.infomate.ChangeDataLisener;
import com.example.boleme.ui.widget.charts.DashBoardYearView;

public class DashBoardYearFragment extends BaseFragment {


    @BindView(R.id.dashView_year)
     DashBoardYearView dashViewYear;
    @BindView(R.id.ll_year_view)
    LinearLayout llYearView;
    @BindView(R.id.tv_year_gathering)
    TextView tvYeargather;
    @BindView(R.id.tv_gather_percent)
    TextView tvGatherPercent;
    private ChangeDataLisener dataLisener;

    public void setDataLisener(ChangeDataLisener dataLisener) {
        this.dataLisener = dataLisener;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dash_board_year;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected void init() {
        // Index 1 identifies this fragment to the listener, as the month fragment reports 0;
        // dataLisener must already be set, because it is called whenever llYearView is bound.
        if (llYearView != null) {
            int measuredHeight = llYearView.getMeasuredHeight();
            dataLisener.onChange(1, measuredHeight);
        }
    }

    public LinearLayout getLlYearView() {
        return llYearView;
    }


    public void setDashBoardValue(String month_targt,String complete,String percent) {
        dashViewYear.setDashBoardValue(month_targt,complete,percent);
    }

    public void setTextValue(String yearather,String gatherPercent){
        tvYeargather.setText(yearather);
        tvGatherPercent.setText(gatherPercent);
    }
}
