package com.example.boleme.presenter.home.uilayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.constant.Constant;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.BaiduSortLabelModel;
import com.example.boleme.model.home.BuidingTypeModel;
import com.example.boleme.model.home.CityAreaModel;
import com.example.boleme.model.home.CrowedAnlyzModel;
import com.example.boleme.model.home.DistanceModel;
import com.example.boleme.model.home.MapDetailModel;
import com.example.boleme.model.home.MapMoreModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.activity.home.MapViewActivity;
import com.example.boleme.ui.activity.home.SchemeMapViewActivity;
import com.example.boleme.ui.activity.home.SchemePointActivity;
import com.example.boleme.ui.adapter.home.BaiduSortHotSearchAdapter;
import com.example.boleme.ui.adapter.home.BaiduSortPeopleAdapter;
import com.example.boleme.ui.adapter.home.MapCriclePriceAdapter;
import com.example.boleme.ui.adapter.home.MapCrowedConditionAdpter;
import com.example.boleme.ui.adapter.home.MapMoreAdapter;
import com.example.boleme.ui.adapter.home.MapMoreCricleAdapter;
import com.example.boleme.ui.adapter.home.MapPopuBuidingTypeAdapter;
import com.example.boleme.ui.adapter.home.MapPopuDistanceAdapter;
import com.example.boleme.ui.adapter.home.MapPopuDistanceAreaAdapter;
import com.example.boleme.ui.adapter.home.MapPopuDistanceTwoAdapter;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.utils.ACache;
import com.example.boleme.utils.AppManager;
import com.example.boleme.wxapi.ShareUtils;
import com.example.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every popup method works on the same instance fields, so pages that share one MapViewUILayer
 * also share the popup references, the showing guards and the dismissal flag.
 */
public class MapViewUILayer {
    /**
     * Row titles for the city "more" popup; showMorePop copies all six, in this order, into the
     * list handed to MapMoreAdapter, so the adapter's rows follow this order.
     */
    private String[] moretitle = new String[]{"楼宇类型", "房价区间（每平米）", "入住率", "楼龄（年）", "车位数（个）", "物业费（每平米）"};
    /**
     * Four row titles for the circle-area "more" popup, passed in this order to
     * MapMoreCricleAdapter.
     */
    private String[] moretitlecricle = new String[]{"入住率", "楼龄", "车位数", "物业费"};
    /**
     * Four condition rows of the crowd-analysis popup; Arrays.asList wraps them in a fixed-size
     * list for MapCrowedConditionAdpter.
     */
    private String[] croweddata = new String[]{"性别", "年龄", "资产等级", "学历"};
    /**
     * Seven section titles for the crowd-tag tab of the hot-search popup, copied into a list for
     * BaiduSortPeopleAdapter.
     */
    private String[] mPeopleTagTile = {"性别占比", "已婚情况占比", "教育水平占比", "年龄占比", "私家车拥有情况占比", "消费水平", "收入水平"};
    /**
     * Each field keeps the last popup its method built: the method reads it to skip rebuilding
     * while that popup is still showing, and the button handlers read it to dismiss.
     * popupWindowDistance is written by both showSortPop and showDownPopDistance, so while either
     * popup is up the other call builds nothing.
     */
    private CustomPopupWindow mapmarkerpopu, popupWindow, popupTypeCricle, popuprice, popumore,
            mapMorepopu, mapCrowedPopu, popupWindowDistance;

    /**
     * Category codes for the second argument of popuDismiss so a page can tell which popup closed;
     * this class passes POP_CROWED itself, -1 (the value of POP_DEFAULT) from several popups, and
     * otherwise whatever category the caller supplied.
     */
    public static final int POP_DISTANCE = 0;
    public static final int POP_BUILDING = 1;
    public static final int POP_CROWED = 2;
    public static final int POP_SORT = 3;
    public static final int POP_DEFAULT = -1;
    /**
     * Fixed popup height used by showSortPop; showMorePop passes the same 1400 as a literal.
     */
    public static final int POP_WINDOW_HEIGHT = 1400;
    /**
     * Shared by all popups: every show method sets it true, each button that dismisses a popup
     * sets it false first, and the filter popups' dismiss listeners hand it to popuDismiss, so
     * true means the popup closed without one of its buttons.
     */
    private boolean isDismissByOutSideClick = true;

    /**
     * 百度搜索框三个公用的弹 底部按钮回掉接口
     *
     */
    public interface PopuBtnYesClick {

        /**
         * Called after a confirm button has saved the selection to ACache and dismissed the popup,
         * by every filter popup except the distance one.
         */
        void btnYesClick();

        /**
         * Called only by showDownPopDistance, with the index of the title tab last tapped there (0
         * for distance, 1 for district).
         */
        void btnYesClick(int index);

        //在每个page 中 实现该回调接口
        void popuDismiss(boolean isDismissByOutSideClick, int popWindowCategory);

    }

    public interface TimeCall {

        void getClickTimecall();

    }


