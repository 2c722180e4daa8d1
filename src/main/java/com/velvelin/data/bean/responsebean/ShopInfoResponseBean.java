/*
 * Shop profile reply with RESPONSE holding HEAD and BODY and a top-level CODE. BODY is flat apart
 * from invoiceInfo and holds address, region and province codes, eleven image fields img1 to
 * img11, office and night hours, contact numbers, coordinates and delivery charges. Every value,
 * latitude and longitude included, is a String.
 */
package com.velvelin.data.bean.responsebean;

public class ShopInfoResponseBean {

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

            public String address;
            public String licenseNumber;
            public String region;
            public String nightMoney;
            public String img2;
            public String img3;
            public String img4;
            public String img5;
            public String img6;
            public String img7;
            public String img8;
            public String img9;
            public String img10;
            public String img11;
            public String status;
            public String city;
            /**
             * Here the simple name means the package-level InvoiceInfoBean, so its hasNull, isNull
             * and field-wise equals apply to this value.
             */
            public InvoiceInfoBean invoiceInfo;
            public String img1;
            public String companyName;
            public String applicant;
            public String regionCode;
            public String province;
            public String provinceCode;
            public String alldays;
            public String officeStartTime;
            public String officeEndTime;
            public String nightStart;
            public String nightEnd;
            public String email;
            public String telephone;
            public String telephone2;
            public String totalPoint;
            public String merchantType;
            public String serviceUser;
            /**
             * Coordinates are Strings, so map or distance code must parse them to double and deal
             * with null or empty values first.
             */
            public String latitude;
            public String longitude;
            public String usefulTime;
            public String deliveryRangeFree;
            public String deliveryMoney;
            public String adminId;
            public String common;
            public String cityCode;
        }
    }
}
