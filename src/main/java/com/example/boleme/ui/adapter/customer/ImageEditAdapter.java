/*
 * Shows images followed by one add tile. getItemCount adds one cell for the tile and
 * getItemViewType picks it out at the index just past the data. convert loads either the photo
 * with a delete badge or the add icon. maxCount starts unlimited and can be capped.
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

public class ImageEditAdapter extends BaseQuickAdapter<ImagesListBean,BaseViewHolder> {

    /**
     * Integer.MAX_VALUE leaves the count uncapped, so an add tile follows the images until
     * setMaxCount lowers the limit.
     */
    private int maxCount = Integer.MAX_VALUE;

    public static final int TYPE_PHOTO = 2;

    public static final int TYPE_ADD = 1;

    public ImageEditAdapter(int layoutResId, @Nullable List<ImagesListBean> data) {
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
        // With a cap of 4 and 4 images, the count stays 4 and no position equals the data size, so
        // every cell is a photo.
        return position == getData().size() && position != maxCount ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImagesListBean item) {
        helper.setGone(R.id.img_del,true).addOnClickListener(R.id.img_del);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_img_default_rect);
        if (getItemViewType(helper.getLayoutPosition()) == TYPE_PHOTO){
            // A non-empty local path wins over img, so a locally picked file is drawn from disk.
            Glide.with(mContext).load(TextUtils.isEmpty(item.getLocalPath())?item.getImg():item.getLocalPath()).apply(options)
                    .into((ImageView) helper.getView(R.id.img_photo));
        }else {
            // The delete badge was turned on above for every cell, so the add tile turns it back
            // off.
            helper.setGone(R.id.img_del,false);
            Glide.with(mContext).load(R.mipmap.ic_add_photo).apply(options)
                    .into((ImageView) helper.getView(R.id.img_photo));
        }
    }

    /**
     * Does not notify the adapter, so the new cap applies on the next rebind.
     */
    public void setMaxCount(int count){
        maxCount = count;
    }
}
