/*
 * SMS-code login parameters. The constructor takes the phone and code, fixes jpushType at "0" and
 * reads jpushId from App.getRegistrationId().
 */
package com.velvelin.data.bean.requestbean;

import com.velvelin.base.App;

/**
 * 验证码登录参数
 */
public class SmsLoginRequestBean {
    public String phone;
    public String validCode;
    public String jpushType;
    public String jpushId;

    public SmsLoginRequestBean(String phone, String validCode) {
        this.phone = phone;
        this.validCode = validCode;
        this.jpushType = "0";
        this.jpushId = App.getRegistrationId();
    }
}
