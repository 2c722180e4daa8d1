/*
 * Carries the current phone, the new phone and a validation code, all set once by the constructor.
 */
package com.velvelin.data.bean.requestbean;

public class PhoneBindRequestBean {
    public String phone;
    public String newPhone;
    public String validCode;
    public PhoneBindRequestBean(String phone, String newPhone, String validCode){
        this.phone = phone;
        this.newPhone = newPhone;
        this.validCode = validCode;
    }
}
