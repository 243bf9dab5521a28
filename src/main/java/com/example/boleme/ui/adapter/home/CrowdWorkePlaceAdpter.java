/*
 * Binds a ranked list of top workplaces: each row shows its rank number and name on a striped
 * background, the first three ranks get a colored rank badge, and a separator line appears only
 * under the last row. Colors are read through the application-wide context held by BoLeMeApp
 * rather than the adapter's own context.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.home.CrowdWorkPlaceBean;
import com.example.boleme.ui.widget.charts.TopLabView;

import java.util.List;

public class CrowdWorkePlaceAdpter extends BaseQuickAdapter<CrowdWorkPlaceBean, BaseViewHolder> {

    public CrowdWorkePlaceAdpter(int layoutResId, @Nullable List<CrowdWorkPlaceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrowdWorkPlaceBean item) {
        LinearLayout ll_item = helper.getView(R.id.ll_placeitem);
        TopLabView topLabView = helper.getView(R.id.tp_lab);
        View view_line = helper.getView(R.id.view_lines);

        int position = helper.getPosition();
        // Ranks are one-based: position 0 shows 1.
        topLabView.setNumtext("" + (position + 1));
        // Even positions get item_bgcolor and odd ones white, so rows alternate starting with the
        // tinted one.
        ll_item.setBackgroundColor(position % 2 == 0 ? ContextCompat.getColor(BoLeMeApp.AppContext, R.color.item_bgcolor) : ContextCompat.getColor(BoLeMeApp.AppContext, R.color.white));
        if (position == 0) {
            topLabView.setColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.between_50_59));
            topLabView.setmNumberColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.topone));
            topLabView.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            topLabView.setColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.above_60));
            topLabView.setmNumberColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.toptwo));
            topLabView.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            topLabView.setColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.between_40_49));
            topLabView.setmNumberColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.topthree));
            topLabView.setVisibility(View.VISIBLE);
        } else {
            // Ranks below third hide the badge with INVISIBLE rather than GONE, so it still takes
            // its space and names stay aligned with the top three.
            topLabView.setVisibility(View.INVISIBLE);
        }
        // The line is tied to the last position as counted by getItemCount; every other row
        // removes it with GONE.
        if (position == getItemCount() - 1) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_workplace, item.getmTopPlaceName());


    }
}
