/*
 * Request body carrying the old and new password strings exactly as given.
 */
package com.velvelin.data.bean.requestbean;

public class ChangePwdRequestBean {
    public String oldPwd;
    public String newPwd;

    public ChangePwdRequestBean(String oldPwd, String newPwd) {
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }
}
