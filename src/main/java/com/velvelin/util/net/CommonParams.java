/*
 * A plain holder of string fields with no behaviour. Every field starts as null until it is set.
 */
package com.velvelin.util.net;

/**
 * 公共请求参数，由App初始化，RequestUtils放入每个请求头
 */
public class CommonParams {
    public String osVersion;
    public String appVersion;
    public String channelId;
    public String devicePixels;
    public String deviceType;
    public String osType;
    public String uuid;
    public String type;
}
