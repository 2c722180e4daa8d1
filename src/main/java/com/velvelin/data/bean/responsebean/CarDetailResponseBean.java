/*
 * Data holder for one vehicle's detail reply. Under RESPONSE, HEAD holds CODE, DATE and MSG, and
 * BODY holds flat vehicle fields next to five nested groups: base specs, fitted options,
 * insurance, images and rental terms. Every value, including prices, dates and flags, is a String,
 * so any numeric or date use needs parsing by the reader. There are no methods, so nothing checks
 * that the groups are present, and any nested bean is null unless filled.
 */
package com.velvelin.data.bean.responsebean;

/**
 * 查看车辆详细信息
 */

public class CarDetailResponseBean {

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

            /**
             * Same field name and type as the carId in the create-car and plate-list replies.
             */
            public String carId;
            public String status;
            public String rejectReason;
            public String avgPrive;
            /**
             * Each nested group is a separate object, so reading baseInfo.driveMode needs a null
             * check on baseInfo first.
             */
            public BaseInfoBean baseInfo;
            public ConfigInfoBean configInfo;
            public InsuranceInfoBean insuranceInfo;
            public FileInfoBean fileInfo;
            public RentInfoBean rentInfo;
            public String carType;
            public String carName;
            public String frameNo;
            public String platNo;
            public String carBuyTime;
            public String driverRegisterTime;
            public String sndcap1;
            public String sndcap2;
            public String sndcap3;
            public String carImgId;
            public String carImgId1;
            public String carImgId2;
            public String carImgId3;

            /**
             * Has the same seven spec fields as GetCarYearInfoResponseBean.ModelInfoBean, minus
             * its imgId, but it is a separate type, so values have to be copied field by field
             * between them.
             */
            public static class BaseInfoBean {

                public String driveMode;
                public String transmissionType;
                public String fuelType;
                public String fuelLabel;
                public String tankCapacity;
                public String displacement;
                public String seating;
            }

            public static class ConfigInfoBean {

                public String chair;
                public String sound;
                public String skylight;
                public String navigation;
                public String dcld;
                public String gasbag;
            }

            public static class InsuranceInfoBean {

                public String commeInsCompany;
                public String commeInsPeriod;
                public String commeInsMoney;
                public String compuInsPeriod;
            }

            /**
             * Six fixed image slots rather than a list, so holding a seventh image means adding a
             * field.
             */
            public static class FileInfoBean {

                public String img1;
                public String img2;
                public String img3;
                public String img4;
                public String img5;
                public String img6;
            }

            /**
             * Rental terms come in long and short variants of deposit, violation deposit and base
             * service; CarRentalInfoResponseBean's BODY carries the same seven names as direct
             * fields.
             */
            public static class RentInfoBean {

                public String enable;
                public String longRentDeposit;
                public String longViolationDeposit;
                public String longBaseService;
                public String shortRentDeposit;
                public String shortViolationDeposit;
                public String shortBaseService;
            }
        }
    }
}
