/*
 * Search presenter that keeps the user's recent search terms and runs keyword searches for cases.
 * History is stored in preferences under the key from R.string.key_search_his as a JSON array of
 * strings, written and read with Gson using the same List<String> TypeToken. putSearchHistory
 * keeps the newest term first with no duplicates. getSearchInternetforKey queries the cases
 * service and hands results to the view through refreshData, or reports errors through onError.
 */
package com.example.boleme.presenter.home.uilayer;

import android.content.Context;

import com.example.boleme.R;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.home.VedioCaseModel;
import com.example.boleme.presenter.home.SearchVedioContract;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.RetrofitUtils;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *      搜索
 **/
public class SearchVedioIMpl extends BasePresenter<SearchVedioContract.SearchVedioView> implements SearchVedioContract.SearchVedioPresenter {


    /**
     * The view is passed to BasePresenter, which makes it available as mView for the callbacks
     * below.
     */
    public SearchVedioIMpl(SearchVedioContract.SearchVedioView view) {
        super(view);
    }

    @Override
    public List<String> getSarchHistory(Context context) {
        // Gson returns null for a null or empty string, so if nothing has been stored this method
        // can return null rather than an empty list.
        String s = PreferencesUtils.getString(context, context.getString(R.string.key_search_his));
        List<String> stringList = new Gson().fromJson(s, new TypeToken<List<String>>() {}.getType());
        return stringList;
    }

    /**
     * Removes the whole stored history rather than single entries.
     */
    public void deleteSearchHistory(Context context){
        PreferencesUtils.remove(context,context.getString(R.string.key_search_his));
    }

    @Override
    public void putSearchHistory(Context context, String search) {
        // Moves the term to the front. For example, with ["b","a"], searching "a" gives ["a","b"],
        // and then searching "c" gives ["c","a","b"]. The list has no size limit.
        List<String> hisList;
        String history = PreferencesUtils.getString(context, context.getString(R.string.key_search_his));
        hisList = new Gson().fromJson(history, new TypeToken<List<String>>() {}.getType());
        Gson gson = new Gson();
        String gsonString = null;
        if (hisList!=null){
            if (!hisList.contains(search)){
                hisList.add(0,search);
            }else {
                // remove(Object) drops the first entry equal to the term before it is re-added at
                // index 0, so a repeated search never appears twice.
                hisList.remove(search);
                hisList.add(0,search);
            }
        }else {
            // When no history could be read, a new list is started with just this term.
            hisList = new ArrayList<>();
            hisList.add(0,search);
        }
        gsonString = gson.toJson(hisList);
        PreferencesUtils.putString(context,context.getString(R.string.key_search_his),gsonString);
    }

    @Override
    public void getSearchInternetforKey(String search, int page, int pageSize, Search searchType,boolean fromFlowlayout) {
        // All parameters are sent as strings: the keyword, an empty industryId, and page and
        // pageSize written in decimal.
        Map<String, String> param = new HashMap<String, String>();
        param.put("keywords", search);
        param.put("industryId", "");
        param.put("pageSize", pageSize+"");
        param.put("page", page+"");
        // This request uses its own base address and builds a new service on every call.
        new RetrofitUtils("https://webadmin.cases.example/api/").createService(HomeApiService.class)
                .searchCasesByConditionForBlm(
                        param)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<VedioCaseModel>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // Error code and message are forwarded to the view unchanged.
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(VedioCaseModel customPlayModelList) {
                        // Only SEARCH_DIM and SEARCH_HIGHT_LIGHT are handled, and both do the same
                        // work. For SEARCH_LIST or SEARCH_HISTORY the result is dropped and the
                        // view is not refreshed.
                        switch (searchType){
                            case SEARCH_DIM:
                                // Each item is marked to show and given the search term as its
                                // mkey; an empty result still reaches refreshData.
                                if (customPlayModelList.getList().size()>0){
                                    for (VedioCaseModel.ListBean listBean : customPlayModelList.getList()) {
                                        listBean.setShow(true);
                                        listBean.setMkey(search);
                                    }
                                }
                                mView.refreshData(customPlayModelList,searchType,search);
                                break;
                            case SEARCH_HIGHT_LIGHT:
                                if (customPlayModelList.getList().size()>0){
                                    for (VedioCaseModel.ListBean listBean : customPlayModelList.getList()) {
                                        listBean.setShow(true);
                                        listBean.setMkey(search);
                                    }
                                }
                                mView.refreshData(customPlayModelList,searchType,search);
                                break;
                        }
                    }
                });
    }

    /**
     * Search modes passed by the view; the request callback acts only on the first and third.
     */
    public enum Search {
        SEARCH_DIM,
        SEARCH_LIST,
        SEARCH_HIGHT_LIGHT,
        SEARCH_HISTORY
    }
}
