/*
 * Runs map keyword searches for a city over the network, and keeps a per-city search history in
 * one shared preference entry. The history is a single JSON array of SearchPlace records (city
 * code, city name, search value) stored under key_search_place_his. Each history method reads that
 * string through PreferencesUtils and decodes it with Gson. Writes re-encode the whole array and
 * replace the stored value, so reading, adding and deleting all work on the same list.
 */
package com.example.boleme.presenter.home;

import android.content.Context;
import android.text.TextUtils;

import com.example.boleme.R;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.db.model.SearchPlace;
import com.example.boleme.model.home.SearchModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchImpl extends BasePresenter<SerchContract.SerchView>
        implements SerchContract.SerchPresenter {
    public SearchImpl(SerchContract.SerchView view) {
        super(view);

    }

    @Override
    public void getData(String city, String keyword) {
        // Results go to refreshData and failures to onError. This method never touches the local
        // history.
        new RetrofitUtils("http://app.service.example/api/").createService(HomeApiService.class)
                .getSerchMapData(HomeMapParameter.getMapSerch(city, keyword))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<SearchModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(SearchModel dinDinModel) {
                        mView.refreshData(dinDinModel);
                    }
                });
    }

    /**
     * 获取缓存
     */
    public List<String> getSearchHistoryByCode(Context context, String citycode, String cityName) {
        // Returns null when nothing is stored. Otherwise it returns the search values of entries
        // whose code and name both match, in stored order, which is newest first because
        // putSearchHistory inserts at index 0. A stored list with no match gives an empty list.
        List<String> data = null;
        final String objStr = PreferencesUtils.getString(context, context.getString(R.string.key_search_place_his), "");
        if (TextUtils.isEmpty(objStr)) {
            data = null;
        } else {
            Gson gson = new Gson();
            List<SearchPlace> histlist = gson.fromJson(objStr, new TypeToken<List<SearchPlace>>() {
            }.getType());
            List<SearchPlace> list = histlist;
            // Removing an item shifts later items left, so i-- makes the next pass check the same
            // index again. For [A, B, C] where only C matches: at i=0 A is removed, i becomes -1
            // and then 0, and B is checked next.
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getCityCode().equals(citycode) || !list.get(i).getCityname().equals(cityName)) {
                    list.remove(i);
                    i--;
                }
            }
            data = new ArrayList<>();
            for (SearchPlace place : list) {
                data.add(place.getSearchValue());
            }
        }
        return data;
    }

    /**
     * 添加本地缓存
     */
    public void putSearchHistory(Context context, String searchValue, String citycode, String cityname) {
        final String objStr = PreferencesUtils.getString(context, context.getString(R.string.key_search_place_his), "");
        List<SearchPlace> recordList = null;
        if (TextUtils.isEmpty(objStr)) {
            recordList = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            recordList = gson.fromJson(objStr, new TypeToken<List<SearchPlace>>() {
            }.getType());
        }

        // temp holds the same SearchPlace objects as recordList, filtered to this city, so an
        // entry found in temp can be removed from recordList directly.
        if (recordList != null) {
            List<SearchPlace> temp = new ArrayList<>();
            temp.addAll(recordList);
            for (int i = 0; i < temp.size(); i++) {
                if (!temp.get(i).getCityCode().equals(citycode) || !temp.get(i).getCityname().equals(cityname)) {
                    temp.remove(i);
                    i--;
                }
            }
            SearchPlace record = new SearchPlace();
            record.setCityCode(citycode);
            record.setCityname(cityname);
            record.setSearchValue(searchValue);
            // Drops at most one earlier entry with the same value in this city before the new
            // record is prepended, which moves a repeated search to the front. For example, stored
            // [A(city1,"x"), B(city2,"x")] and putting "x" for city1 gives [new, B].
            for (int i = 0; i < temp.size(); i++) {
                SearchPlace hasPlace = temp.get(i);
                if (hasPlace.getSearchValue().equals(record.getSearchValue())) {
                    recordList.remove(hasPlace);
                    break;
                }
            }
            // Inserting at index 0 keeps the whole list newest first, across all cities.
            recordList.add(0, record);
            Gson gson = new Gson();
            String json = gson.toJson(recordList);
            PreferencesUtils.putString(context, context.getString(R.string.key_search_place_his), json);
        }
    }

    /**
     * 根据城市清除缓冲
     */
    public boolean deleteHistoryByCity(Context context, String citycode, String cityname) {
        boolean isDelete;
        // Returns false when nothing is stored. Otherwise it returns the result of writing the
        // filtered list back, and that write happens even when no entry was removed.
        final String objStr = PreferencesUtils.getString(context, context.getString(R.string.key_search_place_his), "");
        if (TextUtils.isEmpty(objStr)) {
            isDelete = false;
        } else {
            Gson gson = new Gson();
            List<SearchPlace> histlist = gson.fromJson(objStr, new TypeToken<List<SearchPlace>>() {
            }.getType());
            List<SearchPlace> list = histlist;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCityCode().equals(citycode) || list.get(i).getCityname().equals(cityname)) {
                    list.remove(i);
                    i--;
                }
            }
            Gson gson2 = new Gson();
            String json = gson2.toJson(list);
            isDelete = PreferencesUtils.putString(context, context.getString(R.string.key_search_place_his), json);
        }
        return isDelete;
    }

}
