/*
 * Pairs the map point detail view, which shows point details, crowd data and add-point results,
 * with a presenter that declares the detail and crowd requests.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.CrowdData;
import com.example.boleme.model.home.MapDetailModel;

public class MapDetailContract {

    public interface MapDetailView extends BaseView{

        void refreshData(MapDetailModel mapDetailModel);

        void onError(String errorCode, String errorMsg);

        void refreshCrowdData(CrowdData crowdData);
        void refreshAddPointData(AddHousesSchemeModel addHousesSchemeModel);

    }

    interface MapDetailPresenter{

        void getData(String houseId,String planId);

        void getCrowdData(String houseId,String planId);

    }

}
