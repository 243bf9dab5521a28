/*
 * Shows a paged three-column grid of video cases filtered by a horizontal industry strip, with a
 * full-screen popup grid as a second way to choose the industry. Startup asks the presenter for
 * industries; refreshIndustryData builds the strip and requests page 1, and refreshData fills the
 * grid or onError swaps in the retry panel. Pull-to-refresh, strip taps and popup taps all go
 * through changeIndustrygetdata, which resets page to 1 so the next result replaces the grid,
 * while load-more appends later pages. The strip adapter, page and totalPage are shared by every
 * request path, and EventBus messages bump play and share counts in the loaded rows.
 */
package com.example.boleme.ui.activity.home;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.home.VedioCaseModel;
import com.example.boleme.model.home.VedioInduStryModel;
import com.example.boleme.presenter.home.CustomPlayContract;
import com.example.boleme.presenter.home.CustomPlayImpl;
import com.example.boleme.ui.adapter.home.CustomIndustryAdapter;
import com.example.boleme.ui.adapter.home.CustomPlayAdapter;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.ui.widget.FullyGridLayoutManager;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.StatusBarUtils;
import com.example.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VedioCaseListActivity extends BaseActivity<CustomPlayImpl> implements CustomPlayContract.CustomPlayView{
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnIcon)
    ImageView btnIcon;
    @BindView(R.id.rlTopTitle)
    RelativeLayout rlTopTitle;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rcy_title)
    RecyclerView rcy_title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_title)
    LinearLayout linearLayouttitle;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetWork;
    @BindView(R.id.no_network_reload_btn)
    TextView tv_reload;//重新加载按钮
    @BindView(R.id.no_network_img)
    ImageView ivNoNetWork;
    @BindView(R.id.no_network_text)
    TextView tvNoDateText;
    @BindView(R.id.tvtoast)
    TextView tvToast;
    private CustomPlayAdapter customAdapter;
    private CustomIndustryAdapter customIndustryAdapter;
    private TradeAdpter adpter;
    private CustomPopupWindow customPopupWindow;
    private GridLayoutManager gridLayoutManager;
    /**
     * Page count derived from the last non-empty result; load-more stops once page reaches it.
     */
    private int totalPage = 1;
    /**
     * Page last requested; refreshData clears the grid only when this is 1.
     */
    private int page = 1;
    /**
     * Industry list shared by the strip adapter and the popup adapter, so a checked flag set from
     * either shows in both; stays null until industries arrive, which blocks the popup.
     */
    private List<VedioInduStryModel> vedioInduStryModels;
    /**
     * Main-thread handler used to hide the count toast after a delay.
     */
    private Handler handler = new Handler();
    private LinearLayoutManager mIndurstryManager;
    /**
     * Items per request; must match the divisor in refreshData's totalPage calculation.
     */
    private int pageSize = 18;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customplay;
    }

    @Override
    protected CustomPlayImpl createPresenter() {
        return new CustomPlayImpl(this);

    }

    @Override
    protected void init() {
        tvTitle.setText("广告视频");
        // Keeps up to 120 off-screen rows alive so scrolling back does not rebind them.
        recycleview.setItemViewCacheSize(120);
        btnIcon.setVisibility(View.VISIBLE);
        btnIcon.setImageResource(R.mipmap.icon_search);
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        mIndurstryManager = new LinearLayoutManager(this);
        mIndurstryManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_title.setLayoutManager(mIndurstryManager);
        recycleview.setLayoutManager(gridLayoutManager);
        // Paging comes from the adapter's load-more below, so the refresh layout's own load-more
        // is turned off.
        refreshLayout.setEnableLoadmore(false);
        customAdapter = new CustomPlayAdapter(null, this);
        recycleview.setAdapter(customAdapter);
        // Industry data must arrive before any case request, since every getData call reads the
        // strip adapter created in refreshIndustryData.
        mPresenter.getIndustryData();
        customAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String, Serializable> hashMap = new HashMap<>();
                hashMap.put("model", customAdapter.getItem(position));
                // The clicked case goes to the player under the key "model", with the row's
                // bg_image view passed to the jump call.
                AppManager.<PlayerVedioActivity>jump(PlayerVedioActivity.class, hashMap, view.findViewById(R.id.bg_image));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                changeIndustrygetdata();
            }
        });
        customAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: 40 results give totalPage 3, so requests go to pages 2 and 3, and the
                // next request ends loading; the last argument 0 keeps the count toast hidden.
                if (page < totalPage) {
                    ++page;
                    mPresenter.getData("", adpter.getmSelectIndustry().getTid(), page, pageSize, 0);
                } else {
                    customAdapter.loadMoreEnd();
                }
            }
        }, recycleview);
        EventBus.getDefault().register(this);
        initNodateView();
    }

    private void initNodateView() {
        ivNoNetWork.setImageResource(R.mipmap.ic_define_no_network);
        tvNoDateText.setText("似乎没有数据");
        tv_reload.setText("点击重试");
    }

    @OnClick({R.id.btnBack, R.id.btnIcon, R.id.iv_filter, R.id.no_network_reload_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_network_reload_btn:
                mPresenter.getIndustryData();
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnIcon:
                AppManager.jump(SearchVedioActivity.class);
                break;
            case R.id.iv_filter:
                showPopuIndustry();
                break;
        }
    }

    public void showPopuIndustry() {

        // Refuses to open while a popup is already showing or before industries have loaded, since
        // the adapter below needs the list.
        if (customPopupWindow != null && customPopupWindow.isShowing() ||
                vedioInduStryModels == null) {
            showToast("检查网络");
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popu_customindustry, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopupWindow.dismiss();
            }
        });
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        customIndustryAdapter = new CustomIndustryAdapter(vedioInduStryModels);
        customIndustryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped industry as checked and scrolls the top strip so it sits
                // 400 px from its start, keeping strip and popup in step.
                for (int i = 0; i < vedioInduStryModels.size(); i++) {
                    if (position == i) {
                        vedioInduStryModels.get(i).setChecked(true);
                        mIndurstryManager.scrollToPositionWithOffset(position, 400);
                    } else {
                        vedioInduStryModels.get(i).setChecked(false);
                    }
                }
                customIndustryAdapter.notifyDataSetChanged();
                adpter.notifyDataSetChanged();
                customPopupWindow.dismiss();
                // Popup dismissal comes before the reload, which resets to page 1 with the new
                // selection.
                showLoading();
                changeIndustrygetdata();
            }
        });
        recyclerView.setAdapter(customIndustryAdapter);

        // Height is the screen height less 68 dp, so at density 3 a 2000 px screen gives a 1796 px
        // popup.
        customPopupWindow = new CustomPopupWindow.Builder(this)
                .setView(view)
                .setWidthAndHeight(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.getScreenHeight(this) - (int) ((68) * getResources().getDisplayMetrics().density)
                )
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(false)
                .create();
        // The same 68 dp offset places the popup top just under the title area.
        customPopupWindow.showAtLocation(btnIcon, Gravity.TOP, 0, (int) ((68) * getResources().getDisplayMetrics().density));
    }

    @Override
    public void refreshData(VedioCaseModel vedioCaseModel, int show) {
        refreshLayout.setVisibility(View.VISIBLE);
        linearLayouttitle.setVisibility(View.VISIBLE);
        llNoNetWork.setVisibility(View.GONE);
        dismissLoading();
        // An empty first page clears the grid and resets totalPage; an empty later page changes
        // nothing.
        if (vedioCaseModel.getList().size() > 0) {
            if (page == 1) {
                if (customAdapter.getData() != null)
                    customAdapter.getData().clear();
            }
            // A non-empty first page replaces the existing rows, while later pages append to them.
            customAdapter.addData(vedioCaseModel.getList());
            //  加载数据
            if (pageSize < vedioCaseModel.getTotalNumber())
                totalPage = (vedioCaseModel.getTotalNumber() / pageSize)+1;
            else
                totalPage = 1;
        } else if (page == 1) {
            if (customAdapter.getData() != null)
                customAdapter.getData().clear();
            customAdapter.notifyDataSetChanged();
            totalPage = 1;
        }
        // Both the pull-to-refresh and load-more spinners are stopped whichever path made the
        // request.
        refreshLayout.finishRefresh();
        customAdapter.loadMoreComplete();
        // Shows the total result count for 2000 ms.
        if (show == 1) {
            tvToast.setText(String.format(getString(R.string.find_num), vedioCaseModel.getTotalNumber() + ""));
            tvToast.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Guarded because the view field can be cleared if the activity is unbound
                    // before the delay runs.
                    if (tvToast != null)
                        tvToast.setVisibility(View.GONE);
                }
            }, 2000);
        }

    }

    /**
     * Runs at startup and again after the retry button; only the first call builds the strip, so
     * later calls keep the existing list and selection.
     */
    @Override
    public void refreshIndustryData(List<VedioInduStryModel> models) {
        dismissLoading();
        if (adpter == null) {
            vedioInduStryModels = models;
            adpter = new TradeAdpter(vedioInduStryModels);
            rcy_title.setAdapter(adpter);
        }
        showLoading();
        // Requests the current page with the count toast on, using the industry the strip adapter
        // reports as selected.
        mPresenter.getData("", adpter.getmSelectIndustry().getTid(), page, pageSize, 1);

        // Tapping a strip item checks only that industry and reloads from page 1.
        adpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                for (int i = 0; i < vedioInduStryModels.size(); i++) {
                    if (position == i) {
                        vedioInduStryModels.get(i).setChecked(true);
                    } else {
                        vedioInduStryModels.get(i).setChecked(false);
                    }
                }

                adpter.notifyDataSetChanged();
                showLoading();
                changeIndustrygetdata();
            }
        });
    }

    /**
     * Hides the list and the industry strip and shows the retry panel, whose button asks for
     * industries again.
     */
    @Override
    public void onError(String errorCode, String errorBody) {
        dismissLoading();
        showToast(errorBody);
        refreshLayout.setVisibility(View.GONE);
        linearLayouttitle.setVisibility(View.GONE);
        llNoNetWork.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.c_red), 0);
    }

    /**
     * Every industry change and pull-to-refresh passes through here; page 1 makes refreshData
     * replace rather than append, and the grid jumps back to its top.
     */
    public void changeIndustrygetdata() {
        page = 1;
        mPresenter.getData("", adpter.getmSelectIndustry().getTid(), page, pageSize, 1);
        gridLayoutManager.scrollToPosition(0);
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent<String> msg) {
        switch (msg.getRequest()) {
            case 6:
                // Type 601 adds one play to the row whose case id matches the message data.
                if (msg.getType() == 601) {
                    if (customAdapter != null && customAdapter.getData().size() > 0) {
                        for (int i = 0; i < customAdapter.getData().size(); i++) {
                            if (("" + customAdapter.getData().get(i).getCaseid()).equals(msg.getData())) {
                                // Counts containing a dot are left unchanged, since
                                // Integer.parseInt would throw on them; the loop stops at the
                                // first row it updates.
                                if (!customAdapter.getData().get(i).getPlay_num().contains(".")) {
                                    customAdapter.getData().get(i).setPlay_num((Integer.parseInt(customAdapter.getData().get(i).getPlay_num()) + 1) + "");
                                    customAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }

                    }
                } else if (msg.getType() == 602) {
                    // Type 602 adds one share to the matching row, updating the model without
                    // notifying the adapter.
                    if (customAdapter != null && customAdapter.getData().size() > 0) {
                        for (int i = 0; i < customAdapter.getData().size(); i++) {
                            if (("" + customAdapter.getData().get(i).getCaseid()).equals(msg.getData())) {
                                if (!customAdapter.getData().get(i).getShare_num().contains(".")) {
                                    customAdapter.getData().get(i).setShare_num((Integer.parseInt(customAdapter.getData().get(i).getShare_num()) + 1) + "");
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

}
