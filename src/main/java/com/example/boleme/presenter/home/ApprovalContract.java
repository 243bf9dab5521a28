/*
 * Declares an approval presenter taking a plan id, type and message, and a view receiving a
 * SucessModel or an error.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.SucessModel;

public class ApprovalContract {

    interface ApprovalPresenter {
        void getData(String planid, String type , String message);
    }

    public interface ApprovalView extends BaseView {
        void refreshData(SucessModel sucessModel);
        void onError(String code, String msg);
    }
}
