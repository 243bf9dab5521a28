/*
 * Binds map point rows with counts, type, distance, an image and an optional choose icon for
 * multi-selection. In the two scheme modes it also keeps each item's added state in step with the
 * id list held by the host activity. Two flags steer that sync: mUpdateMark decides whether the
 * host list or the item flag wins, and mIsItemClick skips the sync on the bind after a tap. Taps
 * toggle an item's choose state and notify OnChoose.
 */
package com.example.boleme.ui.adapter.home;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.ui.activity.home.SchemeMapCircleDetailActivity;
import com.example.boleme.ui.activity.home.SchemeMapViewActivity;

import java.util.List;

public class MapListAdapter extends BaseQuickAdapter<MapMarkerModel.ValuesBean, BaseViewHolder> {

    /**
     * Adapter types for the constructor. Only the two scheme types make convert read the host
     * activity. That activity must then be a SchemeMapViewActivity or a
     * SchemeMapCircleDetailActivity respectively, or the cast fails.
     */
    public static final int MAP_VIEW_ACTIVITY = 0;
    public static final int SCHEME_MAP_VIEW_ACTIVITY = 1;
    public static final int MAP_DRAW_CIRCLE = 2;
    public static final int SCHEME_MAP_DRAW_CIRCLE = 3;
    /**
     * When true, each row shows the choose icon and accepts taps on it.
     */
    private boolean mIsShowAdd = false;
    /**
     * False lets the host list decide each item's flag. It turns true once an item flagged "10" is
     * appended, and setNewData, notifyDataChanges and a tap reset it.
     */
    private boolean mUpdateMark = false;
    /**
     * Set by a tap so the next convert call skips the host-list sync.
     */
    private boolean mIsItemClick = false;
    private boolean mIsAllClick = false;
    private int mListAdpterType;
    private Activity activity;
    private MapListAdapter.OnChoose onChoose;


    public MapListAdapter(int layoutResId, @Nullable List<MapMarkerModel.ValuesBean> data, Activity activity, MapListAdapter.OnChoose onChoose, int adapterType) {
        super(layoutResId, data);
        this.activity = activity;
        this.mListAdpterType = adapterType;
        this.onChoose = onChoose;
    }

    public boolean ismIsShowAdd() {
        return mIsShowAdd;
    }


    public void setmIsShowAdd(boolean mIsShowAdd) {
        this.mIsShowAdd = mIsShowAdd;
    }

    public void setUpdateMark(boolean update){
        mUpdateMark = update;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MapMarkerModel.ValuesBean item) {
        helper.setText(R.id.tv_name, item.getPname());
        // Only the number sits inside the font tag, so the label keeps the default color.
        helper.setText(R.id.tv_loudong, Html.fromHtml("楼栋数    <font color=\"#ee4844\">" + item.getBuildNum() + "</font>"));
        helper.setText(R.id.tv_danyuan, Html.fromHtml("单元数     <font color=\"#ee4844\">" + item.getUnitNum() + "</font>"));
        helper.setText(R.id.tv_dianti, Html.fromHtml("可售梯内设备数    <font color=\"#ee4844\">" + item.getSaleInsideNum() + "</font>"));
        helper.setText(R.id.tv_salenumber, Html.fromHtml("可售梯外设备数    <font color=\"#ee4844\">" + item.getSaleOutsideNum() + "</font>"));
        helper.setText(R.id.tv_type, item.getType());
        helper.setText(R.id.tv_distance, item.getDistanceNum());
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.mipmap.bg_point)//占位图
                .error(R.mipmap.bg_point)//错误图
                .fallback(R.mipmap.bg_point);
        // A resize query parameter is appended to the image URL. The same image serves as
        // placeholder, error and fallback.
        Glide.with(activity).load(item.getSkupic() + "?x-oss-process=image/resize,p_80").apply(options).into((ImageView) helper.getView(R.id.img_maplist));

        if (mListAdpterType == SCHEME_MAP_VIEW_ACTIVITY || mListAdpterType == SCHEME_MAP_DRAW_CIRCLE) {
            // The sale-out tag shows when no sale points remain, and the add-in tag follows the
            // added flag. The sync below may override both.
            if (item.getSalePointNum() <= 0) {
                helper.setGone(R.id.tv_scheme_sale_out, true);
            } else {
                helper.setGone(R.id.tv_scheme_sale_out, false);
            }
            if (item.isAdded()) {
                helper.setGone(R.id.tv_scheme_add_in, true);
            } else {
                helper.setGone(R.id.tv_scheme_add_in, false);
            }
        }

