/*
 * Shop login parameters. Besides the name, password, dlrcode and image code, the constructor fills
 * jpushId from App.getRegistrationId() and fixes jpushType at "0".
 */
package com.velvelin.data.bean.requestbean;

import com.velvelin.base.App;

/**
 * 店铺登录参数
 */
public class ShopLoginRequestBean {
    public String uName;
    public String pwd;
    public String dlrcode;
    public String imgCode;
    public String jpushId;
    public String jpushType;

    public ShopLoginRequestBean(String uName, String pwd, String dlrcode, String imgCode){
        this.uName = uName;
        this.pwd = pwd;
        this.dlrcode = dlrcode;
        this.imgCode = imgCode;
        this.jpushId = App.getRegistrationId();
        this.jpushType = "0";
    }
}
