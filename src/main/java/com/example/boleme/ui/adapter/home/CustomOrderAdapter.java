/*
 * Lists a customer's orders and lets the user choose at most one. Each bind fills name, number,
 * order date, an optional contract period and a status colored by code, and installs two click
 * handlers: the row opens the order detail screen, the choose icon toggles selection. Choosing
 * clears every other item's flag first, then the listener hears the change and the whole list is
 * redrawn.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.CustomModel;
import com.example.boleme.ui.activity.order.OrderDetailActivity;
import com.example.boleme.utils.AppManager;
import com.example.utils.TimeUtils;

import java.util.List;

public class CustomOrderAdapter extends BaseQuickAdapter<CustomModel.ValuesBean, BaseViewHolder> {
    private CustomOrderAdapter.OnCheckChangeLisenler lisenler;

    public CustomOrderAdapter(int layoutResId, @Nullable List<CustomModel.ValuesBean> data, CustomOrderAdapter.OnCheckChangeLisenler<CustomModel.ValuesBean> lisenler) {
        super(layoutResId, data);
        this.lisenler = lisenler;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomModel.ValuesBean item) {
        helper.setText(R.id.ll_ordername, item.getName());
        helper.setText(R.id.tv_ordernumber, "订单编号：" + item.getOrderNum());
        helper.setText(R.id.tv_ordertime, "下单时间：" + TimeUtils.getTime(item.getCreateTime(), TimeUtils.DATE_FORMAT_DATE));

        // Both contract times are numeric strings parsed with Long.parseLong before formatting;
        // the period line shows only when both are non-empty, otherwise it is removed with GONE.
        if (!item.getContractStartTime().isEmpty() && !item.getContractEndTime().isEmpty()) {
            helper.setText(R.id.tv_ordertimeend, "起止时间：" + TimeUtils.getTime(Long.parseLong(item.getContractStartTime()), TimeUtils.DATE_FORMAT_DATE) + "-" + TimeUtils.getTime(Long.parseLong(item.getContractEndTime()), TimeUtils.DATE_FORMAT_DATE));
            helper.setGone(R.id.tv_ordertimeend, true);
        } else {
            helper.setGone(R.id.tv_ordertimeend, false);
        }
        helper.setText(R.id.tv_statues, item.getStatus());
        // Codes 001, 002 and 003 map to c_23b, red and c_bbb; any other code sets no color here.
        if (item.getStatusCode().equals("001")) {
            helper.setTextColor(R.id.tv_statues, ContextCompat.getColor(mContext, R.color.c_23b));
        } else if (item.getStatusCode().equals("002")) {
            helper.setTextColor(R.id.tv_statues, ContextCompat.getColor(mContext, R.color.c_red));
        } else if (item.getStatusCode().equals("003")) {
            helper.setTextColor(R.id.tv_statues, ContextCompat.getColor(mContext, R.color.c_bbb));
        }

        if (item.isIschoose()) {
            helper.setImageResource(R.id.img_choose, R.mipmap.icon_mappopu_choose);
        } else {
            helper.setImageResource(R.id.img_choose, R.mipmap.icon_mappopu_nochoose);
        }
        // Handlers are set anew on each bind and capture this item, so a recycled row always acts
        // on the item it currently shows.
        helper.setOnClickListener(R.id.ll_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //把当前id传到详情界面，来获取详情信息
                AppManager.jump(OrderDetailActivity.class, "orderid", Integer.valueOf(item.getId()));
            }
        });
        helper.setOnClickListener(R.id.img_choose, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isIschoose()) {
                    item.setIschoose(false);
                    helper.setImageResource(R.id.img_choose, R.mipmap.icon_mappopu_nochoose);
                } else {
                    // Clearing all flags before setting this one keeps at most one chosen order;
                    // tapping the chosen one just clears it, leaving none.
                    resetOnCheckitem();
                    item.setIschoose(true);
                    helper.setImageResource(R.id.img_choose, R.mipmap.icon_mappopu_choose);
                }
                // The listener runs after the flag changes, so item.isIschoose() tells it whether
                // the item was just chosen or just cleared.
                if (lisenler != null) {
                    lisenler.onCheckChanged(helper.getPosition(), item);

                }
                // Redraws every row, which is what shows a previously chosen order's icon as
                // unchosen.
                notifyDataSetChanged();
            }
        });

    }

    private void resetOnCheckitem() {
        for (CustomModel.ValuesBean model : getData()) {
            model.setIschoose(false);
        }
    }

    /**
     * Receives the tapped row's position and its item.
     */
    public interface OnCheckChangeLisenler<T> {
        void onCheckChanged(int pos, T t);
    }
}
