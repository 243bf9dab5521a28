/*
 * Binds delay records as a timeline. Each row shows the delay length in days, the operator, the
 * update time and a three-column grid of attachment images. Tapping an image opens PictureActivity
 * with the full URL array and the tapped index, using a shared-element transition on API 21 and
 * above. The first row can show a cancel button when its expire flag is "0", and the last row
 * hides its trailing connector line.
 */
package com.example.boleme.ui.adapter.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.DelayListNewData;
import com.example.boleme.ui.activity.customer.PictureActivity;
import com.example.boleme.utils.AppManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DelayRecordAdapter extends BaseQuickAdapter<DelayListNewData.DelayListNewBean, BaseViewHolder> {

    public DelayRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DelayListNewData.DelayListNewBean item) {

        // Row position, used below to treat the first and last records specially.
        final int position = helper.getPosition();
        helper.setText(R.id.tv_delay_time, item.getDayNumber() + mContext.getString(R.string.day))
                .setText(R.id.tv_delay_operator, item.getOperatorName())
                .setText(R.id.delay_operate_time, item.getUpdateTime())
                .addOnClickListener(R.id.btn_cancel_delay);
        // Only the URLs are kept, since both the grid and the picture viewer work on plain
        // strings.
        List<DelayListNewData.DelayListNewBean.DelayAttachment> imgUrl = item.getCustomerDelayAttachmentList();
        final List<String> urlList = new ArrayList<>();
        for (DelayListNewData.DelayListNewBean.DelayAttachment attachment : imgUrl) {
            urlList.add(attachment.getUrl());
        }
        // A new layout manager and ImageAdapter are built on every bind, so a recycled row shows
        // only this record's images.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        ((RecyclerView) helper.getView(R.id.recycler_view)).setLayoutManager(manager);
        ImageAdapter adapter = new ImageAdapter(R.layout.item_image, urlList);
        ((RecyclerView) helper.getView(R.id.recycler_view)).setAdapter(adapter);

        // Inside this listener, position is the image index within this record's grid and shadows
        // the outer row position.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                transitionPic(view, position, urlList);
            }
        });

        // Only the first record can offer cancellation, and only when its expire value is the
        // string "0".
        if (position == 0 && "0".equals(item.getExpire())) {
            helper.setGone(R.id.btn_cancel_delay, true);
        }
        // Hides the connector below the last record so the timeline ends there.
        if (position == getItemCount() - 1) {
            helper.setGone(R.id.down_line, false);
        }

    }

    /**
     * Passes the URLs as a String[] under "img" and the tapped index under "position" on both
     * paths.
     */
    private void transitionPic(View view, int position, List<String> list) {
        // Below API 21 no scene transition is available, so the jump goes through AppManager with
        // the extras in a map. Otherwise the tapped view is shared under the name "test", which
        // requires mContext to be an Activity.
        if (Build.VERSION.SDK_INT < 21) {
            String[] url = list.toArray(new String[list.size()]);
            Map<String, Serializable> map = new ArrayMap<>();
            map.put("img", url);
            map.put("position", position);
            AppManager.jump(PictureActivity.class, map);
        } else {
            Intent intent = new Intent(mContext, PictureActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation((Activity) mContext, view, "test");
            String[] url = list.toArray(new String[list.size()]);
            intent.putExtra("img", url);
            intent.putExtra("position", position);
            mContext.startActivity(intent, options.toBundle());
        }
    }

}
