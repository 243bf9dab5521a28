/*
 * Binds crowd analysis rows: a job name, a percentage text and a progress bar.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.CrowdAnalyzeBean;

import java.util.List;

public class CrowdAnalyAdpter extends BaseQuickAdapter<CrowdAnalyzeBean, BaseViewHolder> {
    public CrowdAnalyAdpter(int layoutResId, @Nullable List<CrowdAnalyzeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrowdAnalyzeBean item) {
        ProgressBar progressBar = helper.getView(R.id.crowd_progress);
        // A max of 10000 with the percent times 100 keeps two decimals: 45.67 gives 4567 of 10000,
        // a 45.67% fill; the int cast drops further digits, so 12.345 gives 1234.
        progressBar.setMax(10000);
        helper.setText(R.id.tv_job_names, item.getmWorkName());
        helper.setProgress(R.id.crowd_progress, (int) (item.getMpercent() * 100));
        helper.setText(R.id.percent_value, item.getmPercentvalue());

    }
}
