/*
 * Shows one follow-up record that arrives as a serialized CustomerRecord.ListBean under the intent
 * extra "data". init reads that record, lays its photo URLs out in a three-column grid, and then
 * fills the text rows through setUI. A tap on a photo opens PictureActivity with the full URL
 * array and the tapped index. On Lollipop and later it uses a shared-element animation; on older
 * versions it goes through AppManager.jump. The screen has no presenter, and all of its state is
 * the one record.
 */
package com.example.boleme.ui.activity.customer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.customer.CustomerRecord;
import com.example.boleme.ui.adapter.customer.ImageAdapter;
import com.example.boleme.utils.AppManager;

import java.io.Serializable;
import java.util.Map;

public class ProcessDetailActivity extends BaseActivity {

    /**
     * Each detail has a container layout and a text view; setUI hides the container when the text
     * is empty and fills the text view.
     */
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.ll_follow_type)
    LinearLayout llFollowType;
    @BindView(R.id.tv_follow_type)
    TextView tvFollowType;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_follow_time)
    TextView tvFollowTime;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.ll_meet)
    LinearLayout llMeet;
    @BindView(R.id.tv_meet)
    TextView tvMeet;
    @BindView(R.id.ll_weChat)
    LinearLayout llWeChat;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.ll_dinner)
    LinearLayout llDinner;
    @BindView(R.id.tv_dinner)
    TextView tvDinner;
    @BindView(R.id.ll_flower)
    LinearLayout llFlower;
    @BindView(R.id.tv_send_flower)
    TextView tvSendFlower;
    @BindView(R.id.ll_office)
    LinearLayout llOffice;
    @BindView(R.id.tv_office)
    TextView tvOffice;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.tv_submit_plan)
    TextView tvSubmitPlan;
    @BindView(R.id.ll_advertise)
    LinearLayout llAdvertise;
    @BindView(R.id.tv_advertise)
    TextView tvAdvertise;
    @BindView(R.id.ll_introduce)
    LinearLayout llIntroduce;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.ll_deal)
    LinearLayout llDeal;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    private ImageAdapter mAdapter;
    /**
     * Set in init and read by every later method; it must be non-null or init fails at the first
     * use.
     */
    CustomerRecord.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: everything shown comes from the intent record.
        return null;
    }

    @Override
    protected void init() {
        setTitle("跟进详情", true);
        // Precondition: the launching intent must carry a ListBean under "data".
        listBean = (CustomerRecord.ListBean) getIntent().getSerializableExtra("data");
        // Three columns, e.g. seven photos fill rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvPhoto.setLayoutManager(manager);
        // The adapter gets the record's URL list, so a grid position is also an index into that
        // list.
        mAdapter = new ImageAdapter(R.layout.item_image, listBean.getUrl());
        rvPhoto.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The index lets PictureActivity open at the photo that was tapped.
                transition(view, position);
            }
        });
        setUI();
    }

    private void transition(View view, int position) {
        // Shared element transitions are only available from Lollipop on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The list becomes a String[] sized to it, e.g. four URLs give an array of length 4,
            // so it can travel as a Serializable map value.
            String[] url = listBean.getUrl().toArray(new String[listBean.getUrl().size()]);
            Map<String, Serializable> map = new ArrayMap<>();
            map.put("img", url);
            map.put("position", position);
            // Same two keys, "img" and "position", as the intent built in the Lollipop branch.
            AppManager.jump(PictureActivity.class, map);
        } else {
            Intent intent = new Intent(this, PictureActivity.class);
            // "test" is the shared transition name; the target view in PictureActivity needs the
            // same name for the animation to match.
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "test");
            String[] mStrings = listBean.getUrl().toArray(new String[listBean.getUrl().size()]);
            intent.putExtra("img", mStrings);
            intent.putExtra("position", position);
            // The options bundle carries the scene transition into the launch.
            startActivity(intent, options.toBundle());
        }
    }


    private void setUI() {
        // For type "2" the person, follow type, content label and result rows are hidden, but
        // their texts are still set below. getType must be non-null here, since equals is called
        // on it.
        if (listBean.getType().equals("2")) {
            llPerson.setVisibility(View.GONE);
            llFollowType.setVisibility(View.GONE);
            tvContentName.setVisibility(View.GONE);
            llResult.setVisibility(View.GONE);
        }
        tvBrandName.setText(listBean.getUserName());
        tvPerson.setText(listBean.getVisit());
        tvFollowType.setText(listBean.getTrackType());
        tvContent.setText(listBean.getContent());
        tvResult.setText(listBean.getResult());
        // TextUtils.isEmpty is true for both null and "", so a missing notifier hides the row.
        llOther.setVisibility(TextUtils.isEmpty(listBean.getNotifier()) ? View.GONE : View.VISIBLE);
        tvOther.setText(listBean.getNotifier());
        tvFollowTime.setText(listBean.getTime());
        tvFrom.setText(listBean.getCustomerName());

        // Each action row follows the same rule: shown only when its text is non-empty, e.g. a
        // meet value of "" gives GONE. getRecordActions must be non-null for any of these rows.
        llMeet.setVisibility(TextUtils.isEmpty(listBean.getRecordActions().getMeet()) ? View.GONE : View.VISIBLE);
        tvMeet.setText(listBean.getRecordActions().getMeet());
        llWeChat.setVisibility(TextUtils.isEmpty(listBean.getRecordActions().getWechat()) ? View.GONE : View.VISIBLE);
        tvWx.setText(listBean.getRecordActions().getWechat());
        llDinner.setVisibility(TextUtils.isEmpty(listBean.getRecordActions().getDinner()) ? View.GONE : View.VISIBLE);
        tvDinner.setText(listBean.getRecordActions().getDinner());
        llFlower.setVisibility(TextUtils.isEmpty(listBean.getRecordActions().getGifts()) ? View.GONE : View.VISIBLE);
        tvSendFlower.setText(listBean.getRecordActions().getGifts());
        llOffice.setVisibility(TextUtils.isEmpty(listBean.getRecordActions().getOffice()) ? View.GONE : View.VISIBLE);
        tvOffice.setText(listBean.getRecordActions().getOffice());
        llHome.setVisibility(TextUtils.isEmpty(listBean.getRecordActions().getHome()) ? View.GONE : View.VISIBLE);
        tvHome.setText(listBean.getRecordActions().getHome());
        llPlan.setVisibility(TextUtils.isEmpty(listBean.getRecordActions().getSubmitPlan()) ? View.GONE : View.VISIBLE);
        tvSubmitPlan.setText(listBean.getRecordActions().getSubmitPlan());
        llAdvertise.setVisibility(TextUtils.isEmpty(listBean.getRecordActions().getAdvertisement()) ? View.GONE : View.VISIBLE);
        tvAdvertise.setText(listBean.getRecordActions().getAdvertisement());
        llIntroduce.setVisibility(TextUtils.isEmpty(listBean.getRecordActions().getIntroduce()) ? View.GONE : View.VISIBLE);
        tvIntroduce.setText(listBean.getRecordActions().getIntroduce());
        llDeal.setVisibility(TextUtils.isEmpty(listBean.getRecordActions().getDeal()) ? View.GONE : View.VISIBLE);
        tvDeal.setText(listBean.getRecordActions().getDeal());
    }

}
