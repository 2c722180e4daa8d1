/*
 * Data holder for a car's rental settings. BODY holds the enable and isRentStart strings, long and
 * short variants of rent deposit, violation deposit and base service, and a list of holiday
 * entries. Every value is a String, so amounts and dates must be parsed before use.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 车辆租赁信息
 */

public class CarRentalInfoResponseBean {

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

            public String isRentStart;
            public String longViolationDeposit;
            public String enable;
            public String longBaseService;
            public String shortRentDeposit;
            public String shortViolationDeposit;
            public String longRentDeposit;
            public String shortBaseService;
            public List<HolidayListBean> holidayList;

            public static class HolidayListBean {

                /**
                 * checked here is a String, unlike the boolean checked fields in this package's
                 * other list entries, so compare its text rather than testing it as a flag.
                 */
                public String checked;
                public String endDate;
                public String id;
                public String name;
                public String startDate;
                public String startRentDay;
                public String startRentMoney;
            }
        }
    }
}
