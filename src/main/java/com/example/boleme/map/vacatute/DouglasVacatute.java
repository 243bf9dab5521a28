/*
 * Thins a list of map markers according to the zoom level captured at construction.
 * dissectionMapArea splits the visible map bounds into four quadrants, puts each marker into at
 * most one of them, runs Douglas-Peucker separately on each quadrant in a fixed order, and joins
 * the results. Heights are measured in the MapDistance result divided by 1000 and compared with an
 * epsilon picked from a zoom table, so lower zoom keeps fewer markers. At zoom 15.75 or above
 * every list is returned unchanged, and markers outside all quadrants are dropped.
 */
package com.example.boleme.map.vacatute;

import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.example.boleme.model.home.MapMarkerModel;

import java.util.ArrayList;
import java.util.List;

public class DouglasVacatute {
    String  TAG = "DouglasVacatute";

    /**
     * Zoom level that picks epsilon in douglasPeucker; it does not change after construction.
     */
    private double mZoom;

    public DouglasVacatute(double zoom) {
        mZoom = zoom;
    }
    public static DouglasVacatute newInstance(double zoom){
        return new DouglasVacatute(zoom);
    }
    /**
     * Recursive Douglas-Peucker: keeps the first and last point, and splits at the point farthest
     * from their chord when that distance exceeds epsilon. The epsilon passed in is overwritten by
     * the zoom table below.
     */
    private List<MapMarkerModel.ValuesBean> douglasPeucker(List<MapMarkerModel.ValuesBean> valuesBeans, double epsilon) {
        // An empty list is returned as it came in.
        if (valuesBeans.size() != 0 ){
            if (mZoom >= 15.75){
                return valuesBeans;
            }
            // Each band is half-open (low, high], so exactly one assignment applies below 15.75;
            // for example, zoom 14.6 falls in (14.5, 14.75] and gives epsilon 0.3, and anything up
            // to 9.5 gives 2.2.
            if (15.5 < mZoom && mZoom <= 15.75)
                epsilon = 0.1;
            if (15.25 < mZoom && mZoom <= 15.5)
                epsilon = 0.15;
            if (15 < mZoom && mZoom <= 15.25)
                epsilon = 0.2;
            if (14.75 < mZoom && mZoom <= 15)
                epsilon = 0.25;
            if (14.5 < mZoom && mZoom <= 14.75)
                epsilon = 0.3;
            if (14.25 < mZoom && mZoom <= 14.5)
                epsilon = 0.35;
            if (14 < mZoom && mZoom <= 14.25)
                epsilon = 0.4;
            if (13.75 < mZoom && mZoom <= 14)
                epsilon = 0.45;
            if (13.5 < mZoom && mZoom <= 13.75)
                epsilon = 0.5;
            if (13.25 < mZoom && mZoom <= 13.5)
                epsilon = 0.55;
            if (13 < mZoom && mZoom <= 13.25)
                epsilon = 0.6;
            if (12.75 < mZoom && mZoom <= 13)
                epsilon = 0.65;
            if (12.5 < mZoom && mZoom <= 12.75)
                epsilon = 0.7;
            if (12.25 < mZoom && mZoom <= 12.5)
                epsilon = 0.8;
            if (12 < mZoom && mZoom <= 12.25)
                epsilon = 0.9;
            if (11.75 < mZoom && mZoom <= 12)
                epsilon = 1.15;
            if (11.5 < mZoom && mZoom <= 11.75)
                epsilon = 1.25;
            if (11.25 < mZoom && mZoom <= 11.5)
                epsilon = 1.35;
            if (11 < mZoom && mZoom <= 11.25)
                epsilon = 1.45;
            if (10.75 < mZoom && mZoom <= 11)
                epsilon = 1.55;
            if (10.5 < mZoom &&  mZoom <= 10.75)
                epsilon = 1.65;
            if (10.25 < mZoom &&  mZoom <= 10.5)
                epsilon = 1.75;
            if (10 < mZoom &&  mZoom <= 10.25)
                epsilon = 1.85;
            if (9.75 < mZoom &&  mZoom <= 10)
                epsilon = 1.95;
            if (9.5 < mZoom &&  mZoom <= 9.75)
                epsilon = 2.05;
            if (mZoom <= 9.5)
                epsilon = 2.2;

            // With two points the loop does not run and maxH stays 0, so only the endpoints are
            // kept.
            double maxH = 0;
            int index = 0;
            int end = valuesBeans.size();
            // Only interior points are measured, against the chord from the first point to the
            // last.
            for (int i = 1; i < end - 1; i++) {
                double h = triangleHeight(valuesBeans.get(i), valuesBeans.get(0), valuesBeans.get(end - 1));
                if (h > maxH) {
                    maxH = h;
                    index = i;
                }
            }
            List<MapMarkerModel.ValuesBean> result = new ArrayList<>();
            if (maxH > epsilon) {
                List<MapMarkerModel.ValuesBean> left_points = new ArrayList<>();
                List<MapMarkerModel.ValuesBean> right_points = new ArrayList<>();
                for (int i = 0; i < end; i++) {
                    // The split point goes into both halves, so each half keeps it as an endpoint.
                    if (i <= index) {
                        left_points.add(valuesBeans.get(i));
                        if (i == index)
                            right_points.add(valuesBeans.get(i));
                    } else {
                        right_points.add(valuesBeans.get(i));
                    }
                }
                List<MapMarkerModel.ValuesBean> left_result = new ArrayList<>();
                List<MapMarkerModel.ValuesBean> right_result = new ArrayList<>();
                left_result = douglasPeucker(left_points, epsilon);
                right_result = douglasPeucker(right_points, epsilon);
                // Every result begins with its input's first point, so the right result starts
                // with the split point, which left_result already ends with; removing it avoids a
                // duplicate.
                right_result.remove(0);
                left_result.addAll(right_result);
                result = left_result;
            } else  {
                // Every interior point is within epsilon of the chord, so all of them are dropped.
                result.add(valuesBeans.get(0));
                result.add(valuesBeans.get(end - 1));
            }
            valuesBeans = result;
        }
        return valuesBeans;
    }
    /**
     * Distance from A to line BC equals 2 * area / base, with area from Heron's formula. It uses
     * BC as the base, so it is 2S/CB.
     */
    private double triangleHeight(MapMarkerModel.ValuesBean A, MapMarkerModel.ValuesBean B, MapMarkerModel.ValuesBean C) {
        // Example: A 0.5 away from line BC with epsilon 0.3 makes A a split point and keeps it;
        // with epsilon 0.65 it is dropped.
        double AB = distance(A,B);
        double CB = distance(C,B);
        double CA = distance(A,C);
        double S = helen(AB, CB, CA);
        double H = 2 * S / CB;
        return H;
    }
    private double helen(double a, double b, double c) {
        // p is the semi-perimeter in Heron's formula for the triangle's area from its three side
        // lengths.
        double p = ((a + b + c) / 2);
        double s = Math.sqrt(p * (p - a) * (p - b) * (p - c));
        return s;
    }
    private double distance(MapMarkerModel.ValuesBean point1,MapMarkerModel.ValuesBean point2){
        // Coordinates are stored as strings and parsed on every call; text that is not a number
        // throws NumberFormatException.
        double latitue1 = Double.parseDouble(point1.getLatitude());
        double longitude1 = Double.parseDouble(point1.getLongitude());
        double latitude2 = Double.parseDouble(point2.getLatitude());
        double longitude2 = Double.parseDouble(point2.getLongitude());
        // getLongDistance takes longitude before latitude for each point.
        return MapDistance.getInstance().getLongDistance(longitude1,latitue1,longitude2,latitude2) / 1000;
    }

