/*
 * Data holder for a paged vehicle query: BODY holds paging info, a group of counts and the list of
 * vehicles. Paging values are strings, and adding them as strings concatenates ("0" + "10" is
 * "010"), so parse them before any arithmetic. There are no methods, and all lists and nested
 * beans are null unless filled.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 车辆查询列表返回数据
 */

public class CarListResponseBean {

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

            public PageInfoBean pageInfo;
            public CarCountBean carCount;
            public List<CarInfoBean> carInfo;

            public static class PageInfoBean {
                public String startIndex;
                public String totalCount;
                public String pageSize;
            }

            /**
             * Fixed named counters rather than a list, so the set of counts is exactly these six
             * fields.
             */
            public static class CarCountBean {
                public String count0;
                public String count1;
                public String count2;
                public String count4;
                public String count5;
                public String count6;
            }

            public static class CarInfoBean {

                public String status;
                public String platNo;
                public String count;
                public String sndcap1;
                public String carType;
                public String sndcap2;
                public String avgPrive;
                public String sndcap3;
                public String id;
                public String name;
                public String imgId;
                public String status2;
                /**
                 * checked is the only boolean in CarInfoBean and starts false; status and status2
                 * are both strings.
                 */
                public boolean checked;
            }
        }
    }
}
