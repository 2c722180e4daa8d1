/*
 * Data holder for income figures: BODY holds totalIncome and a list of entries pairing a date with
 * an orderCount, all as strings. Summing orderCount values needs parsing first, because adding
 * strings concatenates them.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 收入界面数据
 */

public class IncomeDataResponseBean {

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

            public String totalIncome;
            public List<OrderIncomeListBean> orderIncomeList;

            public static class OrderIncomeListBean {

                public String date;
                public String orderCount;
            }
        }
    }
}
