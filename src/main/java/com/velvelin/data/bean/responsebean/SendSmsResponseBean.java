/*
 * BODY holds remainingNum as a String beside a top-level CODE.
 */
package com.velvelin.data.bean.responsebean;

public class SendSmsResponseBean {

    public RESPONSEBean RESPONSE;
    public String CODE;

    public static class RESPONSEBean {

        public ResponseHeadBean HEAD;
        public BODYBean BODY;

        public static class BODYBean {

            public String remainingNum;
        }
    }

    /**
     * Private to SendSmsResponseBean, so code outside this class cannot name this type or read
     * CODE, MSG and DATE through HEAD.
     */
    private static class ResponseHeadBean {

        public String CODE;
        public String MSG;
        public String DATE;
    }
}
