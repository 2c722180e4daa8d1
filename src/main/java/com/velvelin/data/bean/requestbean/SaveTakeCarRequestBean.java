package com.velvelin.data.bean.requestbean;

/**
 * 保存认领车辆，并认领车辆（根据不同type不同参数）
 */
public class SaveTakeCarRequestBean {
    //orderId
    public String orderId;
    //类型:0保存上架,1预约上架,2保存签字,3认领
    public String type;
    //类型:0:上架,1:签字
    public String setType;
    //车牌号
    public String platNo;
    //车型
    public String carModel;
    //车辆照片1
    public String img1;
    //车辆照片2
    public String img2;
    //车辆照片3
    public String img3;
    //驾驶员
    public String username;
    //驾驶员手机
    public String telephone;
    //身份证号
    public String idcard;
    //身份证有效期
    public String idcardExpired;
    //身份证正面
    public String idcardImg1;
    //身份证反面
    public String idcardImg2;
    //驾驶证号
    public String driverId;
    //驾驶证正面
    public String driverImg1;
    //驾驶证反面
    public String driverImg2;

    public String threeImg;

    public String signImg;

    public String time;
    //车辆两侧
    public String carDetail1;
    //车辆四个角
    public String carDetail2;
    //车辆前后
    public String carDetail3;
    //其他
    public String carDetail4;
    //车况
    public String condition;
    //车辆备品
    public String equip;
    //运装油量
    public String oil;
    //里程数
    public String mileage;
    //设备号
    public String remark;
    /**
     * Only orderId and the two type codes are set; all photos, driver and car details stay null.
     */
    public SaveTakeCarRequestBean(String orderId){
        this.orderId = orderId;
        // These type codes differ from TakeCarRequestBean's; "0" here means 保存上架.
        this.type = "0";
        this.setType = "0";
    }
}
