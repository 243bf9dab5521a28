/*
 * Binds video case items into a list row: a play count, a title whose matched search keyword can
 * be tinted red, and a cover image loaded with Glide. Highlighting happens only when the item's
 * show flag is set and its key is non-empty. Every other path sets the plain title, so a recycled
 * row never keeps an old span.
 */
package com.example.boleme.ui.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.home.VedioCaseModel;

import java.util.List;

public class CustomPlayAdapter extends BaseQuickAdapter<VedioCaseModel.ListBean, BaseViewHolder> {
    public CustomPlayAdapter(@Nullable List<VedioCaseModel.ListBean> data, Context content) {
        // The row layout is fixed here. The given context is stored in the base adapter's mContext
        // field, while convert resolves colors and images through the application context.
        super(R.layout.item_customplay, data);
        this.mContext= content;

    }

    @Override
    protected void convert(BaseViewHolder helper, VedioCaseModel.ListBean item) {
        // Appending an empty string turns the number into text, so the CharSequence overload of
        // setText is used.
        helper.setText(R.id.tv_counts,item.getPlay_num()+"");
        if(item.isShow()){
            if(!TextUtils.isEmpty(item.getMkey())){
                String charSequence = item.getMkey();
                String totalString =item.getTitle();
                int end = item.getMkey().length();
                // Both strings are upper-cased so the match ignores case, and the index found is
                // applied to the original title. Example: key "ab" and title "xAbc" give index 1
                // and a red span from 1 to 3, covering "Ab". A missing key gives -1 and the plain
                // title.
                int beginkey = totalString.toUpperCase().indexOf(charSequence.toUpperCase());
                if(beginkey >= 0){
                    SpannableStringBuilder style = new SpannableStringBuilder(totalString);
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BoLeMeApp.AppContext,R.color.c_red)), beginkey, (beginkey + end), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.text,style);
                }else{
                    helper.setText(R.id.text,item.getTitle());
                }
            }else{
                helper.setText(R.id.text,item.getTitle());
            }
        }else{
            helper.setText(R.id.text,item.getTitle());
        }
        // Center-crops the cover, shows the default video icon until loading ends, and keeps the
        // decoded resource in Glide's disk cache.
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.mipmap.icon_vedio_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(BoLeMeApp.AppContext)
                .load(item.getVideocover())
                .apply(options)
                .into((ImageView) helper.getView(R.id.bg_image));

    }
}
