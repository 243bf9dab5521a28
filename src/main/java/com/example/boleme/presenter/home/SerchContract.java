/*
 * Contract for map search: the presenter searches by city and keyword, and the view receives a
 * SearchModel or an error.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.SearchModel;

public class SerchContract {
    interface SerchPresenter {
        void getData(String city, String keyword);
    }

    public interface SerchView extends BaseView{
        void refreshData(SearchModel searchModel);
        void onError(String errorCode, String msg);
    }

}
