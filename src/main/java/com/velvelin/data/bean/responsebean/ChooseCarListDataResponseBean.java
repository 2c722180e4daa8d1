/*
 * Data holder for a choose-car query: BODY holds car entries, each with a price, three sndcap
 * strings, an id, a name, an image id, a plate and a checked flag. There are no methods, and the
 * list is null unless set.
 */
package com.velvelin.data.bean.responsebean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询车辆列表
 */

public class ChooseCarListDataResponseBean {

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
            public List<CarInfoBean> carInfo;

            /**
             * The only Serializable type in this reply; its fields are strings and one boolean,
             * all of which serialize. checked starts false.
             */
            public static class CarInfoBean implements Serializable {

                public String avgPrice;
                public String sndcap1;
                public String sndcap2;
                public String sndcap3;
                public String id;
                public String name;
                public String imgId;
                public String platNo;
                public boolean checked;
            }
        }
    }
}
