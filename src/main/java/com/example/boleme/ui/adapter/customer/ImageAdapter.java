/*
 * Shows a read-only grid of images loaded from URL strings. Each row reuses an item layout that
 * also holds a delete button; the button is hidden here.
 */
package com.example.boleme.ui.adapter.customer;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;

import java.util.List;

/**
 * Read-only image grid over image URLs: same item layout as ImageEditAdapter, without the delete
 * button and the add cell.
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // setGone with false makes the delete view GONE, so it takes no room in the cell.
        helper.setGone(R.id.img_del, false);
        // The default picture stays in the cell until Glide has finished loading the URL.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_img_default_rect);
        Glide.with(mContext).load(item).apply(options)
                .into((ImageView) helper.getView(R.id.img_photo));
    }
}
