// Stand-in for the Baidu Location SDK's BDLocation (SDK not served to this build).
package com.baidu.location;

public class BDLocation {

    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    // The SDK's coordinates when there is no fix.
    double latitude = 4.9E-324;
    double longitude = 4.9E-324;
    int locType;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
