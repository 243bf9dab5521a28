/*
 * Declares the map screen's contract. The presenter requests location, fetches marker data by
 * type, position, city and plan, and looks up addresses. The view exposes its BaiduMap and
 * MarkerOverlay to the presenter and receives markers, point details, location fixes and status
 * callbacks.
 */
package com.example.boleme.presenter.home;

import android.support.annotation.NonNull;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.example.boleme.base.BaseView;
import com.example.boleme.map.MarkerOverlay;
import com.example.boleme.model.home.MapDetailModel;
import com.example.boleme.model.home.MapMarkerModel;

public interface MapViewContract {

    interface MapViewPresenter{

        /**
         * 请求定位
         */
        void requesLocation();

        void getData(int type,LatLng location,String cityID,String planID);

        /**
         * 根据地理位置信息获取地址
         */
        void getLocaionAdress();

        void getNewData(@NonNull int type, @NonNull LatLng location, @NonNull String cityID, @NonNull String planID, @NonNull String vipLevel);

    }

    public interface MapView extends BaseView {

        //更新地图数据
        void refreshData(MapMarkerModel mapMarkerModel);

        MarkerOverlay getMarkerOverlay();

        BaiduMap getBaiduMap();

        void onError(String errorCode, String errorMsg);

        void requestMapPointDataError();

        void location(BDLocation location);

        void getCirclePoint();

        void onSuccess();

        Boolean getPathStatues();

        void mapDetailData(MapDetailModel mapDetailModel);

    }

}
