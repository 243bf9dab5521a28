/*
 * Shows one customer's image attachments as a paged list that supports pull-to-refresh, load-more,
 * tap-to-preview, deletion and adding photos. Results flow back from AttachmentPresenterImpl
 * through the AttachmentView callbacks: refreshData fills the list, and the delete, upload, add
 * and error callbacks drive the loading layout, toasts and reloads. mImageURLArray is kept in step
 * with the adapter's data so a tapped position opens the matching image. Adding runs as a chain:
 * add, then the permission check, the picker, onActivityResult, the upload, onUpLoadResult,
 * addAttachment, and finally addResult, which triggers a refresh. getCustomerId must be called
 * before any fetch so requests carry the customer id.
 */
package com.example.boleme.ui.fragment.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseLazyFragment;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.Attachment;
import com.example.boleme.model.home.DinDinModel;
import com.example.boleme.presenter.customer.AttachmentContract;
import com.example.boleme.presenter.customer.AttachmentPresenterImpl;
import com.example.boleme.ui.adapter.customer.DepartmentAdapter;
import com.example.boleme.ui.widget.LoadingLayout;
import com.example.boleme.utils.PictureUtils;
import com.example.boleme.utils.Utils;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件
 */

public class AccessoryFragment extends BaseLazyFragment<AttachmentPresenterImpl> implements
        AttachmentContract.AttachmentView {

    @BindView(R.id.rv_accessory)
    RecyclerView rvAccessory;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;

    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;

    TextView tvEdit;

    private DepartmentAdapter mAdapter;

    /**
     * Taken from the first page's response; load-more stops once mPageNum reaches it.
     */
    private int mTotalPage = 0;
    private int mPageNum = 1;
    private int mPageSize = 5;

    private String mCustomerId;

    /**
     * True means the next tap on the header enters edit mode; false means the next tap finishes
     * it.
     */
    private boolean mIsEdit = true;

    /**
     * Holds the "delay" argument; when it equals "delay", the add button and the edit header stay
     * hidden.
     */
    private String mSourceType; // 数据来源
    private String[] mImageURLArray;

    /**
     * 存放选择返回的照片
     */
    private List<String> mImgList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accessory;
    }

    @Override
    protected AttachmentPresenterImpl createPresenter() {
        return new AttachmentPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional, so mSourceType stays null when none are given, and the add and
        // edit controls then follow the permission check alone.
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

        // Paging is driven by the adapter's own load-more listener instead of the refresh layout.
        srlRefresh.setEnableLoadmore(false);

        // If the in-memory user is gone, it is rebuilt from the JSON saved under "login", and the
        // shared token and dingId constants are restored from it.
        if (BoLeMeApp.getUser_2() == null) {

            String loginInfo = PreferencesUtils.getString(getActivity(), "login", "");
            if (!TextUtils.isEmpty(loginInfo)) {
                BoLeMeApp.setUser(new Gson().fromJson(loginInfo, DinDinModel.class));

                Constant.token = BoLeMeApp.getUser_2().getToken();
                Constant.dingId = BoLeMeApp.getUser_2().getDingId();
            }

        }

        if (BoLeMeApp.getUser_2().getPermission() != null) {
            // The add button appears only outside "delay" mode and only when the permission list
            // contains "/attachment/add".
            if (!"delay".equals(mSourceType) && BoLeMeApp.getUser_2().getPermission().contains("/attachment/add")) {
                imgAdd.setVisibility(View.VISIBLE);
            } else {
                imgAdd.setVisibility(View.GONE);
            }

        }

        setAdapter();

    }

    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvAccessory.setLayoutManager(manager);
        mAdapter = new DepartmentAdapter(R.layout.item_department);
        rvAccessory.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PictureUtils.transition(getActivity(), view, position, mImageURLArray);// 选择位置，开始转场
            }
        });


        // 设置headerView
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_edit, null);
        tvEdit = view.findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIsEdit) { //  编辑模式
                    mIsEdit = false;
                    tvEdit.setText(R.string.finish);
                    mAdapter.getType(1);
                } else { // 完成模式
                    MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_details_fj_bj", "客户_客户详情_附件_编辑");
                    mIsEdit = true;
                    tvEdit.setText(R.string.edit);
                    mAdapter.getType(0);
                }
            }
        });

        if (!"delay".equals(mSourceType)) {
            mAdapter.addHeaderView(view);
        }

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first refresh result arrives, so an empty page is not
        // shown during the initial load.
        mAdapter.isUseEmpty(false);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with mTotalPage 3, scrolling requests pages 2 and 3, and the next
                // trigger calls loadMoreEnd. The false flag makes refreshData append the page
                // instead of replacing the list.
                if (mPageNum < mTotalPage) {
                    mPageNum++;
                    mPresenter.refresh(mCustomerId, mPageSize, mPageNum, false);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvAccessory);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showDelDialog(position);
            }
        });

    }

    private void showDelDialog(final int position) {
        Utils.newInstance().createCustomeDialog(getActivity(), "",
                getString(R.string.hint_del_attachment), new CustomDialogListener() {

                    @Override
                    public void onPositiveClick() {
                        // The id is read from the adapter data at the clicked position; on success
                        // onDelResult reloads from page 1.
                        mPresenter.del(String.valueOf(mAdapter.getData().get(position).getId()));
                    }
                });
    }

    @Override
    public void refreshData(Attachment attachment, boolean isRefresh) {
        llLoading.setStatus(0);

        List<String> imageURLList = new ArrayList<>();
        // URLs are collected in list order so that array indexes match adapter positions for the
        // preview transition.
        for (int i = 0; i < attachment.getList().size(); i++) {
            imageURLList.add(attachment.getList().get(i).getUrl());
        }

        if (isRefresh) {
            // A refresh replaces the URL array, while a load-more result is concatenated onto it,
            // keeping both in step with setNewData and addData.
            mImageURLArray = imageURLList.toArray(new String[attachment.getList().size()]);

            if (srlRefresh.isRefreshing()) {
                srlRefresh.finishRefresh();
            }
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(attachment.getList());

            mTotalPage = attachment.getTotalPage();
            // If the first page does not fill the screen, load-more is turned off so the listener
            // is not triggered needlessly.
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            mImageURLArray = Utils.arrayConcat(mImageURLArray, imageURLList.toArray(new String[attachment.getList().size()]));

            if (mAdapter.isLoading()) {
                mAdapter.loadMoreComplete();
            }

            mAdapter.addData(attachment.getList());
        }

    }

    @Override
    public void onDelResult(BaseEntity entity) {
        showToast(entity.getMsg());

        // Code "000" marks success; any other code only shows the server message.
        if (entity.getCode().equals("000")) {
            fetchData();
        }
    }

    @Override
    public void onPermissionResult() {
        // Opens the gallery for up to 5 images, allows the camera, excludes GIFs and compresses
        // the images; the result returns to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(5)
                .isCamera(true)
                .isGif(false)
                .compress(true)// 是否压缩
                .sizeMultiplier(0.5f)
                .forResult(PictureConfig.CHOOSE_REQUEST); // 返回码 是在activityResult中的requestCode
    }

    @Override
    public void onError(String errorCode, String errorMsg) {

        if (srlRefresh.isRefreshing()) {
            srlRefresh.finishRefresh();
        }

        if (mAdapter.isLoading()) {
            // The page counter was raised before the request, so it is stepped back here and a
            // retry asks for the same page again.
            mPageNum--;
            mAdapter.loadMoreFail();
        }

        showToast(errorMsg);

        // The full-page error state is used only when nothing is listed yet: 3 for "noNetwork" and
        // 2 for any other code. Otherwise the toast alone reports the failure.
        if (mAdapter.getData().size() == 0) {
            switch (errorCode) {
                case "noNetwork":
                    // Network error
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

    }

    @Override
    public void onUpLoadResult(String result, String name) {
        // The uploaded file's result and name are registered as an attachment of the current
        // customer. The loading dialog is dismissed through runOnUiThread, so this callback is not
        // limited to the main thread.
        mPresenter.addAttachment(result, name, mCustomerId);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    @Override
    public void addResult(BaseEntity entity) {
        showToast(entity.getMsg());
        if (entity.getCode().equals("000")) {
            // autoRefresh fires the refresh listener, which calls fetchData and reloads from page
            // 1 to show the new attachment.
            srlRefresh.autoRefresh();
        }
    }

    @Override
    public void onOSSError(final String errorMsg) {
        // Posted to the UI thread for the same reason as in onUpLoadResult, so the dialog and
        // toast are touched on the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void fetchData() {
        // Every full reload restarts at page 1 and passes true, so refreshData replaces the list
        // and resets mTotalPage.
        mPageNum = 1;
        mPresenter.refresh(mCustomerId, mPageSize, mPageNum, true);
    }


    /**
     * Only stores the id, which is read by every later fetch, load-more and addAttachment call.
     */
    public void getCustomerId(String customerId) {
        this.mCustomerId = customerId;

    }


    @OnClick(R.id.img_add)
    public void add() {
        MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_details_fj_tj", "客户_客户详情_附件_添加");
        // The picker opens only after the presenter reports permission through onPermissionResult.
        mPresenter.checkPermission(getActivity());

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picker results are ignored, and no loading dialog is shown for them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 图片选择
                case PictureConfig.CHOOSE_REQUEST:
                    // The loading dialog opened here is closed by onUpLoadResult or onOSSError.
                    showLoading();

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data); // 图片、视频、音频选择结果集
                    mImgList.clear();

                    for (int i = 0; i < selectList.size(); i++) {
                        // The compressed path is used because the picker was configured with
                        // compress(true).
                        mImgList.add(selectList.get(i).getCompressPath());
                    }
                    // Upload starts at index 0 of mImgList.
                    mPresenter.upLoadImg(getActivity(), mImgList, 0);
                    break;

            }

        }

    }
}
