// Stand-in for the Baidu Search SDK's PoiDetailResult (SDK not served to this build).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailResult {

    public String name;
    public String address;
    public LatLng location;
    public String uid;
}
