/*
 * Handover record where RESPONSE wraps HEAD and BODY, with CODE at the top. BODY is flat and holds
 * driver and contact fields, condition values such as oil and mileage, and image fields signImg,
 * threeImg, img1 to img3, driverImg1 and driverImg2, idcardImg1 and idcardImg2, plus expiry
 * values, all as Strings.
 */
package com.velvelin.data.bean.responsebean;

public class TakeCarInfoResponseBean {

    public RESPONSEBean RESPONSE;
    public String CODE;

    public static class RESPONSEBean {

        public HEADBean HEAD;
        public BODYBean BODY;

        public static class HEADBean {

            public String CODE;
            public String DATE;
            public String MSG;
        }

        public static class BODYBean {

            public String driverId;
            public String username;
            public String telephone;
            public String time;
            public String condition;
            /**
             * oil and mileage are Strings, so comparing or totalling them needs parsing first.
             */
            public String oil;
            public String mileage;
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
            public String idcard;
            public String idcardExpired;
        }
    }
}