    /**
     * 地图人群分析条件弹出窗
     *
     * @param line 弹窗锚点
     */
    public void showCrowdPop(View line, View viewLayer, final MapViewActivity context, final CrowedAnlyzModel
            crowedAnlyzeBean,
                             final PopuBtnYesClick popclickCallback, int popBuilding) {

        // One-element array because the anonymous click handlers can only capture effectively
        // final locals; reset replaces element 0 with the cached default and confirm saves
        // whatever element 0 holds at that moment.
        final CrowedAnlyzModel[] crowedAnlyzModel = {crowedAnlyzeBean};
        // A new popup is built when none exists or the previous one is gone; while it is showing a
        // repeat call does nothing, leaving the overlay and the flag untouched because both are
        // set inside this guard.
        if (mapCrowedPopu == null || !mapCrowedPopu.isShowing()) {
            isDismissByOutSideClick = true;
            viewLayer.setVisibility(View.VISIBLE);
            // Full width with a fixed height of 900, the popu_list layout and the AnimDown style;
            // the widgets are wired in getChildView below.
            mapCrowedPopu = new CustomPopupWindow.Builder(context)
                    .setView(R.layout.popu_list)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 900)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            RecyclerView recycle_view = view.findViewById(R.id.popu_recyclerview);
                            recycle_view.setLayoutManager(new LinearLayoutManager(context));
                            Button btn_set = view.findViewById(R.id.btn_set);
                            Button btn_sure = view.findViewById(R.id.btn_sure);
                            // 初始化弹窗布局
                            List<String> list = Arrays.asList(croweddata);
                            // The adapter gets the caller's model, which at this point is the same
                            // object as element 0 of the holder; only reset later hands the
                            // adapter a different model.
                            MapCrowedConditionAdpter conditionAdpter = new MapCrowedConditionAdpter
                                    (R.layout.item_mapmore, list, context, crowedAnlyzeBean);
                            recycle_view.setAdapter(conditionAdpter);

                            btn_set.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reset replaces the holder with the model cached under
                                    // "cachecrowedanlayzedatas", gives it to the adapter and
                                    // deletes the confirmed selection under "savecrowedanalayze";
                                    // that deletion stays even if the user then closes the popup
                                    // without confirming.
                                    crowedAnlyzModel[0] = (CrowedAnlyzModel) ACache.get(BoLeMeApp.AppContext)
                                            .getAsObject("cachecrowedanlayzedatas");
                                    //更新数据
                                    conditionAdpter.setCrowdadpter(crowedAnlyzModel[0]);
                                    //移除以保存的数据

                                    ACache.get(BoLeMeApp.AppContext).remove("savecrowedanalayze");

                                }
                            });

                            //svae btn cilick
                            btn_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Set before dismiss() so the dismiss listener it triggers
                                    // reports false, marking a confirmed close rather than an
                                    // outside one.
                                    isDismissByOutSideClick = false;
                                    //存用户最后选择数据
                                    ACache.get(BoLeMeApp.AppContext).put("savecrowedanalayze", crowedAnlyzModel[0]);
                                    mapCrowedPopu.dismiss();
                                    // Runs after the selection is stored under
                                    // "savecrowedanalayze", so a callback reading that key gets
                                    // the model the user just confirmed.
                                    popclickCallback.btnYesClick();
                                }
                            });
                        }
                    }).setOutsideTouchable(true)
                    .create();
            // Hides the dimming overlay shown at open and reports the close with category
            // POP_CROWED; it fires for button closes and outside taps alike, and the flag tells
            // them apart.
            mapCrowedPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewLayer.setVisibility(View.GONE);
                    popclickCallback.popuDismiss(isDismissByOutSideClick, POP_CROWED);
                }
            });
            // Drops the popup below the anchor view passed as line.
            mapCrowedPopu.showAsDropDown(line);
        }
    }

    /**
     * 地图更多弹出窗
     *
     * @param line      分割线
     */
    public void showMorePop(View line, View viewLayer, Context context, MapMoreModel mapMoreModel, final
    PopuBtnYesClick popuBtnYesClick, boolean isscheme, int popWindowType) {
        // Same one-element holder pattern: reset swaps the model, and confirm stores whichever
        // model the holder has at that time.
        final MapMoreModel[] finalMapMoreModel = {mapMoreModel};

        // The overlay and the flag are set inside the guard here, so a call while this popup is
        // showing changes nothing.
        if (mapMorepopu == null || !mapMorepopu.isShowing()) {

            viewLayer.setVisibility(View.VISIBLE);
            isDismissByOutSideClick = true;
            // Fixed height of 1400, equal to POP_WINDOW_HEIGHT although the literal is written
            // out.
            mapMorepopu = new CustomPopupWindow.Builder(context)
                    .setView(R.layout.popu_list)

                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 1400)

                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            RecyclerView recycle_view = view.findViewById(R.id.popu_recyclerview);
                            recycle_view.setLayoutManager(new LinearLayoutManager(context));
                            Button btn_set = view.findViewById(R.id.btn_set);
                            Button btn_sure = view.findViewById(R.id.btn_sure);
                            // 初始化弹窗布局
                            List<String> list = new ArrayList<>();
                            // Copies all six titles in order into a mutable list for
                            // MapMoreAdapter.
                            for (int i = 0; i < moretitle.length; i++) {
                                list.add(moretitle[i]);
                            }

                            // The adapter starts on the holder's current model; reset later swaps
                            // it in through setMapMoreModel.
                            MapMoreAdapter mapMoreAdapter = new MapMoreAdapter(R.layout.item_mapmore, list, context,
                                    finalMapMoreModel[0]);
                            recycle_view.setAdapter(mapMoreAdapter);

                            //重置
                            btn_set.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Scheme pages reset from "schemecachecitymoredata" and
                                    // ordinary map pages from "cachecitymoredata", so the two page
                                    // kinds keep separate defaults.
                                    if (isscheme) {
                                        finalMapMoreModel[0] = (MapMoreModel) ACache.get(BoLeMeApp.AppContext)
                                                .getAsObject("schemecachecitymoredata");
                                    } else {
                                        finalMapMoreModel[0] = (MapMoreModel) ACache.get(BoLeMeApp.AppContext)
                                                .getAsObject("cachecitymoredata");
                                    }
                                    // The explicit notifyDataSetChanged redraws every row against
                                    // the newly set model.
                                    mapMoreAdapter.setMapMoreModel(finalMapMoreModel[0]);
                                    mapMoreAdapter.notifyDataSetChanged();

                                }
                            });
                            //确定
                            btn_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm writes to "schememapsavemore" on scheme pages and
                                    // "mapsavemore" otherwise, mirroring the reset keys, and logs
                                    // the model only in the scheme branch.
                                    if (isscheme) {
                                        ACache.get(BoLeMeApp.AppContext).put("schememapsavemore", finalMapMoreModel[0]);
                                        Log.d("mapmoredate", finalMapMoreModel[0].toString());
                                    } else {
                                        ACache.get(BoLeMeApp.AppContext).put("mapsavemore", finalMapMoreModel[0]);

                                    }

                                    // Cleared before dismiss() so the popuDismiss call made from
                                    // the dismiss listener reports a button close.
                                    isDismissByOutSideClick = false;
                                    mapMorepopu.dismiss();
                                    popuBtnYesClick.btnYesClick();
                                }
                            });
                        }
                    }).setOutsideTouchable(true)
                    .create();
            // Hides the overlay and reports the close with the category the caller passed as
            // popWindowType.
            mapMorepopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewLayer.setVisibility(View.GONE);
                    popuBtnYesClick.popuDismiss(isDismissByOutSideClick, popWindowType);
                }
            });
            mapMorepopu.showAsDropDown(line);
        }
    }

    /**
     * 地图圈地更多弹出窗
     *
     * @param line      分割线
     */
    public void showCricleMorePop(View line, View viewLayer, Context context, MapMoreModel mapMoreModel, final
    PopuBtnYesClick popuBtnYesClick, boolean isscheme) {
        // Holder array so reset can replace the model that confirm later saves.
        final MapMoreModel[] finalMapMoreModel = {mapMoreModel};

        // Unlike the crowd and city "more" popups, the overlay is shown and the flag reset before
        // the guard, so a call while this popup is already up still sets both.
        viewLayer.setVisibility(View.VISIBLE);
        isDismissByOutSideClick = true;
        if (popumore == null || !popumore.isShowing()) {

            // Fixed height of 700 for the four-row list.
            popumore = new CustomPopupWindow.Builder(context)
                    .setView(R.layout.popu_list)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 700)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            RecyclerView recycle_view = view.findViewById(R.id.popu_recyclerview);
                            recycle_view.setLayoutManager(new LinearLayoutManager(context));
                            Button btn_set = view.findViewById(R.id.btn_set);
                            Button btn_sure = view.findViewById(R.id.btn_sure);

                            // 初始化弹窗布局
                            List<String> list = new ArrayList<>();
                            // The circle popup shows a shorter list of four titles. It resets
                            // from the scheme cache key on scheme pages, the city key otherwise.
                            for (int i = 0; i < moretitlecricle.length; i++) {
                                list.add(moretitlecricle[i]);
                            }

                            // The adapter starts on the holder's model; reset swaps it through
                            // setMapMoreModel and redraws.
                            MapMoreCricleAdapter mapMoreAdapter = new MapMoreCricleAdapter(R.layout
                                    .item_mapmore, list, context,
                                    finalMapMoreModel[0]);
                            recycle_view.setAdapter(mapMoreAdapter);
                            mapMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                }
                            });
                            //重置
                            btn_set.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finalMapMoreModel[0] = (MapMoreModel) ACache.get(BoLeMeApp.AppContext)
                                            .getAsObject(isscheme ? "schemecachecitymoredata" : "cachecitymoredata");
                                    mapMoreAdapter.setMapMoreModel(finalMapMoreModel[0]);
                                    mapMoreAdapter.notifyDataSetChanged();

                                }
                            });
                            //确定
                            btn_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm stores under "mapcriclesavemore" for scheme and
                                    // ordinary pages alike, so both page kinds share one saved
                                    // circle selection even though reset reads different keys.
                                    ACache.get(BoLeMeApp.AppContext).put("mapcriclesavemore", finalMapMoreModel[0]);
                                    isDismissByOutSideClick = false;
                                    popumore.dismiss();
                                    popuBtnYesClick.btnYesClick();
                                }
                            });
                        }
                    }).setOutsideTouchable(true)
                    .create();
            popumore.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewLayer.setVisibility(View.GONE);
                    // Reports the close with category -1, the value of POP_DEFAULT, so the
                    // category alone does not distinguish this popup from the others that pass -1.
                    popuBtnYesClick.popuDismiss(isDismissByOutSideClick, -1);
                }
            });
            popumore.showAsDropDown(line);
        }
    }

    /**
     * 地图方案标注弹出窗
     *
     * @param entity  方案数据实体
     */
    public void showMapMarkerPop(View view, View viewLayer, Context context, final MapDetailModel entity, boolean
            isscheme, final int planid) {
        // Any exception thrown while building or showing the card is caught here and its stack
        // trace printed; nothing is rethrown to the caller.
        try {
            viewLayer.setVisibility(View.VISIBLE);
            isDismissByOutSideClick = true;
            // No showing guard here: each call builds a new full-screen card from popu_map_maker
            // and points mapmarkerpopu at it.
            mapmarkerpopu = new CustomPopupWindow.Builder(context)
                    .setView(R.layout.popu_map_maker)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {

                            //空白地方点击
                            LinearLayout ll_content = view.findViewById(R.id.ll_content);
                            LinearLayout layoutno = view.findViewById(R.id.layoutno);


                            LinearLayout layoutbottom = view.findViewById(R.id.ll_bottom);
                            TextView tvSalenumber = view.findViewById(R.id.tv_salenumber);
                            ImageView myCard = view.findViewById(R.id.mycard);
                            TextView addcard = view.findViewById(R.id.addcard);

                            // Scheme pages get the bottom bar with the sellable count, the link to
                            // the plan's points and the add-to-plan button; other pages hide the
                            // bar.
                            if (isscheme) {
                                tvSalenumber.setText("可售：" + entity.getValues().getSalePointNum());
                                layoutbottom.setVisibility(View.VISIBLE);
                                //跳转我的点位
                                myCard.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens SchemePointActivity through AppManager.jump,
                                        // passing planid under the key "planid".
                                        AppManager.jump(SchemePointActivity.class,
                                                "planid", planid);
                                    }
                                });

                                //添加到方案
                                addcard.setOnClickListener(new View.OnClickListener() {
                                    // CheckResult is suppressed because the value returned by
                                    // subscribeWith is not kept.
                                    @SuppressLint("CheckResult")
                                    @Override
                                    public void onClick(View v) {
                                        // The request carries the plan id turned into a string and
                                        // a one-element list holding this building's pid.
                                        List<String> list = new ArrayList<>();
                                        list.add(entity.getValues().getPid());
                                        // Builds a HomeApiService through RetrofitUtils, sends
                                        // getAddHousesScheme through DefaultTransformer and
                                        // handles the result in an ApiSubscriber; nothing changes
                                        // locally until onNext runs.
                                        new RetrofitUtils("http://api.example/api/").
                                                createService(HomeApiService.class).
                                                getAddHousesScheme(HomeMapParameter.getAddHousesScheme("" + planid,
                                                        list)).compose(DefaultTransformer.transform()).
                                                subscribeWith(new ApiSubscriber<AddHousesSchemeModel>() {
                                                    @Override
                                                    protected void onError(String errorCode, String errorMsg) {
                                                        // On failure only the server's error message is
                                                        // shown as a toast; the add button is left enabled.
                                                        ToastUtils.show(context, errorMsg);
                                                    }

                                                    @Override
                                                    public void onNext(AddHousesSchemeModel addHousesSchemeModel) {
                                                        //点位状态改变
                                                        if (context instanceof SchemeMapViewActivity) {
                                                            List<String> chooseList = ((SchemeMapViewActivity) context)
                                                                    .getChooseList();
                                                            // The contains check keeps each pid in the list at
                                                            // most once, so the two events below are posted only
                                                            // when this add is new to the page.
                                                            if (!chooseList.contains(entity.getValues().getPid())) {
                                                                chooseList.add(entity.getValues().getPid());
                                                                MsgEvent<String> stringMsgEvent = new MsgEvent<>
                                                                        (3, MsgConstant.TYPE_BUILDING_MAP_CHANGE,
                                                                                "");
                                                                // First event: TYPE_BUILDING_MAP_CHANGE with an
                                                                // empty string payload.
                                                                EventBus.getDefault().post(stringMsgEvent);
                                                                AddPointKeyModel addPointKeyModel = new
                                                                        AddPointKeyModel();
                                                                addPointKeyModel.setTotalJoinNum(addHousesSchemeModel
                                                                        .getTotalJoinNum());
                                                                // Second event: TYPE_BUILDING_ADD_SINGLE carrying a
                                                                // fresh AddPointKeyModel whose total join number is
                                                                // copied from the response.
                                                                MsgEvent<AddPointKeyModel> entityMsgEvent = new
                                                                        MsgEvent<>
                                                                        (4, MsgConstant.TYPE_BUILDING_ADD_SINGLE,
                                                                                addPointKeyModel);
                                                                EventBus.getDefault().post(entityMsgEvent);

                                                            }

                                                        }
                                                        // After the toast the button is relabelled "已加入方案",
                                                        // greyed with c_666 and made unclickable, the same
                                                        // state the card shows on opening for a pid already
                                                        // in the list.
                                                        ToastUtils.show(context, "加入成功");
                                                        addcard.setText("已加入方案");
                                                        addcard.setBackgroundColor(ContextCompat.getColor(context,
                                                                R.color.c_666));
                                                        addcard.setClickable(false);

                                                        // Closes the card once the add has succeeded.
                                                        if (mapmarkerpopu != null)
                                                            mapmarkerpopu.dismiss();

                                                    }
                                                });



                                    }
                                });

                                //判断是否已经添加到方案
                                if (context instanceof SchemeMapViewActivity) {
                                    // When the card opens, a pid already in the activity's choose
                                    // list gets the disabled "已加入方案" state at once, so the card
                                    // offers no second add for it.
                                    List<String> chooseList =
                                            ((SchemeMapViewActivity) context).getChooseList();
                                    if (chooseList.contains(entity.getValues().getPid())) {
                                        addcard.setText("已加入方案");
                                        addcard.setBackgroundColor(ContextCompat.getColor(context, R
                                                .color.c_666));
                                        addcard.setClickable(false);
                                    }
                                }

                            } else {
                                // With the bottom bar gone, ll_content gets an ALIGN_PARENT_BOTTOM
                                // rule on its RelativeLayout params so the card content sits at
                                // the bottom of the screen.
                                layoutbottom.setVisibility(View.GONE);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_content
                                        .getLayoutParams();
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ll_content);

                            }


                            ImageView image = view.findViewById(R.id.image);
                            TextView name = view.findViewById(R.id.name);
                            TextView adressone = view.findViewById(R.id.adressone);
                            TextView info = view.findViewById(R.id.type);
                            TextView unitnumber = view.findViewById(R.id.unitnumber);
                            TextView elevator = view.findViewById(R.id.elevator);
                            TextView dianwei = view.findViewById(R.id.dianwei);
                            TextView inhours = view.findViewById(R.id.inhours);
                            TextView price = view.findViewById(R.id.price);
                            TextView cardnumber = view.findViewById(R.id.cardnumber);
                            TextView time = view.findViewById(R.id.time);
                            TextView minlayer = view.findViewById(R.id.minlayer);
                            TextView maxlayer = view.findViewById(R.id.maxlayer);
                            TextView avgprice = view.findViewById(R.id.avgprice);
                            TextView nowzprice = view.findViewById(R.id.nowzprice);
                            TextView zhupepole = view.findViewById(R.id.zhupepole);
                            TextView forbidIndustry = view.findViewById(R.id.taboo);
                            TextView mainIndustry = view.findViewById(R.id.zhuyao);
                            TextView main = view.findViewById(R.id.main);
                            TextView peoplenumber = view.findViewById(R.id.peoplenumber);


                            // Placeholder, error and fallback all use bg_point, so the image area
                            // shows the same picture while loading, on failure and when the model
                            // is null.
                            RequestOptions options = new RequestOptions();
                            options.centerCrop()
                                    .placeholder(R.mipmap.bg_point)
                                    .error(R.mipmap.bg_point)
                                    .fallback(R.mipmap.bg_point);
                            // The picture URL from getSkupic has the "x-oss-process" resize query
                            // appended before it is loaded into image.
                            Glide.with(context)
                                    .load(entity.getValues().getSkupic() + "?x-oss-process=image/resize,p_80")
                                    .apply(options)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object
                                                model, Target<Drawable> target, boolean isFirstResource) {

                                            image.setImageResource(R.mipmap.bg_point);
                                            // Both listener callbacks return false, so Glide still
                                            // carries on with its own handling after these manual
                                            // image sets.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model,
                                                                       Target<Drawable> target, DataSource dataSource
                                                , boolean isFirstResource) {
                                            image.setImageDrawable(resource);
                                            return false;
                                        }
                                    }).into(image);
                            // Text fields are copied as they come from entity.getValues().
                            name.setText(entity.getValues().getPname());
                            adressone.setText(entity.getValues().getAddress());
                            info.setText(entity.getValues().getType());
                            // Concatenating with "" passes a CharSequence to setText, which keeps
                            // a numeric value from being taken as a string resource id.
                            unitnumber.setText("" + entity.getValues().getBuildNum());
                            elevator.setText("" + entity.getValues().getUnitNum());
                            dianwei.setText("" + entity.getValues().getSaleSignNum());
                            inhours.setText(entity.getValues().getOccupancyRate());
                            price.setText(entity.getValues().getPropertyRent());
                            cardnumber.setText(entity.getValues().getParkingNum());
                            // Each labelled row wraps the value in a font tag so Html.fromHtml
                            // renders the label in the default color and the value in #373737.
                            time.setText(Html.fromHtml("入住时间：" + "<font color=\"#373737\">" + entity
                                    .getValues().getFinishedTime() + "</font>"));
                            minlayer.setText(Html.fromHtml("最低楼层：" + "<font color=\"#373737\">" + entity
                                    .getValues().getLessfloorNum() + "</font>"));
                            maxlayer.setText(Html.fromHtml("最高楼层：" + "<font color=\"#373737\">" + entity
                                    .getValues().getHighfloorNum() + "</font>"));
                            avgprice.setText(Html.fromHtml("房价区间：" + "<font color=\"#373737\">" + entity
                                    .getValues().getPriceText() + "</font>"));
                            // For the "中高端住宅" type the average-rent row is hidden; its text is
                            // still filled in just below.
                            if ("中高端住宅".equals(entity.getValues().getType())) {
                                nowzprice.setVisibility(View.GONE);
                            } else {
                                nowzprice.setVisibility(View.VISIBLE);
                            }
                            nowzprice.setText(Html.fromHtml("平均租金：" + "<font color=\"#373737\">" + entity
                                    .getValues().getAvgRent() + "</font>"));

                            // The household-type row is shown only when the value is non-empty;
                            // TextUtils.isEmpty treats null and "" alike.
                            if (TextUtils.isEmpty(entity.getValues().getHouseholdType())) {
                                //隐藏
                                zhupepole.setVisibility(View.GONE);
                            } else {

                                zhupepole.setVisibility(View.VISIBLE);
                                zhupepole.setText(Html.fromHtml("主要住户类型：" + "<font color=\"#373737\">" + entity
                                        .getValues().getHouseholdType() + "</font>"));
                            }
                            // The same getTotleOwner value gets a label chosen by building type:
                            // total households for "中高端住宅", total companies for "写字楼" and "商住楼",
                            // daily foot traffic for "综合体"; any other type leaves main with the
                            // layout's own text.
                            if ("中高端住宅".equals(entity.getValues().getType())) {
                                main.setText(Html.fromHtml("总户数：" + "<font color=\"#373737\">" + entity
                                        .getValues().getTotleOwner() + "</font>"));
                            } else if ("写字楼".equals(entity.getValues().getType())) {
                                main.setText(Html.fromHtml("总入住企业数：" + "<font color=\"#373737\">" + entity
                                        .getValues().getTotleOwner() + "</font>"));
                            } else if ("综合体".equals(entity.getValues().getType())) {
                                main.setText(Html.fromHtml("日均人流量：" + "<font color=\"#373737\">" + entity
                                        .getValues().getTotleOwner() + "</font>"));
                            } else if ("商住楼".equals(entity.getValues().getType())) {
                                main.setText(Html.fromHtml("总入住企业数：" + "<font color=\"#373737\">" + entity
                                        .getValues().getTotleOwner() + "</font>"));
                            }
                            // Weekly people count in the value color, with no label of its own.
                            peoplenumber.setText(Html.fromHtml("<font color=\"#373737\">" + entity
                                    .getValues
                                            ().getWeekforpeople() + "</font>"));
                            if (TextUtils.isEmpty(entity.getValues().getHouseholdType())) {
                                //隐藏
                                zhupepole.setVisibility(View.GONE);
                            } else {

                                zhupepole.setVisibility(View.VISIBLE);
                                zhupepole.setText(Html.fromHtml("主要住户类型：" + "<font color=\"#373737\">" + entity
                                        .getValues().getHouseholdType() + "</font>"));
                            }

                            // The forbidden-industry row is shown only when getNotrade is
                            // non-empty.
                            if (TextUtils.isEmpty(entity.getValues().getNotrade())) {
                                //隐藏
                                forbidIndustry.setVisibility(View.GONE);
                            } else {

                                forbidIndustry.setVisibility(View.VISIBLE);
                                forbidIndustry.setText(Html.fromHtml("禁忌行业：" + "<font color=\"#373737\">" + entity
                                        .getValues().getNotrade() + "</font>"));
                            }

                            // The suitable-industry row is shown only when getMaintrade is
                            // non-empty.
                            if (TextUtils.isEmpty(entity.getValues().getMaintrade())) {
                                //隐藏
                                mainIndustry.setVisibility(View.GONE);
                            } else {

                                mainIndustry.setVisibility(View.VISIBLE);
                                mainIndustry.setText(Html.fromHtml("适合投放行业：" + "<font color=\"#373737\">" + entity
                                        .getValues().getMaintrade() + "</font>"));
                            }
                            //空白地方点击
                            layoutno.setOnClickListener(new View.OnClickListener() {
                                // Tapping the blank area closes the card with the flag cleared.
                                @Override
                                public void onClick(View v) {
                                    isDismissByOutSideClick = false;
                                    mapmarkerpopu.dismiss();
                                }
                            });
                            layoutno.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isDismissByOutSideClick = false;
                                    mapmarkerpopu.dismiss();
                                }
                            });

                            if (TextUtils.isEmpty(entity.getValues().getNotrade())) {
                                //隐藏
                                forbidIndustry.setVisibility(View.GONE);
                            } else {

                                forbidIndustry.setVisibility(View.VISIBLE);
                                forbidIndustry.setText(Html.fromHtml("禁忌行业：" + "<font color=\"#373737\">" + entity
                                        .getValues().getNotrade() + "</font>"));
                            }

                            if (TextUtils.isEmpty(entity.getValues().getMaintrade())) {
                                //隐藏
                                mainIndustry.setVisibility(View.GONE);
                            } else {

                                mainIndustry.setVisibility(View.VISIBLE);
                                mainIndustry.setText(Html.fromHtml("适合投放行业：" + "<font color=\"#373737\">" + entity
                                        .getValues().getMaintrade() + "</font>"));
                            }


                        }
                    }).setOutsideTouchable(true)
                    .create();

            // On close the card only hides the overlay; it calls no PopuBtnYesClick method, so the
            // page is not told.
            mapmarkerpopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewLayer.setVisibility(View.GONE);

                }
            });

            // Shown at the bottom of the window holding the given view, instead of dropped below
            // an anchor like the filter popups.
            mapmarkerpopu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图圈地更多 楼宇类型 弹出窗
     */
    public void showCricleDownPop(View view, View viewLayer, Context context, BuidingTypeModel buidingTypeModel,
                                  final PopuBtnYesClick popuBtnYesClick) {
        // Holder array so reset can replace the building-type model that confirm saves.
        final BuidingTypeModel[] finalBuidingTypeModel = {buidingTypeModel};
        // The overlay and the flag are set before the guard, as in the other circle popups.
        viewLayer.setVisibility(View.VISIBLE);
        isDismissByOutSideClick = true;
        if (popupTypeCricle == null || !popupTypeCricle.isShowing()) {

            // The height wraps the grid content instead of using a fixed value.
            popupTypeCricle = new CustomPopupWindow.Builder(context)
                    .setView(R.layout.popu_list)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            RecyclerView recycle_view = view.findViewById(R.id.popu_recyclerview);
                            Button btn_set = view.findViewById(R.id.btn_set);
                            Button btn_sure = view.findViewById(R.id.btn_sure);
                            // Four tags per row.
                            recycle_view.setLayoutManager(new GridLayoutManager(context, 4));
                            // 初始化弹窗布局
                            MapPopuBuidingTypeAdapter mAdapter = new MapPopuBuidingTypeAdapter
                                    (R.layout.item_mapmoresec,
                                            finalBuidingTypeModel[0].getValues());
                            recycle_view.setAdapter(mAdapter);
                            //item 点击事件
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Applies the catch-all rule of setBuldingTypeChoose to the
                                    // tapped tag, then redraws the whole grid because a tap can
                                    // change tag 0 as well as the tapped one.
                                    setBuldingTypeChoose(mAdapter, position);
                                    mAdapter.notifyDataSetChanged();

                                }
                            });

                            //重置
                            btn_set.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reset reads "cachebuidingtypedata", the same key showDownPop
                                    // resets from, and gives the adapter that model's values list.
                                    finalBuidingTypeModel[0] = (BuidingTypeModel) ACache.get(BoLeMeApp.AppContext)
                                            .getAsObject("cachebuidingtypedata");
                                    mAdapter.setNewData(finalBuidingTypeModel[0].getValues());
                                    mAdapter.notifyDataSetChanged();


                                }
                            });
                            //确定
                            btn_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Confirm saves the holder model under
                                    // "mapcirclesavebudingtype", a key apart from the ones
                                    // showDownPop writes.
                                    ACache.get(BoLeMeApp.AppContext).put("mapcirclesavebudingtype",
                                            finalBuidingTypeModel[0]);
                                    isDismissByOutSideClick = false;
                                    popupTypeCricle.dismiss();
                                    popuBtnYesClick.btnYesClick();
                                }
                            });
                        }
                    }).setOutsideTouchable(true)
                    .create();

            popupTypeCricle.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewLayer.setVisibility(View.GONE);
                    // Reports the close with category -1.
                    popuBtnYesClick.popuDismiss(isDismissByOutSideClick, -1);

                }
            });

            popupTypeCricle.showAsDropDown(view);
        }


    }

    /**
     * 地图圈地更多 房价区间 弹出窗
     */
    public void showCriclePriceDownPop(View view, View viewLayer, Context context, MapMoreModel
            mapMoreModel, final PopuBtnYesClick popuBtnYesClick, boolean isscheme) {
        // Holder array; the price tags shown are the getPremiseAvgFee list of whichever
        // MapMoreModel it holds.
        final MapMoreModel[] finalMapMoreModel = {mapMoreModel};
        // The overlay and the flag are set before the guard, so they change even when the popup is
        // already up.
        viewLayer.setVisibility(View.VISIBLE);
        isDismissByOutSideClick = true;
        if (popuprice == null || !popuprice.isShowing()) {

            popuprice = new CustomPopupWindow.Builder(context)
                    .setView(R.layout.popu_list)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            RecyclerView recycle_view = view.findViewById(R.id.popu_recyclerview);
                            Button btn_set = view.findViewById(R.id.btn_set);
                            Button btn_sure = view.findViewById(R.id.btn_sure);
                            // Four price tags per row.
                            recycle_view.setLayoutManager(new GridLayoutManager(context, 4));
                            // 初始化弹窗布局
                            MapCriclePriceAdapter mAdapter = new MapCriclePriceAdapter
                                    (R.layout.item_mapmoresec,
                                            finalMapMoreModel[0].getPremiseAvgFee());
                            // The grid starts on the price list of the caller's model.
                            recycle_view.setAdapter(mAdapter);
                            //item 点击事件
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Tag taps follow the same catch-all rule as the building-type
                                    // grid, applied through setPriceChoose, and the whole grid is
                                    // redrawn.
                                    setPriceChoose(mAdapter, position);
                                    mAdapter.notifyDataSetChanged();

                                }
                            });

                            //重置
                            btn_set.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finalMapMoreModel[0] = (MapMoreModel) ACache.get(BoLeMeApp.AppContext)
                                            .getAsObject(isscheme ? "schemecachecitymoredata" : "cachecitymoredata");
                                    // Reset reads the price list from the same cache entry as the
                                    // circle "more" popup.
                                    mAdapter.setNewData(finalMapMoreModel[0].getPremiseAvgFee());
                                    mAdapter.notifyDataSetChanged();


                                }
                            });
                            //确定
                            btn_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Confirm saves the whole MapMoreModel, not just its price
                                    // list, under "mapcirclesaveprice", for scheme and ordinary
                                    // pages alike.
                                    ACache.get(BoLeMeApp.AppContext).put("mapcirclesaveprice", finalMapMoreModel[0]);
                                    isDismissByOutSideClick = false;
                                    popuprice.dismiss();
                                    popuBtnYesClick.btnYesClick();
                                }
                            });
                        }
                    }).setOutsideTouchable(true)
                    .create();
            popuprice.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewLayer.setVisibility(View.GONE);
                    // Reports the close with category -1.
                    popuBtnYesClick.popuDismiss(isDismissByOutSideClick, -1);

                }
            });
            popuprice.showAsDropDown(view);
        }
    }


    /**
     * 百度热搜弹出窗
     */
    public void showSortPop(View view, View viewLayer, Context context, BaiduSortLabelModel popu_sort_model, final
        PopuBtnYesClick popuBtnYesClick, int popoWindowCatgory) {
        // Holder array so reset can replace the label model that confirm saves.
        final BaiduSortLabelModel[] baiduSortLabelModel = {popu_sort_model};

        // The flag and the overlay are set before the guard, so they change even when a popup is
        // already up.
        isDismissByOutSideClick = true;
        viewLayer.setVisibility(View.VISIBLE);
        // Guards on popupWindowDistance, the field showDownPopDistance also uses, so this popup is
        // not built while the distance popup is showing, and building it replaces that field's
        // reference.
        if (popupWindowDistance == null || !popupWindowDistance.isShowing()) {
            // Uses popu_map_select, which holds a title list and a content list, at the
            // POP_WINDOW_HEIGHT height.
            popupWindowDistance = new CustomPopupWindow.Builder(context)
                    .setView(R.layout.popu_map_select)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, POP_WINDOW_HEIGHT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            RecyclerView recycle_view = view.findViewById(R.id.rv_title);
                            RecyclerView recyclerView_content = view.findViewById(R.id.rv_content);
                            Button btn_set = view.findViewById(R.id.btn_set);
                            Button btn_sure = view.findViewById(R.id.btn_sure);

                            // Both lists get their layout managers from the application context.
                            recycle_view.setLayoutManager(new LinearLayoutManager(context.getApplicationContext()));
                            recyclerView_content.setLayoutManager(new LinearLayoutManager(context
                                    .getApplicationContext()));
                            // Two title tabs are built locally, crowd tag checked first and
                            // hot-search industry second, reusing CityAreaModel.ValueBean only for
                            // its name and checked flag; ValueBean is an inner class, hence the
                            // outer instance in new CityAreaModel().new ValueBean().
                            List<CityAreaModel.ValueBean> list = new ArrayList<>();
                            CityAreaModel.ValueBean valueBean = new CityAreaModel().new ValueBean();
                            valueBean.setName(context.getString(R.string.crowd_tag));
                            valueBean.setChecked(true);
                            list.add(valueBean);
                            CityAreaModel.ValueBean valueBeanarea = new CityAreaModel().new ValueBean();
                            valueBeanarea.setName(context.getString(R.string.hot_search_industry));
                            valueBeanarea.setChecked(false);
                            list.add(valueBeanarea);

                            //title的adapter
                            final MapPopuDistanceAdapter popuTitleAdapter = new MapPopuDistanceAdapter(R.layout
                                    .item_customer_all_choose_title, list);
                            recycle_view.setAdapter(popuTitleAdapter);

                            // Copies the seven section titles into a list for the crowd-tag
                            // adapter.
                            final List<String> peopleTagTileList = new ArrayList<>();
                            for (int i = 0; i < mPeopleTagTile.length; i++) {
                                peopleTagTileList.add(mPeopleTagTile[i]);
                            }
                            //recyclerview内容的adapter
                            final BaiduSortPeopleAdapter crowdTagAdapter =
                                    new BaiduSortPeopleAdapter(R.layout.item_mapmore, peopleTagTileList,
                                            context, baiduSortLabelModel[0].getValues().getPeopleTag());
                            // Both content adapters are built up front from the holder model,
                            // crowd tags from getPeopleTag and hot search from getHotSearchTrade;
                            // the content list starts on the crowd-tag adapter to match the
                            // checked first tab.
                            final BaiduSortHotSearchAdapter hotSearchAdapter = new BaiduSortHotSearchAdapter
                                    (R.layout
                                            .item_popup_menu, baiduSortLabelModel[0].getValues().getHotSearchTrade());

                            recyclerView_content.setAdapter(crowdTagAdapter);


                            //title的adapter的点击监听
                            popuTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                    // Tapping tab 0 checks it and unchecks the other, swaps the
                                    // content list to the crowd-tag adapter and refreshes it from
                                    // the holder's current model, which reset may have replaced.
                                    // Example: after tab 1 then tab 0, the tab flags read [true,
                                    // false].
                                    if (position == 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (i == position) {
                                                list.get(position).setChecked(true);
                                            } else {
                                                list.get(i).setChecked(false);
                                            }
                                        }
                                        recyclerView_content.setAdapter(crowdTagAdapter);

                                        crowdTagAdapter.setPeopleTag(baiduSortLabelModel[0].getValues().getPeopleTag());
                                        crowdTagAdapter.notifyDataSetChanged();
                                        popuTitleAdapter.notifyDataSetChanged();
                                    } else if (position == 1) {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (i == position) {
                                                list.get(position).setChecked(true);
                                            } else {
                                                list.get(i).setChecked(false);
                                            }
                                        }
                                        // Tab 1 mirrors that for the hot-search adapter, reloading
                                        // getHotSearchTrade from the holder.
                                        recyclerView_content.setAdapter(hotSearchAdapter);
                                        hotSearchAdapter.setNewData(baiduSortLabelModel[0].getValues()
                                                .getHotSearchTrade());
                                        hotSearchAdapter.notifyDataSetChanged();
                                        popuTitleAdapter.notifyDataSetChanged();
                                    }

                                }
                            });

                            //热门搜索条目点击
                            hotSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Hot-search tags toggle one by one through
                                    // setHotSearchChoose; there is no catch-all tag in this list.
                                    setHotSearchChoose(hotSearchAdapter, position);
                                    hotSearchAdapter.notifyDataSetChanged();
                                }

                            });
                            //重置
                            btn_set.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reset reloads "cachebaidusortdata" and pushes its data into
                                    // both adapters whichever tab is visible; the tab selection
                                    // itself stays as it was.
                                    baiduSortLabelModel[0] = (BaiduSortLabelModel) ACache.get(BoLeMeApp
                                            .AppContext).getAsObject
                                            ("cachebaidusortdata");
                                    crowdTagAdapter.setPeopleTag(baiduSortLabelModel[0].getValues().getPeopleTag());
                                    hotSearchAdapter.setNewData(baiduSortLabelModel[0].getValues()
                                            .getHotSearchTrade());
                                    crowdTagAdapter.notifyDataSetChanged();
                                    hotSearchAdapter.notifyDataSetChanged();

                                }
                            });
                            //确定
                            btn_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm stores the holder model under
                                    // "cachesavedbaidusortdata" and calls the no-argument
                                    // btnYesClick, so the page is not told which tab was open.
                                    ACache.get(BoLeMeApp.AppContext).put("cachesavedbaidusortdata",
                                            baiduSortLabelModel[0]);
                                    isDismissByOutSideClick = false;
                                    popupWindowDistance.dismiss();

                                    popuBtnYesClick.btnYesClick();
                                }
                            });
                        }
                    }).setOutsideTouchable(true)
                    .create();

            popupWindowDistance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewLayer.setVisibility(View.GONE);

                    // Reports the close with the category the caller passed.
                    popuBtnYesClick.popuDismiss(isDismissByOutSideClick, popoWindowCatgory);
                }
            });
            popupWindowDistance.showAsDropDown(view);
        }
    }

    /**
     * 热搜标签 选中/取消选中 tag
     */
    private void setHotSearchChoose(BaiduSortHotSearchAdapter hotSearchAdapter, int position) {

        // Flips the checked flag of one item and leaves the others alone, so any number of tags
        // can be selected, including none. Example: tapping index 2 twice leaves it as it was.
        if (hotSearchAdapter.getData().get(position).isChecked()) {
            hotSearchAdapter.getData().get(position).setChecked(false);
        } else {
            hotSearchAdapter.getData().get(position).setChecked(true);
        }
    }


    /**
     * 地图位置 距离/行政区域 弹出窗
     */
    public void showDownPopDistance(View view, View viewLayer, Context context, DistanceModel
            distanceModel, CityAreaModel cityAreaModel, final PopuBtnYesClick popuBtnYesClick, boolean
                                            isscheme, int popoWindowCatgory) {
        // Holds the last tapped title position for the confirm callback; it starts at 0 to match
        // the distance tab that is checked first.
        final int[] index = {0};
        // Holders for the two models so reset can replace them; they work in the handlers without
        // final because Java treats them as effectively final.
        DistanceModel[] finalDistanceModel = {distanceModel};
        CityAreaModel[] finalCityAreaModel = {cityAreaModel};
        // The flag and the overlay are set before the guard, so they change even when a popup is
        // already up.
        isDismissByOutSideClick = true;
        viewLayer.setVisibility(View.VISIBLE);
        // Shares popupWindowDistance with showSortPop, so neither builds while the other is
        // showing.
        if (popupWindowDistance == null || !popupWindowDistance.isShowing()) {
            // Fixed height of 1200 with the same two-list layout as the hot-search popup.
            popupWindowDistance = new CustomPopupWindow.Builder(context)
                    .setView(R.layout.popu_map_select)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 1200)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            RecyclerView recycle_view = view.findViewById(R.id.rv_title);
                            RecyclerView recyclerView_content = view.findViewById(R.id.rv_content);
                            Button btn_set = view.findViewById(R.id.btn_set);
                            Button btn_sure = view.findViewById(R.id.btn_sure);
                            recycle_view.setLayoutManager(new LinearLayoutManager(context.getApplicationContext()));
                            recyclerView_content.setLayoutManager(new LinearLayoutManager(context
                                    .getApplicationContext()));
                            // Two title tabs, "距离" checked first and "行政区域" second, rebuilt each
                            // time the popup is built, so the tab choice does not outlast a close.
                            List<CityAreaModel.ValueBean> list = new ArrayList<>();
                            CityAreaModel.ValueBean valueBean = new CityAreaModel().new ValueBean();
                            valueBean.setName("距离");
                            valueBean.setChecked(true);
                            list.add(valueBean);
                            CityAreaModel.ValueBean valueBeanarea = new CityAreaModel().new ValueBean();
                            valueBeanarea.setName("行政区域");
                            valueBeanarea.setChecked(false);
                            list.add(valueBeanarea);

                            //title的adapter
                            final MapPopuDistanceAdapter mapPopuDistanceAdapter = new MapPopuDistanceAdapter(R
                                    .layout
                                    .item_customer_all_choose_title, list);
                            recycle_view.setAdapter(mapPopuDistanceAdapter);
                            //recyclerview内容的adapter
                            final MapPopuDistanceTwoAdapter mapPopuDistanceTwoAdapter = new
                                    MapPopuDistanceTwoAdapter(R
                                    .layout.item_popup_menu, finalDistanceModel[0].getValues());

                            // Both content adapters exist from the start, distances from
                            // DistanceModel.getValues and districts from CityAreaModel.getValue;
                            // the content list begins on the distance adapter.
                            final MapPopuDistanceAreaAdapter mapPopuDistanceAreaAdapter = new
                                    MapPopuDistanceAreaAdapter(R
                                    .layout.item_popup_menu, finalCityAreaModel[0].getValue());
                            recyclerView_content.setAdapter(mapPopuDistanceTwoAdapter);

                            //title的adapter的点击监听
                            mapPopuDistanceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Stored before the position checks, so confirm reports
                                    // whichever tab was tapped last. Example: tap "行政区域", then
                                    // confirm, and the page gets btnYesClick(1).
                                    index[0] = position;
                                    if (position == 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (i == position) {
                                                list.get(position).setChecked(true);
                                            } else {
                                                list.get(i).setChecked(false);
                                            }
                                        }
                                        // Swaps to the distance adapter and reloads it from the
                                        // holder, which reset may have replaced.
                                        recyclerView_content.setAdapter(mapPopuDistanceTwoAdapter);
                                        mapPopuDistanceTwoAdapter.setNewData(finalDistanceModel[0].getValues());
                                        mapPopuDistanceTwoAdapter.notifyDataSetChanged();
                                        mapPopuDistanceAdapter.notifyDataSetChanged();
                                    } else if (position == 1) {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (i == position) {
                                                list.get(position).setChecked(true);
                                            } else {
                                                list.get(i).setChecked(false);
                                            }
                                        }
                                        // Swaps to the district adapter and reloads it from the
                                        // district holder.
                                        recyclerView_content.setAdapter(mapPopuDistanceAreaAdapter);
                                        mapPopuDistanceAreaAdapter.setNewData(finalCityAreaModel[0].getValue());
                                        mapPopuDistanceAreaAdapter.notifyDataSetChanged();
                                        mapPopuDistanceAdapter.notifyDataSetChanged();
                                    }

                                }
                            });

                            mapPopuDistanceTwoAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Distance options are single choice: the tapped one is
                                    // checked and every other is unchecked. Example: four options
                                    // and a tap on index 2 give [false, false, true, false].
                                    for (int i = 0; i < mapPopuDistanceTwoAdapter.getData().size(); i++) {
                                        if (i == position) {
                                            mapPopuDistanceTwoAdapter.getData().get(position).setChecked(true);
                                        } else {
                                            mapPopuDistanceTwoAdapter.getData().get(i).setChecked(false);
                                        }
                                    }
                                    mapPopuDistanceTwoAdapter.notifyDataSetChanged();

                                }
                            });
                            mapPopuDistanceAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // District options use the catch-all rule of the district
                                    // overload of setBuldingTypeChoose, so several districts can
                                    // be picked at once.
                                    setBuldingTypeChoose(mapPopuDistanceAreaAdapter, position);
                                    mapPopuDistanceAreaAdapter.notifyDataSetChanged();

                                }
                            });
                            //重置
                            btn_set.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Distance defaults come from "cachedistancedata" on both page
                                    // kinds; only the district key depends on isscheme.
                                    finalDistanceModel[0] = (DistanceModel) ACache.get(BoLeMeApp.AppContext)
                                            .getAsObject("cachedistancedata");
                                    if (isscheme) {
                                        finalCityAreaModel[0] = (CityAreaModel) ACache.get(BoLeMeApp.AppContext)
                                                .getAsObject("schemecachecityareadata");
                                    } else {
                                        finalCityAreaModel[0] = (CityAreaModel) ACache.get(BoLeMeApp.AppContext)
                                                .getAsObject("cachecityareadata");
                                    }
                                    // Both adapters get the reset data, so the hidden tab also
                                    // shows it when switched to.
                                    mapPopuDistanceTwoAdapter.setNewData(finalDistanceModel[0].getValues());
                                    mapPopuDistanceAreaAdapter.setNewData(finalCityAreaModel[0].getValue());
                                    mapPopuDistanceTwoAdapter.notifyDataSetChanged();
                                    mapPopuDistanceAreaAdapter.notifyDataSetChanged();

                                }
                            });
                            //确定
                            btn_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm saves both the distance and the district model,
                                    // under the scheme or the ordinary keys, whichever tab is
                                    // open, and then passes the tab index along.
                                    if (isscheme) {
                                        ACache.get(BoLeMeApp.AppContext).put("schememapsavedistance",
                                                finalDistanceModel[0]);
                                        ACache.get(BoLeMeApp.AppContext).put("schememapsavecityarea",
                                                finalCityAreaModel[0]);
                                    } else {
                                        ACache.get(BoLeMeApp.AppContext).put("mapsavedistance",
                                                finalDistanceModel[0]);
                                        ACache.get(BoLeMeApp.AppContext).put("mapsavecityarea",
                                                finalCityAreaModel[0]);
                                    }
                                    isDismissByOutSideClick = false;
                                    popupWindowDistance.dismiss();
                                    popuBtnYesClick.btnYesClick(index[0]);

                                }
                            });
                        }
                    }).setOutsideTouchable(true)
                    .create();

            popupWindowDistance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewLayer.setVisibility(View.GONE);
                    // Reports the close with the category the caller passed.
                    popuBtnYesClick.popuDismiss(isDismissByOutSideClick, popoWindowCatgory);
                }
            });
            popupWindowDistance.showAsDropDown(view);
        }
    }

    /**
     * 楼宇类型 下拉弹出窗
     */
    public void showDownPop(View view, View viewLayer, Context context, BuidingTypeModel buidingTypeModel,
                            final PopuBtnYesClick popuBtnYesClick, boolean isscheme) {
        // Holder array so reset can replace the model that confirm saves.
        final BuidingTypeModel[] finalBuidingTypeModelOne = {buidingTypeModel};
        // The overlay and the flag are set before the guard, so they change even when the popup is
        // already up.
        viewLayer.setVisibility(View.VISIBLE);
        isDismissByOutSideClick = true;
        // Has its own field, popupWindow, so it does not block the circle building-type popup.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new CustomPopupWindow.Builder(context)
                    .setView(R.layout.popu_list)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            RecyclerView recycle_view = view.findViewById(R.id.popu_recyclerview);

                            Button btn_set = view.findViewById(R.id.btn_set);
                            Button btn_sure = view.findViewById(R.id.btn_sure);
                            // Four tags per row, as in the circle building-type popup.
                            recycle_view.setLayoutManager(new GridLayoutManager(context, 4));
                            // 初始化弹窗布局
                            final MapPopuBuidingTypeAdapter mAdapter = new MapPopuBuidingTypeAdapter(R.layout
                                    .item_mapmoresec, finalBuidingTypeModelOne[0].getValues());
                            recycle_view.setAdapter(mAdapter);
                            //item 点击事件
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Applies the catch-all rule to the tapped tag, then redraws
                                    // the grid since tag 0 may change too.
                                    setBuldingTypeChoose(mAdapter, position);
                                    mAdapter.notifyDataSetChanged();

                                }
                            });

                            //重置
                            btn_set.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reset reads "cachebuidingtypedata" on both page kinds.
                                    finalBuidingTypeModelOne[0] = (BuidingTypeModel) ACache.get(BoLeMeApp.AppContext)
                                            .getAsObject("cachebuidingtypedata");
                                    mAdapter.setNewData(finalBuidingTypeModelOne[0].getValues());
                                    mAdapter.notifyDataSetChanged();


                                }
                            });
                            //确定
                            btn_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The confirm key depends on isscheme:
                                    // "schememapsavebudingtype" on scheme pages,
                                    // "mapsavebudingtype" otherwise.
                                    if (isscheme) {
                                        ACache.get(BoLeMeApp.AppContext).put("schememapsavebudingtype",
                                                finalBuidingTypeModelOne[0]);
                                    } else {
                                        ACache.get(BoLeMeApp.AppContext).put("mapsavebudingtype",
                                                finalBuidingTypeModelOne[0]);
                                    }
                                    isDismissByOutSideClick = false;
                                    popupWindow.dismiss();
                                    popuBtnYesClick.btnYesClick();

                                }
                            });

                        }
                    }).setOutsideTouchable(true)
                    .create();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewLayer.setVisibility(View.GONE);
                    // Reports the close with category -1.
                    popuBtnYesClick.popuDismiss(isDismissByOutSideClick, -1);
                }
            });
            popupWindow.showAsDropDown(view);
        }
    }


    /**
     * 楼宇类型 滑动效果筛选 选中/取消tag
     */
    private void setBuldingTypeChoose(MapPopuBuidingTypeAdapter mapPopuBuidingTypeAdapter, int position) {
        // Item 0 acts as a catch-all: tapping it unchecks every item and then checks item 0 alone.
        // Example: [false, true, true] and a tap on 0 give [true, false, false]. Item 0 is read on
        // every call, so the data list must not be empty.
        if (position == 0) {
            for (int i = 0; i < mapPopuBuidingTypeAdapter.getData().size(); i++) {
                mapPopuBuidingTypeAdapter.getData().get(i).setChecked(false);
            }
            mapPopuBuidingTypeAdapter.getData().get(0).setChecked(true);
        } else {
            // Any other tap first unchecks item 0 and then toggles the tapped item.
            mapPopuBuidingTypeAdapter.getData().get(0).setChecked(false);
            if (mapPopuBuidingTypeAdapter.getData().get(position).isChecked()) {
                mapPopuBuidingTypeAdapter.getData().get(position).setChecked(false);
            } else {
                mapPopuBuidingTypeAdapter.getData().get(position).setChecked(true);
            }
            // If at least one item is still checked the method returns; otherwise item 0 is
            // checked again, so the selection is never empty. Example: [false, true, false] and a
            // tap on 1 leave all false, so the result is [true, false, false].
            for (int i = 0; i < mapPopuBuidingTypeAdapter.getData().size(); i++) {
                if (mapPopuBuidingTypeAdapter.getData().get(i).isChecked()) {
                    return;
                }
            }
            mapPopuBuidingTypeAdapter.getData().get(0).setChecked(true);
        }
    }


    /**
     * 选中/取消 房价区间tag
     */
    private void setPriceChoose(MapCriclePriceAdapter mapCriclePriceAdapter, int position) {
        // Same catch-all rule for price-range tags: item 0 stands alone when tapped, and
        // unchecking the last other tag re-checks item 0. Example: [true, false, false] and a tap
        // on 2 give [false, false, true].
        if (position == 0) {
            for (int i = 0; i < mapCriclePriceAdapter.getData().size(); i++) {
                mapCriclePriceAdapter.getData().get(i).setChecked(false);
            }
            mapCriclePriceAdapter.getData().get(0).setChecked(true);
        } else {
            mapCriclePriceAdapter.getData().get(0).setChecked(false);
            if (mapCriclePriceAdapter.getData().get(position).isChecked()) {
                mapCriclePriceAdapter.getData().get(position).setChecked(false);
            } else {
                mapCriclePriceAdapter.getData().get(position).setChecked(true);
            }
            // Returns as soon as a checked item is found; reaching the end means nothing is
            // selected, so item 0 is checked.
            for (int i = 0; i < mapCriclePriceAdapter.getData().size(); i++) {
                if (mapCriclePriceAdapter.getData().get(i).isChecked()) {
                    return;
                }
            }
            mapCriclePriceAdapter.getData().get(0).setChecked(true);
        }
    }


    /**
     * 选中/取消 行政区域 tag
     */
    private void setBuldingTypeChoose(MapPopuDistanceAreaAdapter mapPopuDistanceAreaAdapter, int position) {
        // Overload picked by the MapPopuDistanceAreaAdapter argument type, with the same logic, so
        // item 0 is the catch-all district choice. Example: [true, false, false] and a tap on 1
        // give [false, true, false].
        if (position == 0) {
            for (int i = 0; i < mapPopuDistanceAreaAdapter.getData().size(); i++) {
                mapPopuDistanceAreaAdapter.getData().get(i).setChecked(false);
            }
            mapPopuDistanceAreaAdapter.getData().get(0).setChecked(true);
        } else {
            mapPopuDistanceAreaAdapter.getData().get(0).setChecked(false);
            if (mapPopuDistanceAreaAdapter.getData().get(position).isChecked()) {
                mapPopuDistanceAreaAdapter.getData().get(position).setChecked(false);
            } else {
                mapPopuDistanceAreaAdapter.getData().get(position).setChecked(true);
            }
            // With no district left checked after the toggle, item 0 is checked again below.
            for (int i = 0; i < mapPopuDistanceAreaAdapter.getData().size(); i++) {
                if (mapPopuDistanceAreaAdapter.getData().get(i).isChecked()) {
                    return;
                }
            }
            mapPopuDistanceAreaAdapter.getData().get(0).setChecked(true);
        }
    }

    /***
     * 打开分享的选择面板
     */
    public void showSharePopu(final Activity context, UMShareListener umShareListener, String title, String shareurl) {
        final ShareUtils mShareUtils;
        // A ShareUtils is built per call around the caller's listener.
        mShareUtils = new ShareUtils(context, umShareListener);
        // Resets the shared flag like the other popups; the buttons below clear it before
        // dismissing.
        isDismissByOutSideClick = true;
        // The view is inflated here and passed to the builder, so the click listeners can be set
        // on it directly, and getChildView is left empty.
        View view = LayoutInflater.from(context).inflate(R.layout.popu_share, null);

        // Full width, wrapping height, the AnimUp style and a 0.5f background level; no showing
        // guard, so each call builds a new panel.
        final CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder(context)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimUp)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(true)
                .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {

                    }
                }).create();
        // Every share uses the launcher icon as its image.
        final UMImage uimage = new UMImage(context, R.mipmap.ic_launcher);

        // Each share button dismisses the panel first and then passes title,
        // Constant.SHARECONTENT, shareurl and the icon to one ShareUtils method, here wxshare.
        view.findViewById(R.id.share_wx_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDismissByOutSideClick = false;
                customPopupWindow.dismiss();
                mShareUtils.wxshare(context, title, Constant.SHARECONTENT, shareurl, uimage);
            }
        });
        // Same pattern with wxcircleshare.
        view.findViewById(R.id.share_wx_circle_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDismissByOutSideClick = false;
                customPopupWindow.dismiss();
                mShareUtils.wxcircleshare(context, title, Constant.SHARECONTENT, shareurl, uimage);
            }
        });


        // Same pattern with tencentshare.
        view.findViewById(R.id.share_temcemt_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDismissByOutSideClick = false;
                customPopupWindow.dismiss();
                mShareUtils.tencentshare(context, title, Constant.SHARECONTENT, shareurl, uimage);
            }
        });
        // Same pattern with tencentqzoneshare.
        view.findViewById(R.id.share_tencemt_zqone_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDismissByOutSideClick = false;
                customPopupWindow.dismiss();
                mShareUtils.tencentqzoneshare(context, title, Constant.SHARECONTENT, shareurl, uimage);
            }
        });
        // Copy puts SHARECONTENT, the "客户端下载地址：" label and shareurl on the clipboard and shows a
        // long toast; unlike the share buttons it leaves the panel open.
        view.findViewById(R.id.share_copy_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the text-only setText of android.content.ClipboardManager.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(Constant.SHARECONTENT + "客户端下载地址：" + shareurl);
                Toast.makeText(context, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG)
                        .show();

            }
        });
        // Cancel closes the panel with the flag cleared.
        view.findViewById(R.id.canle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDismissByOutSideClick = false;
                customPopupWindow.dismiss();
            }
        });

        // The decor view only supplies the window, so the panel appears at the bottom of the
        // activity window.
        customPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }


    /***
     * 打开分享的选择面板
     */
    public void showCustomSurepPop(final Activity context, UMShareListener umShareListener, String title, String
            shareurl) {
        // Builds the same share panel as showSharePopu, but only wxshare, tencentshare and cancel
        // remain active; the other three entries are hidden.
        final ShareUtils mShareUtils;
        mShareUtils = new ShareUtils(context, umShareListener);
        // The flag is reset on opening and cleared by each button before dismissing, as in the
        // full panel.
        isDismissByOutSideClick = true;
        View view = LayoutInflater.from(context).inflate(R.layout.popu_share, null);

        final CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder(context)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimUp)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(true)
                .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {

                    }
                }).create();
        // The launcher icon again serves as the image for both remaining share targets.
        final UMImage uimage = new UMImage(context, R.mipmap.ic_launcher);

        // Dismisses first, then shares through wxshare with the same title, content and URL.
        view.findViewById(R.id.share_wx_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDismissByOutSideClick = false;
                customPopupWindow.dismiss();
                mShareUtils.wxshare(context, title, Constant.SHARECONTENT, shareurl, uimage);
            }
        });
        // Hidden entries get no click listener; a GONE view takes no taps.
        view.findViewById(R.id.share_wx_circle_linear).setVisibility(View.GONE);


        // Dismisses first, then shares through tencentshare.
        view.findViewById(R.id.share_temcemt_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDismissByOutSideClick = false;
                customPopupWindow.dismiss();
                mShareUtils.tencentshare(context, title, Constant.SHARECONTENT, shareurl, uimage);
            }
        });
        // The tencentqzoneshare entry is hidden in this variant.
        view.findViewById(R.id.share_tencemt_zqone_linear).setVisibility(View.GONE);

        // Copy is also hidden, so no clipboard text is offered here.
        view.findViewById(R.id.share_copy_linear).setVisibility(View.GONE);
        view.findViewById(R.id.canle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDismissByOutSideClick = false;
                customPopupWindow.dismiss();
            }
        });

        // Shown at the bottom of the activity window, the same as the full panel.
        customPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

}
