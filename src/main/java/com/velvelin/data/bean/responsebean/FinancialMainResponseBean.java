/*
 * Data holder for the finance main page: BODY holds a financeAmount string and a list of account
 * entries, each pairing a date with an amount. The amounts are strings, so summing them requires
 * parsing first.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 财务信息首页数据
 */

public class FinancialMainResponseBean {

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

            public String financeAmount;
            public List<AccountListBean> accountList;

            public static class AccountListBean {

                public String date;
                public String amount;
            }
        }
    }
}
