/*
 * Computes the great-circle distance with the haversine formula on a sphere of EARTH_RADIUS
 * metres, so the result is in metres.
 */
package com.lordator.wxoffice.common.utils;

/**
 * 距离计算
 */
public class Utils {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 两个经纬度之间的距离（米）
     */
    public static Double getDistance(Double lat1, Double lng1, Double lat2, Double lng2) {
        // Unboxing throws NullPointerException if any argument is null.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Two points on the equator 1 degree of longitude apart give s ≈ 0.017453 rad, which is
        // about 111,319 m.
        return s * EARTH_RADIUS;
    }
}
