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
 * Shows image strings followed by an add tile, capped at maxCount cells (5 by default). Counting
 * and view type work as in the other image adapters. Each string is handed to Glide as it stands.
 */
public class ImageStringAddAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Includes the add tile. With 4 strings the count is 5 and position 4 is the add tile. With 5
     * strings every cell is a photo.
     */
    private int maxCount = 5;

    public static final int TYPE_PHOTO = 2;
    public static final int TYPE_ADD = 1;

    public ImageStringAddAdapter(int layoutResId, @Nullable List<String> data) {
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
        // The add tile sits at the index equal to the number of strings.
        return position == getData().size() && position != maxCount ? TYPE_ADD : TYPE_PHOTO;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setGone(R.id.img_del,true).addOnClickListener(R.id.img_del);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_img_default_rect);
        if (getItemViewType(helper.getLayoutPosition()) == TYPE_PHOTO){
            // The string itself is the Glide model, whether it holds a URL or a file path.
            Glide.with(mContext).load(item).apply(options)
                    .into((ImageView) helper.getView(R.id.img_photo));
        }else {
            // Hides the delete badge that the first line of convert showed for every cell.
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
