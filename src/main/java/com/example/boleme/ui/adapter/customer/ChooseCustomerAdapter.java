/*
 * Binds selectable people rows with name, department, a check circle and an avatar loaded from a
 * URL.
 */
package com.example.boleme.ui.adapter.customer;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.TotalCooperate;

public class ChooseCustomerAdapter extends BaseQuickAdapter<TotalCooperate.ListBean, BaseViewHolder> {

    public ChooseCustomerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalCooperate.ListBean item) {
        helper.setText(R.id.tv_user_name, item.getName())
                .setText(R.id.tv_department, item.getDeptName());
        // Both states set the image, so a reused row shows only this item's check state.
        if (item.isCheck()) {
            helper.setImageResource(R.id.img_del, R.mipmap.ic_red_circle_select);
        } else {
            helper.setImageResource(R.id.img_del, R.mipmap.ic_red_circle_unselect);
        }
        // The placeholder appears while the photo loads and stays there if nothing arrives.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_img_default_square);
        // Glide ties the request to the ImageView, so binding a reused row replaces that view's
        // earlier load.
        Glide.with(mContext).load(item.getPhotoUrl()).apply(options).into((ImageView) helper.getView(R.id.img_user));

    }


}
