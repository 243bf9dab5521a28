/*
 * Contract for picking plans to exclude: the presenter loads a PlanModel from seven filter values,
 * and the view receives it or an error.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.PlanModel;

public class SchemeExclusContract {
    public interface SchemeExclusView extends BaseView {
        void refreshData(PlanModel model);

        void onError(String code, String msg);
    }

    interface SchemeExclusPresenter {
        /**
         * The arguments are positional. SchemeExclusImpl names the second, fifth, sixth and
         * seventh pagesize, excludeid, noids and orderIdInt.
         */
        void getData(int status, int state, int type, String city, String key, String planid,String token);
    }
}
