/*
 * Data holder for a new-version check: BODY carries download URL, version code, size, force, desc
 * and version, all as strings, so comparing versionCode values numerically needs parsing first.
 * HEAD has CODE and MSG only, with no DATE.
 */
package com.velvelin.data.bean.responsebean;

/**
 * 检测新版本返回对象
 */

public class CheckVersionResponseBean {

    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public HEADBean HEAD;
        public BODYBean BODY;

        public static class HEADBean {

            public String CODE;
            public String MSG;
        }

        public static class BODYBean {

            public String downUrl;
            public String versionCode;
            public String size;
            public String force;
            public String desc;
            public String version;
        }
    }
}
