/*
 * Request whose rnd field is stamped at construction with the current time, formatted by
 * DateUtils.formatCompact.
 */
package com.velvelin.data.bean.requestbean;

import com.velvelin.util.DateUtils;

import java.util.Calendar;

/**
 * 登录使用的参数
 */
public class VerifyCodeRequestBean {
    public VerifyCodeRequestBean() {
        this.rnd = DateUtils.formatCompact(Calendar.getInstance().getTimeInMillis());
    }

    public String rnd;
}
