package com.velvelin.data.bean.requestbean;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body applying one type and reason to a list of car ids, each wrapped in its own carId
 * object.
 */
public class ChangeCarShelvesStatusRequestBean {
    public String type;
    public List<CarIdListBean> carIdList;
    public String reason;
    
    public ChangeCarShelvesStatusRequestBean(String type, String reason) {
        this.type = type;
        this.reason = reason;
        // The list starts empty and callers add ids afterwards.
        carIdList = new ArrayList<>();
    }
    
    /**
     * Wraps a single car id in a one-element list.
     */
    public ChangeCarShelvesStatusRequestBean(String carId, String type, String reason) {
        this.type = type;
        carIdList = new ArrayList<>();
        carIdList.add(new CarIdListBean(carId));
        this.reason = reason;
    }
    
    public static class CarIdListBean {
        public String carId;

        public CarIdListBean(String carId) {
            this.carId = carId;
        }
    }
}
