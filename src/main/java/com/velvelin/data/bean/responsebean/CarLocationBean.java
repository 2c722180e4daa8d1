/*
 * Flattens vehicle-location reply entries into one bean per vehicle. parseData walks the reply's
 * car list in order, copies plate, position, status, speed and device list, and derives x and y
 * from the position string through StringUtils.parseSizePair. The class is Serializable and holds
 * public fields only.
 */
package com.velvelin.data.bean.responsebean;

import com.velvelin.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆位置bean
 */

public class CarLocationBean implements Serializable {

    public String carName;
    public String carNumber;
    public double x;
    public double y;

    public String position;
    public String status;
    public String speed;
    public List<CarLocationResponseBean.RESPONSEBean.BODYBean.CarListBean.DeviceListBean> deviceList;

    /**
     * Returns a new list even when the input is null, so callers get an empty list instead of
     * null; an input of three entries yields three beans in the same order.
     */
    public static List<CarLocationBean> parseData(List<CarLocationResponseBean.RESPONSEBean.BODYBean.CarListBean> carLocationResponseList) {
        List<CarLocationBean> mCarLocationBeanList = new ArrayList<>();
        if (carLocationResponseList != null) {
            for (CarLocationResponseBean.RESPONSEBean.BODYBean.CarListBean bean : carLocationResponseList) {
                CarLocationBean carLocationBean = new CarLocationBean();
                carLocationBean.carNumber = bean.platNo;
                carLocationBean.position = bean.position;
                carLocationBean.status = bean.status;
                carLocationBean.speed = bean.speed;
                // Assigns the same list reference, so changes to the reply's device list show
                // through this bean.
                carLocationBean.deviceList = bean.deviceList;
                // x comes from index 0 and y from index 1 of the array parseSizePair returns for
                // the position string.
                double[] sizes = StringUtils.parseSizePair(bean.position);
                carLocationBean.x = sizes[0];
                carLocationBean.y = sizes[1];
                mCarLocationBeanList.add(carLocationBean);
            }
        }
        return mCarLocationBeanList;
    }

    @Override
    public String toString() {
        // Shows only name, plate and coordinates; position, status, speed and devices are left
        // out.
        return "CarLocationBean{" +
                "carName='" + carName + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", x=" + x +
                ", y=" + y +
                '}';
    }
}
