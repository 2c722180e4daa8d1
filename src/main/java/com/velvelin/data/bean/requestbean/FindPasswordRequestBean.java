/*
 * Request body for resetting a password with a phone number, dlrcode, code and new password.
 */
package com.velvelin.data.bean.requestbean;

public class FindPasswordRequestBean {
    public String phone;
    public String dlrcode;
    public String validCode;
    public String newPwd;

    public FindPasswordRequestBean(String phone, String dlrcode, String verifyCode, String newPwd) {
        this.phone = phone;
        this.dlrcode = dlrcode;
        // The verifyCode argument is stored in the field named validCode.
        this.validCode = verifyCode;
        this.newPwd = newPwd;
    }
}
