/*
 * Data holder for the contract main page: BODY holds a list of statistics, each with a caption, an
 * icon and a count, and a list of contracts. There are no methods.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 合同首页数据
 */

public class ContractMainResponseBean {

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
            public List<StatisticsBean> statistics;
            public List<ContractBean> contractList;

            public static class StatisticsBean {

                public String caption;
                public String icon;
                public String count;
            }

            /**
             * ContractListResponseBean reuses this type for its entries, so any field added here
             * appears in both replies. All five fields are strings.
             */
            public static class ContractBean {

                public String mainName2;
                public String createTime;
                public String id;
                public String status;
                public String orderId;
            }
        }
    }
}
