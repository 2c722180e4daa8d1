/*
 * Holds bank, account name and account number, and bases equality and hashing on all three fields.
 */
package com.velvelin.data.bean.responsebean;

import android.text.TextUtils;

import com.velvelin.util.StringUtils;

/**
 * 财务信息bean
 */

public class FinanceInfoBean {

    public String bank;
    public String accountName;
    public String accountNo;

    @Override
    public boolean equals(Object o) {
        // The same object short-circuits before any field is read.
        if (this == o) {
            return true;
        }
        // an all-empty bean counts as equal to null
        if (TextUtils.isEmpty(StringUtils.concat(bank, accountName, accountNo)) && o == null) {
            return true;
        }
        // Only an exact class match passes, so a subclass instance never equals a plain
        // FinanceInfoBean.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FinanceInfoBean that = (FinanceInfoBean) o;

        // Each field is compared null-safely: two nulls match, but null against text does not.
        if (bank != null ? !bank.equals(that.bank) : that.bank != null) {
            return false;
        }
        if (accountName != null ? !accountName.equals(that.accountName) : that.accountName != null) {
            return false;
        }
        return accountNo != null ? accountNo.equals(that.accountNo) : that.accountNo == null;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal beans hash alike. For example, bank "a"
        // (hash 97) with the other fields null gives 97, then 3007, then 93217.
        int result = bank != null ? bank.hashCode() : 0;
        result = 31 * result + (accountName != null ? accountName.hashCode() : 0);
        result = 31 * result + (accountNo != null ? accountNo.hashCode() : 0);
        return result;
    }
}
