/*
 * Wraps a BODY whose longList holds date and price pairs, both kept as Strings, under a RESPONSE
 * with HEAD and a top-level CODE.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

public class LongRentalResponseBean {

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

            /**
             * Stays null rather than empty when never assigned, so callers iterating it need a
             * null check.
             */
            public List<LongListBean> longList;

            public static class LongListBean {
                public String date;
                public String price;
            }
        }
    }
}
