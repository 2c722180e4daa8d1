/*
 * Detail of one study item where RESPONSE wraps HEAD and a BODY of ten Strings, with CODE at the
 * top. Flags and counts such as isCollect and learnNum are Strings too, so boolean or numeric use
 * needs parsing and a null check.
 */
package com.velvelin.data.bean.responsebean;

public class StudyDetailResponseBean {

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

            public String id;
            public String title;
            public String desc;
            public String coverUrl;
            public String fileUrl;
            public String fileType;
            public String createTime;
            public String teacher;
            public String learnNum;
            public String isCollect;
        }
    }
}
