/*
 * Contract for phone sign-in: the presenter submits a phone number and a code, and the view
 * receives the sign-in result, the code-sent result or an error.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.DinDinModel;

public interface SignInContract {
    interface SignInPresenter{
        void getData(String phone,String code);
    }

    interface SignInView extends BaseView {
        void refreshData(DinDinModel dinDinModel);
        void onError(String errorCode, String msg);

        //发送验证码成功
        void getCodeData(AddHousesSchemeModel model);
    }
}
