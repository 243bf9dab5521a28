/*
 * A two-level picker for an industry: the left list shows the top-level groups and the right list
 * shows the children of the selected group. The data comes from a disk cache when present, and
 * otherwise from a network request whose result is then cached. The intent's leftindex and
 * rightindex mark the preselected entries. Tapping a left item moves the selection and swaps the
 * right list, while tapping a right item returns the chosen indices, code and name with RESULT_OK
 * and closes. Selection is stored as ischeck flags on the model objects themselves, which the
 * adapters display.
 */
package com.example.boleme.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BaseView;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.home.IndustryModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.adapter.home.IndustryLeftAdapter;
import com.example.boleme.ui.adapter.home.IndustryRightAdapter;
import com.example.boleme.utils.ACache;

public class IndustryActivity extends BaseActivity implements BaseView {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.industry_left)
    RecyclerView industryLeft;
    @BindView(R.id.industry_right)
    RecyclerView industryRight;
    private IndustryLeftAdapter industryLeftAdapter;
    private IndustryRightAdapter industryRightAdapter;
    /**
     * 7*24*60*60 = 604800, the number of seconds in one week, passed as the lifetime of the cached
     * industry list.
     */
    private int cachetime = 7 * 24 * 60 * 60;
    /**
     * Shared by both adapters and all click handlers, and null until it is loaded from the cache
     * or the network.
     */
    private IndustryModel industryModel = null;
    /**
     * Indices into the group list and into that group's children. Both default to 0, the first
     * entry of each.
     */
    private int leftindex = 0;
    private int rightindex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_industry;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the industry list is fetched directly in getIndustry.
        return null;
    }

    @Override
    protected void init() {
        tvTitle.setText("选择行业");
        industryLeft.setLayoutManager(new LinearLayoutManager(this));
        industryRight.setLayoutManager(new LinearLayoutManager(this));
        industryLeft.setAdapter(industryLeftAdapter = new IndustryLeftAdapter(R.layout.item_industryleft, null));
        industryRight.setAdapter(industryRightAdapter = new IndustryRightAdapter(R.layout.item_industryright, null));
        leftindex = getIntent().getIntExtra("leftindex", 0);
        rightindex = getIntent().getIntExtra("rightindex", 0);
        //先从缓存读取
        industryModel = (IndustryModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cacheindustry");
        // On a cache miss the lists stay empty until onNext fills them.
        if (industryModel == null) {
            showLoading();
            getIndustry();

        } else {
            // Both flags are set before the data reaches the adapters, so the preselected rows
            // appear checked.
            industryModel.getValues().get(leftindex).setIscheck(true);
            industryLeftAdapter.setNewData(industryModel.getValues());
            industryModel.getValues().get(leftindex).getChild().get(rightindex).setIscheck(true);
            industryRightAdapter.setNewData(industryModel.getValues().get(leftindex).getChild());
        }

        industryLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setLeftChoose(position);
                industryLeftAdapter.notifyDataSetChanged();
                industryRightAdapter.setNewData(industryModel.getValues().get(position).getChild());
                industryRightAdapter.notifyDataSetChanged();
                // Remembered so that a later right-side tap knows which group its position belongs
                // to.
                leftindex = position;

            }
        });
        industryRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rightindex = position;
                // Clears every child's flag in all groups, so afterwards exactly one child is
                // checked.
                setLeftChoose(leftindex, position);
                Intent intent = new Intent();
                intent.putExtra("leftindex", leftindex);
                intent.putExtra("rightindex", rightindex);
                // The returned indices use the same extra names this activity reads in init.
                intent.putExtra("code", industryModel.getValues().get(leftindex).getChild().get(rightindex).getCode());
                intent.putExtra("name", industryModel.getValues().get(leftindex).getChild().get(rightindex).getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Clears the checked flag on every group and sets it on the group at position. The children's
     * flags are left as they are.
     */
    public void setLeftChoose(int position) {
        //把左边清除
        for (IndustryModel.ValuesBean valuesBean : industryModel.getValues()) {
            valuesBean.setIscheck(false);
        }
        //然后选中左边的当前项
        industryModel.getValues().get(position).setIscheck(true);

    }

    /**
     * Works on children: it clears the flag of every child in every group, then sets it on child
     * index of group position.
     */
    public void setLeftChoose(int position, int index) {
        //把右边清除
        for (IndustryModel.ValuesBean valuesBean : industryModel.getValues()) {
            for (IndustryModel.ValuesBean.ChildBean childBean : valuesBean.getChild()) {
                childBean.setIscheck(false);
            }
        }
        //然后选中右边的当前项
        industryModel.getValues().get(position).getChild().get(index).setIscheck(true);

    }

    //获取行业
    public void getIndustry() {
        new RetrofitUtils("http://api.example/app/").createService(HomeApiService.class).getIndustyInfoData(HomeMapParameter.getHeader())
                .compose(this.<IndustryModel>bindToLife()).compose(DefaultTransformer.<IndustryModel>transform()).subscribeWith(new ApiSubscriber<IndustryModel>() {
            @Override
            protected void onError(String code, String msg) {
                // Loading is dismissed on failure too, and the lists stay empty.
                dismissLoading();
                showToast(msg);
            }

            @Override
            public void onNext(IndustryModel modes) {
                industryModel = modes;
                // Stored under cacheindustry, the same key that init reads first.
                ACache.get(BoLeMeApp.AppContext).put("cacheindustry", modes, cachetime);
                dismissLoading();
                // Marks the preselected group and child the same way the cache path in init does.
                modes.getValues().get(leftindex).setIscheck(true);
                modes.getValues().get(leftindex).getChild().get(rightindex).setIscheck(true);
                industryLeftAdapter.setNewData(modes.getValues());
                industryRightAdapter.setNewData(modes.getValues().get(leftindex).getChild());

            }
        });
    }


    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
