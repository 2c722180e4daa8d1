/*
 * Full order detail where RESPONSE wraps HEAD and BODY, with CODE at the top. BODY holds order,
 * customer, car and schedule fields as Strings, then nested objects for invoice, the two
 * evaluations and price, and lists for process steps, payments and operations. Its price nesting
 * follows KeepRentDataResponseBean's: PriceInfoBeanX holds labels, and each label holds
 * PriceInfoBean lines, here with an extra priceUrl.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

public class OrderDetailResponseBean {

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
            public String carSndcap1;
            public String carSndcap2;
            public String carSndcap3;
            public String frameNo;
            public String platNo;
            public String setTypeStart;
            public String setTypeEnd;
            public String takeAddr;
            public String takeTime;
            public String backAddr;
            public String backTime;
            public String price;
            public String cycle;
            /**
             * The simple name resolves to the nested BODYBean.InvoiceInfoBean with its one field
             * need, not to the package-level InvoiceInfoBean used by ShopInfoResponseBean, because
             * the member class shadows it here.
             */
            public InvoiceInfoBean invoiceInfo;
            public MerchantEvaluateBean merchantEvaluate;
            public UserEvaluateBean userEvaluate;
            public PriceInfoBeanX priceInfo;
            public List<ProcessInfoBean> processInfo;
            public List<PayInfoBean> payInfo;
            public List<OperationListBean> operationList;

            /**
             * Shares its name with the top-level InvoiceInfoBean in this package but has none of
             * its fields or its equals logic.
             */
            public static class InvoiceInfoBean {

                public String need;
            }

            public static class PriceInfoBeanX {
                public List<LabelBean> label;

                public static class LabelBean {

                    public String totalPrice;
                    public String name;
                    public String desc;
                    public List<PriceInfoBean> priceInfo;

                    public static class PriceInfoBean {

                        public String price;
                        public String caption;
                        public String priceDesc;
                        public String priceUrl;
                    }
                }
            }

            /**
             * Unlike the ProcessInfoBean in KeepRentDataResponseBean, this one adds a status
             * field.
             */
            public static class ProcessInfoBean {

                public String caption;
                public String time;
                public String desc;
                public String status;
            }

            public static class PayInfoBean {

                public String caption;
                public String pay;
                public String payDesc;
            }

            public static class OperationListBean {

                public String name;
                public String status;
                public String type;
            }

            /**
             * MerchantEvaluateBean and UserEvaluateBean have the same seven fields but are
             * separate types, so code handling both must treat them separately or copy between
             * them; level values are Strings.
             */
            public static class MerchantEvaluateBean {

                public String id;
                public String orderId;
                public String baseLevel;
                public String serviceLevel;
                public String cleanLevel;
                public String date;
                public String comment;
            }

            public static class UserEvaluateBean {

                public String id;
                public String orderId;
                public String baseLevel;
                public String serviceLevel;
                public String cleanLevel;
                public String date;
                public String comment;
            }
        }
    }
}
