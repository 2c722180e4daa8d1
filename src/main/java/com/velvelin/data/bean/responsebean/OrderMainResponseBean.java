/*
 * Main-screen reply with RESPONSE holding HEAD and BODY and a top-level CODE. BODY holds three
 * lists: orders with a reduced set of order fields, lacking customer name, phone and car details
 * such as frameNo, and two lists of count, caption and icon entries.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

public class OrderMainResponseBean {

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

            public List<OrderListBean> orderList;
            public List<StatisticsBean> statistics;
            public List<ManageListBean> manageList;

            public static class OrderListBean {

                public String orderId;
                public String orderType;
                public String status;
                public String createTime;
                public String carImgId;
                public String carName;
                public String takeTime;
                public String backTime;
                public String price;
                public String cycle;
                public String takeAddr;
                public String backAddr;
            }

            /**
             * StatisticsBean and ManageListBean declare identical fields yet are distinct types,
             * so one adapter for both needs a shared mapping; count is a String.
             */
            public static class StatisticsBean {

                public String count;
                public String caption;
                public String icon;
            }

            public static class ManageListBean {

                public String count;
                public String caption;
                public String icon;
            }
        }
    }
}
