/*
 * Lets the user pick an existing plan from a paged, searchable list and returns it to the caller
 * as the activity result. Each query sends the page, the scope in type (1 for the user's own
 * plans, 2 for all plans), the planId and exclude values from the launching intent, the current
 * search text and the user's token. Every refresh clears the list and restarts from page 1. A
 * refresh can come from a pull, from the query button or from a scope choice in the drop-down
 * popup. Load-more then appends pages until totalPage is reached.
 */
package com.example.boleme.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.home.PlanModel;
import com.example.boleme.presenter.home.SchemeExclusContract;
import com.example.boleme.presenter.home.SchemeExclusImpl;
import com.example.boleme.ui.adapter.home.SelectionSchemeAdapter;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

/**
 * 描述：选择已有方案
 */
public class SelectionSchemeActivity extends BaseActivity<SchemeExclusImpl> implements SchemeExclusContract.SchemeExclusView{
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_myscheme)
    LinearLayout llMyscheme;
    @BindView(R.id.editSerch)
    ClearEditText editText;
    @BindView(R.id.tv_query)
    TextView tvQuery;
    @BindView(R.id.view_layer)
    View viewLayer;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private SelectionSchemeAdapter selectionSchemeAdapter;
    /**
     * Read from the launching intent in init and sent unchanged with every request, as is exclude.
     */
    private String planId;
    private int type = 1;//1 我的方案 2所有方案
    private int totalPage = 1;
    private int pageNum = 1;
    private int pageSize = 20;
    private String exclude = "";
    /**
     * Search text, re-read from editText before every request, both on refresh and on load-more.
     */
    private String content ="";
    /**
     * Kept in a field so showDownPop can tell whether a popup is already on screen and the option
     * listeners can dismiss it.
     */
    private CustomPopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectionscheme;
    }

    @Override
    protected SchemeExclusImpl createPresenter() {
        return new SchemeExclusImpl(this);
    }

    @Override
    protected void init() {
        planId = getIntent().getStringExtra("planId");
        exclude = getIntent().getStringExtra("exclude");
        tvTitle.setText("选择已有方案");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(selectionSchemeAdapter = new SelectionSchemeAdapter(R.layout.item_selectionscheme,null));
        // Requests a refresh so that the first page is loaded when the screen opens.
        refresh.autoRefresh();
        // Pull-up loading is off; paging comes from the adapter's load-more listener instead.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request keeps page 1 from landing after old rows, because
                // refreshData only appends.
                selectionSchemeAdapter.getData().clear();
                selectionSchemeAdapter.notifyDataSetChanged();
                pageNum = 1;
                content = editText.getText().toString().trim();
                mPresenter.getData(pageNum,pageSize,type,planId,content,exclude, BoLeMeApp.getUser_2().getToken());
            }
        });
        selectionSchemeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages = 4, the next scrolls fetch pages 2, 3 and 4. After that,
                // loadMoreEnd stops further requests.
                if(pageNum<totalPage){
                    pageNum++;
                    content = editText.getText().toString().trim();
                    mPresenter.getData(pageNum,pageSize,type,planId,content,exclude, BoLeMeApp.getUser_2().getToken());
                }else{
                    selectionSchemeAdapter.loadMoreEnd();
                }
            }
        },recyclerview);

        selectionSchemeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The tapped item is cast to Serializable and stored under "model". RESULT_OK with
                // this intent hands it back to the activity that is waiting for the result.
                bundle.putSerializable("model", (Serializable) selectionSchemeAdapter.getItem(position));
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    @OnClick({R.id.btnBack,R.id.ll_myscheme,R.id.tv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.ll_myscheme:
                // Opens the scope menu below the "my plans" bar, with the dimming layer behind it.
                showDownPop(llMyscheme, viewLayer, SelectionSchemeActivity.this);
                break;
            case R.id.tv_query:
                // The query button reuses the refresh path, so the box's text is read again and
                // the list restarts at page 1.
                refresh.autoRefresh();
                break;
        }
    }

    /**
     * 显示下拉PopupWindow
     */
    public void showDownPop(View view, final View viewLayer, Context context) {
        viewLayer.setVisibility(View.VISIBLE);
        // A new popup is built only when none is showing, so repeated taps while it is open do not
        // stack a second one.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new CustomPopupWindow.Builder(context)
                    .setView(R.layout.popu_select_scheme)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(final View view, int layoutResId) {
                            LinearLayout mylayout = view.findViewById(R.id.ll_my_secheme);
                            LinearLayout alllayout = view.findViewById(R.id.ll_all_secheme);
                            ImageView myImage = view.findViewById(R.id.img_my_secheme);
                            ImageView allImage = view.findViewById(R.id.img_all_secheme);
                            // The tick marks the current scope: type 1 marks "my plans", and any
                            // other value marks "all plans".
                            if(type == 1){
                                myImage.setVisibility(View.VISIBLE);
                                allImage.setVisibility(View.GONE);
                            }else{
                                myImage.setVisibility(View.GONE);
                                allImage.setVisibility(View.VISIBLE);
                            }

                            mylayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (popupWindow != null) {
                                        tvDistance.setText( "我的方案");
                                        // Changing type and then calling autoRefresh reloads from
                                        // page 1 with the new scope. The label in tvDistance is
                                        // updated to match.
                                        type =1;
                                        popupWindow.dismiss();
                                        refresh.autoRefresh();

                                    }
                                }
                            });
                            alllayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (popupWindow != null) {
                                        tvDistance.setText( "所有方案");
                                        type =2;
                                        popupWindow.dismiss();
                                        refresh.autoRefresh();
                                    }
                                }
                            });
                        }
                    })
                    .setOutsideTouchable(true)
                    .create();
            // Hides the dimming layer however the popup closes, including a touch outside it,
            // since it is built outside-touchable.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewLayer.setVisibility(View.GONE);
                }
            });


            popupWindow.showAsDropDown(view);
        }
    }

    @Override
    public void refreshData(PlanModel entity) {
        // Page count from the server; the load-more check compares pageNum against it.
        totalPage = entity.getPages();
        // Appends only. The refresh listener has already emptied the list when this is page 1.
        selectionSchemeAdapter.addData(entity.getPlan());
        refresh.finishRefresh();
        selectionSchemeAdapter.loadMoreComplete();
    }

    @Override
    public void onError(String errorCode, String errorBody) {
        showToast(errorBody);
        refresh.finishRefresh();
        // A failed load-more steps pageNum back, so the next scroll asks for the same page again.
        // On page 1 it stays at 1.
        if (pageNum > 1) {
            pageNum--;
        }
        selectionSchemeAdapter.loadMoreFail();
    }
}
