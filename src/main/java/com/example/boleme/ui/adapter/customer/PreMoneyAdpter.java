/*
 * Shows a grid of expected-money presets, each drawn as a framed label. Whether a preset is
 * checked is stored in its PreMoneyBean. The caller toggles that flag through getData and then
 * refreshes the list, and getView simply draws whatever state the bean holds.
 */
package com.example.boleme.ui.adapter.customer;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.boleme.R;
import com.example.boleme.model.customer.PreMoneyBean;

import java.util.List;

/**
 * Grid of expected-money presets; a checked preset is drawn red with a red frame. The check state
 * lives in the beans and is changed by the caller.
 */
public class PreMoneyAdpter extends BaseAdapter {

    private List<PreMoneyBean> mData;
    private Context mContext;

    public PreMoneyAdpter(List<PreMoneyBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    /**
     * Returns the adapter's own list, so changes the caller makes to the beans are what the next
     * refresh shows.
     */
    public List<PreMoneyBean> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the inflation is reused; the label is looked up again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mapmoresec, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        PreMoneyBean bean = mData.get(position);
        tvName.setText(bean.getName());
        // Colour and background are set in both branches so that a recycled row never keeps the
        // look of the preset it showed before.
        if (bean.isCheck()) {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
            tvName.setBackgroundResource(R.drawable.shape_btn_red_frame);
        } else {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_666));
            tvName.setBackgroundResource(R.drawable.shape_btn_gray_frame);
        }
        return convertView;
    }
}
