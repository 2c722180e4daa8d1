/*
 * Data holder for equipment choices, grouped in two levels: BODY holds a list of typed groups, and
 * each group holds its own list of items with an id, a name and a checked flag. The only
 * non-string field is checked, a primitive boolean that is false unless set.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 车辆配备数据
 */

public class CarEquipmentResponseBean {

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
            public List<EquipTypeListBean> equipTypeList;

            public static class EquipTypeListBean {

                public String id;
                public String type;
                public List<EquipListBean> equipList;

                public static class EquipListBean {

                    public String id;
                    public String name;
                    public boolean checked;
                }
            }
        }
    }
}
