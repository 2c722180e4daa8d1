/*
 * Data holder for a paged contract list: BODY holds page info and the contract entries.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 合同列表数据
 */

public class ContractListResponseBean {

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
            /**
             * Entries reuse ContractMainResponseBean's ContractBean, so editing that class changes
             * this list and the main-page list alike.
             */
            public List<ContractMainResponseBean.RESPONSEBean.BODYBean.ContractBean> contractList;

            /**
             * startIndex, totalCount and pageSize are strings and need parsing before any paging
             * arithmetic.
             */
            public static class PageInfoBean {

                public String startIndex;
                public String totalCount;
                public String pageSize;
            }

        }
    }
}
