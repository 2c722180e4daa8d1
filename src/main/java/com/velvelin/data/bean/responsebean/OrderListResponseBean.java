/*
 * Paged order list where BODY pairs a PageInfoBean with orderList, under RESPONSE with HEAD and a
 * top-level CODE. Each order carries the car, customer and schedule Strings found in
 * OrderDetailResponseBean's BODY, without the nested invoice, price, evaluation, process and
 * payment objects, but with its own operationList.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

public class OrderListResponseBean {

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

            public PageInfoBean pageInfo;
            public List<OrderListBean> orderList;

            /**
             * Paging values arrive as Strings, so any page arithmetic needs integer parsing and a
             * fallback for null.
             */
            public static class PageInfoBean {

                public String startIndex;
                public String totalCount;
                public String pageSize;
            }

            public static class OrderListBean {

                public String orderId;
                public String orderType;
                public String status;
                public String createTime;
                public String userName;
                public String userPhone;
                public String carImgId;
                public String carName;
                public String frameNo;
                public String platNo;
                public String setTypeStart;
                public String setTypeEnd;
                public String takeTime;
                public String backTime;
                public String price;
                public String cycle;
                public String takeAddr;
                public String backAddr;
                public String carSndcap1;
                public String carSndcap2;
                public String carSndcap3;
                /**
                 * Refers to the sibling BODYBean.OperationListBean declared below, not the one
                 * inside OrderDetailResponseBean, though both have name, status and type.
                 */
                public List<OperationListBean> operationList;
            }

            public static class OperationListBean {

                public String name;
                public String status;
                public String type;
            }
        }
    }
}
