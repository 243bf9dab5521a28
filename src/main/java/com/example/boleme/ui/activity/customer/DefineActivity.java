/*
 * Lets the user move options between two lists: an available list (rvAdd, over mData) and a chosen
 * list (rvUse, over mUseData). It then saves the chosen set. init wires both RecyclerViews to
 * adapters over those lists and installs click handlers that move an item from one list to the
 * other. It then asks the presenter to load data for the intent's "type", and the presenter
 * answers through refreshData. Saving sends both lists and the type to the presenter, whose answer
 * arrives in onSaveResult; on success that closes the screen and posts the chosen list over
 * EventBus.
 */
package com.example.boleme.ui.activity.customer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DefineList;
import com.example.boleme.presenter.customer.DefineContract;
import com.example.boleme.presenter.customer.DefinePresenterImpl;
import com.example.boleme.ui.adapter.customer.DefineAdapter;
import com.example.boleme.ui.adapter.customer.DefineUseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DefineActivity extends BaseActivity<DefinePresenterImpl> implements DefineContract.DefineView {
    @BindView(R.id.rv_use)
    RecyclerView rvUse;
    @BindView(R.id.rv_add)
    RecyclerView rvAdd;

    private DefineAdapter mAddAdapter;
    private DefineUseAdapter mUseAdapter;
    private List<DefineList.UnChosedListBean> mData;
    private List<DefineList.ChoseListBean> mUseData;
    /**
     * Read from the intent extra "type" in init; it is passed to both presenter calls and picks
     * the event code after a save.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_define;
    }

    @Override
    protected DefinePresenterImpl createPresenter() {
        return new DefinePresenterImpl(this);
    }

    @Override
    protected void init() {
        setTitle("自定义", false);
        setTitleRightBtn("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_setup_done", "客户_筛选_设置_保存");
                // Sends the current in-memory lists, so every move the user made since loading is
                // saved as it stands.
                mPresenter.save(mData, mUseData, type);
            }
        });
        type = getIntent().getStringExtra("type");

        mData = new ArrayList<>();
        mUseData = new ArrayList<>();

        // With nested scrolling off, neither list scrolls on its own inside the enclosing layout.
        rvAdd.setNestedScrollingEnabled(false);
        rvUse.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        LinearLayoutManager managerUser = new LinearLayoutManager(this);
        rvAdd.setLayoutManager(manager);
        // The adapter is built over mData itself, so later adds and removes on mData only need
        // notifyDataSetChanged to show.
        mAddAdapter = new DefineAdapter(R.layout.item_define_list, mData);
        rvAdd.setAdapter(mAddAdapter);

        rvUse.setLayoutManager(managerUser);
        mUseAdapter = new DefineUseAdapter(R.layout.item_define_list, mUseData);
        rvUse.setAdapter(mUseAdapter);

        mAddAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Caps the chosen list at 23 items: with 22 the add goes through and makes 23, and
                // with 23 the limit toast is shown instead.
                if (mUseData.size() > 22) {
                    showToast("最多添加23个选项");
                } else {
                    // A moved item gets the flag "1" on the chosen side; the reverse move below
                    // gives it "0".
                    DefineList.ChoseListBean listBean = new DefineList.ChoseListBean(mAddAdapter.getData().get(position).getName(), "1");
                    mUseData.add(listBean);
                    // Removing by the clicked position matches mData because the adapter displays
                    // that same list.
                    mData.remove(position);
                    mAddAdapter.notifyDataSetChanged();
                    mUseAdapter.notifyDataSetChanged();
                }
            }
        });
        mUseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps at least one chosen item: with one left the removal is refused, and with
                // two it goes through and leaves one.
                if (mUseData.size() < 2) {
                    showToast("至少保留一个选项");
                } else {
                    DefineList.UnChosedListBean listBean = new DefineList.UnChosedListBean(mUseAdapter.getData().get(position).getName(), "0");
                    mData.add(listBean);
                    mUseData.remove(position);
                    mAddAdapter.notifyDataSetChanged();
                    mUseAdapter.notifyDataSetChanged();
                }
            }
        });
        // Loading starts only after both lists and adapters exist, because refreshData appends
        // into them.
        mPresenter.refresh(type);
    }

    @OnClick(R.id.iv_define_back)
    public void back() {
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_setup_return", "客户_筛选_设置_返回");
        finish();
    }

    @Override
    public void refreshData(DefineList list) {
        // Appends to the existing lists instead of replacing them.
        mData.addAll(list.getUnChosedList());
        mAddAdapter.notifyDataSetChanged();
        mUseData.addAll(list.getChoseList());
        mUseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveResult(BaseEntity entity) {
        showToast(entity.getMsg());
        // Only the code "000" counts as success; any other code keeps the screen open with the
        // returned message shown.
        if (entity.getCode().equals("000")) {
            // finish() only schedules the close, so the event below is still posted with the
            // chosen list.
            finish();
            // the event code tells listeners which kind of list was configured
            if (type.equals("0"))
                EventBus.getDefault().post(new MsgEvent<>(1, 108, mUseData));
            else
                EventBus.getDefault().post(new MsgEvent<>(1, 1023, mUseData));

        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }
}
