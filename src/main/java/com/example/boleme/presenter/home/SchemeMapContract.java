/*
 * Contract for the scheme map screen built on the Baidu map SDK. The view has result callbacks for
 * markers, houses, point details, point choice, exports and file uploads. It also exposes getters
 * for the map, the marker overlay and the path status, so the presenter can read and draw on map
 * state that the view owns.
 */
package com.example.boleme.presenter.home;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.example.boleme.base.BaseView;
import com.example.boleme.constant.Constant;
import com.example.boleme.map.MarkerOverlay;
import com.example.boleme.model.AddPointKeyModel;
import com.example.boleme.model.home.AddHousesSchemeModel;
import com.example.boleme.model.home.AddPointSucessModel;
import com.example.boleme.model.home.MapDetailModel;
import com.example.boleme.model.home.MapExportSalePointModel;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.model.home.SchemePointModel;

public class SchemeMapContract {
    public interface SchemeMapView extends BaseView {

        void locationCallback(BDLocation location);

        BaiduMap getBaiduMap();

        void refreshData(MapMarkerModel model);

        void getCirclePoint();

        void addHouses(AddHousesSchemeModel model);

        void onChooseResult(SchemePointModel pointModel);

        //点位详情
        void mapDetailData(MapDetailModel model);

        /**
         * Returns a boxed Boolean, so the result can be null and must be checked before unboxing.
         */
        Boolean getPathStatues();

        MarkerOverlay getMarkerOverlay();

        //上传文件
        void sendFileForData(AddPointKeyModel data, Constant.POSTFILE upfile);

        void exportSalePointForData(MapExportSalePointModel model, Constant.POSTFILE upfile);

        void sendFileKeyData(AddPointSucessModel sucessModel, Constant.POSTFILE keyfile);

        /**
         * One error callback serves every request; the POSTFILE tag tells which one failed.
         */
        void onError(String code, String msg, Constant.POSTFILE type);
    }

    interface SchemeMapPresenter {
        /**
         * Five positional filters; Count is the only numeric one.
         */
        void getData(String OutdoorNo, String Exclude, String SalePointID, String ProjectID, int Count);
    }
}
