/*
 * Home screen fragment that shows headline counters, an auto-turning image banner and shortcut
 * tiles. init starts the presenter's data load, the map filter loaders and a permission request,
 * and wires pull-to-refresh back to getData. The presenter answers through refreshData, which
 * fills the counters, stores the model and rebuilds the banner, or through onError, which stops
 * the refresh spinner and asks the local database for cached data. onViewClicked reads the stored
 * model for its page links, so the tiles only show a warning until refreshData has run.
 */
package com.example.boleme.ui.fragment.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.example.boleme.R;
import com.example.boleme.base.BaseFragment;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.callbacks.cachecallback.onCacheListener;
import com.example.boleme.db.model.HomePageModel;
import com.example.boleme.model.home.HomeModel;
import com.example.boleme.presenter.home.HomeContract;
import com.example.boleme.presenter.home.HomePresenterImpl;
import com.example.boleme.presenter.home.uilayer.MapPrecondition;
import com.example.boleme.ui.activity.home.MapViewActivity;
import com.example.boleme.ui.activity.home.VedioCaseListActivity;
import com.example.boleme.ui.activity.user.WebViewActivity;
import com.example.boleme.ui.widget.NumberRollingView;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.DatabaseUtils;
import com.example.boleme.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HomePresenterImpl> implements HomeContract.HomeView {

    @BindView(R.id.vp_home)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_ElevatorTV)
    NumberRollingView tvElevatorTV;


    @BindView(R.id.tv_OverCity)
    NumberRollingView tvOverCity;
    @BindView(R.id.tv_overcrowd)
    TextView tvOvercrowd;


    @BindView(R.id.tv_ElevatorAdvertising)
    NumberRollingView tvElevatorAdvertising;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.rl_media)
    RelativeLayout media;
    @BindView(R.id.rl_mediainfo)
    RelativeLayout custom;
    @BindView(R.id.rl_source)
    RelativeLayout delivery;
    @BindView(R.id.rl_price)
    RelativeLayout help;
    @BindView(R.id.ll_advernumber)
    LinearLayout ll_adverNumber;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Banner image paths, rebuilt on every refreshData in the same order as the model's values, so
     * a banner position also indexes the matching value for its click data.
     */
    private List<String> lists;
    /**
     * Latest model passed to refreshData; it stays null until the first successful load, and
     * onViewClicked refuses to navigate while it is null.
     */
    private HomeModel homeModel;

    private boolean isDataFromNetWork = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        // The data load and the user info update start before any listeners are set; their results
        // come back through refreshData or onError.
        mPresenter.getData();
        mPresenter.updateUserInfo();
        // Four loaders run on a MapPrecondition built with a null argument, and each is given this
        // fragment.
        MapPrecondition mapPrecondition = new MapPrecondition(null);
        mapPrecondition.getCityData(this);
        mapPrecondition.getBuidingTypeData(this);
        mapPrecondition.getDistanceData(this);
        mapPrecondition.getMapCrowdCondition(this);
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // requestEach emits one Permission per name, so the consumer runs once for each of the
        // four; if all four are granted, getLocationAddress is called four times.
        rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            mPresenter.getLocationAddress(getActivity().getApplicationContext());
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            showToast("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                        }
                    }
                });
        // Pull-to-refresh repeats the load; refreshData and onError both finish the spinner.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getData();
            }
        });
        // Only pull-down refresh is used, with no paging.
        smartRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected HomePresenterImpl createPresenter() {
        return new HomePresenterImpl(this);
    }


    //刷新数据
    @Override
    public void refreshData(final HomeModel entity) {
        isDataFromNetWork = true;
        // Both finishes are called so the indicator stops whichever gesture started it.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        // Each counter is set to "0" before its new value, so every update starts from zero rather
        // than from the previous figure.
        tvElevatorTV.setContent("0");
        tvElevatorAdvertising.setContent("0");
        tvOverCity.setContent("0");
        homeModel = entity;
        tvElevatorTV.setContent(entity.getElevatorTVNum());
        tvElevatorAdvertising.setContent(entity.getPremisesCount());
        tvOverCity.setContent(entity.getCityCount());
        tvOvercrowd.setText(entity.getPopulationCount());
        // One path per value, in order; for three values the list holds their three paths at
        // positions 0 to 2.
        lists = new ArrayList<>();
        for (int i = 0; i < entity.getValues().size(); i++) {
            lists.add(entity.getValues().get(i).getPath());
        }
        refreshBannerView(entity);
    }

    /**
     * 更新广告view
     */
    private void refreshBannerView(final HomeModel entity) {
        // Each page gets a LocalImageHolderView; the two mipmaps are the normal and selected
        // indicator dots.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView();
            }
        }, lists).setPageIndicator(new int[]{R.mipmap.icon_banner_nor, R.mipmap.icon_banner_sel})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onItemClick(int position) {
                        // Only values whose click flag equals "1" open a page, and position
                        // indexes getValues directly because lists was built from it in the same
                        // order. For example, tapping page 1 whose value has click "1" opens
                        // WebViewActivity with that value's title and its content as the url.
                        if (entity != null && entity.getValues().get(position).getClick().equals("1")) {
                            Map<String, Serializable> map = new ArrayMap<>();
                            map.put("title", entity.getValues().get(position).getTitle());
                            map.put("url", entity.getValues().get(position).getContent());
                            AppManager.jump(WebViewActivity.class, map);
                        }
                    }
                }).startTurning(3000);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        showToast(errorMsg);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        // After a failed load the fragment falls back to the local cache.
        getCacheDataFromDatabase();
    }

    /**
     * 从数据库获取缓存数据，如果网络，服务器请求失败，则进入该方法
     */
    private void getCacheDataFromDatabase() {
        // The query filter holds only the current user's id under the user_id key.
        ContentValues values = new ContentValues();
        values.put("user_id", BoLeMeApp.getUser_2().getId());
        // The lookup runs asynchronously and reports through onCacheResult.
        DatabaseUtils.getModelDataAsync(HomePageModel.class, new onCacheListener<List<HomePageModel>>() {
            @Override
            public void onCacheResult(List<HomePageModel> result) {
            }
        }, values);
    }

    /**
     * 设置广告轮播view
     */
    public class LocalImageHolderView implements Holder<String> {
        /**
         * One ImageView per holder, created in createView and reused by UpdateUI for each page it
         * shows.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the banner, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String imUrl) {
            // A resize query parameter is appended to each path before Glide loads it, so the host
            // serves a scaled image.
            Glide.with(getActivity()).load(imUrl+"?x-oss-process=image/resize,p_80").into(imageView);
        }



    }

    /**
     * 根据点击的控件，进去相应的网页
     */
    @OnClick({R.id.ll_point, R.id.rl_media, R.id.rl_mediainfo, R.id.rl_source, R.id.rl_price})
    public void onViewClicked(View view) {
        // The map is filled only by the three web page cases.
        Map<String, Serializable> map = new ArrayMap<>();

        //加个判断不为空
        if (homeModel == null) {
            // Without a model there are no page URLs, so every tile, including the map and video
            // tiles that need none, shows the network warning and stops here.
            showToast("请检查网络");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_point:
                // The map tile also requires a live connection at tap time; having a model is not
                // enough to open it.
                if (!Utils.isNetworkAvailable(getActivity())) {
                    showToast("请检查网络");
                    return;
                }
                // Each tile logs an analytics event under its own key alongside navigating.
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "blm_showMap", "预览点位");
                AppManager.jump(MapViewActivity.class);

                break;
            case R.id.rl_media:
                AppManager.jump(VedioCaseListActivity.class);
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "advertisingVideo", "广告视频");
                break;
            case R.id.rl_mediainfo:
                // The three web tiles share one pattern: a fixed title plus a URL taken from the
                // model, passed to WebViewActivity.
                map.put("title", "媒体介绍");
                map.put("url", homeModel.getMediaHtml());
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "theMediaIsIntroduced","媒体介绍");
                AppManager.jump(WebViewActivity.class, map);
                break;
            case R.id.rl_source:

                map.put("title", "素材规范");
                map.put("url", homeModel.getFormatHtml());
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "materialSpecification","素材规范");
                AppManager.jump(WebViewActivity.class, map);
                break;
            case R.id.rl_price:

                map.put("title", "价格规范");
                map.put("url", homeModel.getPriceHtml());
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "priceSpecification","价格规范");
                AppManager.jump(WebViewActivity.class, map);
                break;
        }
    }
}
