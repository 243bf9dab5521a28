/*
 * Declares the city map screen's contract: the presenter loads city data, and the view receives
 * the city list, errors and location fixes.
 */
package com.example.boleme.presenter.home;

import com.baidu.location.BDLocation;
import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.CityModel;

public interface MapCityContract {

    interface MapCityPresenter{
        void getData();
    }

    interface MapCityView extends BaseView{

        void refreshData(CityModel cityModel);

        void onError(String errorCode, String errorMsg);

        void locationCallback(BDLocation location);
    }

}
