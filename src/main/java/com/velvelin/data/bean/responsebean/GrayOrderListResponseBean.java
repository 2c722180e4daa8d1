/*
 * Data holder for a gray-list query: BODY holds a list named blackList whose entries carry an id,
 * an id card, a reason, belongtoDealer, a phone, a username and a creation time, all as strings.
 * There are no methods, so nothing validates the id card or phone format.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 灰名单列表
 */

public class GrayOrderListResponseBean {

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
            public List<BlackListBean> blackList;

            public static class BlackListBean {

                public String idcard;
                public String id;
                public String reason;
                public String belongtoDealer;
                public String telephone;
                public String username;
                public String createTime;
            }
        }
    }
}
