/*
 * Request body pairing a phone number with a type code, both set in the constructor.
 */
package com.velvelin.data.bean.requestbean;

public class GetVerifyRequestBean {
    public String phone;
    public String type;

    public GetVerifyRequestBean(String phone, String type) {
        this.phone = phone;
        this.type = type;
    }
}
