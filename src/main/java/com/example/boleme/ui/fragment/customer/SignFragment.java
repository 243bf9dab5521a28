/*
 * Shows one customer's contract record: a header with the name and an edit link, followed by a
 * list of contract images that open a picture viewer. fetchData queries the contract body for
 * mCustomerId, then fills the header, the image URL array and the list, so getCustomerId must set
 * that id before a load. The add button and the header's edit link both call getMoreDetail first,
 * and only after it succeeds do they open SignAddActivity. Add passes just the customer id, and
 * edit also passes the loaded record. Button visibility depends on the user's /contract/add and
 * /contract/update permissions and on the "delay" argument.
 */
package com.example.boleme.ui.fragment.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseLazyFragment;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.customer.MoreDetail;
import com.example.boleme.model.customer.SignBody;
import com.example.boleme.model.request.RecordEditRequest;
import com.example.boleme.model.request.SignAddRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.activity.customer.SignAddActivity;
import com.example.boleme.ui.adapter.customer.SignAdapter;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.PictureUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignFragment extends BaseLazyFragment {

    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.rv_sign)
    RecyclerView rvSign;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    /**
     * Not bound by ButterKnife, because it lives in the inflated header; setAdapter assigns it.
     */
    private TextView tvSign;
    @BindView(R.id.img_add)
    ImageView imgAdd;

    private String mSourceType; //用来区分是否来自延期客户  delay 代表来自延期客户

    private SignAdapter mAdapter;
    private SignBody mSignBody;

    private String mCustomerId; //客户id
    /**
     * URLs of the current contracts in list order, handed to the picture viewer together with the
     * tapped position.
     */
    private String[] mImageURLArray;

    private String intentKey =  "customerId";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; this class makes its requests directly through RetrofitUtils.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSourceType = getArguments().getString("delay");
        }
    }

    @Override
    protected void init() {
        llLoading.setStatus(4);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                fetchData();
            }
        });
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                fetchData();
            }
        });

        srlRefresh.setEnableLoadmore(false);

        // This first visibility depends only on the permission; after each load, onNext also hides
        // the button once any contract exists.
        if (BoLeMeApp.getUser_2().getPermission().contains("/contract/add")) {
            imgAdd.setVisibility(View.VISIBLE);
        } else {
            imgAdd.setVisibility(View.GONE);
        }

        EventBus.getDefault().register(this);
        
        setAdapter();
    }

    @Override
    public void fetchData() {

        SignAddRequest request = new SignAddRequest();
        request.setCustomerId(mCustomerId);

        new RetrofitUtils("http://zuul.crm.example/crm/api/").createService(ApiService.class).querySignBody(request)
                .compose(bindToLife()).compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<SignBody>() {
                    @Override
                    public void onNext(SignBody signBody) {
                        llLoading.setStatus(0);
                        List<String> imageURLList = new ArrayList<>();
                        for (int i = 0; i < signBody.getContracts().size(); i++) {
                            imageURLList.add(signBody.getContracts().get(i).getUrl());
                        }

                        // Rebuilt on every successful load so that it matches the contract list
                        // now shown.
                        mImageURLArray = imageURLList.toArray(new String[signBody.getContracts().size()]);

                        if (srlRefresh.isRefreshing()) {
                            srlRefresh.finishRefresh();
                        }

                        // Add shows only for users with /contract/add and only while there are no
                        // contracts; a single existing contract hides it.
                        if (BoLeMeApp.getUser_2().getPermission().contains("/contract/add") && signBody.getContracts().isEmpty()) {
                            imgAdd.setVisibility(View.VISIBLE);
                        } else {
                            imgAdd.setVisibility(View.GONE);
                        }

                        // Kept for the edit path, which passes it to SignAddActivity; until it is
                        // set, edit taps are ignored.
                        mSignBody = signBody;
                        mAdapter.isUseEmpty(true);
                        tvSign.setText(signBody.getName());
                        mAdapter.setNewData(signBody.getContracts());
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        if (mAdapter != null && mAdapter.isLoading()) {
                            mAdapter.loadMoreFail();
                        }

                        if (srlRefresh.isRefreshing()) {
                            srlRefresh.finishRefresh();
                        }

                        showToast(errorMsg);
                        // Unlike the report list, any failure here switches the loading layout to
                        // an error status, even when contracts are already shown. noNetwork maps
                        // to 3 and every other code maps to 2.
                        switch (errorCode) {
                            case "noNetwork":
                                llLoading.setStatus(3);
                                break;
                            case "timeOut":
                            case "syntaxError":
                            case "error":
                            default:
                                llLoading.setStatus(2);
                                break;

                        }
                    }
                });
    }


    @OnClick(R.id.img_add)
    public void add() {
        // Type 1 is the add path, so the edit record is not passed.
        getMore(mCustomerId, 1);
    }


    /**
     * 客户自定义字段查询
     */
    public void getMore(String id, final int type) {
        // Navigation happens only after this query succeeds, and a failure only shows a toast.
        // Type 1 passes the customer id alone, and any other type also passes mSignBody under
        // "sign".
        RecordEditRequest request = new RecordEditRequest();
        request.setId(id);

        showLoading();

        new RetrofitUtils("http://zuul.crm.example/crm/api/").createService(ApiService.class).getMoreDetail(request)
                .compose(bindToLife()).compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<MoreDetail>() {
                    @Override
                    public void onNext(MoreDetail detail) {
                        dismissLoading();
                        if (type == 1) {
                            AppManager.jump(SignAddActivity.class, intentKey, mCustomerId);
                        } else {
                            Map<String, Serializable> map = new ArrayMap<>();
                            map.put(intentKey, mCustomerId);
                            map.put("sign", mSignBody);
                            AppManager.jump(SignAddActivity.class, map);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }


    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvSign.setLayoutManager(manager);
        mAdapter = new SignAdapter(R.layout.item_sign);
        rvSign.setAdapter(mAdapter);

        //item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PictureUtils.transition(getActivity(), view, position, mImageURLArray);

            }
        });

        // The header is inflated without a parent and added to the adapter below, so it scrolls
        // with the contract list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_header, null);

        TextView tvEdit = view.findViewById(R.id.tv_edit);
        tvSign = view.findViewById(R.id.tv_sign);


        // Edit is hidden when the screen came from the delay source or the user lacks
        // /contract/update.
        if ("delay".equals(mSourceType) || !BoLeMeApp.getUser_2().getPermission().contains("/contract/update")) {
            //不可以编辑修改
            tvEdit.setVisibility(View.GONE);
        } else {
            //可以编辑修改
            tvEdit.setVisibility(View.VISIBLE);
        }

        //点击事件
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit taps are ignored until a contract body has loaded, because the edit path
                // passes mSignBody along.
                if (mSignBody == null) {
                    return;
                }
                getMore(mCustomerId, 2);

            }
        });


        mAdapter.addHeaderView(view);

        //空数据页面
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until onNext turns it on, so no empty page shows before data
        // arrives.
        mAdapter.isUseEmpty(false);
        mAdapter.setEnableLoadMore(true);

    }

    /**
     * fetchData and both add and edit read this id, so it must be set before a load.
     */
    public void getCustomerId(String customerId) {
        this.mCustomerId = customerId;
    }

    @Subscribe
    public void onEvent(MsgEvent msg) {
        int request = msg.getRequest();
        int type = msg.getType();

        // Only request 1 with type 1022 refreshes this screen.
        if (request == 1 && type == 1022) {
            srlRefresh.autoRefresh();
        }
    }

}
