/*
 * Reply whose BODY carries only openUrl, with CODE at the top and a HEAD of the reused
 * NullBodyResponseBean.ResponseHeadBean type.
 */
package com.velvelin.data.bean.responsebean;

import com.velvelin.data.bean.base.NullBodyResponseBean;

public class SignAContractResponseBean {

    public RESPONSEBean RESPONSE;
    public String CODE;

    public static class RESPONSEBean {

        public NullBodyResponseBean.ResponseHeadBean HEAD;
        public BODYBean BODY;

        public static class BODYBean {

            public String openUrl;
        }
    }
}
