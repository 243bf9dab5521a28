/*
 * Declares the new scheme screen's contract. The view receives scheme info, duration data,
 * industry and screening condition results, and add-scheme outcomes, while the presenter declares
 * only getData for a plan id.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.constant.Constant;
import com.example.boleme.model.home.AddSchemeSuccessModel;
import com.example.boleme.model.home.IndustryModel;
import com.example.boleme.model.home.SchemeInfoModel;
import com.example.boleme.model.home.ScreenConditionModel;
import com.example.boleme.model.home.TimeLongModel;

public class NewSchemeContract {

    public interface NewSchemeView extends BaseView {

        void onError(String errorCode, String errorMsg);

        /**
         * Each duration result reaches the view together with a Constant.TYPE value passed
         * alongside the entity.
         */
        void refreshTimeLongData(TimeLongModel entity, Constant.TYPE type);

        void refreshData(SchemeInfoModel schemeInfoModel);

        void addSchemeSuccess(AddSchemeSuccessModel addSchemeSuccessModel,boolean isEdit);

        void onIndustryResult(IndustryModel industry);

        void onScreenConditionResult(ScreenConditionModel screenConditionModel);

    }

    interface NewSchemePresenter {

        void getData(String planID);

    }

}
