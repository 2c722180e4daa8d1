// Stand-in for the Baidu Map SDK's Overlay (SDK not served to this build).
package com.baidu.mapapi.map;

public abstract class Overlay {
}
