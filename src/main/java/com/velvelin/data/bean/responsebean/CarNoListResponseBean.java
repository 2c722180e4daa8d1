/*
 * Data holder for a plate-number list: BODY holds entries pairing a plate with a car id and a
 * frame number. All three are strings and there are no methods, so nothing checks that they belong
 * together.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 车牌号列表数据
 */

public class CarNoListResponseBean {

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
            public List<PlatnoListBean> platnoList;

            public static class PlatnoListBean {

                public String platNo;
                public String carId;
                public String frameNo;
            }
        }
    }
}
