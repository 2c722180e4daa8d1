/*
 * Data holder for a model's year list: BODY lists entries pairing a year label with its yearId.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 车型年式列表数据
 */

public class CarYearListResponseBean {

    public RESPONSEBean RESPONSE;

    /**
     * Private and non-static, so an instance can only be made through an enclosing
     * CarYearListResponseBean, unlike the static head types in sibling classes.
     */
    private class ResponseHeadBean{
        public String CODE;
        public String DATE;
        public String MSG;
    }

    public static class RESPONSEBean {

        public ResponseHeadBean HEAD;
        public BODYBean BODY;

        public static class BODYBean {
            public List<YearsBean> years;

            public static class YearsBean {

                public String year;
                public String yearId;
            }
        }
    }
}
