/*
 * Shows one of four report tables (person screening, staffing statistics, sales process or
 * customer management), chosen by a type string in the launching Intent. init reveals the matching
 * header panel, sets the title and column labels, reads the query parameters from the Intent
 * extras and asks the presenter for the data. The presenter later calls back one of the four
 * result methods. Each turns the beans into tree items, pre-expands a few named top-level groups
 * and replaces the RecyclerView's content. onStart and onStop record timestamps through
 * UseTimeUtils, and tapping tv_other opens a reminder dialog.
 */
package com.example.boleme.ui.activity.infomate;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.model.infomate.CustomManageBean;
import com.example.boleme.model.infomate.PersonScreenBean;
import com.example.boleme.model.infomate.SaleManageBean;
import com.example.boleme.model.infomate.StatisticsPersonelBean;
import com.example.boleme.presenter.infomate.PersonScreenContract;
import com.example.boleme.presenter.infomate.PersonScreenImpl;
import com.example.boleme.ui.adapter.infomate.TreeListAdpter;
import com.example.boleme.ui.widget.CustomDialog;
import com.example.boleme.ui.widget.treeadpter.factory.ItemHelperFactory;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;
import com.example.boleme.ui.widget.treeadpter.item.TreeItemGroup;
import com.example.boleme.ui.widget.treeadpter.wrapper.TreeRecyclerType;
import com.example.boleme.utils.StatusBarUtils;
import com.example.boleme.utils.UseTimeUtils;

import java.util.List;

/**
 * Acts as the presenter's view: createPresenter hands this activity to PersonScreenImpl, which
 * reports data and errors back through the PersonBaseView callbacks below.
 */
