/*
 * Four String config fields with value equality: equals compares each field in a null-aware way,
 * and hashCode folds the same four fields in the same order, so equal beans hash alike.
 */
package com.velvelin.data.bean.responsebean;

import android.text.TextUtils;

public class PostConfigBean {
    public String kmStart;
    public String kmEnd;
    public String price;
    public String enableOper;

    @Override
    public boolean equals(Object o) {
        // 当这两个对象的地址一样的时候直接返回true
        if (this == o)
            return true;
        if (TextUtils.isEmpty(kmStart + kmEnd + price + enableOper) && null == o)
            return true;
        // null不属于任何对象,所以直接返回false
        if (null == o || !(getClass() == o.getClass()))
            return false;
        PostConfigBean tmp = (PostConfigBean) o;
        return (kmStart != null ? kmStart.equals(tmp.kmStart) : tmp.kmStart == null)
                && (this.kmEnd != null ? kmEnd.equals(tmp.kmEnd) : tmp.kmEnd == null)
                && (this.price != null ? price.equals(tmp.price) : tmp.price == null)
                && (this.enableOper != null ? enableOper.equals(tmp.enableOper) : tmp.enableOper == null);
    }

    @Override
    public int hashCode() {
        // Starts at 0 and multiplies by 31 for each further field, so a bean with only kmStart set
        // hashes to kmStart.hashCode() * 29791, that is 31 cubed, and one with all fields null
        // hashes to 0.
        int result = kmStart != null ? kmStart.hashCode() : 0;
        result = 31 * result + (kmEnd != null ? kmEnd.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (enableOper != null ? enableOper.hashCode() : 0);
        return result;
    }
}
