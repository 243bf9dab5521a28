/*
 * Lists nearby places as rows showing a name and an address, and marks one row as selected. The
 * selection is only an index kept here, while the places stay in the list the caller supplies.
 * After setSelectItemIndex the caller must refresh the list for getView to redraw the marks.
 */
package com.example.boleme.ui.adapter.customer;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.example.boleme.R;

import java.util.List;

/**
 * Places around the map centre (name and address); the selected row is marked with a red circle
 * and a red name.
 */
public class LocationAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoiInfo> mData;
    /**
     * Starts at 0, so the first place is marked until the caller chooses another row.
     */
    private int mSelectItemIndex = 0;

    public LocationAdapter(Context context, List<PoiInfo> data) {
        mContext = context;
        mData = data;
    }

    /**
     * The caller refreshes the list afterwards.
     */
    public void setSelectItemIndex(int index) {
        mSelectItemIndex = index;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView, which read mData directly, are
        // never reached for it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id names a different place whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and kept in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_serch, parent, false);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_serch_name);
            holder.tvAddress = convertView.findViewById(R.id.tv_serch_adress);
            holder.imgSelect = convertView.findViewById(R.id.img_serch);
            // The building icon is hidden only when the row is inflated, which is enough because
            // recycled rows keep it hidden.
            convertView.findViewById(R.id.iv_building).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiInfo info = mData.get(position);
        holder.tvName.setText(info.name);
        holder.tvAddress.setText(info.address);
        // Both branches set the icon and the colour, since a recycled row would otherwise keep the
        // selected look of an earlier position.
        if (position == mSelectItemIndex) {
            holder.imgSelect.setImageResource(R.mipmap.ic_red_circle_select);
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_red));
        } else {
            holder.imgSelect.setImageResource(R.mipmap.ic_red_circle_unselect);
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvAddress;
        ImageView imgSelect;
    }
}
