/*
 * Upload reply with no top-level CODE: RESPONSE holds a local HEAD and a BODY with a path and an
 * id, both Strings.
 */
package com.velvelin.data.bean.responsebean;

public class PostImgResponseBean {

    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public HEADBean HEAD;
        public BODYBean BODY;

        public static class HEADBean {

            public String CODE;
            public String MSG;
            public String DATE;
        }

        public static class BODYBean {

            public String path;
            public String id;
        }
    }
}
