/*
 * Moves a Baidu map with animation so it centers on a latitude and longitude at a chosen zoom
 * level, building one MapStatus that holds both and applying it as a single animated update.
 */
package com.velvelin.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

public class MapUtils {

    public static void moveMapTo(double latitude, double longitude, float zoomLevel, BaiduMap map) {
        LatLng center = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(center).zoom(zoomLevel).build());
        map.animateMapStatus(mapStatusUpdate);
    }
}
