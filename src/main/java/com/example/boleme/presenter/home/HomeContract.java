/*
 * Declares the home screen contract: the presenter loads home data, resolves the location address
 * from a Context and updates user info. The view receives a HomeModel or an error.
 */
package com.example.boleme.presenter.home;

import android.content.Context;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.HomeModel;

/**
 * @description 首页
 */

public interface HomeContract {
    interface HomePresenter {
        void getData();
        void getLocationAddress(Context context);
        void updateUserInfo();
    }

    interface HomeView extends BaseView {
        void refreshData(HomeModel homeModel);
        void onError(String code, String msg);
    }
}
