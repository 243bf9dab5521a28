/*
 * Declares a feedback presenter that loads by plan id and a view that gets a FeedBackModel or an
 * error.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.FeedBackModel;

public class FeedBackContract {

    interface FeedBackPresenter {
        void getData(String planid);
    }

    public interface FeedBackView extends BaseView {
        void refreshData(FeedBackModel sucessModel);
        void onError(String code, String msg);
    }
}
