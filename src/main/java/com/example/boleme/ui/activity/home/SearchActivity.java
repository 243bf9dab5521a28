/*
 * Search screen that runs one keyword against two sources, the Baidu POI city search and the
 * presenter's server search, and merges both into one result list. init reads the city and city
 * code from the launching intent, strips a trailing 市 from the city, and wires the text watcher,
 * the keyboard search action, result clicks and the history list. Each search clears mSearchList
 * and resets both finish flags; whichever callback arrives second decides whether the no-result
 * view shows. The history adapter and the search adapter take turns on the same RecyclerView. A
 * map result returns its coordinates to the caller, while any other result opens
 * MapPointDetailActivity and is cached under "cacheserch".
 */
package com.example.boleme.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.model.home.SearchModel;
import com.example.boleme.presenter.home.SearchImpl;
import com.example.boleme.presenter.home.SerchContract;
import com.example.boleme.ui.adapter.SearchAdapter;
import com.example.boleme.ui.adapter.home.HistoryAdpter;
import com.example.boleme.ui.widget.ClearEditText;
import com.example.boleme.utils.ACache;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.Utils;
import com.example.utils.NetWorkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity<SearchImpl> implements OnGetPoiSearchResultListener, SerchContract.SerchView {


    @BindView(R.id.tv_serchcancel)
    TextView tvSerchcancel;
    @BindView(R.id.editSerch)
    ClearEditText editSerch;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_destory)
    LinearLayout llDestory;

    @BindView(R.id.img_delete)
    ImageView imgDelete;
    /**
     * Looked up by id in init rather than bound, so it is null until init runs.
     */
    RelativeLayout mNoSearchResult;
    private SearchAdapter serchAdapter;
    private String city;//选择的城市
    /**
     * Passed to the server search and used with city to key the stored history.
     */
    private String citycode;
    private HistoryAdpter historyAdpter;


    //点击过的搜索结果，缓存到本地
    private SearchModel mSearchDielist;
    private boolean schemeEnter;
    /**
     * -1 means no plan; the id is added to the detail-page extras only when it is not -1.
     */
    private int planid = -1;
    /**
     * Merged result list filled by both search callbacks; the same instance is handed to
     * serchAdapter, so the adapter shows whatever both callbacks have added.
     */
    private List<SearchModel.ValueBean> mSearchList = new ArrayList<>();

    PoiSearch mPoiSearch = PoiSearch.newInstance();
    /**
     * When true, a non-map result's latitude and longitude strings must parse before the detail
     * page opens.
     */
    private boolean mIsMapPageDisplay = false;
    /**
     * Each finish flag is set by its own callback; the no-result check runs only in the callback
     * that finds the other flag already set.
     */
    private boolean mIsServerSearchFinish = false;
    private boolean mIsBaiduSearchFinish = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serch;
    }

    @Override
    protected SearchImpl createPresenter() {
        return new SearchImpl(this);
    }

    @Override
    protected void init() {
        mNoSearchResult = findViewById(R.id.rl_no_data);
        citycode = getIntent().getStringExtra("citycode");
        city = getIntent().getStringExtra("city");
        mIsMapPageDisplay = getIntent().getBooleanExtra("isMapPage", false);
        schemeEnter = getIntent().getBooleanExtra("schemeEnter", false);
        // Strips everything from 市 onward, e.g. "杭州市" becomes "杭州", so it compares equal to POI
        // cities stripped the same way in onGetPoiResult.
        if (city.contains("市")) {
            city = city.substring(0, city.indexOf('市'));
        }
        planid = getIntent().getIntExtra("planid", -1);
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; refreshData and onGetPoiResult supply mSearchList later.
        serchAdapter = new SearchAdapter(R.layout.item_serch, null);
        recyclerview.setAdapter(serchAdapter);
        // When history exists, this replaces serchAdapter on the RecyclerView with the history
        // adapter.
        initHistory();
        editSerch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString();
                // An emptied box reloads history, which can switch the RecyclerView back to the
                // history list.
                if (key.length() == 0) {
                    initHistory();
                }
                // Any typed text hides the history header and empties the history adapter's data
                // so its rows disappear.
                if (key.length() > 0) {
                    rlHistory.setVisibility(View.GONE);
                    if (null != historyAdpter) {
                        if (null != historyAdpter.getData()) {
                            historyAdpter.getData().clear();
                            historyAdpter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editSerch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //软键盘搜索回调
                if (!NetWorkUtils.isNetWorkAvailable(SearchActivity.this)) {
                    showToast("网络异常，请检查网络");
                } else {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // A blank or whitespace-only keyword shows a toast but still returns true,
                        // so the search action is consumed.
                        if (editSerch.getText().toString().trim().isEmpty()) {
                            showToast("请输入搜索内容");
                        } else {
                            // Reset before starting both searches; otherwise a flag left true by
                            // the previous search would let the first new callback show the
                            // no-result verdict too early.
                            mIsBaiduSearchFinish = false;
                            mIsServerSearchFinish = false;
                            mSearchList.clear();
                            // Requests the first page of up to 20 POIs in the chosen city; the
                            // answer arrives in onGetPoiResult.
                            mPoiSearch.searchInCity(new PoiCitySearchOption()
                                    .city(city)
                                    .keyword(editSerch.getText().toString().trim())
                                    .pageCapacity(20)
                                    .pageNum(0));
                            // Server results arrive in refreshData, failures in onError.
                            mPresenter.getData(citycode, editSerch.getText().toString().trim());
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        serchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final SearchModel.ValueBean serchModel = serchAdapter.getItem(position);
                if (serchModel != null) {
                    // Every clicked result is stored in history by name, city code and city,
                    // before the branch that acts on it.
                    mPresenter.putSearchHistory(SearchActivity.this, serchModel.getPname(),//添加搜索的历史记录
                            citycode, city);
                    // Only entries built in onGetPoiResult are marked as map entries; they carry
                    // numeric lat and lng, which go back to the caller with RESULT_OK.
                    if (serchModel.isIsmap()) {
                        Intent intent = new Intent();
                        intent.putExtra("lat", serchModel.getLat());
                        intent.putExtra("lng", serchModel.getLng());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // The pid is turned into a string with + "".
                        Map<String, Serializable> map = new HashMap<>(5);
                        map.put("id", serchModel.getPid() + "");
                        map.put("city", city);
                        map.put("dataSource", serchModel.getDataSource());
                        if (planid != -1) {
                            map.put("planid", planid);
                        }
                        if (mIsMapPageDisplay) {
                            double lat, lng;
                            // On a parse failure the method returns here, so the clicked item is
                            // not added to the clicked-result cache below.
                            try {
                                lat = Double.parseDouble(serchModel.getLatitude());
                                lng = Double.parseDouble(serchModel.getLongitude());
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("数据有误");
                                return;
                            }
                            Intent intent = new Intent();
                            intent.putExtra("lat", lat);
                            intent.putExtra("lng", lng);
                            intent.putExtra("isMapPage", mIsMapPageDisplay);
                            intent.putExtra("pId", serchModel.getPid() + "");
                            AppManager.jump(MapPointDetailActivity.class, map);
                        } else {
                            AppManager.jump(MapPointDetailActivity.class, map);
                        }
                    }

                    // Created on the first click and never read back from the cache here, so it
                    // holds only items clicked since this screen was created.
                    if (mSearchDielist == null) {
                        mSearchDielist = new SearchModel();
                        List<SearchModel.ValueBean> list = new ArrayList<>();
                        mSearchDielist.setValues(list);
                    }
                    // Compares names only, e.g. a second click on a result named "万达广场" leaves the
                    // list unchanged even if its address differs.
                    for (SearchModel.ValueBean valueBean : mSearchDielist.getValues()) {
                        if (valueBean.getPname().equals(serchModel.getPname())) {//已有同名记录则不再添加
                            return;
                        }
                    }
                    mSearchDielist.getValues().add(serchAdapter.getItem(position));
                    // The whole clicked list is written again under "cacheserch" after each new
                    // item.
                    ACache.get(BoLeMeApp.AppContext).put("cacheserch", mSearchDielist);

                }
            }
        });
    }

    /**
     * 初始化历史记录
     */
    private void initHistory() {
        // History is looked up for this city code and city, so each city keeps its own list.
        final List<String> history = mPresenter.getSearchHistoryByCode(this, citycode, city);
        if (history == null || history.size() == 0) {
            rlHistory.setVisibility(View.GONE);
        } else {
            rlHistory.setVisibility(View.VISIBLE);
        }
        if (history != null && history.size() > 0) {
            // A new adapter is built over the current history on each call and installed on the
            // shared RecyclerView.
            historyAdpter = new HistoryAdpter(history, null, true);
            recyclerview.setAdapter(historyAdpter);
            historyAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a history entry fills the box and runs the same two searches as the
                    // keyboard. The finish flags are reset here, as on the keyboard path.
                    editSerch.setText(history.get(position));
                    rlHistory.setVisibility(View.GONE);
                    // Only this path shows the loading indicator; refreshData and onError dismiss
                    // it.
                    showLoading();
                    mIsBaiduSearchFinish = false;
                    mIsServerSearchFinish = false;
                    mSearchList.clear();
                    mPoiSearch.searchInCity(new PoiCitySearchOption()
                            .city(city)
                            .keyword(editSerch.getText().toString().trim())
                            .pageCapacity(20)
                            .pageNum(0));
                    mPresenter.getData(citycode, editSerch.getText().toString().trim());
                }
            });
        }

    }


    @Override
    public void refreshData(SearchModel entity) {
        dismissLoading();
        // Server results go in at index 0 so they come before map results already appended, e.g.
        // map results [A, B] then server results [X] give [X, A, B].
        mSearchList.addAll(0, entity.getValues());
        mIsServerSearchFinish = true;
        // The verdict waits until the Baidu search has also finished; otherwise the later
        // onGetPoiResult makes it.
        if (mIsBaiduSearchFinish) {
            if (mSearchList.isEmpty()) {
                showToast("没有搜索到结果");
                mNoSearchResult.setVisibility(View.VISIBLE);
            } else {
                mNoSearchResult.setVisibility(View.GONE);
            }
        }
        serchAdapter.setNewData(mSearchList);
        // Reinstalls the search adapter because the history adapter may still own the
        // RecyclerView.
        recyclerview.setAdapter(serchAdapter);
    }

    @OnClick({R.id.img_delete, R.id.iv_delete_his, R.id.tv_serchcancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                // Drops the cached clicked results and empties whatever list serchAdapter
                // currently shows.
                ACache.get(BoLeMeApp.AppContext).remove("cacheserch");
                llDestory.setVisibility(View.GONE);
                serchAdapter.getData().clear();
                serchAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_serchcancel:
                finish();
                break;
            case R.id.iv_delete_his:
                // History is deleted only after the dialog's positive button; the list is hidden
                // only if the presenter reports the delete succeeded.
                Utils.newInstance().createCustomeDialog(this, "提示",
                        "确定要删除历史记录吗?", new CustomDialogListener() {

                            @Override
                            public void onPositiveClick() {
                                if (mPresenter.deleteHistoryByCity(SearchActivity.this,
                                        citycode, city)) {
                                    rlHistory.setVisibility(View.GONE);
                                    if (null != historyAdpter) {
                                        historyAdpter.getData().clear();
                                    }
                                    historyAdpter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onError(String errorCode, String errorBody) {
        dismissLoading();
        // A server failure still counts as finished, so the Baidu results alone can decide the
        // no-result view.
        mIsServerSearchFinish = true;
        if (mIsBaiduSearchFinish) {
            if (mSearchList.isEmpty()) {
                showToast("没有搜索到结果");
                mNoSearchResult.setVisibility(View.VISIBLE);
            } else {
                mNoSearchResult.setVisibility(View.GONE);
            }
        }
        // The toast shows the error code text itself.
        showToast(errorCode);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Any other error code skips parsing but still sets the finish flag below, so the server
        // callback can still reach a verdict.
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            try {
                List<PoiInfo> allPoiInfoList = poiResult.getAllPoi();
                if (allPoiInfoList == null || allPoiInfoList.isEmpty()) {
                    llDestory.setVisibility(View.GONE);
                } else {
                    for (PoiInfo poiAddrInfo : allPoiInfoList) {
                        String cityTemp;
                        // POI cities are stripped of 市 the same way as in init, e.g. "杭州市" becomes
                        // "杭州", and only POIs in the selected city are kept.
                        if (poiAddrInfo.city.contains("市")) {
                            cityTemp = poiAddrInfo.city.substring(0, poiAddrInfo.city.indexOf('市'));
                        } else {
                            cityTemp = poiAddrInfo.city;
                        }
                        if (cityTemp.equals(city)) {
                            SearchModel.ValueBean serchModel = new SearchModel.ValueBean();
                            serchModel.setPname(poiAddrInfo.name);
                            serchModel.setAddress(poiAddrInfo.address);
                            // Marks the entry so a click returns coordinates instead of opening
                            // the detail page.
                            serchModel.setIsmap(true);
                            serchModel.setLat(poiAddrInfo.location.latitude);
                            serchModel.setLng(poiAddrInfo.location.longitude);
                            // Appended after any server results already at the front of the list.
                            mSearchList.add(serchModel);
                        }
                    }
                    serchAdapter.setNewData(mSearchList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mIsBaiduSearchFinish = true;
        if (mIsServerSearchFinish) {
            if (mSearchList.isEmpty()) {
                showToast("没有搜索到结果");
                mNoSearchResult.setVisibility(View.VISIBLE);
            } else {
                mNoSearchResult.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Detail results are not used by this screen, so the body is empty.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    /**
     * Indoor results are not used either.
     */
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

}
