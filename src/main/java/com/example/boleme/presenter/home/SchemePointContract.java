/*
 * Declares how the scheme point presenter and its view talk to each other. The presenter loads a
 * plan's points by plan ID, and the view receives loaded points, add-point results, point keys,
 * deletion results and errors.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.AddPointSucessModel;
import com.example.boleme.model.home.SchemePointModel;

public class SchemePointContract {
    interface SchemePointPresenter {
        void getData(String planId);

    }

    public interface SchemePointView extends BaseView {
        void refreshAddPointData(AddPointSucessModel addPointModel);

        void refreshData(SchemePointModel schemePointModel);

        void onError(String errorcode, String message);

        void addPointKey(AddPointKeyModel crmAddPointModel);

        void deletPoint(AddHousesSchemeModel model,int type);
    }
}
