/*
 * Declares the user screen's callbacks for data and for errors given as an integer status code,
 * plus the presenter's fetch call.
 */
package com.example.boleme.presenter.user;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.HomeEntity;

public interface UserContract {
    interface UserView extends BaseView {
        void refreshData(HomeEntity entity);
        void error(int statusCode, String error);
    }

    interface UserPresenter {
        void getData();
    }
}
