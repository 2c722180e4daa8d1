/*
 * Plain data holder for a brand-list reply: an outer CODE and a RESPONSE that splits into a HEAD
 * of CODE, DATE and MSG strings and a BODY of two brand lists. There is no logic besides
 * BrandBean.toString, all values are strings, and the lists are null unless something sets them.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 车品牌列表返回数据
 */

public class CarBrandsResponseBean {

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
             * hotBrand and brand share the BrandBean entry type, so a change to BrandBean alters
             * both lists.
             */
            public List<BrandBean> hotBrand;

            public List<BrandBean> brand;

            public static class BrandBean {

                public String brandId;
                public String brandName;
                public String brandLogo;
                public String firstLetter;

                @Override
                public String toString() {
                    return "BrandBean{" +
                            "brandId='" + brandId + '\'' +
                            ", brandName='" + brandName + '\'' +
                            ", brandLogo='" + brandLogo + '\'' +
                            ", firstLetter='" + firstLetter + '\'' +
                            '}';
                }
            }
        }
    }
}
