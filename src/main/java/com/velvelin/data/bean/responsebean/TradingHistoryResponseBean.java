/*
 * Transaction history grouped by year: BODY.yearList holds YearListBean entries, each with a year
 * and its own financeList, under RESPONSE with HEAD and a top-level CODE. Reaching every entry
 * takes two nested loops, and either list may be null.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

public class TradingHistoryResponseBean {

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
            public List<YearListBean> yearList;

            public static class YearListBean {

                public String year;
                public List<FinanceListBean> financeList;

                public static class FinanceListBean {

                    public String id;
                    public String title;
                    public String amount;
                    public String status;
                    public String year;
                }
            }
        }
    }
}
