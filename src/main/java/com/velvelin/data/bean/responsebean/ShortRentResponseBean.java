/*
 * Holds a shortList of type, date and price entries, with no top-level CODE. The HEAD type is
 * private to ShortRentResponseBean, as in SendSmsResponseBean, so outside code cannot reach its
 * CODE, DATE and MSG through HEAD.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

public class ShortRentResponseBean {

    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public ResponseHeadBean HEAD;
        public BODYBean BODY;

        public static class BODYBean {

            public List<ShortList> shortList;

            public static class ShortList {
                public String type;
                public String date;
                public String price;
            }
        }
    }

    private static class ResponseHeadBean {

        public String CODE;
        public String DATE;
        public String MSG;
    }
}
