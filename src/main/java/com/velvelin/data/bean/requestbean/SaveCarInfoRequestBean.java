package com.velvelin.data.bean.requestbean;

/**
 * 保存车辆信息
 */
public class SaveCarInfoRequestBean {
}
