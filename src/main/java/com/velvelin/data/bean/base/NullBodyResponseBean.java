/*
 * Response envelope that models only RESPONSE.HEAD (DATE, CODE, MSG) and has no BODY field.
 */
package com.velvelin.data.bean.base;

public class NullBodyResponseBean {

    public RESPONSEBean RESPONSE;

    public class ResponseHeadBean {
        public String DATE;
        public String CODE;
        public String MSG;
    }

    public static class RESPONSEBean {
        public ResponseHeadBean HEAD;
    }
}
