/*
 * Response shape with a RESPONSE wrapper holding HEAD and BODY, plus a top-level CODE beside it.
 * BODY describes one order with its process steps and a renewal record, and the renewal nests
 * price data three levels deep: RenewInfoBean.priceInfo holds a PriceInfoBeanX, whose label list
 * holds LabelBean entries, each with its own list of PriceInfoBean lines. Every value, including
 * price, totalDay and totalMoney, is a String, so any arithmetic needs parsing and handling for
 * null.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

public class KeepRentDataResponseBean {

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

            public String orderId;
            public String orderType;
            public String status;
            public String createTime;
            public String userName;
            public String userPhone;
            public String carImgId;
            public String carName;
            public String takeAddr;
            public String takeTime;
            public String backAddr;
            public String backTime;
            public String price;
            public String cycle;
            public String carSndcap1;
            public String carSndcap2;
            public String carSndcap3;
            public List<ProcessInfoBean> processInfo;
            public RenewInfoBean renewInfo;

            public static class RenewInfoBean {

                public String renewId;
                public String time;
                public String reason;
                public String totalDay;
                public String totalMoney;
                /**
                 * A single object, not a list; the list of labels sits one level further down.
                 */
                public PriceInfoBeanX priceInfo;

                public static class PriceInfoBeanX {
                    public List<LabelBean> label;

                    public static class LabelBean {

                        public String totalPrice;
                        public String name;
                        public String desc;
                        /**
                         * Same field name as RenewInfoBean.priceInfo but a different type: a List
                         * of the innermost PriceInfoBean.
                         */
                        public List<PriceInfoBean> priceInfo;

                        public static class PriceInfoBean {

                            public String caption;
                            public String price;
                            public String priceDesc;
                        }
                    }
                }
            }

            public static class ProcessInfoBean {

                public String caption;
                public String time;
                public String desc;
            }
        }
    }
}
