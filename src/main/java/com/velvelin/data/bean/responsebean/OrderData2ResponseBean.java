/*
 * Holds a total orderCount and an orderCountList of per-date counts, under RESPONSE with HEAD and
 * a top-level CODE. Counts are Strings, so summing the list needs parsing, and nothing in this
 * class ties the total to the list entries.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

public class OrderData2ResponseBean {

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

            public String orderCount;
            public List<OrderCountListBean> orderCountList;

            public static class OrderCountListBean {
                public String orderCount;
                public String date;
            }
        }
    }
}
