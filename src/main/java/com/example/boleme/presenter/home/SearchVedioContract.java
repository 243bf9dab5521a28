/*
 * Contract for video case search: the presenter reads and stores search history and runs paged key
 * searches. The view receives the results together with the search type and the text that produced
 * them.
 */
package com.example.boleme.presenter.home;

import android.content.Context;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.VedioCaseModel;
import com.example.boleme.presenter.home.uilayer.SearchVedioIMpl;

import java.util.List;

public class SearchVedioContract {
    public interface SearchVedioView extends BaseView {
        /**
         * 刷新数据
         */
        void refreshData(VedioCaseModel vedioCaseModel, SearchVedioIMpl.Search search, String text);

        /**
         * 错误
         */
        void onError(String errorCode, String msg);

    }

    public interface SearchVedioPresenter {
        List<String> getSarchHistory(Context context);

        void putSearchHistory(Context context, String search);

        void getSearchInternetforKey(String search, int page, int pageSize, SearchVedioIMpl.Search searchType, boolean fromFlowlayout);
    }
}
