/*
 * Declares the settings screen's callbacks for reading the push status, for changing it and for
 * errors, plus the presenter's read call.
 */
package com.example.boleme.presenter.user;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.SucessModel;

/**
 * 类描述：我的设置界面
 */

public interface SettingContract {
    //我的设置界面的接口
    interface SettingView extends BaseView {
        void refreshData(SucessModel entity);

        void refreshSetPushData(SucessModel entity);

        void error(String errorCode, String errorMsg);
    }

    interface SettingPresenter {
        void getData();
    }
}