public class TableChartActivity extends BaseActivity<PersonScreenImpl> implements PersonScreenContract.PersonBaseView {
    @BindView(R.id.rcy_view)
    RecyclerView rcyView;
    /**
     * Created at the end of init with a fixed display type; every result callback replaces its
     * full item list rather than adding to it.
     */
    private TreeListAdpter treeListAdpter;
    @BindView(R.id.rl_person_screen)
    RelativeLayout mPersonScreen;
    @BindView(R.id.rl_statisc_personnel)
    LinearLayout rlStatiscPersonel;
    @BindView(R.id.llsalemanager)
    LinearLayout llSaleManage;
    @BindView(R.id.llcustommanage)
    LinearLayout LlCustomManage;
    @BindView(R.id.tv_custome_manage_title)
    TextView tvCustomeTitle;
    @BindView(R.id.tv_sale_manage_title)
    TextView tvSaleManage;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_custom_key_avaliable)
    TextView tvCustomeAva;
    @BindView(R.id.view_custome_line)
    View viewCustomeLine;
    /**
     * Hidden, together with the divider below, when the sales report is opened with is_all equal
     * to "0".
     */
    @BindView(R.id.key_sale_avaliable_point)
    TextView tvKeySaleavliable;
    @BindView(R.id.key_sale_line)
    View tvKeySaleLine;
    /**
     * These four header labels are rewritten only in the custom_manage branch when is_all is not
     * "0"; otherwise they keep the layout's text.
     */
    @BindView(R.id.tv_custom_key_branch)
    TextView tvCustomKeyBranch;
    @BindView(R.id.tv_custom_key_prenum)
    TextView tvCustomKeyPre;
    @BindView(R.id.tv_custom_key_branch_money)
    TextView tvCustomeKeyPre;
    @BindView(R.id.tv_custom_percent_conversion)
    TextView tvCustome_percent;
    /**
     * Holds the reminder dialog most recently opened from tv_other so its confirm button can
     * dismiss it; each tap replaces it with a new dialog.
     */
    private CustomDialog dialog;
    @Override
    protected int getLayoutId() {
        // One layout holds all four header panels, and init makes visible only the one that
        // matches the requested type.
        return R.layout.activity_diagram_chart;
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.c_red), 0);
    }

    @Override
    protected PersonScreenImpl createPresenter() {
        // Passing this activity as the view lets the presenter deliver results and errors to the
        // callbacks in this class.
        return new PersonScreenImpl(this);
    }

    @Override
    protected void init() {
        // The extra keys are string resources, so the launching screen must use the same
        // resources. A type outside the four handled values shows no panel and requests no data,
        // though the empty list is still set up after the branches.
        Intent intent = getIntent();
        String type = intent.getStringExtra(getString(R.string.chart_type));
        if (type.equals("person_screen")) {//人员筛查
            mPersonScreen.setVisibility(View.VISIBLE);
            setTitle(getString(R.string.ex_opera), true);
            String year = intent.getStringExtra(getString(R.string.key_year));
            String month = intent.getStringExtra(getString(R.string.key_month));
            String org_id = intent.getStringExtra(getString(R.string.key_orig_id));
            String u_level = intent.getStringExtra(getString(R.string.key_u_level));
            String data_type = intent.getStringExtra(getString(R.string.key_data_type));
            String sn = intent.getStringExtra(getString(R.string.key_sn));
            // The argument order differs from the order the extras are read: sn is passed before
            // data_type.
            mPresenter.getPersonScreentData(year, month, org_id, u_level, sn, data_type);
        } else if (type.equals("statics_personel")) {//统计编制
            rlStatiscPersonel.setVisibility(View.VISIBLE);
            setTitle(getString(R.string.ex_opera), true);
            String year = intent.getStringExtra(getString(R.string.key_year));
            String month = intent.getStringExtra(getString(R.string.key_month));
            String org_id = intent.getStringExtra(getString(R.string.key_orig_id));
            String u_level = intent.getStringExtra(getString(R.string.key_u_level));
            String sn = intent.getStringExtra(getString(R.string.key_sn));
            String data_type = intent.getStringExtra(getString(R.string.key_data_type));
            // Only this report shows tv_other, with a reminder icon on its left; tapping it opens
            // the explanation dialog.
            mPresenter.getStatiscPersonnelData(year, month, org_id, u_level, sn, data_type);
            tvOther.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_remind);
            // setCompoundDrawables draws with the drawable's current bounds, which start out
            // empty, so they are set to its minimum size first or the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvOther.setCompoundDrawables(drawable, null, null, null);
        }else if (type.equals("sales_manage")){//销售管理
            llSaleManage.setVisibility(View.VISIBLE);setTitle(getString(R.string.sale_process), true);
            String year = intent.getStringExtra(getString(R.string.key_year));
            String month = intent.getStringExtra(getString(R.string.key_month));
            String org_id = intent.getStringExtra(getString(R.string.key_orig_id));
            String u_level = intent.getStringExtra(getString(R.string.key_u_level));
            String is_all = intent.getStringExtra(getString(R.string.key_is_all));
            String sn = intent.getStringExtra(getString(R.string.key_sn));
            String data_type = intent.getStringExtra(getString(R.string.key_data_type));
            // is_all "0" selects the partial title and hides the available-points column and its
            // divider. Any other value keeps both and uses the full title; for example, "1" shows
            // all_sale with both views still visible.
            if (is_all.equals("0")){
                tvSaleManage.setText(getString(R.string.hunth_sale));
                tvKeySaleLine.setVisibility(View.GONE);
                tvKeySaleavliable.setVisibility(View.GONE);
            }else{
                tvSaleManage.setText(getString(R.string.all_sale));
            }
            // is_all is forwarded to the presenter, placed between month and org_id.
            mPresenter.getSaleManageData(year, month, is_all, org_id, u_level, sn, data_type);
        }else if (type.equals("custom_manage")){//客户管理
            LlCustomManage.setVisibility(View.VISIBLE);
            setTitle(getString(R.string.custom_manage),true);
            String year = intent.getStringExtra(getString(R.string.key_year));
            String month = intent.getStringExtra(getString(R.string.key_month));
            String org_id = intent.getStringExtra(getString(R.string.key_orig_id));
            String u_level = intent.getStringExtra(getString(R.string.key_u_level));
            String is_all = intent.getStringExtra(getString(R.string.key_is_all));
            String data_type = intent.getStringExtra(getString(R.string.key_data_type));
            String sn = intent.getStringExtra(getString(R.string.key_sn));
            // Same split as the sales branch. "0" hides the available column and divider, and any
            // other value shows them and relabels all five headers with fixed text.
            if (is_all.equals("0")){
                tvCustomeTitle.setText(R.string.hunth_cutsome);
                tvCustomeAva.setVisibility(View.GONE);
                viewCustomeLine.setVisibility(View.GONE);
            }else{
                tvCustomeTitle.setText(R.string.all_cutsome);
                // Both views are set visible explicitly here, so this branch does not depend on
                // their initial state in the layout.
                viewCustomeLine.setVisibility(View.VISIBLE);
                tvCustomeAva.setVisibility(View.VISIBLE);
                tvCustomeAva.setText("可售点位数");
                tvCustomKeyPre.setText("报备数");
                tvCustome_percent.setText("转化率");
                tvCustomKeyBranch.setText("日拜访量");
                tvCustomeKeyPre.setText("成交数");
            }
            mPresenter.getCustomManageData(year, month, is_all, org_id, u_level, sn, data_type);
        }
        // A grid with a single column lays the tree rows out as a vertical list.
        rcyView.setLayoutManager(new GridLayoutManager(this, 1));
        rcyView.setItemAnimator(new DefaultItemAnimator());
        treeListAdpter = new TreeListAdpter(TreeRecyclerType.SHOW_EXPAND);
        rcyView.setAdapter(treeListAdpter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The time is stored as the decimal text of the epoch milliseconds, so 1700000000000
        // becomes "1700000000000". onStop records the matching end time, giving one start/end pair
        // per period on screen.
        UseTimeUtils.getInstance().addStartTime("" + System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        UseTimeUtils.getInstance().addEndTime("" + System.currentTimeMillis());
    }

    @Override
    public void onPersonScreenDataReslut(List<PersonScreenBean> datas) {
        // createItems builds tree items from the beans with a null second argument. The loop pairs
        // bean i with item i, and when the bean's org name is one of three fixed names and the
        // item is a group, it marks that group expanded so it opens on first display. Other rows
        // keep their default state. replaceAllItem then swaps in the whole list, so a repeated
        // callback replaces the rows instead of appending them.
        List<TreeItem> saledatas = ItemHelperFactory.createItems(datas,null);
        for (int i = 0; i < saledatas.size(); i++) {
            if ((datas.get(i).getOrg_name().equals("区客") || datas.get(i).getOrg_name().equals("大客")
                    || datas.get(i).getOrg_name().equals("新潮传媒集团")) && saledatas != null && saledatas.size() > 0) {
                TreeItem treeItem = saledatas.get(i);
                if (treeItem instanceof TreeItemGroup) {
                    ((TreeItemGroup) treeItem).setExpand(true);
                }
            }
        }
        treeListAdpter.getItemManager().replaceAllItem(saledatas);
    }

    @Override
    public void onStaitcDataResult(List<StatisticsPersonelBean> datas) {
        // Same expand-then-replace steps as the person screening callback, applied to staffing
        // statistics beans.
        List<TreeItem> saledatas = ItemHelperFactory.createItems(datas,null);
        for (int i = 0; i < saledatas.size(); i++) {
            if ((datas.get(i).getOrg_name().equals("区客") || datas.get(i).getOrg_name().equals("大客")
                    || datas.get(i).getOrg_name().equals("新潮传媒集团")) && saledatas != null && saledatas.size() > 0) {
                TreeItem treeItem = saledatas.get(i);
                if (treeItem instanceof TreeItemGroup) {
                    ((TreeItemGroup) treeItem).setExpand(true);
                }
            }
        }
        treeListAdpter.getItemManager().replaceAllItem(saledatas);
    }

    @Override
    public void onSaleManageDataResult(List<SaleManageBean> datas) {
        // Same expand-then-replace steps, applied to sales process beans.
        List<TreeItem> saledatas = ItemHelperFactory.createItems(datas,null);
        for (int i = 0; i < saledatas.size(); i++) {
            if ((datas.get(i).getOrg_name().equals("区客") || datas.get(i).getOrg_name().equals("大客")
                    || datas.get(i).getOrg_name().equals("新潮传媒集团")) && saledatas != null && saledatas.size() > 0) {
                TreeItem treeItem = saledatas.get(i);
                if (treeItem instanceof TreeItemGroup) {
                    ((TreeItemGroup) treeItem).setExpand(true);
                }
            }
        }
        treeListAdpter.getItemManager().replaceAllItem(saledatas);
    }

    @Override
    public void onCustomManageResult(List<CustomManageBean> datas, String isall) {
        // isall is not read here, because init already set the headers for the is_all case. The
        // beans go through the same expand-then-replace steps.
        List<TreeItem> saledatas = ItemHelperFactory.createItems(datas,null);
        for (int i = 0; i < saledatas.size(); i++) {
            if ((datas.get(i).getOrg_name().equals("区客") || datas.get(i).getOrg_name().equals("大客")
                    || datas.get(i).getOrg_name().equals("新潮传媒集团")) && saledatas != null && saledatas.size() > 0) {
                TreeItem treeItem = saledatas.get(i);
                if (treeItem instanceof TreeItemGroup) {
                    ((TreeItemGroup) treeItem).setExpand(true);
                }
            }
        }
        treeListAdpter.getItemManager().replaceAllItem(saledatas);
    }

    @Override
    public void onError(String code, String msg) {
        // Only the message is shown; the error code is not used.
        showToast(msg);
    }

    @OnClick(R.id.tv_other)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_other:
                // A new dialog and view are built on every tap and stored in dialog, replacing the
                // reference to any earlier one.
                dialog = new CustomDialog(this);
                View dialog_view = View.inflate(this, R.layout.dialog_remind, null);
                dialog.setContentView(dialog_view);
                dialog_view.findViewById(R.id.tv_sure_know).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses only when the stored dialog exists and is still showing, so a
                        // repeated tap after dismissal does nothing.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                break;
        }
    }
}
