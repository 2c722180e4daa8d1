/*
 * Request body for saving one car's rental terms. The constructor sets only carId, while the
 * deposits, fees and holidayList are filled field by field. The two boolean setters turn flags
 * into the strings the request carries.
 */
package com.velvelin.data.bean.requestbean;

import java.util.List;

/**
 * 保存车辆出租信息
 */
public class SaveCarRentalInfoRequestBean {
    public String carId;
    //短租(小于28天)押金(永久一口价)
    public String shortRentDeposit;
    //短租(小于28天)保险(永久一口价)
    public String shortBaseService;
    //短租(小于28天)违章押金(永久一口价)
    public String shortViolationDeposit;
    //长租(大于28天)押金(永久一口价)
    public String longRentDeposit;
    //长租(大于28天)服务(永久一口价)
    public String longBaseService;
    //长租(大于28天)违章押金(永久一口价)
    public String longViolationDeposit;
    //是否启用短租(大于28天)Y,N->true,false
    public String enable;
    //是否启用预约(当日不可租) true:不能 false:可以
    public String isRentStart;
    //节假日浮动
    public List<HolidayListBean> holidayList;

    public SaveCarRentalInfoRequestBean(String carId) {
        this.carId = carId;
    }

    /**
     * Stores the literal text "true" or "false".
     */
    public void setEnable(boolean enable) {
        this.enable = enable ? "true" : "false";
    }

    /**
     * The mapping runs opposite to the one in setEnable: true stores "0" and false stores "1".
     */
    public void setIsRentStart(boolean isRentStart) {
        this.isRentStart = isRentStart ? "0" : "1";
    }

    public static class HolidayListBean {
        //id
        public String id;
        //浮动类型
        public String startRentDay;
        //浮动比例
        public String startRentMoney;
    }
}
