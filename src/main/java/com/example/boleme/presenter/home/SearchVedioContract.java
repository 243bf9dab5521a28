package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.VedioCaseModel;
import com.example.boleme.presenter.home.uilayer.SearchVedioIMpl;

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
    }
}
