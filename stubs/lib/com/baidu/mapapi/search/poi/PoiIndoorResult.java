// Stand-in for the Baidu Search SDK's PoiIndoorResult (SDK not served to this build); never delivered.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
