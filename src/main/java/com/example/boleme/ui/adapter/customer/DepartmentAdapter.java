/*
 * Binds attachment rows with a name, a creation time and a thumbnail loaded by Glide. A delete
 * icon is shown or hidden according to the type passed to getType, and its clicks go to the host
 * as child clicks.
 */
package com.example.boleme.ui.adapter.customer;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.Attachment;

public class DepartmentAdapter extends BaseQuickAdapter<Attachment.ListBean,BaseViewHolder>{

    /**
     * 0 hides the delete icon on every row, and any other value shows it.
     */
    private int type = 0;

    public DepartmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Attachment.ListBean item) {

        helper.setGone(R.id.img_del, type != 0)
                .setText(R.id.tv_user_name, item.getName())
                .setText(R.id.tv_department, item.getCreateTime())
                .setImageResource(R.id.img_del, R.mipmap.ic_del)
                .addOnClickListener(R.id.img_del);
        RequestOptions options= new RequestOptions()
                .placeholder(R.mipmap.ic_img_default_square);
        Glide.with(mContext).load(item.getUrl()).apply(options).into((ImageView) helper.getView(R.id.img_user));
    }

    /**
     * Stores the mode and rebinds every row so the delete icons update at once.
     */
    public void getType(int type){
        this.type=type;
        notifyDataSetChanged();
    }
}
