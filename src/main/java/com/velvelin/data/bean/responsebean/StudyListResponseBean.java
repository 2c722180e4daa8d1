/*
 * Study list reply with RESPONSE holding HEAD and BODY and a top-level CODE. BODY carries a count
 * and two separate lists, bannerList and learnList, whose entry types share id and title but
 * differ otherwise.
 */
package com.velvelin.data.bean.responsebean;

import java.util.List;

public class StudyListResponseBean {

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

            public String count;
            public List<BannerListBean> bannerList;
            public List<LearnListBean> learnList;

            /**
             * opentype and linkurl are plain Strings with no restriction on their values in this
             * class, so code acting on them must handle unknown or null entries.
             */
            public static class BannerListBean {

                public String id;
                public String title;
                public String imgurl;
                public String opentype;
                public String linkurl;
            }

            public static class LearnListBean {

                public String id;
                public String title;
                public String coverUrl;
                public String learnNum;
            }
        }
    }
}
