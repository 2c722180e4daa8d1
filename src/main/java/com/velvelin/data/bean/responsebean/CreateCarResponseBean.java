/*
 * Data holder for the create-car reply: inside the usual CODE, HEAD and BODY wrapping, the body
 * carries only a carId string.
 */
package com.velvelin.data.bean.responsebean;

/**
 * 新增车辆
 */

public class CreateCarResponseBean {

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

            public String carId;
        }
    }
}
