/*
 * Login reply where RESPONSE wraps HEAD and BODY, with CODE alongside it at the top. BODY carries
 * user fields, including TOKEN, and a nested DealerInfoBean; every field is a public String or
 * object reference with no initializer, so unset values stay null.
 */
package com.velvelin.data.bean.responsebean;

public class LoginResponseBean {

    public RESPONSEBean RESPONSE;
    public String CODE;

    public static class RESPONSEBean {

        public HEADBean HEAD;
        public BODYBean BODY;

        public static class HEADBean {

            public String CODE;
            public String MSG;
            public String DATE;
        }

        public static class BODYBean {

            public String userid;
            public String TOKEN;
            public String uName;
            public DealerInfoBean dealerInfo;
            public String phone;

            public static class DealerInfoBean {

                public String id;
                public String companyName;
                public String companyShortName;
            }
        }
    }
}
