/*
 * Data holder for a collection list: BODY lists entries, each with an id, a resourceId, a title, a
 * cover URL and learnNum. learnNum is a string, so any count sum needs parsing first. There are no
 * methods.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

/**
 * 收藏列表数据
 */

public class CollectListResponseBean {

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
            public List<CollectListBean> collectList;

            public static class CollectListBean {

                public String resourceId;
                public String title;
                public String coverUrl;
                public String learnNum;
                public String id;
            }
        }
    }
}
