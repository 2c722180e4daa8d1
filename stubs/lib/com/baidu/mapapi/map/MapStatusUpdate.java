// Stand-in for the Baidu Map SDK's MapStatusUpdate (SDK not served to this build).
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
}
