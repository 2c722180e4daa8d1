/*
 * Data holder for filter options. BODY holds a list of types, each with an id, a name and an image
 * URL, and a list of brands, each with an id, a name and two flags. There are no methods.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 车辆筛选数据
 */

public class CarFilterResponseBean {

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
            public List<TypeBean> type;
            public List<BrandBean> brand;

            public static class TypeBean {

                public String id;
                public String name;
                public String imgUrl;
            }

            public static class BrandBean {

                public String id;
                public String name;
                public boolean checked;
                /**
                 * Kept apart from checked, so a brand can carry two independent selection states;
                 * both are primitive booleans that start false.
                 */
                public boolean confirmChecked;
            }
        }
    }
}
