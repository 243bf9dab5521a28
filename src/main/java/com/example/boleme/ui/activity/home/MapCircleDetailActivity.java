/*
 * Shows the buildings passed in through the intent under "model" as a list, with a title and a
 * summary that count the buildings and add up their sellable points. Tapping a row opens
 * MapPointDetailActivity with that item's pid and data source and with the city from the intent.
 * The filter bar opens MapViewUILayer pop-ups, each fed a model read from ACache through a chain
 * of keys: a circle key first, then a map key, then a city-wide cache key. onDestroy removes the
 * three circle keys, so the next visit falls back to the map or city data.
 */
package com.example.boleme.ui.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.home.BuidingTypeModel;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.model.home.MapMoreModel;
import com.example.boleme.presenter.home.uilayer.MapViewUILayer;
import com.example.boleme.ui.adapter.home.MapListAdapter;
import com.example.boleme.utils.ACache;
import com.example.boleme.utils.AppManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapCircleDetailActivity extends BaseActivity implements MapViewUILayer.PopuBtnYesClick {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_placeorder)
    TextView tvPlaceorder;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.mapview_recyclerview)
    RecyclerView mapviewRecyclerview;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.img_distance)
    ImageView imgDistance;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.view_layer)
    View viewLayer;
    @BindView(R.id.line)
    View line;
    /**
     * One pop-up builder is kept for the activity's lifetime and reused on every filter click.
     */
    private MapViewUILayer mapViewUILayer = new MapViewUILayer();
    /**
     * The empty list is only a starting value; init replaces it with the list from the intent.
     */
    private List<MapMarkerModel.ValuesBean> list = new ArrayList<>();
    private MapListAdapter mapListAdapter;
    /**
     * City name from the intent, forwarded unchanged to the point detail screen.
     */
    String city;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mapcircledetail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; all data comes from the intent and from ACache.
        return null;
    }

    @Override
    protected void init() {
        // The caller must put a non-null list under "model", because the loop below reads its
        // size.
        list = (List<MapMarkerModel.ValuesBean>) getIntent().getSerializableExtra("model");
        city=getIntent().getStringExtra("city");
        // Sellable points are the sum of getSignNum over all buildings; for example, three
        // buildings with 4, 0 and 6 give "共3个楼盘，可售10 个点位".
        int pointsnumber=0;
        for (int i=0;i<list.size();i++){
            MapMarkerModel.ValuesBean valuesBean=list.get(i);
            pointsnumber=pointsnumber+valuesBean.getSignNum();
        }
        tvTitle.setText("区域内共"+list.size()+"个楼盘");
        tvNumber.setText("共"+list.size()+"个楼盘，可售"+pointsnumber+" 个点位");
        mapviewRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list instance as the field, so the rows match the counts
        // shown above.
        mapviewRecyclerview.setAdapter(mapListAdapter = new MapListAdapter(R.layout.item_maplist, list, MapCircleDetailActivity.this, null, 2));
        mapListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The map values must be Serializable for AppManager.jump; pid and dataSource are
                // passed exactly as the model returns them.
                Map<String, Serializable> stringStringMap = new HashMap<>();
                stringStringMap.put("id", mapListAdapter.getItem(position).getPid());
                stringStringMap.put("city", city);
                stringStringMap.put("dataSource",mapListAdapter.getItem(position).getDataSource());
                AppManager.jump(MapPointDetailActivity.class, stringStringMap);
            }
        });
    }





    /**
     * A single handler serves five views and picks the action by view id.
     */
    @OnClick({R.id.ll_distance, R.id.ll_more, R.id.tv_placeorder,R.id.ll_type,R.id.btn_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_distance:
                //区域范围
                BuidingTypeModel buidingTypeModelcircle=(BuidingTypeModel)ACache.get(BoLeMeApp.AppContext).getAsObject("mapcirclesavebudingtype");
                if (buidingTypeModelcircle==null){
                    BuidingTypeModel buidingTypeModelmap=(BuidingTypeModel)ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavebudingtype");
                    if (buidingTypeModelmap==null){
                        buidingTypeModelmap=(BuidingTypeModel)ACache.get(BoLeMeApp.AppContext).getAsObject("cachebuidingtypedata");
                    }
                    // If none of the three keys has data, null is passed to the pop-up.
                    mapViewUILayer.showCricleDownPop(line,viewLayer, MapCircleDetailActivity.this,buidingTypeModelmap,MapCircleDetailActivity.this);

                }else {
                    mapViewUILayer.showCricleDownPop(line,viewLayer, MapCircleDetailActivity.this,buidingTypeModelcircle,MapCircleDetailActivity.this);

                }
                break;
            case R.id.ll_more:
                //更多
                MapMoreModel mapMoreModelmore=(MapMoreModel)ACache.get(BoLeMeApp.AppContext).getAsObject("mapcriclesavemore");
                if (mapMoreModelmore==null){
                    mapMoreModelmore=(MapMoreModel)ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavemore");
                    if (mapMoreModelmore==null){
                        mapMoreModelmore=(MapMoreModel)ACache.get(BoLeMeApp.AppContext).getAsObject("cachecitymoredata");

                    }


                }
                    // The pop-up gets the first non-null model from the chain, or null if all
                    // three keys are empty.
                    mapViewUILayer.showCricleMorePop(line,viewLayer, MapCircleDetailActivity.this,mapMoreModelmore,this,false);

                break;
            case R.id.tv_placeorder:
                //零售下单
                AppManager.jump(SelectCustomActivity.class);
                break;
            case R.id.ll_type:
                // The price pop-up reads a MapMoreModel from its own circle key, then falls back
                // to the same map and city keys as the "more" pop-up.
                MapMoreModel mapMoreModel=(MapMoreModel)ACache.get(BoLeMeApp.AppContext).getAsObject("mapcirclesaveprice");
                if (mapMoreModel==null){
                    mapMoreModel=(MapMoreModel)ACache.get(BoLeMeApp.AppContext).getAsObject("mapsavemore");
                    if (mapMoreModel==null){
                        mapMoreModel=(MapMoreModel)ACache.get(BoLeMeApp.AppContext).getAsObject("cachecitymoredata");

                    }

                }
                mapViewUILayer.showCriclePriceDownPop(line,viewLayer, MapCircleDetailActivity.this,mapMoreModel,this,false);

                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the circle keys are cleared. The map-level keys and city caches stay, so they serve
        // as defaults on the next visit.
        ACache.get(BoLeMeApp.AppContext).remove("mapcirclesaveprice");
        ACache.get(BoLeMeApp.AppContext).remove("mapcriclesavemore");
        ACache.get(BoLeMeApp.AppContext).remove("mapcirclesavebudingtype");

    }

    @Override
    public void btnYesClick(int position) {
//点击了哪一个item
    }

    /**
     * @param isDismissByOutSideClick 点击了外部
     */
    @Override
    public void popuDismiss(boolean isDismissByOutSideClick, int popWindowType) {
    }

    @Override
    public void btnYesClick() {
//点击了确定
    }
}
