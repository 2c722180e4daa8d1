/*
 * Holds a wider record than TakeCarInfoResponseBean under the same RESPONSE, HEAD and CODE layout:
 * BODY has all of that class's fields, in a different order, plus carDetail, carDetail1 to
 * carDetail4, time0 and carName. The two are separate types, so data moves between them only by
 * copying fields one by one.
 */
package com.velvelin.data.bean.responsebean;

public class TakeInfoResponseBean {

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

            /**
             * carDetail and carDetail1 to carDetail4 are five independent Strings, not a list, so
             * code looping over them must name each field.
             */
            public String carDetail;
            public String carDetail1;
            public String carDetail2;
            public String carDetail3;
            public String carDetail4;
            public String time0;
            public String time;
            public String username;
            public String telephone;
            public String oil;
            public String mileage;
            public String carName;
            public String platNo;
            public String equip;
            public String remark;
            public String signImg;
            public String threeImg;
            public String img1;
            public String img2;
            public String img3;
            public String driverImg1;
            public String driverImg2;
            public String idcardImg1;
            public String idcardImg2;
            public String driverExpired;
            public String driverId;
            public String idcard;
            public String idcardExpired;
            public String condition;
        }
    }
}
