// Stand-in for the Baidu Location SDK's LocationClient (SDK and device not available here): start() posts one network fix to the main looper, at the point of the system property velvelin.location ("lat,lng") or else the centre of Shenzhen, with the address the stand-in reverse geocoder gives for it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private static final LatLng DEFAULT_POINT = new LatLng(22.549, 114.066);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = fix();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    /** A property that is not "lat,lng" gives a failed fix (TypeServerError). */
    private static BDLocation fix() {
        BDLocation location = new BDLocation();
        LatLng point = DEFAULT_POINT;
        String setting = System.getProperty("velvelin.location");
        if (setting != null && !setting.trim().isEmpty()) {
            try {
                String[] parts = setting.split(",");
                point = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            } catch (RuntimeException e) {
                location.locType = BDLocation.TypeServerError;
                return location;
            }
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = point.latitude;
        location.longitude = point.longitude;
        location.addrStr = Places.nearest(point).address;
        return location;
    }
}
