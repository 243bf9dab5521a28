/*
 * City picker that returns the chosen city to its caller through setResult, with the extras
 * citycode, cityname, lat and lng. The city list comes from the ACache entry "cachecitydata" when
 * present, and otherwise from the presenter, whose refreshData fills the same list the adapter
 * holds and then notifies it. fillNameAndSort tags each city with the first letter of its pinyin,
 * sorts by that letter and builds the side-bar letters; touching a letter scrolls to the adapter's
 * position for it. The current-city row starts from the intent extras and is replaced by the
 * presenter's location result.
 */
package com.example.boleme.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.model.home.CityModel;
import com.example.boleme.presenter.home.MapCityContract;
import com.example.boleme.presenter.home.MapCityPresenterImpl;
import com.example.boleme.ui.adapter.home.MapCityAdapter;
import com.example.boleme.ui.widget.SideBar;
import com.example.boleme.utils.ACache;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapCityActivity extends BaseActivity<MapCityPresenterImpl> implements MapCityContract.MapCityView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.current_city)
    TextView tvCurrentCity;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * The adapter is built on this exact instance, and the list is only ever filled in place, so
     * items added later appear after a notify.
     */
    private List<CityModel.ValueBean> list = new ArrayList<>();
    private MapCityAdapter mapCityAdapter;
    /**
     * Collects the side-bar letters. setListABCD appends to it on each run and never clears it.
     */
    private StringBuffer stringbuffer = new StringBuffer();
    private LinearLayoutManager linearLayoutManager;
    /**
     * The current-city values start from the intent, may be overwritten by locationCallback, and
     * are returned when the current-city row is tapped.
     */
    private String citycode, cityname;
    private double lat,lng;
    private CityModel cityModel=null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mapcity;
    }

    @Override
    protected MapCityPresenterImpl createPresenter() {
        return new MapCityPresenterImpl(this);
    }

    @Override
    protected void init() {
        //Android中初始化一个SDK
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(getApplicationContext())));
        recycleview.setLayoutManager(linearLayoutManager = new LinearLayoutManager(this));
        cityModel=(CityModel) ACache.get(getApplicationContext()).getAsObject("cachecitydata");
        if (cityModel != null && cityModel.getValue() != null) {
            tvTitle.setText("选择城市（共 " + cityModel.getValue().size() + " 个城市）");
        }

        // With no cached list, the data comes from the presenter and refreshData fills the list
        // later. The adapter below is built on the same list instance, and refreshData notifies it
        // once the items are added.
        if (cityModel == null) {
            mPresenter.getData();
        } else {
            fillNameAndSort();

        }
        // On the cache path the list is already sorted here. The side-bar listener added in
        // fillNameAndSort reads mapCityAdapter only when a letter is touched, which is after this
        // assignment.
        recycleview.setAdapter(mapCityAdapter = new MapCityAdapter(R.layout.item_city, list));
        Intent intent = getIntent();
        cityname = intent.getStringExtra("cityname");
        citycode = intent.getStringExtra("citycode");
        // A missing lat or lng extra defaults to 0.
        lat = intent.getDoubleExtra("lat",0);
        lng = intent.getDoubleExtra("lng",0);
        tvCurrentCity.setText(cityname);
        //当前当前城市
        mPresenter.requestLocation();
        tvCurrentCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text must be non-empty; otherwise a toast is shown and the screen
                // stays open.
                if (!TextUtils.isEmpty(tvCurrentCity.getText().toString().trim())) {
                    Intent intent = new Intent();
                    // Finds the code by exact match on the trimmed name. If no city matches,
                    // citycode keeps its value from the intent or from the location result.
                    for (int i=0;i<list.size();i++){
                        if (list.get(i).getName().equals(tvCurrentCity.getText().toString().trim())){
                            citycode=list.get(i).getID();
                            break;
                        }
                    }

                    intent.putExtra("citycode", citycode);
                    // Name and coordinates come from the fields, not from the matched list entry.
                    intent.putExtra("cityname", cityname);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast("请选择城市");
                }

            }
        });
        mapCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("citycode", mapCityAdapter.getItem(position).getID());
                intent.putExtra("cityname", mapCityAdapter.getItem(position).getName());
                // Coordinates are stored as strings, and Double.parseDouble throws
                // NumberFormatException if one is null or not numeric.
                intent.putExtra("lat", Double.parseDouble(mapCityAdapter.getItem(position).getLat()));
                intent.putExtra("lng", Double.parseDouble(mapCityAdapter.getItem(position).getLng()));
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    private void fillNameAndSort() {
        if (cityModel!=null&&cityModel.getValue() != null) {
            for (int i = 0; i < cityModel.getValue().size(); i++) {
                list.add(cityModel.getValue().get(i));
                // The key is the first character of the comma-separated pinyin; for a name whose
                // pinyin reads "BEI,JING", the key is "B".
                String pingyin=Pinyin.toPinyin(list.get(i).getName(),",").substring(0,1);
                list.get(i).setPingyin(pingyin);
            }
            // Only the one-letter keys are compared. Collections.sort is stable, so cities with
            // the same letter keep their cached order.
            Collections.sort(list, new Comparator<CityModel.ValueBean>() {
                @Override
                public int compare(CityModel.ValueBean t0, CityModel.ValueBean t1) {
                    return t0.getPingyin().compareTo(t1.getPingyin());
                }
            });
            setListABCD();
            sidebar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener() {
                @Override
                public void onChanged(String s, int position) {

                    // getLetterPosition returns -1 for a letter with no section, and then no
                    // scroll happens.
                    int sectionPosition = mapCityAdapter.getLetterPosition(s);
                    if (sectionPosition != -1) {
                        linearLayoutManager.scrollToPositionWithOffset(sectionPosition, 0);
                    }
                }
            });
        }
    }

    private void setListABCD() {
        // The list is sorted, so a letter is appended only where the key changes from the previous
        // entry; keys A, A, B, C, C give "ABC".
        for (int i = 0; i < list.size(); i++) {
            if (i==0){
                // On the first entry, a "当" character is shown as "#" on the side bar.
                stringbuffer.append(list.get(i).getPingyin().substring(0,1).replace("当","#"));
            }else {
                if (!list.get(i).getPingyin().equals(list.get(i-1).getPingyin())){
                    stringbuffer.append(list.get(i).getPingyin().substring(0,1));
                }
            }
        }
        sidebar.setLetters(stringbuffer.toString());
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void refreshData(CityModel entity) {
        // entity may be null, and then fillNameAndSort and the title update do nothing.
        cityModel=entity;
        fillNameAndSort();
        if (cityModel != null && cityModel.getValue() != null) {
            tvTitle.setText("选择城市（共 " + cityModel.getValue().size() + " 个城市）");
        }
        // refreshData can run before the adapter exists if getData answers before init reaches the
        // setAdapter call; in that case the adapter picks up the filled list when it is built.
        if (mapCityAdapter != null) {
            mapCityAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onError(String errorCode, String errorBody) {
        // Only the error body is shown; the error code is ignored.
        showToast(errorBody);
    }

    @Override
    public void locationCallback(BDLocation bdLocation) {
        // A null location leaves the values from the intent in place.
        if (bdLocation != null) {
            cityname = bdLocation.getCity();
            citycode = bdLocation.getCityCode();
            lat = bdLocation.getLatitude();
            lng = bdLocation.getLongitude();
            tvCurrentCity.setText(cityname);
        }
    }

}
