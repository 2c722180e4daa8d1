/*
 * Message reply with no top-level CODE: RESPONSE holds a HEAD of the
 * NullBodyResponseBean.ResponseHeadBean type, reused instead of a local head class, and a BODY of
 * six String fields, isread among them.
 */
package com.velvelin.data.bean.responsebean;

import com.velvelin.data.bean.base.NullBodyResponseBean;

public class MessageDetailResponseBean {

    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public NullBodyResponseBean.ResponseHeadBean HEAD;
        public BODYBean BODY;

        public static class BODYBean {

            public String content;
            public String title;
            public String relationId;
            public String relationType;
            public String date;
            public String isread;
        }
    }
}
