/*
 * Same shape as OrderData2ResponseBean, but its list, orderSourceList, pairs each orderCount with
 * a source instead of a date. The nested classes are distinct types, so the two beans cannot share
 * handling code without conversion.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

public class OrderDataResourceResponseBean {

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
            public List<OrderSourceListBean> orderSourceList;

            public static class OrderSourceListBean {
                public String orderCount;
                public String source;
            }
        }
    }
}
