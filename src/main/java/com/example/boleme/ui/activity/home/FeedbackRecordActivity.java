/*
 * Lists the feedback records of one plan in a pull-to-refresh list. init starts a refresh, and
 * each refresh asks the presenter for data using the intent's planid. The presenter answers with
 * refreshData or onError, and both of them end the refresh animation.
 */
package com.example.boleme.ui.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.model.home.FeedBackModel;
import com.example.boleme.presenter.home.FeedBackContract;
import com.example.boleme.presenter.home.FeedBackImpl;
import com.example.boleme.ui.adapter.home.FeedbackRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

//方案记录
public class FeedbackRecordActivity extends BaseActivity<FeedBackImpl> implements FeedBackContract.FeedBackView  {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Created in init with no data and filled only by refreshData.
     */
    private FeedbackRecordAdapter feedbakRecordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedbackrecord;
    }

    @Override
    protected FeedBackImpl createPresenter() {
        return new FeedBackImpl(this);
    }

    @Override
    protected void init() {
        tvTitle.setText("方案记录");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(feedbakRecordAdapter = new FeedbackRecordAdapter(R.layout.item_feedbackrecord, null));
        refresh.autoRefresh();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // planid is read as an int and sent as a string, so a missing extra becomes "-1".
                mPresenter.getData(getIntent().getIntExtra("planid", -1) + "");

            }
        });
        // Only pull-down refresh is used, and loading more pages is turned off.
        refresh.setEnableLoadmore(false);

    }

    @Override
    public void refreshData(FeedBackModel mFeedbackModes) {
        // Replaces the whole list on each refresh instead of appending to it.
        feedbakRecordAdapter.setNewData(mFeedbackModes.getValues());
        refresh.finishRefresh();
    }

    @Override
    public void onError(String code, String msg) {
        showToast("获取数据失败");
        // The refresh is ended here too, or the spinner would stay after a failed request.
        refresh.finishRefresh();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
