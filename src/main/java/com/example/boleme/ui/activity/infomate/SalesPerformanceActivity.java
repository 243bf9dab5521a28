/*
 * Shows a sales-performance screen. It reads the query parameters from the launching Intent and
 * asks the presenter for the data, which comes back through onSalePerformanceResult or onError. A
 * result draws two lines on the chart and fills two tree lists built from the same sub-target
 * list: a left column and a main table. The two lists are kept in step, both in scrolling and in
 * group expand state by position. An error shows a no-network panel whose reload button repeats
 * the request with the stored parameters.
 */
package com.example.boleme.ui.activity.infomate;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.infomate.SaleDataItemLeft1;
import com.example.boleme.model.infomate.SaleDataItemLevel1;
import com.example.boleme.model.infomate.SaleDataPerformanBean;
import com.example.boleme.presenter.infomate.SalePerformanceContract;
import com.example.boleme.presenter.infomate.SalePerformanceImpl;
import com.example.boleme.ui.adapter.infomate.TreeListAdpter;
import com.example.boleme.ui.widget.charts.DoubleLineChartManager;
import com.example.boleme.ui.widget.treeadpter.base.BaseRecyclerAdapter;
import com.example.boleme.ui.widget.treeadpter.base.ViewHolder;
import com.example.boleme.ui.widget.treeadpter.factory.ItemHelperFactory;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;
import com.example.boleme.ui.widget.treeadpter.item.TreeItemGroup;
import com.example.boleme.ui.widget.treeadpter.wrapper.TreeRecyclerType;
import com.example.boleme.utils.StatusBarUtils;
import com.example.boleme.utils.UseTimeUtils;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

/**
 * description：销售业绩
 */

