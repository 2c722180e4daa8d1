// Stand-in for the Baidu Map SDK's CoordType (SDK not served to this build).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
