// Stand-in for the Baidu Map SDK's OverlayOptions (SDK not served to this build).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
