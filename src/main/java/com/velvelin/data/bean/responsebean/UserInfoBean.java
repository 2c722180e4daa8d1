/*
 * User summary reply without a top-level CODE: RESPONSE holds BODY and HEAD, and BODY carries
 * account totals as Strings and a perm list of PermBean entries, each with id, perm and name.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

public class UserInfoBean {

    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public BODYBean BODY;
        /**
         * ResponseHeadBean is a non-static inner class, so each instance is tied to an enclosing
         * RESPONSEBean, and code outside must create one as resp.new ResponseHeadBean().
         */
        public ResponseHeadBean HEAD;

        public static class BODYBean {

            public String userid;
            public String TOKEN;
            public String uName;
            public String totalIncome;
            public String totalOrder;
            public String unsettleIncome;
            public String servicePhone;
            public String message;
            public String phone;
            public List<PermBean> perm;

            public static class PermBean {

                public String id;
                public String perm;
                public String name;
            }
        }

        /**
         * Because this class is public, code outside this file can read HEAD's CODE, MSG and
         * DATE.
         */
        public class ResponseHeadBean {

            public String CODE;
            public String MSG;
            public String DATE;
        }
    }
}
