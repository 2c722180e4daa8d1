/*
 * Outer request envelope: REQUEST wraps a HEAD of string fields and a BODY.
 */
package com.velvelin.data.bean.base;

public class RequestBaseBean {

    public RequestBean REQUEST;

    public static class RequestBean {
        /**
         * HEAD is created up front, so callers can fill its fields directly. REQUEST itself starts
         * null and must be assigned first.
         */
        public HeadBean HEAD = new HeadBean();
        /**
         * Typed as Object, so any request bean can be placed here.
         */
        public Object BODY;

        public static class HeadBean {
            public String CHANNELID;
            public String SERVICEID;
            public String DEVICETYPE;
            public String DEVICEPIXELS;
            public String TYPE;
            public String DATE;
            public String UUID;
            public String USERID;
            public String TOKEN;
            public String OSVERSION;
            public String OSTYPE;
            public String APPVERSION;
        }
    }
}
