/*
 * Pairs the main screen's presenter and view interfaces; the view adds an error callback to
 * BaseView.
 */
package com.example.boleme.ui.activity;

import android.app.Activity;

import com.example.boleme.base.BaseView;

public class MainContract {
    interface MainPresenter {
        void getPermission(Activity activity);
    }

    interface MainView extends BaseView{
        void onError(String errorCode, String errorMsg);
    }

}
