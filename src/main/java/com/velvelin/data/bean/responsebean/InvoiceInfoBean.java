/*
 * Holds six string fields and gives two emptiness tests plus value equality over them. hasNull
 * flags a record where any single field is null or empty, while isNull hands all six to
 * StringUtils.concat and tests only the combined result. equals and hashCode walk the same six
 * fields in the same order, so two beans that compare equal field by field also produce the same
 * hash.
 */
package com.velvelin.data.bean.responsebean;

import android.text.TextUtils;

import com.velvelin.util.StringUtils;

import java.util.Arrays;

public class InvoiceInfoBean {
    public String title;
    public String no;
    public String addr;
    public String tel;
    public String bank;
    public String account;

    /**
     * The checks short-circuit, so once one field is empty the remaining isEmpty calls are
     * skipped; a bean whose title alone is empty returns true without the other five being
     * examined.
     */
    public boolean hasNull() {
        boolean hasNull = TextUtils.isEmpty(title);
        hasNull = hasNull || TextUtils.isEmpty(no);
        hasNull = hasNull || TextUtils.isEmpty(addr);
        hasNull = hasNull || TextUtils.isEmpty(tel);
        hasNull = hasNull || TextUtils.isEmpty(bank);
        hasNull = hasNull || TextUtils.isEmpty(account);
        return hasNull;
    }

    /**
     * Gives a single verdict for the record as a whole: true only when TextUtils.isEmpty, which
     * accepts null or zero length, sees the StringUtils.concat result as empty.
     */
    public boolean isNull() {
        return TextUtils.isEmpty(StringUtils.concat(new String[]{title, no, addr, tel, bank, account}));
    }

    @Override
    public boolean equals(Object o) {
        // 当这两个对象的地址一样的时候直接返回true
        if (this == o)
            return true;
        // 全部字段为空的对象视为与null相等
        if (TextUtils.isEmpty(StringUtils.concat(new String[]{title, no, addr, tel, bank, account})) && null == o)
            return true;
        // null不属于任何对象,所以直接返回false
        if (null == o || !(getClass() == o.getClass()))
            return false;
        InvoiceInfoBean tmp = (InvoiceInfoBean) o;
        return (title != null ? title.equals(tmp.title) : tmp.title == null)
                && (this.no != null ? no.equals(tmp.no) : tmp.no == null)
                && (this.addr != null ? addr.equals(tmp.addr) : tmp.addr == null)
                && (this.tel != null ? tel.equals(tmp.tel) : tmp.tel == null)
                && (this.bank != null ? bank.equals(tmp.bank) : tmp.bank == null)
                && (this.account != null ? account.equals(tmp.account) : tmp.account == null);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode starts from 1 and counts a null element as 0, so a bean with all six
        // fields null hashes to 31^6 = 887503681.
        return Arrays.hashCode(new Object[]{title, no, addr, tel, bank, account});
    }

    @Override
    public String toString() {
        return "InvoiceInfoBean{" +
                "title='" + StringUtils.nullToEmpty(title) + '\'' +
                ", no='" + StringUtils.nullToEmpty(no) + '\'' +
                ", addr='" + StringUtils.nullToEmpty(addr) + '\'' +
                ", tel='" + StringUtils.nullToEmpty(tel) + '\'' +
                ", bank='" + StringUtils.nullToEmpty(bank) + '\'' +
                ", account='" + StringUtils.nullToEmpty(account) + '\'' +
                '}';
    }
}
