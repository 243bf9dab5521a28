/*
 * Shows picked images followed by one add tile, capped at maxCount cells (5 by default).
 * getItemCount and getItemViewType together decide whether the trailing add tile exists. convert
 * then draws either a photo with its delete badge or the add icon.
 */
package com.example.boleme.ui.adapter.customer;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.ImagesListBean;

import java.util.List;

public class ImageAddAdapter extends BaseQuickAdapter<ImagesListBean,BaseViewHolder> {


    /**
     * Caps the total number of cells, add tile included. With 3 images the count is 4 and position
     * 3 is the add tile. With 5 images the count stays 5 and every cell is a photo.
     */
    private int maxCount = 5;

    public static final int TYPE_PHOTO = 2;
    public static final int TYPE_ADD = 1;

    public ImageAddAdapter(int layoutResId, @Nullable List<ImagesListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemCount() {
        int count = getData().size() + 1;
        if (count > maxCount) {
            count = maxCount;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile is the cell just past the last image, at position getData().size().
        return position == getData().size() && position != maxCount ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImagesListBean item) {
        helper.setGone(R.id.img_del,true).addOnClickListener(R.id.img_del);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_img_default_rect);
        if (getItemViewType(helper.getLayoutPosition()) == TYPE_PHOTO){
            // A non-empty local path is loaded in preference to the img value.
            Glide.with(mContext).load(TextUtils.isEmpty(item.getLocalPath())?item.getImg():item.getLocalPath()).apply(options)
                    .into((ImageView) helper.getView(R.id.img_photo));
        }else {
            // The add tile hides the delete badge that the first line made visible for every cell.
            helper.setGone(R.id.img_del,false);
            Glide.with(mContext).load(R.mipmap.ic_add_photo).apply(options)
                    .into((ImageView) helper.getView(R.id.img_photo));
        }
    }

    /**
     * Does not notify the adapter, so the new cap applies on the next rebind.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