        if ((mListAdpterType == SCHEME_MAP_VIEW_ACTIVITY || mListAdpterType == SCHEME_MAP_DRAW_CIRCLE) && !mIsItemClick) {
            List<String> list;
            if (mListAdpterType == SCHEME_MAP_VIEW_ACTIVITY) {
                SchemeMapViewActivity schemeMapViewActivity = (SchemeMapViewActivity) activity;
                list = schemeMapViewActivity.getChooseList();
            } else {
                SchemeMapCircleDetailActivity schemeMapCircleDetailActivity = (SchemeMapCircleDetailActivity) activity;
                list = schemeMapCircleDetailActivity.getChooseList();
            }
            // With a non-empty host list and no mark yet, membership decides. A listed id gets
            // flag "10", becomes added, and shows the add-in tag instead of the sale-out tag. Any
            // other id gets "20" and is not added. Example: host list [p1] marks p1 added and p2
            // not.
            if (!mUpdateMark && list.size() > 0) {
                if (list.contains(item.getPid())) {
                    item.setFlag("10");
                    item.setAdded(true);
                    helper.setGone(R.id.tv_scheme_add_in, true);
                    helper.setGone(R.id.tv_scheme_sale_out, false);
                } else {
                    item.setFlag("20");
                    item.setAdded(false);
                    helper.setGone(R.id.tv_scheme_add_in, false);
                }
            } else {
                // Otherwise the stored flag rules, and items flagged "10" are appended to the host
                // list. The list does not check for duplicates, so ids already present are skipped.
                if ("10".equals(item.getFlag())) {
                    // Once set, later binds trust item flags instead of re-reading membership.
                    mUpdateMark = true;
                    if (!list.contains(item.getPid())) {
                        list.add(item.getPid());
                    }
                    item.setAdded(true);
                    helper.setGone(R.id.tv_scheme_add_in, true);
                    helper.setGone(R.id.tv_scheme_sale_out, false);
                } else {
                    item.setFlag("20");
                    item.setAdded(false);
                    helper.setGone(R.id.tv_scheme_add_in, false);
                }
            }
        }
        if (mIsShowAdd) {
            helper.setGone(R.id.img_choose, true);
            if (item.isIschoose() || item.isAdded()) {
                // Items already added in a scheme mode show a distinct icon, and their taps are
                // ignored below.
                if (item.isAdded() && (mListAdpterType == SCHEME_MAP_VIEW_ACTIVITY || mListAdpterType == SCHEME_MAP_DRAW_CIRCLE)) {
                    helper.setImageResource(R.id.img_choose, R.mipmap.btn_selected_unclick);
                } else {
                    helper.setImageResource(R.id.img_choose, R.mipmap.icon_mappopu_choose);
                }
            } else {
                helper.setImageResource(R.id.img_choose, R.mipmap.icon_mappopu_nochoose);
            }

            // The listener is set on every bind so it captures the item now shown in this recycled
            // row.
            helper.setOnClickListener(R.id.img_choose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isAdded() && (mListAdpterType == SCHEME_MAP_VIEW_ACTIVITY || mListAdpterType == SCHEME_MAP_DRAW_CIRCLE)) {

                    } else {
                        // This rebind skips the sync and so keeps the toggled state. Clearing the
                        // mark makes later binds consult the host list again.
                        mIsItemClick = true;
                        mUpdateMark = false;
                        if (item.isIschoose()) {
                            item.setIschoose(false);
                        } else {
                            item.setIschoose(true);
                        }
                        notifyItemChanged(helper.getPosition());
                        if (onChoose!=null){
                            onChoose.onChoose();
                        }
                    }
                }
            });
        } else {
            helper.setGone(R.id.img_choose, false);
        }
        // Cleared here so that only the bind right after a tap skips the sync.
        mIsItemClick = false;
    }

    @Override
    public void setNewData(@Nullable List<MapMarkerModel.ValuesBean> data) {
        // New data must be matched against the host list again, so the mark is cleared before
        // binding.
        mUpdateMark = false;
        super.setNewData(data);
    }

    /**
     * A full refresh that also clears the mark, unlike a plain notifyDataSetChanged.
     */
    public void notifyDataChanges() {
        mUpdateMark = false;
        notifyDataSetChanged();
    }

    /**
     * Callback fired after a tap changes an item's choose state. The adapter skips it when null.
     */
    public interface OnChoose {
        void onChoose();
    }

}
