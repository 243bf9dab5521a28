/*
 * Computes the great-circle distance in metres between two longitude and latitude points, through
 * a stateless shared instance.
 */
package com.example.boleme.map.vacatute;

/**
 * 经纬度两点间的球面距离
 */
public class MapDistance {

    /**
     * 地球平均半径(米)
     */
    private static final double EARTH_RADIUS = 6371000;

    /**
     * The class has no fields, so one shared instance serves every caller.
     */
    private static final MapDistance INSTANCE = new MapDistance();

    private MapDistance() {
    }

    public static MapDistance getInstance() {
        return INSTANCE;
    }

    /**
     * 两点间的大圆距离(haversine 公式)
     *
     * @return 距离，单位米
     */
    public double getLongDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLon = Math.toRadians(lon2 - lon1);
        // For two points one degree of latitude apart on one meridian, dLat is 0.017453 rad and h
        // is about 7.615e-5.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Continuing the example, asin of sqrt(h) gives 0.0087266, which times 2 × 6371000 is
        // about 111195 m; min(1, …) keeps rounding from pushing the asin argument above 1 for
        // opposite points.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
