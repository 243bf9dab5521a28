/*
 * Contract for editing a plan's excluded points: the view gets the current exclusion list, the
 * save result and errors, and the presenter declares loading by plan id.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.ExclusionModel;
import com.example.boleme.model.home.SucessModel;

public class SchemeExclusionContract {
    public interface SchemeExclusionView extends BaseView {
        void refreshData(ExclusionModel model);

        void saveExclusion(SucessModel sucessModel);

        void onError(String code, String msg);
    }

    interface SchemeExclusionPresenter {
        void getData(int planid);
    }
}
