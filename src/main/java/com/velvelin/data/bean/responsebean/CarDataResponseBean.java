/*
 * Data holder for vehicle data: a HEAD of CODE, DATE and MSG strings and a BODY carrying its own
 * carCount plus a list of named entries that each carry a carCount. There are no methods, and
 * counts are strings, so they must be parsed before any arithmetic.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 获取车辆数据
 */

public class CarDataResponseBean {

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

            public String carCount;
            public List<CardataListBean> cardataList;

            public static class CardataListBean {

                public String carCount;
                public String carName;
            }
        }
    }
}
