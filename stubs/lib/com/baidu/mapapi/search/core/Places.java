// Stand-in for the map service's place data behind the Baidu POI search, reverse geocoder and network location (SDK and service not reachable here): a fixed list of places.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Places {

    /** name, address, city, uid, latitude, longitude; the first place of each city is its centre. */
    private static final Object[][] PLACES = {
            {"深圳市", "深圳市福田区福中三路", "深圳市", "sz0000", 22.549, 114.066},
            {"深圳北站", "深圳市龙华区民治街道致远中路", "深圳市", "sz0001", 22.616, 114.036},
            {"深圳宝安国际机场", "深圳市宝安区航站四路", "深圳市", "sz0002", 22.640, 113.821},
            {"世界之窗", "深圳市南山区深南大道9037号", "深圳市", "sz0003", 22.541, 113.980},
            {"广州市", "广州市越秀区府前路1号", "广州市", "gz0000", 23.135, 113.271},
            {"广州南站", "广州市番禺区石壁街道南站北路", "广州市", "gz0001", 22.995, 113.276},
            {"广州白云国际机场", "广州市白云区机场路", "广州市", "gz0002", 23.399, 113.308},
            {"广州塔", "广州市海珠区阅江西路222号", "广州市", "gz0003", 23.112, 113.331},
            {"上海市", "上海市黄浦区人民大道200号", "上海市", "sh0000", 31.236, 121.480},
            {"上海虹桥站", "上海市闵行区申贵路1500号", "上海市", "sh0001", 31.200, 121.327},
            {"上海浦东国际机场", "上海市浦东新区启航路900号", "上海市", "sh0002", 31.150, 121.812},
            {"东方明珠", "上海市浦东新区世纪大道1号", "上海市", "sh0003", 31.246, 121.506},
            {"北京市", "北京市东城区正义路2号", "北京市", "bj0000", 39.904, 116.407},
            {"北京南站", "北京市丰台区永外大街车站路12号", "北京市", "bj0001", 39.865, 116.379},
            {"北京首都国际机场", "北京市顺义区首都机场路", "北京市", "bj0002", 40.080, 116.585},
            {"国贸大厦", "北京市朝阳区建国门外大街1号", "北京市", "bj0003", 39.909, 116.459},
    };

    private Places() {
    }

    public static List<PoiInfo> all() {
        List<PoiInfo> list = new ArrayList<>();
        for (Object[] p : PLACES) {
            PoiInfo info = new PoiInfo();
            info.name = (String) p[0];
            info.address = (String) p[1];
            info.city = (String) p[2];
            info.uid = (String) p[3];
            info.location = new LatLng((Double) p[4], (Double) p[5]);
            list.add(info);
        }
        return list;
    }

    /** "深圳" and "深圳市" name the same city. */
    private static String cityKey(String city) {
        String key = city == null ? "" : city.trim();
        return key.endsWith("市") ? key.substring(0, key.length() - 1) : key;
    }

    /**
     * The places of the city whose name or address holds the keyword. A keyword naming the city
     * itself gives the city's centre first, named as the keyword was written.
     */
    public static List<PoiInfo> search(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        String cityKey = cityKey(city);
        if (cityKey.isEmpty() || keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String key = keyword.trim();
        for (PoiInfo poi : all()) {
            if (!cityKey.equals(cityKey(poi.city))) {
                continue;
            }
            if (poi.name.equals(poi.city) && cityKey.equals(cityKey(key))) {
                poi.name = key;
                found.add(0, poi);
            } else if (poi.name.contains(key) || poi.address.contains(key)) {
                found.add(poi);
            }
        }
        return found;
    }

    public static PoiInfo byUid(String uid) {
        for (PoiInfo poi : all()) {
            if (poi.uid.equals(uid)) {
                return poi;
            }
        }
        return null;
    }

    public static PoiInfo nearest(LatLng point) {
        PoiInfo best = null;
        double bestDistance = Double.MAX_VALUE;
        for (PoiInfo poi : all()) {
            double dLat = poi.location.latitude - point.latitude;
            double dLng = (poi.location.longitude - point.longitude) * Math.cos(Math.toRadians(point.latitude));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = poi;
            }
        }
        return best;
    }
}