    public List<MapMarkerModel.ValuesBean> dissectionMapArea(BaiduMap baiduMap, List<MapMarkerModel.ValuesBean> valuesBeans){
        LatLng center = baiduMap.getMapStatus().bound.getCenter();
        LatLng rightup = baiduMap.getMapStatus().bound.northeast;
        LatLng leftdown = baiduMap.getMapStatus().bound.southwest;
        // LatLng takes latitude first, so leftup is the south-east corner and rightdown the
        // north-west corner of the visible bounds.
        LatLng leftup = new LatLng(leftdown.latitude,rightup.longitude);
        LatLng rightdown = new LatLng(rightup.latitude,leftdown.longitude);

        // Midpoints on the edges: leaftcenter on the south edge, rightcenter on the north edge,
        // upcenter on the east edge and downcenter on the west edge.
        LatLng leaftcenter = new LatLng(leftdown.latitude,center.longitude);
        LatLng rightcenter = new LatLng(rightup.latitude,center.longitude);
        LatLng upcenter = new LatLng(center.latitude,rightup.longitude);
        LatLng downcenter = new LatLng(center.latitude,rightdown.longitude);
        List<MapMarkerModel.ValuesBean> leftUps = new ArrayList<>();
        List<MapMarkerModel.ValuesBean> rightUps = new ArrayList<>();
        List<MapMarkerModel.ValuesBean> rightDowns = new ArrayList<>();
        List<MapMarkerModel.ValuesBean> leftDowns = new ArrayList<>();
        for (MapMarkerModel.ValuesBean markerBean: valuesBeans) {
            // isInArea uses its second argument's latitude as the upper bound and its first
            // argument's longitude as the upper bound, so these four calls select the south-east,
            // south-west, north-east and north-west quadrants in that order.
            if (isInArea(markerBean,leftup,center)){
                leftUps.add(markerBean);
            }
            if (isInArea(markerBean,leaftcenter,downcenter)){
                leftDowns.add(markerBean);
            }
            if (isInArea(markerBean,upcenter,rightcenter)){
                rightUps.add(markerBean);
            }
            if (isInArea(markerBean,center,rightdown)){
                rightDowns.add(markerBean);
            }
        }
        // This fixed order decides the order of the joined result: south-east, south-west,
        // north-east, then north-west.
        List<List<MapMarkerModel.ValuesBean>> lists = new ArrayList<>();
        lists.add(leftUps);
        lists.add(leftDowns);
        lists.add(rightUps);
        lists.add(rightDowns);
        List<MapMarkerModel.ValuesBean> beans = new ArrayList<>();
        for (int  i= 0 ;i < lists.size();i++) {
            List<MapMarkerModel.ValuesBean> listvaluesBeans = lists.get(i);
            Log.i(TAG,"抽前大小  :" + listvaluesBeans.size() + "    地图级别   :" + mZoom);
            // The (mZoom - 15)/4 argument is always replaced inside douglasPeucker. Each quadrant
            // is thinned on its own in list order.
            List<MapMarkerModel.ValuesBean> list = douglasPeucker(listvaluesBeans, (mZoom - 15)/4);
            Log.i(TAG,"抽后大小  :" + list.size() + "    地图级别   ："+ mZoom);
            beans.addAll(list);
        }
        return beans;
    }

    private boolean isInArea(MapMarkerModel.ValuesBean markerBean, LatLng leftUp, LatLng rightdown) {
        LatLng marker = new LatLng(Double.parseDouble(markerBean.getLatitude()),Double.parseDouble(markerBean.getLongitude()));
        // All bounds are strict, so a marker lying exactly on the centre lines or the map edges
        // matches no quadrant and is left out of the result.
        if (marker.latitude > leftUp.latitude && marker.latitude < rightdown.latitude
                && marker.longitude > rightdown.longitude && marker.longitude < leftUp.longitude){
            return true;
        }
        return false;
    }
}
