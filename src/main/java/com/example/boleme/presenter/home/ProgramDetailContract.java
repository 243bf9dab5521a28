/*
 * Contract for the scheme point detail screen. The view receives point data, phone-send and sale
 * results, delete results, and file-upload results. The presenter side only declares loading by an
 * integer plan id.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.AddPointSucessModel;
import com.example.boleme.model.home.SchemePointInfoModel;
import com.example.boleme.model.home.SucessModel;

public class ProgramDetailContract {
    public interface ProgramDetailView extends BaseView {
        void refreshData(SchemePointInfoModel model);

        void getSendPhone(SucessModel success);

        void sendSaleData(AddHousesSchemeModel model);

        //删除
        void deletPlanData(AddHousesSchemeModel model);

        /**
         * Every request shares this one error callback. The POSTFILE argument is what lets the
         * view tell which request failed.
         */
        void onError(String code, String msg, Constant.POSTFILE type);

        /**
         * Upload results come through two separate callbacks, each tagged with its own POSTFILE
         * value.
         */
        void sendFileForData(AddPointKeyModel data, Constant.POSTFILE upfile);

        void sendFileKeyData(AddPointSucessModel sucessModel, Constant.POSTFILE keyfile);
    }

    interface ProgramDetailPresenter {
        void getData(int planId);


    }
}
