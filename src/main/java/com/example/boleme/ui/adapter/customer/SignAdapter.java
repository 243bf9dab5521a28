/*
 * Binds contract or signature rows: name and creation time as text, and the image at the item's
 * URL loaded by Glide into iv_sign, with a default square image as placeholder until the load
 * finishes. It keeps no state of its own.
 */
package com.example.boleme.ui.adapter.customer;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.SignBody;

/**
 * 签名/合同adapter
 */
public class SignAdapter extends BaseQuickAdapter<SignBody.ContractsBean, BaseViewHolder> {

    public SignAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignBody.ContractsBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, item.getCreateTime());
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_img_default_square);
        Glide.with(mContext).load(item.getUrl()).apply(options).into((ImageView) helper.getView(R.id.iv_sign));
    }
}
