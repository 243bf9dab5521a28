/*
 * Contract for the report screen: the presenter loads a plan's report by planid, and the view
 * receives the report, a save result or an error.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.SchemeReportModel;
import com.example.boleme.model.home.SucessModel;

public class SchemeReportContract {

    interface SchemeReportPresenter {
        void getData(String planid);
    }
    public interface SchemeReportView extends BaseView{
        void onError(String errorCode, String msg);
        void refreshData(SchemeReportModel schemeReportModel);
        void saveReportData(SucessModel sucessModel);
    }

}
