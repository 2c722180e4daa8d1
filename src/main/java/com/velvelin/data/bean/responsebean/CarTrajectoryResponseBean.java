/*
 * Data holder for a driving track: RESPONSE holds a head type shared from NullBodyResponseBean and
 * a BODY listing positions as lng and lat strings. Unlike most replies here it has no outer CODE.
 */
package com.velvelin.data.bean.responsebean;

import com.velvelin.data.bean.base.NullBodyResponseBean;

import java.util.List;

/**
 * 汽车行车轨迹
 */

public class CarTrajectoryResponseBean {

    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public NullBodyResponseBean.ResponseHeadBean HEAD;
        public BODYBean BODY;

        public static class BODYBean {
            public List<PosListBean> posList;

            public static class PosListBean {

                public String lng;
                public String lat;

                @Override
                public String toString() {
                    // Prints lat before lng, the reverse of field order, and keeps both as raw
                    // strings.
                    return "PosListBean{" +
                            "lat='" + lat + '\'' +
                            ", lng='" + lng + '\'' +
                            '}';
                }
            }
        }
    }
}
