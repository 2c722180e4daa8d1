/*
 * Uses the same head type as the message detail reply, NullBodyResponseBean.ResponseHeadBean, and
 * has no top-level CODE. BODY.message is a list of MessageBean entries whose fields match the
 * detail BODY plus an id, all Strings.
 */
package com.velvelin.data.bean.responsebean;

import com.velvelin.data.bean.base.NullBodyResponseBean;

import java.util.List;

public class MessageListResponseBean {

    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public NullBodyResponseBean.ResponseHeadBean HEAD;
        public BODYBean BODY;

        public static class BODYBean {
            public List<MessageBean> message;

            public static class MessageBean {

                public String id;
                public String content;
                public String title;
                public String relationId;
                public String relationType;
                public String date;
                public String isread;
            }
        }
    }
}
