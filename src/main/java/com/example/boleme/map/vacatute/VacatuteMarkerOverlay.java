/*
 * Before passing a marker model to the superclass, replaces its values with the thinned list from
 * DouglasVacatute for the map's current zoom, but only when there are at least 500 values. Smaller
 * models are passed on as a clone with their values unchanged.
 */
package com.example.boleme.map.vacatute;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.example.boleme.map.MarkerOverlay;
import com.example.boleme.model.home.MapMarkerModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class VacatuteMarkerOverlay extends MarkerOverlay {
    private String TAG = "VacatuteMarkerOverlay";
    private MapMarkerModel mVacacutemodel;
    public VacatuteMarkerOverlay(BaiduMap baiduMap, BaiduMap.OnMarkerClickListener onMarkerClickListener) {
        super(baiduMap , onMarkerClickListener);
    }
    /**
     * 设置要显示到地图上的覆盖物数据
     */
    @Override
    public void setMapMarkerModel(MapMarkerModel mapMarkerModel) {
        List<MapMarkerModel.ValuesBean> valuesBeans = DouglasVacatute.newInstance(mBaiduMap.getMapStatus().zoom).dissectionMapArea(mBaiduMap, mapMarkerModel.getValues());
        // The thinned list is set on the clone, not on mapMarkerModel.
        mVacacutemodel = mapMarkerModel.clone();
        // For example, a model with 499 values is shown in full, while one with 500 is thinned.
        if (mapMarkerModel.getValues().size() >= 500) {
            mVacacutemodel.setValues(valuesBeans);
        }
        super.setMapMarkerModel(mVacacutemodel);
    }

    @Override
    public List<WeakReference<MarkerOptions>> getOverlayOptions() {
        return super.getOverlayOptions();
    }
}
