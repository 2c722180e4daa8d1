/*
 * Request body describing a car's details: plate and frame numbers, dates, and the nested base,
 * configuration, image and insurance parts. Callers create it with a car id and fill the rest
 * directly. CarConfigBean can also render its feature flags as a display string.
 */
package com.velvelin.data.bean.requestbean;

import android.text.TextUtils;

public class ChangeCarDetailRequestBean {
    public String platNo;
    public String frameNo;
    public String carBuyTime;
    public String driverRegisterTime;
    public String carType;
    public CarConfigBean configInfo;
    public CarDataImageBean fileInfo;
    
    public BaseInfoBean baseInfo;
    public String status;
    public String carId;
    /**
     * Private, so it keeps the "1" set in the constructor.
     */
    private String type;
    public InsuranceInfoBean insuranceInfo;

    /**
     * Sets only carId and type; every other field stays null until assigned.
     */
    public ChangeCarDetailRequestBean(String carId) {
        this.carId = carId;
        type = "1";
    }
    
    public void setCarType(boolean isNew) {
        // true becomes "1", false becomes "0".
        this.carType = isNew ? "1" : "0";
    }
    
    public static class BaseInfoBean {
        public String driveMode;
        public String displacement;//排气量
        public String tankCapacity;//油箱容量
        public String seating;//座数
        public String fuelLabel;//燃料标签
        public String transmissionType;//变速箱
        public String fuelType;
    }
    
    public static class CarConfigBean {
        /**
         * The five feature flags default to "1" and chair defaults to "0".
         */
        public String gasbag = "1";
        public String skylight = "1";
        public String sound = "1";
        public String dcld = "1";
        public String navigation = "1";
        public String chair = "0";
        
        @Override
        public String toString() {
            // Appends a label, followed by a space, for each of the five features whose flag is
            // "0". It always ends with one seat label: fabric when chair is "0", leather
            // otherwise. With gasbag set to "0" and the rest at their defaults, the result is "气囊
            // 座椅(织物)". TextUtils.equals tolerates null, so a null flag is not treated as "0", and
            // a null chair gives the leather label.
            StringBuffer buffer = new StringBuffer();
            
            if (TextUtils.equals(gasbag, "0")) {
                
                buffer.append("气囊 ");
            }
            if (TextUtils.equals(skylight, "0")) {
                buffer.append("天窗 ");
            }
            if (TextUtils.equals(sound, "0")) {
                buffer.append("音箱 ");
            }
            if (TextUtils.equals(dcld, "0")) {
                buffer.append("倒车雷达 ");
            }
            if (TextUtils.equals(navigation, "0")) {
                buffer.append("GPS导航 ");
            }
            if (TextUtils.equals(chair, "0")) {
                buffer.append("座椅(织物)");
            } else {
                buffer.append("座椅(真皮)");
            }
            return buffer.toString();
        }
    }
    
    public static class CarDataImageBean {
        public String img1;
        public String img2;
        public String img3;
        public String img4;
        public String img5;
        public String img6;
    }
    
    public static class InsuranceInfoBean {
        public String compuInsPeriod;//有效期(交强险)
        public String commeInsPeriod;//有效日期（商业险）
        public String commeInsCompany;//保险公司
        public String commeInsMoney;//保险金额
    }
}
