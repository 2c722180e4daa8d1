/*
 * Data holder for status choices: BODY holds a list of conditions, each with an id, a name and a
 * checked flag. checked is a primitive boolean, so it reads false unless set and can never be
 * null.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 车辆状态列表数据
 */

public class CarStatusListResponseBean {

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
            public List<ConditionListBean> conditionList;

            public static class ConditionListBean {

                public String id;
                public String name;
                public boolean checked;
            }
        }
    }
}
