/*
 * Data holder for a violation query: BODY lists entries with action, status, time, address,
 * penalties and scores. penalties and scores are strings, so scores "3" and "6" must be parsed to
 * total 9 rather than concatenating to "36".
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 违章查询数据
 */

public class IllegalQueryResponseBean {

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
            public List<PeccancyListBean> peccancyList;

            public static class PeccancyListBean {

                public String action;
                public String status;
                public String time;
                public String address;
                public String penalties;
                public String scores;
            }
        }
    }
}
