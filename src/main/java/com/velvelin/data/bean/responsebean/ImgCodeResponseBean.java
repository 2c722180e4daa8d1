/*
 * Data holder for the image-code reply: inside the usual CODE, HEAD and BODY wrapping, BODY
 * carries a single imgCode string.
 */
package com.velvelin.data.bean.responsebean;

/**
 * 获取图片验证码返回数据
 */

public class ImgCodeResponseBean {

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public HEADBean HEAD;
        public BODYBean BODY;

        public static class HEADBean {

            public String CODE;
            public String DATE;
            public String MSG;
        }

        public static class BODYBean {

            public String imgCode;
        }
    }
}
