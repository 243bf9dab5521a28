/*
 * Feeds each market's percentage, name, rank and colour into a custom bar chart view held in the
 * row.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.TopFiveMarket;
import com.example.boleme.ui.widget.charts.ProGrossBarChart;

import java.util.List;

public class TopFiveAdpter extends BaseQuickAdapter<TopFiveMarket, BaseViewHolder> {


    public TopFiveAdpter(int layoutResId, @Nullable List<TopFiveMarket> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopFiveMarket item) {
        ProGrossBarChart pbChart = helper.getView(R.id.pb_barchart);
        pbChart.setPercentValue(item.getMarkerPercentValue());
        pbChart.setBussniesyName(item.getMarketName());
        pbChart.setNum(item.getMarketRank());
        pbChart.setBgColor(item.getMarketColor());
        // Forces a redraw after all four setters, because a recycled chart view may still show
        // another market's bars.
        pbChart.invalidate();

    }
}
