/*
 * Single transaction detail where RESPONSE wraps HEAD and a BODY of seven Strings, with CODE at
 * the top. orderCode, carName, rentCycle and totalPrice match MonthBillResponseBean's
 * OrderListBean by name, but the types are separate.
 */
package com.velvelin.data.bean.responsebean;

public class TradingDetailResponseBean {

    public RESPONSEBean RESPONSE;
    public String CODE;

    public static class RESPONSEBean {

        public HEADBean HEAD;
        public BODYBean BODY;

        public static class HEADBean {

            public String CODE;
            public String DATE;
            public String MSG;
        }

        public static class BODYBean {

            public String orderCode;
            public String carName;
            public String rentCycle;
            public String totalPrice;
            public String totalDay;
            public String payType;
            public String payTime;
        }
    }
}
