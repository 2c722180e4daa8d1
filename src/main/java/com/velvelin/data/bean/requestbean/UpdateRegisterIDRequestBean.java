/*
 * Carries the jpushId argument in the field jpushID for the update request.
 */
package com.velvelin.data.bean.requestbean;

/**
 * 更新registerID
 */
public class UpdateRegisterIDRequestBean {
    public UpdateRegisterIDRequestBean(String jpushId) {
        jpushID = jpushId;
    }

    public String jpushID;
}
