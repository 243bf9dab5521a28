/*
 * Lists plans, each row with a name, a sales user and four type buttons whose highlight follows
 * the item's schemetype. A tap on a button writes the new type into the item and repaints that
 * row's buttons directly through setChooseColor, without a notify call. Because the value is
 * stored on the item, a later bind redraws the same choice from it.
 */
package com.example.boleme.ui.adapter.home;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.PlanModel;

import java.util.List;

public class SchemeExcluAdapter extends BaseQuickAdapter<PlanModel.PlanBean, BaseViewHolder> {


    public SchemeExcluAdapter(int layoutResId, @Nullable List<PlanModel.PlanBean> data) {
        super(layoutResId, data);
    }

    /**
     * Each plan row shows four mutually exclusive type buttons; schemetype 1 to 4 picks the
     * highlighted one, and any other value shows all four unselected.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final PlanModel.PlanBean item) {
        helper.setText(R.id.ll_ordername, item.getName());
        helper.setText(R.id.ll_ordertime, item.getSaleUser());

        if (item.getSchemetype() == 1) {
            setChooseColor(helper, R.id.tv_exclusion);
        } else if (item.getSchemetype() == 2) {
            setChooseColor(helper, R.id.tv_uan);
        } else if (item.getSchemetype() == 3) {
            setChooseColor(helper, R.id.tv_unit);
        } else if (item.getSchemetype() == 4) {
            setChooseColor(helper, R.id.tv_elevator);
        } else {
            // With no valid type all four buttons are reset here, since a recycled row may still
            // show the last item's red button.
            helper.setBackgroundRes(R.id.tv_exclusion, R.drawable.shape_btn_gray_frame);
            helper.setBackgroundRes(R.id.tv_uan, R.drawable.shape_btn_gray_frame);
            helper.setBackgroundRes(R.id.tv_unit, R.drawable.shape_btn_gray_frame);
            helper.setBackgroundRes(R.id.tv_elevator, R.drawable.shape_btn_gray_frame);
            helper.setTextColor(R.id.tv_exclusion, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_uan, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_unit, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tv_elevator, Color.parseColor("#999999"));
        }

        // Listeners are set again on each bind and capture this bind's item and holder, so a
        // recycled row writes to the item it now shows.
        helper.setOnClickListener(R.id.tv_exclusion, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSchemetype(1);
                setChooseColor(helper, R.id.tv_exclusion);
            }
        });

        helper.setOnClickListener(R.id.tv_uan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the type held before this tap, under the tag type, before it is
                // overwritten.
                Log.e("type", item.getSchemetype() + "");
                item.setSchemetype(2);
                setChooseColor(helper, R.id.tv_uan);
            }
        });

        helper.setOnClickListener(R.id.tv_unit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSchemetype(3);
                setChooseColor(helper, R.id.tv_unit);
            }
        });

        helper.setOnClickListener(R.id.tv_elevator, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSchemetype(4);
                setChooseColor(helper, R.id.tv_elevator);
            }
        });
    }

    /**
     * Paints all four buttons gray with #999999 text first, then paints the given one with a red
     * frame and #fb4a46 text. The order matters, since painting the chosen button before the reset
     * would turn it gray again. Example: id tv_unit leaves exclusion, uan and elevator gray and
     * makes unit red.
     */
    private void setChooseColor(BaseViewHolder helper, int id) {
        helper.setBackgroundRes(R.id.tv_exclusion, R.drawable.shape_btn_gray_frame);
        helper.setBackgroundRes(R.id.tv_uan, R.drawable.shape_btn_gray_frame);
        helper.setBackgroundRes(R.id.tv_unit, R.drawable.shape_btn_gray_frame);
        helper.setBackgroundRes(R.id.tv_elevator, R.drawable.shape_btn_gray_frame);
        helper.setBackgroundRes(id, R.drawable.shape_btn_red_frame);

        helper.setTextColor(R.id.tv_exclusion, Color.parseColor("#999999"));
        helper.setTextColor(R.id.tv_uan, Color.parseColor("#999999"));
        helper.setTextColor(R.id.tv_unit, Color.parseColor("#999999"));
        helper.setTextColor(R.id.tv_elevator, Color.parseColor("#999999"));
        helper.setTextColor(id, Color.parseColor("#fb4a46"));
    }

}
