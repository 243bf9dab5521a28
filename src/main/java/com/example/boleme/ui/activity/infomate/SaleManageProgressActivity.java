/*
 * Shows sale-progress data as an expandable tree list. On init it reads its filter values from
 * intent extras, sets up a RecyclerView with an expand-capable tree adapter, and asks the
 * presenter for the data. The presenter answers through onSaleProgressManage, which builds tree
 * items, opens selected groups and replaces the adapter's contents, or through onError. onStart
 * and onStop record timestamps with UseTimeUtils.
 */
package com.example.boleme.ui.activity.infomate;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.model.infomate.SaleProgressManageBean;
import com.example.boleme.presenter.infomate.SaleProgressDetailContract;
import com.example.boleme.presenter.infomate.SaleProgressDetailImpl;
import com.example.boleme.ui.adapter.infomate.TreeListAdpter;
import com.example.boleme.ui.widget.treeadpter.factory.ItemHelperFactory;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;
import com.example.boleme.ui.widget.treeadpter.item.TreeItemGroup;
import com.example.boleme.ui.widget.treeadpter.wrapper.TreeRecyclerType;
import com.example.boleme.utils.UseTimeUtils;

import java.util.List;

public class SaleManageProgressActivity extends BaseActivity<SaleProgressDetailImpl> implements SaleProgressDetailContract.SaleProgressView {

    @BindView(R.id.rcy_sale_detail)
    RecyclerView recyclerView;

    /**
     * This is the adapter attached to the RecyclerView. Its item manager receives each new list in
     * onSaleProgressManage.
     */
    private TreeListAdpter treeListAdpter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_saleprogress_detail;
    }

    @Override
    protected SaleProgressDetailImpl createPresenter() {
        return new SaleProgressDetailImpl(this);
    }

    @Override
    protected void init() {
        // Extra keys come from string resources, so the caller must use the same resources. A
        // missing extra is read as null and passed to the presenter as is.
        Intent intent = getIntent();
        setTitle(getString(R.string.sale_process), true);
        String year = intent.getStringExtra(getString(R.string.key_year));
        String month = intent.getStringExtra(getString(R.string.key_month));
        String org_id = intent.getStringExtra(getString(R.string.key_orig_id));
        String u_level = intent.getStringExtra(getString(R.string.key_u_level));
        String is_all = intent.getStringExtra(getString(R.string.key_is_all));
        String sn = intent.getStringExtra(getString(R.string.key_sn));
        String data_type = intent.getStringExtra(getString(R.string.key_data_type));
        treeListAdpter = new TreeListAdpter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        treeListAdpter = new TreeListAdpter(TreeRecyclerType.SHOW_EXPAND);
        recyclerView.setAdapter(treeListAdpter);
        // The arguments go in this order: year, month, is_all, org_id, u_level, sn, data_type.
        // Here is_all comes third, not in the order the extras were read.
        mPresenter.getSaleManageData(year,month,is_all,org_id,u_level,sn,data_type);

        setTitle(getString(R.string.sale_process));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The current time in milliseconds is recorded as a string, for example "1700000000000".
        // onStop records the matching end time.
        UseTimeUtils.getInstance().addStartTime("" + System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        UseTimeUtils.getInstance().addEndTime("" + System.currentTimeMillis());
    }

    @Override
    public void onSaleProgressManage(List<SaleProgressManageBean> datas) {
        // A null parent makes these top-level items. The loop below assumes item i was built from
        // datas.get(i), so the two lists must have the same order and length.
        List<TreeItem> saledatas = ItemHelperFactory.createItems(datas, null);
        // Expand the top-level groups of these organisations by default
        for (int i = 0;i<saledatas.size();i++){
            // A top-level item is expanded only when its org name exactly equals one of three
            // fixed names. Other groups stay collapsed, and items that are not groups are skipped
            // by the instanceof check.
            if ((datas.get(i).getOrg_name().equals("区客") || datas.get(i).getOrg_name().equals("大客") || datas.get(i).getOrg_name().equals("新潮传媒集团")) && saledatas != null && saledatas.size()>0
                  ){
                TreeItem treeItem = saledatas.get(i);
                if (treeItem instanceof TreeItemGroup){
                    ((TreeItemGroup) treeItem).setExpand(true);
                }
            }
        }
        // The adapter's whole list is replaced, so each response fully overwrites what was shown
        // before.
        treeListAdpter.getItemManager().replaceAllItem(saledatas);
    }

    @Override
    public void onError(String errcode, String errMsg) {
        // On error the loading indicator is only dismissed, and the list keeps its previous
        // contents.
        dismissLoading();
    }
}