public class SalesPerformanceActivity extends BaseActivity<SalePerformanceImpl> implements SalePerformanceContract.SalePerformanceView {

    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.rcy_all_sale_grade)
    RecyclerView rcyAllSalegrade;
    @BindView(R.id.no_network_img)
    ImageView mImgnotNet;
    @BindView(R.id.no_network_reload_btn)
    TextView mTvNotNetwork;
    @BindView(R.id.no_network_text)
    TextView mnoNetText;
    @BindView(R.id.ll_no_network)
    LinearLayout mLNonetWork;
    @BindView(R.id.rl_left)
    RecyclerView rcyLeft;
    @BindView(R.id.codelayout)
    CoordinatorLayout nestedScrollView;


    /**
     * Both adapters hold lists built from the same sub_target data, so index i in one matches
     * index i in the other; the scroll and click mirroring below depends on this match.
     */
    private TreeListAdpter saleadpter;
    private TreeListAdpter saleLeftadpter;
    /**
     * Request parameters are read once in init and reused unchanged by the reload button; any
     * extra that is absent stays null and is passed on as null.
     */
    private String year;
    private String month;
    private String orgid;
    private String ulevel;
    private String sn;
    private String dataType;

    /**
     * Latest successful result; controlActivity(true) reads it, so it must be assigned before that
     * call.
     */
    private SaleDataPerformanBean performanBean;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sale_performance;
    }

    @Override
    protected SalePerformanceImpl createPresenter() {
        return new SalePerformanceImpl(this);
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.sale_credit), true);
        rcyAllSalegrade.setLayoutManager(new LinearLayoutManager(this));
        rcyLeft.setLayoutManager(new LinearLayoutManager(this));
        rcyAllSalegrade.setItemAnimator(null);
        rcyLeft.setItemAnimator(null);
        saleadpter = new TreeListAdpter(TreeRecyclerType.SHOW_EXPAND);
        saleLeftadpter = new TreeListAdpter(TreeRecyclerType.SHOW_EXPAND);
        rcyAllSalegrade.setAdapter(saleadpter);
        rcyLeft.setAdapter(saleLeftadpter);

        // Scroll syncing: whichever list the user moves forwards the same dx/dy to the other list,
        // so the left column stays aligned with the table rows.
        rcyLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a list in a non-idle state forwards its delta. The target list's scrollBy
                // leaves that list idle, so its own listener does not echo the delta back, which
                // would otherwise bounce between the two lists.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rcyAllSalegrade.scrollBy(dx, dy);
                }
            }
        });
        rcyAllSalegrade.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rcyLeft.scrollBy(dx, dy);
                }
            }
        });

        // Extra keys come from string resources, so the caller must use the same resource strings
        // when it builds the Intent.
        Intent intent = getIntent();
        year = intent.getStringExtra(getString(R.string.key_year));
        month = intent.getStringExtra(getString(R.string.key_month));
        orgid = intent.getStringExtra(getString(R.string.key_orig_id));
        ulevel = intent.getStringExtra(getString(R.string.key_u_level));
        sn = intent.getStringExtra(getString(R.string.key_sn));
        dataType = intent.getStringExtra(getString(R.string.key_data_type));
        mPresenter.getSalePerformanceBean(year, month, orgid, ulevel, sn, dataType);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Timestamps are passed as the decimal string of the current epoch milliseconds; onStop
        // records the matching end time.
        UseTimeUtils.getInstance().addStartTime("" + System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        UseTimeUtils.getInstance().addEndTime("" + System.currentTimeMillis());
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.c_red), 0);
    }

    @Override
    public void onSalePerformanceResult(SaleDataPerformanBean saleDataBean) {
        performanBean = saleDataBean;
        controlActivity(true);
    }

    /**
     * isNet true shows the content and renders performanBean; false hides the content and shows
     * the no-network panel with its retry text.
     */
    private void controlActivity(boolean isNet) {
        if (isNet) {
            nestedScrollView.setVisibility(View.VISIBLE);
            mLNonetWork.setVisibility(View.GONE);
            DoubleLineChartManager lineChartrtManager = new DoubleLineChartManager(lineChart, performanBean, dataType);
            lineChartrtManager.showTargetSaleLine("销售目标", ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_ee4844));
            lineChartrtManager.addRealComplete("实际完成", ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_1dbf1d));
            // The same sub_target list is turned into two tree lists with different item classes.
            // The top-level entries therefore share length and order, which the index-based
            // pairing below relies on.
            List<TreeItem> saledatas = ItemHelperFactory.createTreeItemList(performanBean.getSub_target(), SaleDataItemLevel1.class, null);
            List<TreeItem> saledatasleft = ItemHelperFactory.createTreeItemList(performanBean.getSub_target(), SaleDataItemLeft1.class, null);
            // Groups whose org_name equals one of three fixed names start expanded, at the same
            // index on both sides. For example, a match at sub_target index 2 expands both
            // saledatas[2] and saledatasleft[2], so the child rows appear in both lists and stay
            // aligned.
            for (int i = 0; i < performanBean.getSub_target().size(); i++) {
                if ((performanBean.getSub_target().get(i).getOrg_name().equals("区客") || performanBean.getSub_target().get(i).getOrg_name().equals("大客") || performanBean.getSub_target().get(i).getOrg_name().equals("新潮传媒集团")) && saledatas != null && saledatas.size() > 0) {
                    TreeItem treeItem = saledatas.get(i);
                    TreeItem treeItemleft = saledatasleft.get(i);
                    if (treeItem instanceof TreeItemGroup) {
                        TreeItemGroup group = (TreeItemGroup) treeItem;
                        TreeItemGroup groupleft = (TreeItemGroup) treeItemleft;
                        group.setExpand(true);
                        groupleft.setExpand(true);
                    }
                }
            }
            // Both lists are replaced fully, so a reload after a retry does not stack new rows on
            // old ones.
            saleLeftadpter.getItemManager().replaceAllItem(saledatasleft);
            saleadpter.getItemManager().replaceAllItem(saledatas);

            // A click on a left-side group copies that group's expand state to the item at the
            // same flat position in the main table, then refreshes the table. The positions line
            // up only while both lists have the same groups expanded, and this mirroring keeps
            // them that way.
            saleLeftadpter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull ViewHolder holder, int position) {
                    TreeItem item = saleLeftadpter.getItemManager().getItem(position);
                    if (item instanceof TreeItemGroup) {
                        TreeItemGroup group = (TreeItemGroup) item;
                        List<TreeItem> datas = saleadpter.getDatas();
                        // The size check skips positions that do not exist in the other list,
                        // avoiding an out-of-range get.
                        if (datas != null && datas.size() > position) {
                            TreeItem datasitem = datas.get(position);
                            if (datasitem instanceof TreeItemGroup) {
                                TreeItemGroup datasgroup = (TreeItemGroup) datasitem;
                                datasgroup.setExpand(group.isExpand());
                                saleadpter.getItemManager().notifyDataChanged();
                            }
                        }
                    }
                }
            });
            // This is the reverse mirror: a click on a table group pushes its expand state to the
            // left column.
            saleadpter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull ViewHolder holder, int position) {
                    TreeItem item = saleadpter.getItemManager().getItem(position);
                    if (item instanceof TreeItemGroup) {
                        TreeItemGroup group = (TreeItemGroup) item;
                        List<TreeItem> datas = saleLeftadpter.getDatas();
                        if (datas != null && datas.size() > position) {
                            TreeItem datasitem = datas.get(position);
                            if (datasitem instanceof TreeItemGroup) {
                                TreeItemGroup datasgroup = (TreeItemGroup) datasitem;
                                datasgroup.setExpand(group.isExpand());
                                saleLeftadpter.getItemManager().notifyDataChanged();
                            }
                        }
                    }
                }
            });
        } else {
            // Failure path: the content is hidden so stale or empty data is not shown beside the
            // error panel.
            nestedScrollView.setVisibility(View.GONE);
            mLNonetWork.setVisibility(View.VISIBLE);
            mImgnotNet.setImageResource(R.mipmap.ic_define_no_network);
            mTvNotNetwork.setText("点击重试");
            mnoNetText.setText("网络似乎断开了");
        }
    }

    @Override
    public void onError(String code, String msg) {
        // The message is shown as a toast, and then the screen switches to the no-network panel.
        showToast(msg);
        controlActivity(false);
    }

    @OnClick(R.id.no_network_reload_btn)
    public void onViewClicked() {
        // Retry sends the identical request built from the parameters stored in init. A success
        // restores the content through onSalePerformanceResult.
        mPresenter.getSalePerformanceBean(year, month, orgid, ulevel, sn, dataType);
    }
}
