/*
 * Data holder for one model year's details: BODY wraps a single modelInfo with drive,
 * transmission, fuel, tank, displacement and seating strings plus an image id.
 * CarDetailResponseBean.BaseInfoBean has the same spec fields without imgId, but the two are
 * separate types.
 */
package com.velvelin.data.bean.responsebean;

/**
 * 获取年式详细信息
 */

public class GetCarYearInfoResponseBean {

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

            public ModelInfoBean modelInfo;

            public static class ModelInfoBean {

                public String driveMode;
                public String transmissionType;
                public String fuelType;
                public String fuelLabel;
                public String tankCapacity;
                public String displacement;
                public String seating;
                public String imgId;
            }
        }
    }
}
