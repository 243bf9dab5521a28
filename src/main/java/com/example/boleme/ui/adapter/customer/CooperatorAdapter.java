/*
 * Shows cooperating staff rows with name, department and avatar, plus a delete icon whose
 * visibility follows an adapter-wide mode switched through getType.
 */
package com.example.boleme.ui.adapter.customer;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.CooperatorList;

/**
 * 协同人员
 */
public class CooperatorAdapter extends BaseQuickAdapter<CooperatorList.ListBean, BaseViewHolder> {
    /**
     * Mode flag: 0 hides every row's delete icon, and any other value shows it.
     */
    private int type = 0;

    public CooperatorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CooperatorList.ListBean item) {
        // Registering img_del routes its taps to the item-child click listener, and it is
        // registered even while the icon is hidden.
        helper
                .setGone(R.id.img_del, type != 0)
                .setText(R.id.tv_user_name, item.getCooperate_Name())
                .setText(R.id.tv_department, item.getDepartment())
                .setImageResource(R.id.img_del, R.mipmap.ic_del)
                .addOnClickListener(R.id.img_del);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_default_user);
        Glide.with(mContext).load(item.getPhoto_url()).apply(options).into((ImageView) helper.getView(R.id.img_user));
    }

    public void getType(int type) {
        this.type = type;
        // Rebinds every row so the new mode applies at once.
        this.notifyDataSetChanged();
    }
}
