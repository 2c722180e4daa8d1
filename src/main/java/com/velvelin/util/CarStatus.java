/*
 * Turns the string codes used for cars, orders, owners and read state into Chinese display labels,
 * color resources and booleans. Many helpers choose between two values by testing for the string
 * "0", so every other value, null included, falls to the second choice; TextUtils.equals accepts
 * null safely. Numeric codes are turned into indexes into the two label arrays at the bottom
 * through StringUtils.parseIntOrDefault with a default of 0. The class also holds small
 * null-tolerant helpers for empty checks and list sizes.
 */
package com.velvelin.util;

import android.text.TextUtils;

import com.velvelin.R;
import com.velvelin.base.App;

import java.util.List;

public class CarStatus {
    public static String statusText(String carStatus) {
        int status = StringUtils.parseIntOrDefault(carStatus, 0);
        // Codes outside the array fall back to index 0: "11" gives 待补充资料, while "12" and "-1" both
        // give 已保存.
        if (status < 0 || status > statusNames.length - 1) {
            status = 0;
        }
        return statusNames[status];
    }

    public static String locationStatusText(String locationStatus) {
        // The labels come from a string-array resource, so this needs the App instance to be
        // created first.
        String[] locationStatusNames = App.getInstance().getResources().getStringArray(R.array.car_location_status_array);
        int status = StringUtils.parseIntOrDefault(locationStatus, 0);
        // Unlike statusText, the parsed index is used as is, so the code must lie within the
        // resource array's bounds.
        return locationStatusNames[status];
    }

    public static String readStatusText(String readStatus) {
        return TextUtils.equals("0", readStatus) ? "已读" : "未读";
    }

    public static int readColor(String readStatus) {
        // Returns a color resource id, not a resolved color, so callers still have to resolve it
        // through Resources.
        return TextUtils.equals("0", readStatus) ? R.color.gray_8a96a5 : R.color.red_ed5875;
    }

    public static String orderStatusText(String orderStatus) {
        int status = StringUtils.parseIntOrDefault(orderStatus, 0);
        // The index is not range-checked, so valid codes run from 0 to 14; entry 0 is the 所有类型
        // label rather than a real order state.
        return orderStatusNames[status];
    }

    public static String rentUnit(String rentType) {
        return TextUtils.equals(rentType, "0") ? "天" : "月";
    }

    public static String rentType(String rentType) {
        return TextUtils.equals(rentType, "0") ? "短租" : "长租";
    }

    public static boolean isZero(String value) {
        return TextUtils.equals(value, "0");
    }

    public static String toFlag(boolean flag) {
        // Uses the same "0" for true convention as isZero, so isZero(toFlag(true)) is true and
        // isZero(toFlag(false)) is false.
        return flag ? "0" : "1";
    }

    public static String auditStatusText(String value) {
        String result = null;
        // A Java switch on a null String throws NullPointerException; any code other than "0" to
        // "5" leaves the result null.
        switch (value) {
            case "0":
                result = "待审核";
                break;
            case "1":
                result = "已拒绝";
                break;
            case "2":
                result = "已开业";
                break;
            case "3":
                result = "已停业";
                break;
            case "4":
                result = "已下线";
                break;
            case "5":
                result = "已保存";
                break;
        }
        return result;
    }

    public static String onlineActionText(String ownerBizStatus) {
        String result = null;
        // Codes match auditStatusText: an open owner (2) is offered 下线, an offline one (4) 上线, and
        // a saved one (5) 申请; every other code returns null.
        switch (ownerBizStatus) {
            case "2":
                result = "下线";
                break;
            case "4":
                result = "上线";
                break;
            case "5":
                result = "申请";
                break;
        }
        return result;
    }

    public static String ownerTypeText(String ownerType) {
        return TextUtils.equals("0", ownerType) ? "企业" : "个人";
    }

    public static boolean isEnterprise(String ownerType) {
        return TextUtils.equals("0", ownerType);
    }

    public static boolean hasEmpty(Object... objects) {
        // Returns on the first null or empty String; other object types are only checked for null,
        // and calling it with no arguments returns false.
        for (Object object : objects) {
            if (object == null) {
                return true;
            } else if (object instanceof String && TextUtils.isEmpty((String) object)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The array index is the status code that statusText looks up, so entries must stay in code
     * order.
     */
    public static final String[] statusNames = new String[]{
            "已保存",     // 0
            "审核中",     // 1
            "待租",      // 2
            "审核驳回",   // 3
            "租赁中",     // 4
            "维修中",     // 5
            "保养",      // 6
            "报废",      // 7
            "同行调车",   // 8
            "已预订",     // 9
            "下架",       // 10
            "待补充资料" // 11
    };
    public static final String[] orderStatusNames = new String[]{
            "所有类型",
            "待支付",     // 1
            "已支付",     // 2
            "已取车",     // 3
            "已还车",     // 4
            "已完成",     // 5
            "已评价",     // 6
            "已锁定",     // 7
            "已取消",     // 8
            "已退费",     // 9
            "待处理",     // 10
            "续租待支付", // 11
            "续租待审核", // 12
            "分期待支付", // 13
            "退款申请中", // 14
    };

    public static int size(List list) {
        // Treats a null list as empty, so callers can size lists that may be null without checking
        // first.
        return list == null ? 0 : list.size();
    }

}
