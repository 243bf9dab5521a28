/*
 * Shows a customer's follow-up records in three layouts chosen by each item's type. Type 0 is a
 * short remark entry, type 1 a detailed record with action rows, an image grid and edit and delete
 * buttons, and type 2 an older format with content and a non-clickable image grid. The limit-edit
 * flag and the current user's permission list decide whether edit and delete are offered on type-1
 * rows. Tapping an image in a type-1 grid opens the picture screen with the record's full image
 * list and the tapped index, using a shared-element transition on API 21 and above.
 */
package com.example.boleme.ui.adapter.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.customer.CustomerRecord;
import com.example.boleme.ui.activity.customer.PictureActivity;
import com.example.boleme.utils.AppManager;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CustomerRecordAdapter extends BaseMultiItemQuickAdapter<CustomerRecord.ListBean, BaseViewHolder> {
    /**
     * When true, type-1 rows hide both delete and edit regardless of permission or the item's edit
     * flag.
     */
    private boolean mbLimitEdit;

    public CustomerRecordAdapter(List<CustomerRecord.ListBean> data) {
        super(data);
        // These type ids must match the values the beans report as their item type.
        addItemType(0, R.layout.item_customer_record);
        addItemType(1, R.layout.item_customer_record_img);
        addItemType(2, R.layout.item_customer_record_old);
    }

    /**
     * Stores the flag without refreshing, so rows already bound keep their buttons until they are
     * rebound.
     */
    public void setLimitEdit(boolean limitEdit) {
        mbLimitEdit = limitEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerRecord.ListBean item) {
        // The holder's view type comes from the item's type, so each case fills only the views
        // that exist in its own layout.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_name, item.getUserName())
                        .setText(R.id.tv_time, item.getCreateTime())
                        .setText(R.id.tv_follow_status, item.getRemark())
                        .setText(R.id.tv_brand_name, item.getCustomerName());
                break;
            case 1:
                // Delete is shown only when editing is not limited and the user's permission
                // strings contain "/record/del". Each action row appears only when its text from
                // getRecordActions() is non-empty, which needs that object to be non-null for
                // every type-1 item.
                helper.setText(R.id.tv_name, item.getUserName())
                        .setText(R.id.tv_time, item.getCreateTime())
                        .setText(R.id.tv_person, item.getVisit())
                        .setText(R.id.tv_record_type, item.getTrackType())
                        .setText(R.id.tv_communicate_content, item.getContent())
                        .setText(R.id.tv_communicate_result, item.getResult())
                        .setText(R.id.tv_process_time, item.getTime())
                        .setText(R.id.tv_brand_name, item.getCustomerName())
                        .setGone(R.id.ll_other, !TextUtils.isEmpty(item.getNotifier()))
                        .setText(R.id.tv_other, item.getNotifier())
                        .setGone(R.id.tv_del, !mbLimitEdit && BoLeMeApp.getUser_2().getPermission().contains("/record/del"))
                        .addOnClickListener(R.id.tv_del)
                        .setGone(R.id.ll_meet, !TextUtils.isEmpty(item.getRecordActions().getMeet()))
                        .setText(R.id.tv_meet, item.getRecordActions().getMeet())
                        .setGone(R.id.ll_weChat, !TextUtils.isEmpty(item.getRecordActions().getWechat()))
                        .setText(R.id.tv_wx, item.getRecordActions().getWechat())
                        .setGone(R.id.ll_dinner, !TextUtils.isEmpty(item.getRecordActions().getDinner()))
                        .setText(R.id.tv_dinner, item.getRecordActions().getDinner())
                        .setGone(R.id.ll_flower, !TextUtils.isEmpty(item.getRecordActions().getGifts()))
                        .setText(R.id.tv_send_flower, item.getRecordActions().getGifts())
                        .setGone(R.id.ll_office, !TextUtils.isEmpty(item.getRecordActions().getOffice()))
                        .setText(R.id.tv_office, item.getRecordActions().getOffice())
                        .setGone(R.id.ll_home, !TextUtils.isEmpty(item.getRecordActions().getHome()))
                        .setText(R.id.tv_home, item.getRecordActions().getHome())
                        .setGone(R.id.ll_advertise, !TextUtils.isEmpty(item.getRecordActions().getAdvertisement()))
                        .setText(R.id.tv_advertise, item.getRecordActions().getAdvertisement())
                        .setGone(R.id.ll_plan, !TextUtils.isEmpty(item.getRecordActions().getSubmitPlan()))
                        .setText(R.id.tv_submit_plan, item.getRecordActions().getSubmitPlan())
                        .setGone(R.id.ll_deal, !TextUtils.isEmpty(item.getRecordActions().getDeal()))
                        .setText(R.id.tv_deal, item.getRecordActions().getDeal())
                        .setGone(R.id.ll_introduce, !TextUtils.isEmpty(item.getRecordActions().getIntroduce()))
                        .setText(R.id.tv_introduce, item.getRecordActions().getIntroduce());
                // Edit needs both an unlimited adapter and isEdit exactly "1"; any other value,
                // null included, hides it.
                if (!mbLimitEdit && "1".equals(item.getIsEdit())) {
                    helper.setGone(R.id.tv_edit, true)
                            .setText(R.id.tv_edit, R.string.edit)
                            .setTextColor(R.id.tv_edit, ContextCompat.getColor(mContext, R.color.c_248))
                            .addOnClickListener(R.id.tv_edit);
                } else {
                    helper.setGone(R.id.tv_edit, false);
                }
                // A new three-column grid and image adapter are created on every bind, so the
                // nested list always shows this item's URLs rather than those of a recycled row.
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                ((RecyclerView) helper.getView(R.id.rv_img)).setLayoutManager(manager);
                ImageAdapter adapter = new ImageAdapter(R.layout.item_image, item.getUrl());
                ((RecyclerView) helper.getView(R.id.rv_img)).setAdapter(adapter);
                // The listener captures this item, so a tap passes the tapped image view, its
                // index and the record whose images are opened.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        transition(view, position, item);
                    }
                });
                break;
            case 2:
                // Old-format rows never offer edit, and their image grid has no click listener.
                helper
                        .setText(R.id.tv_name, item.getUserName())
                        .setText(R.id.tv_time, item.getCreateTime())
                        .setText(R.id.tv_brand_name, item.getCustomerName())
                        .setText(R.id.tv_content, item.getContent())
                        .setGone(R.id.tv_edit, false)
                        .setText(R.id.tv_process_time, item.getTime());

                GridLayoutManager managerOld = new GridLayoutManager(mContext, 3);
                ((RecyclerView) helper.getView(R.id.rv_img)).setLayoutManager(managerOld);
                ImageAdapter adapterOld = new ImageAdapter(R.layout.item_image, item.getUrl());
                ((RecyclerView) helper.getView(R.id.rv_img)).setAdapter(adapterOld);
                break;
            default:
                break;
        }
    }

    /**
     * Both paths convert the record's URL list to a String array, e.g. tapping the third of five
     * images sends position 2 with all five URLs.
     */
    private void transition(View view, int position, CustomerRecord.ListBean bean) {
        // Scene transitions need API 21, so on older devices the picture screen is opened through
        // AppManager.jump, with the array and the position in a map of Serializable values.
        if (Build.VERSION.SDK_INT < 21) {
            String[] url = bean.getUrl().toArray(new String[bean.getUrl().size()]);
            Map<String, Serializable> map = new ArrayMap<>();
            map.put("img", url);
            map.put("position", position);
            AppManager.jump(PictureActivity.class, map);
        } else {
            Intent intent = new Intent(mContext, PictureActivity.class);
            // The context is cast to Activity, so this adapter must be created with an Activity
            // context. The tapped image is the shared element, under the name "test".
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation((Activity) mContext, view, "test");
            String[] url = bean.getUrl().toArray(new String[bean.getUrl().size()]);
            intent.putExtra("img", url);
            intent.putExtra("position", position);
            mContext.startActivity(intent, options.toBundle());
        }
    }
}
