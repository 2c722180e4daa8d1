/*
 * Monthly bill reply with RESPONSE holding HEAD and BODY and a top-level CODE. BODY carries bill
 * totals beside two lists: orderList with per-order rent data and financeList with finance
 * entries. Amount fields such as totalAmount, amount and totalPrice are Strings, so sums need
 * parsing and null checks.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

public class MonthBillResponseBean {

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

            public String id;
            public String totalAmount;
            public String amount;
            public String cycle;
            public String status;
            public List<OrderListBean> orderList;
            public List<FinanceListBean> financeList;

            public static class OrderListBean {

                public String orderCode;
                public String rentCycle;
                public String carName;
                public String totalPrice;
            }

            /**
             * Has the same fields as TradingHistoryResponseBean's FinanceListBean except cycle in
             * place of year; the two types are separate and not interchangeable.
             */
            public static class FinanceListBean {

                public String id;
                public String title;
                public String amount;
                public String status;
                public String cycle;
            }
        }
    }
}
