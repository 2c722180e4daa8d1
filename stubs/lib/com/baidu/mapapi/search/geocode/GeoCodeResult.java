// Stand-in for the Baidu Search SDK's GeoCodeResult (SDK not served to this build); never delivered, forward geocoding is not used.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
