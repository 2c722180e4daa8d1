/*
 * Data holder for a car's codes: BODY holds the car name, three sndcap strings and a list pairing
 * each carId with a vehCode. Its sndcap fields carry a car prefix, unlike the sndcap1 to sndcap3
 * names in CarDetailResponseBean. There are no methods.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 车辆号码数据
 */

public class CarNumberResponseBean {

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

            public String carSndcap3;
            public String carName;
            public String carSndcap1;
            public String carSndcap2;
            public List<VehCodeListBean> vehCodeList;

            public static class VehCodeListBean {

                public String carId;
                public String vehCode;
            }
        }
    }
}
