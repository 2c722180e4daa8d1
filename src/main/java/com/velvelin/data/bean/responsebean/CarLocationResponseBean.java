/*
 * Data holder for vehicle locations: RESPONSE holds a head type shared from NullBodyResponseBean
 * and a BODY listing vehicles, each with a plate, a position string, speed, status and a device
 * list. Unlike most replies here it has no outer CODE. CarLocationBean.parseData turns its car
 * list into flat beans.
 */
package com.velvelin.data.bean.responsebean;

import com.velvelin.data.bean.base.NullBodyResponseBean;

import java.util.List;

/**
 * 汽车位置数据
 */

public class CarLocationResponseBean {

    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public NullBodyResponseBean.ResponseHeadBean HEAD;
        public BODYBean BODY;

        public static class BODYBean {
            public List<CarListBean> carList;

            public static class CarListBean {

                public String platNo;
                public String position;
                public String speed;
                public String status;
                public List<DeviceListBean> deviceList;

                public static class DeviceListBean {

                    public String id;
                    public String code;
                }
            }
        }
    }
}
