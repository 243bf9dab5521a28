/*
 * Binds brand rows that show a name and a red circle, drawn filled when the item is chosen.
 */
package com.example.boleme.ui.adapter.customer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.customer.BrandChoose;

public class BrandChooseAdapter extends BaseQuickAdapter<BrandChoose.ListBean, BaseViewHolder> {

    public BrandChooseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandChoose.ListBean item) {
        helper.setText(R.id.tv_band_name, item.getName());
        // Both states set the image, so a reused row shows only this item's choice state.
        if (item.isChoose()) {
            helper.setImageResource(R.id.img_choose, R.mipmap.ic_red_circle_select);
        } else {
            helper.setImageResource(R.id.img_choose, R.mipmap.ic_red_circle_unselect);
        }
    }

}
