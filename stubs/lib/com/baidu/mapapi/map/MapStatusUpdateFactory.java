// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory (SDK not served to this build).
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate();
    }
}
