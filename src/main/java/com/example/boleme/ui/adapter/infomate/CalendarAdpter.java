/*
 * Month picker in which the checked CalendarBean marks the selected month, and mSelectMonth
 * mirrors that month. setmSelectMonth re-marks the items whose calendar value matches and
 * refreshes the list. convert highlights checked rows and writes their month back.
 */
package com.example.boleme.ui.adapter.infomate;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.infomate.CalendarBean;

import java.util.List;

public class CalendarAdpter extends BaseQuickAdapter<CalendarBean, BaseViewHolder> {
    /**
     * The constructor sets this from list position, so a checked third item gives 3.
     * setmSelectMonth and convert use getCalendar() instead.
     */
    private int mSelectMonth;

    public int getmSelectMonth() {
        return mSelectMonth;
    }

    public void setmSelectMonth(int mSelectMonth) {
        this.mSelectMonth = mSelectMonth;
        // Clears every item, then checks each one whose calendar equals the month. Duplicate
        // months would all be checked, and a month with no match leaves none checked.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChecke(false);
            if (this.mSelectMonth == getData().get(i).getCalendar()) {
                getData().get(i).setChecke(true);
            }
        }
        notifyDataSetChanged();
    }

    public CalendarAdpter(@Nullable List<CalendarBean> data) {
        super(R.layout.item_months, data);
        // If several items arrive checked, the last one sets the month. If none is checked, it
        // stays 0.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecke()) {
                mSelectMonth = i + 1;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final CalendarBean item) {
        helper.setText(R.id.tv_months, item.getData());
        helper.setVisible(R.id.tv_bg, item.isChecke());
        if (item.isChecke()) {
            // Binding a checked row overwrites mSelectMonth with that item's calendar value.
            mSelectMonth = item.getCalendar();
            helper.setTextColor(R.id.tv_months, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.white));

        } else {
            helper.setTextColor(R.id.tv_months, ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_333));

        }
    }
}
